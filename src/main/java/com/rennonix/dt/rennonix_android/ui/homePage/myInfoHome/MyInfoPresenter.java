package com.rennonix.dt.rennonix_android.ui.homePage.myInfoHome;

import com.rennonix.dt.rennonix_android.base.BaseActivity;
import com.rennonix.dt.rennonix_android.base.BasePresenter;
import com.rennonix.dt.rennonix_android.util.StringUtils;
import com.rennonix.dt.rennonix_android.util.T;

/**
 * Presenter for the personal info screen.
 */
public class MyInfoPresenter extends BasePresenter<IMyInfoContract.IMyInfoView,BaseActivity> implements IMyInfoContract.IMyInfoPresenter {
    private MyInfoModel model =new MyInfoModel(this);
    public MyInfoPresenter(IMyInfoContract.IMyInfoView iMyInfoView, BaseActivity baseActivity) {
        super(iMyInfoView,baseActivity);
    }

    @Override
    public void getMyInfo(int userId,String username) {
        // A user id of 0 or an empty user name means the login has expired, so a toast is shown
        // and the model is not called.
        if (StringUtils.isEmpty(username ) || userId == 0){
            T.showShort("登录信息过期,请重新登录");
            return;
        }
        model.getMyInfo(userId,username);
    }
}
