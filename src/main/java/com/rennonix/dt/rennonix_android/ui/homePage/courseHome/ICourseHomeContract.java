/*
 * Groups the course-home interfaces. The presenter and the model declare the same four request
 * methods with matching parameters. The view, which extends IBaseView, receives one success
 * callback and one error callback per request.
 */
package com.rennonix.dt.rennonix_android.ui.homePage.courseHome;

import com.rennonix.dt.rennonix_android.base.IBaseView;
import com.rennonix.dt.rennonix_android.data.http.exception.ApiException;
import com.rennonix.dt.rennonix_android.entity.CourseEntity;
import com.rennonix.dt.rennonix_android.entity.WebViewEntity;

import java.util.List;

public interface ICourseHomeContract {
    interface ICoursePresenter {
        void getToDayClass(int userId,String username,String subject);
        /**
         * The page is forwarded by the presenter to the model and then to the API.
         */
        void getFutureClass(int userId,String username,String subject, int page);
        void getClassReplay(int userId,String username,String subject, int page);
        void getClassStatus(int userId, String username, String subject,String classDate);
    }
    interface ICourseModel {
        void getToDayClass(int userId,String username,String subject);
        void getFutureClass(int userId,String username,String subject, int page);
        void getClassReplay(int userId,String username,String subject, int page);
        void getClassStatus(int userId, String username, String subject,String classDate);
    }

    interface ICourseHomeView extends IBaseView {
        /**
         * Receives the list of today's courses from the model's success callback.
         */
        void getToDayClassSucceed(List<CourseEntity> entity);

        void getToDayClassError(ApiException e);

        void getFutureClassSucceed(List<CourseEntity> entity);

        void getFutureClassError(ApiException e);

        void getClassReplaySucceed(List<CourseEntity> entity);

        void getClassReplayError(ApiException e);

        /**
         * Receives the single entity returned by the class-status request.
         */
        void getClassStatusSucceed(WebViewEntity entity);
        /**
         * Error callback for getClassStatus.
         */
        void getClassStatusError(ApiException e);
    }
}
