/*
 * Declares the register screen's contract. The view asks the presenter for an SMS code or a code
 * login, the presenter checks the input and passes it to the model, and the model sends the
 * request and reports back to the view.
 */
package com.rennonix.dt.rennonix_android.ui.register;

import com.rennonix.dt.rennonix_android.base.IBaseView;
import com.rennonix.dt.rennonix_android.entity.AuthCodeEntity;
import com.rennonix.dt.rennonix_android.entity.LoginEntity;

/**
 * 注册契约
 */

public interface IRegisterContract {

    interface IRegisterModel {
        void loginByCode(String phone,String code,int role);
        void getMsgCode(String phone,String role);
    }

    interface IRegisterPresenter {
        void loginByCode(String phone,String code,int role);
        void getMsgCode(String phone,String role);
    }

    interface IRegisterView extends IBaseView {
        void onGetCodeSuccess(AuthCodeEntity entity);
        /**
         * Receives the LoginEntity returned by the code-login request, so here registering and
         * logging in by code are the same call.
         */
        void onRegisterSuccess(LoginEntity entity);
    }

}
