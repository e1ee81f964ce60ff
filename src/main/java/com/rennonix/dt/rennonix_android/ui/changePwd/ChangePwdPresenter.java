/*
 * Checks password input on the change-password screen before handing it to ChangePwdModel, which
 * is built with this presenter. Each entry point first returns silently, without a toast, when the
 * view or activity is gone. It then shows a toast and returns at the first broken rule. Only input
 * that passes every rule is forwarded to the model.
 */
package com.rennonix.dt.rennonix_android.ui.changePwd;

import com.rennonix.dt.rennonix_android.base.BaseActivity;
import com.rennonix.dt.rennonix_android.base.BasePresenter;
import com.rennonix.dt.rennonix_android.util.StringUtils;

public class ChangePwdPresenter extends BasePresenter<IChangePwdContract.IChangePwdView, BaseActivity> implements IChangePwdContract.IChangePwdPresenter{

    private ChangePwdModel model;

    public ChangePwdPresenter(IChangePwdContract.IChangePwdView view, BaseActivity activity) {
        super(view, activity);
        model = new ChangePwdModel(this);
    }

    @Override
    public void verifyPwd(int userId, String pwd) {
        if(getView() == null || getActivity() == null) return;

        //验证旧密码
        if (StringUtils.isEmpty(pwd)) {
            getView().showToast("请输入旧密码");
            return;
        } else if (pwd.length() < 6) {
            getView().showToast("密码最少为6位哦");
            return;
        }

        model.verifyPwd(userId,pwd);
    }

    @Override
    public void ChangPwd(int userId, String newPwd, String repeatPwd) {
        if(getView() == null || getActivity() == null) return;

        //验证新密码
        if (StringUtils.isEmpty(newPwd)) {
            getView().showToast("请输入新密码");
            return;
        } else if (newPwd.length() < 6) {
            getView().showToast("密码最少为6位哦");
            return;
        }

        //验证两次密码
        if (StringUtils.isEmpty(repeatPwd)) {
            getView().showToast("重复密码不能为空");
            return;
        } else if (!repeatPwd.equals(newPwd)) {
            getView().showToast("两次密码输入不一致");
            return;
        }

        model.ChangPwd(userId,newPwd,repeatPwd);
    }
}
