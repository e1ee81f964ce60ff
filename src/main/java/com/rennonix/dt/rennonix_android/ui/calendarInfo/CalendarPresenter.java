package com.rennonix.dt.rennonix_android.ui.calendarInfo;

import com.rennonix.dt.rennonix_android.base.BaseActivity;
import com.rennonix.dt.rennonix_android.base.BasePresenter;
import com.rennonix.dt.rennonix_android.ui.calendarInfo.ICalendarInfoContract.ICalendarInfoView;
import com.rennonix.dt.rennonix_android.ui.calendarInfo.ICalendarInfoContract.ICalendarPresenter;
import com.rennonix.dt.rennonix_android.util.StringUtils;
import com.rennonix.dt.rennonix_android.util.T;

/**
 * Checks the token and id before handing a request to the model; a request that fails the check
 * never reaches the network.
 */
public class CalendarPresenter extends BasePresenter<ICalendarInfoView,BaseActivity> implements ICalendarPresenter {

    private CalendarModel model = new CalendarModel(this);

    public CalendarPresenter(ICalendarInfoView view, BaseActivity context) {
        super(view, context);
    }

    @Override
    public void getCalendarInfo(int id, String token, String pay_status) {
        // An empty token or an id of 0 is treated as an expired login and only shows a toast, so
        // callers get no success or error callback in that case.
        if(!StringUtils.isEmpty(token)&&id!=0){
            model.getCalendarInfo(id,token,pay_status);
        }else {
            T.showShort("登录信息已过期,请重新登录");
        }
    }

    @Override
    public void getCalendarDetails(int id, String token, String pay_status) {
        if(!StringUtils.isEmpty(token)&&id!=0){
            model.getCalendarDetails(id,token,pay_status);
        }else {
            T.showShort("登录信息已过期,请重新登录");
        }
    }

    @Override
    public void getClassStatus(int courseId, String token, String sign,String status) {
        // The sign and status values pass through unchecked; only the token and courseId gate the
        // request.
        if(!StringUtils.isEmpty(token)&&courseId!=0){
            model.getClassStatus(courseId,token,sign,status);
        }else {
            T.showShort("登录信息已过期,请重新登录");
        }
    }
}
