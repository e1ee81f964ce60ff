/*
 * Declares the three roles of the calendar screen. The presenter and model share the same three
 * request signatures, so the presenter can forward its arguments unchanged, and the view receives
 * the results.
 */
package com.rennonix.dt.rennonix_android.ui.calendarInfo;

import com.rennonix.dt.rennonix_android.base.IBaseView;
import com.rennonix.dt.rennonix_android.data.http.exception.ApiException;
import com.rennonix.dt.rennonix_android.entity.CourseEntity;
import com.rennonix.dt.rennonix_android.entity.WebViewEntity;

import java.util.List;

public interface ICalendarInfoContract {

    interface ICalendarPresenter{
        void getCalendarInfo(int userId,String username,String date);
        void getCalendarDetails(int userId,String username,String date);
        void getClassStatus(int userId,String username,String subject,String classDate);
    }

    interface ICalendarModel{
        void getCalendarInfo(int userId,String username,String date);
        void getCalendarDetails(int userId,String username,String date);
        void getClassStatus(int userId,String username,String subject,String classDate);
    }

    /**
     * getClassStatusError is the only error callback here; failures of the two calendar requests
     * reach the view only through the toast it inherits from IBaseView.
     */
    interface ICalendarInfoView extends IBaseView{
        void getCalendarInfoSucceed(List<CourseEntity> entity);
        void getCalendarDetailSucceed(List<CourseEntity> entities);
        void getClassStatusSucceed(WebViewEntity entity);
        void getClassStatusError(ApiException e);
    }
}
