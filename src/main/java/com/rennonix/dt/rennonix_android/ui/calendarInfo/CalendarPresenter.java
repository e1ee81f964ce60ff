package com.rennonix.dt.rennonix_android.ui.calendarInfo;

import com.rennonix.dt.rennonix_android.base.BaseActivity;
import com.rennonix.dt.rennonix_android.base.BasePresenter;
import com.rennonix.dt.rennonix_android.ui.calendarInfo.ICalendarInfoContract.ICalendarInfoView;
import com.rennonix.dt.rennonix_android.ui.calendarInfo.ICalendarInfoContract.ICalendarPresenter;
import com.rennonix.dt.rennonix_android.util.StringUtils;
import com.rennonix.dt.rennonix_android.util.T;

/**
 * Checks the user name and id before handing a request to the model; a request that fails the
 * check never reaches the network.
 */
public class CalendarPresenter extends BasePresenter<ICalendarInfoView,BaseActivity> implements ICalendarPresenter {

    private CalendarModel model = new CalendarModel(this);

    public CalendarPresenter(ICalendarInfoView view, BaseActivity context) {
        super(view, context);
    }

    @Override
    public void getCalendarInfo(int userId, String username, String date) {
        // An empty user name or an id of 0 is treated as an expired login and only shows a toast,
        // so callers get no success or error callback in that case.
        if(!StringUtils.isEmpty(username)&&userId!=0){
            model.getCalendarInfo(userId,username,date);
        }else {
            T.showShort("登录信息已过期,请重新登录");
        }
    }

    @Override
    public void getCalendarDetails(int userId, String username, String date) {
        if(!StringUtils.isEmpty(username)&&userId!=0){
            model.getCalendarDetails(userId,username,date);
        }else {
            T.showShort("登录信息已过期,请重新登录");
        }
    }

    @Override
    public void getClassStatus(int userId, String username, String subject,String classDate) {
        // The subject and class date pass through unchecked; only the user name and id gate the
        // request.
        if(!StringUtils.isEmpty(username)&&userId!=0){
            model.getClassStatus(userId,username,subject,classDate);
        }else {
            T.showShort("登录信息已过期,请重新登录");
        }
    }
}
