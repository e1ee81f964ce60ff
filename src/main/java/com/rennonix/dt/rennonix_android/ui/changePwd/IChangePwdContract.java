/*
 * Declares the view, model and presenter roles of the change-password screen. The presenter and
 * model take the same verify and change calls, with a user id and password strings. The view gets
 * an AuthCodeEntity when either step succeeds.
 */
package com.rennonix.dt.rennonix_android.ui.changePwd;

import com.rennonix.dt.rennonix_android.base.IBaseView;
import com.rennonix.dt.rennonix_android.entity.AuthCodeEntity;

public interface IChangePwdContract {
    /**
     * 基础View
     */
    interface IChangePwdView extends IBaseView {
        /**
         * 密码验证成功
         */
        void verifyPwdSucceed(AuthCodeEntity data);

        /**
         * 修改密码成功
         */
        void changePwdSucceed(AuthCodeEntity data);
    }

    /**
     * 基础Model
     */
    interface IChangPwdModel{

        /**
         * 验证密码
         */
        void verifyPwd(int userId,String pwd);

        /**
         * 修改密码
         */
        void ChangPwd(int userId,String newPwd, String repeatPwd);
    }

    /**
     * 基础Presenter
     */
    interface IChangePwdPresenter {
        /**
         * 验证密码
         */
        void verifyPwd(int userId,String pwd);

        /**
         * 修改密码
         */
        void ChangPwd(int userId,String newPwd, String repeatPwd);
    }
}
