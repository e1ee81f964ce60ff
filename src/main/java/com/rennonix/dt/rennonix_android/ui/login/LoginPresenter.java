/*
 * Checks login input before handing it to a model that it creates itself; that model reports back
 * through this presenter's view.
 */
package com.rennonix.dt.rennonix_android.ui.login;

import com.rennonix.dt.rennonix_android.base.BaseActivity;
import com.rennonix.dt.rennonix_android.base.BasePresenter;
import com.rennonix.dt.rennonix_android.util.StringUtils;

public class LoginPresenter extends BasePresenter<ILoginContract.ILoginView, BaseActivity> implements ILoginContract.ILoginPresenter {

    private final LoginModel model;

    public LoginPresenter(ILoginContract.ILoginView view, BaseActivity activity) {
        super(view, activity);
        // The model holds this presenter to reach the view and activity, so the two are created
        // together and live as a pair.
        this.model = new LoginModel(this);
    }

    @Override
    public void login(String username, String password) {
        if (getView() == null || getActivity() == null) return;
        // The account is checked before the password, so with both empty only the account prompt
        // is shown and no request is made.
        if (StringUtils.isEmpty(username)) {
            getView().showToast("请输入账号");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            getView().showToast("请输入密码");
            return;
        }
        model.login(username, password);
    }
}
