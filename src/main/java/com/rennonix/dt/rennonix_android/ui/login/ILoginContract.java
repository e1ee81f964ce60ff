/*
 * Defines the login roles: a view that adds a success callback, carrying the logged-in entity, to
 * the base view, and a presenter and model that each take a username and password.
 */
package com.rennonix.dt.rennonix_android.ui.login;

import com.rennonix.dt.rennonix_android.base.IBaseView;
import com.rennonix.dt.rennonix_android.entity.LoginEntity;

public interface ILoginContract {

    //LoginView
    interface ILoginView extends IBaseView {
        void onLoginSuccess(LoginEntity entity);
    }

    //LoginPresenter
    interface ILoginPresenter {
        void login(String username, String password);
    }
    //LoginModel
    interface ILoginModel {
        void login(String username, String password);
    }

}
