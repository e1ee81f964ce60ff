/*
 * Checks the user's register-screen input before handing it to RegisterModel, which sends the
 * request and reports back to the same view. Each method stops at the first failed check, shows a
 * toast for it and makes no request. Only input that passes every check reaches the model.
 */
package com.rennonix.dt.rennonix_android.ui.register;

import com.rennonix.dt.rennonix_android.base.BaseActivity;
import com.rennonix.dt.rennonix_android.base.BasePresenter;
import com.rennonix.dt.rennonix_android.util.RegexpUtils;
import com.rennonix.dt.rennonix_android.util.StringUtils;

public class RegisterPresenter extends BasePresenter<IRegisterContract.IRegisterView, BaseActivity> implements IRegisterContract.IRegisterPresenter {

    /**
     * The model keeps this presenter so that its callbacks reach the same view and activity.
     */
    private final RegisterModel model = new RegisterModel(this);

    public RegisterPresenter(IRegisterContract.IRegisterView view, BaseActivity activity) {
        super(view, activity);
    }

    @Override
    public void loginByCode(String phone, String code, int role) {
        // Nothing is checked or sent once the view or activity is gone.
        if(null==getView() || null == getActivity()) return;

        // The checks run in order and stop at the first failure. For example, phone "13800000000"
        // passes the mobile regex, but code "12" has length 2, which is under 4, so only
        // "请输入正确的验证码" appears.
        if (StringUtils.isEmpty(phone)) {
            getView().showToast("请输入手机号");
            return;
        }
        if (!RegexpUtils.isMobileNO(phone)) {
            getView().showToast("请输入正确的手机号");
            return;
        }
        if (code.length() == 0) {
            getView().showToast("请输入验证码");
            return;
        }
        // Any code of four or more characters passes; longer codes are not rejected here.
        if (code.length() < 4) {
            getView().showToast("请输入正确的验证码");
            return;
        }

        model.loginByCode(phone,code,role);
    }

    @Override
    public void getMsgCode(String phone, String role) {
        // Only the phone number is checked for a code request. The role goes to the model
        // unchecked.
        if(null==getView() || null == getActivity()) return;

        if (StringUtils.isEmpty(phone)) {
            getView().showToast("手机号码不能为空");
            return;
        }
        if (!RegexpUtils.isMobileNO(phone)) {
            getView().showToast("手机号格式错误");
            return;
        }

        model.getMsgCode(phone, role);
    }
}
