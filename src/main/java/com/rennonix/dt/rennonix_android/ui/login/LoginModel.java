/*
 * Sends the login request and routes its outcome back through the presenter's view. login returns
 * early without a live presenter and view. Otherwise it builds an observer that shows loading when
 * the request starts. On failure the observer shows the error message and closes loading. On
 * success it saves the returned entity locally, then closes loading and reports success to the
 * view.
 */
package com.rennonix.dt.rennonix_android.ui.login;

import com.rennonix.dt.rennonix_android.base.BaseModel;
import com.rennonix.dt.rennonix_android.data.http.api.ApiService;
import com.rennonix.dt.rennonix_android.data.http.exception.ApiException;
import com.rennonix.dt.rennonix_android.data.http.observer.HttpRxObservable;
import com.rennonix.dt.rennonix_android.data.http.observer.HttpRxObserver;
import com.rennonix.dt.rennonix_android.data.local.UserLocalManger;
import com.rennonix.dt.rennonix_android.entity.LoginEntity;

import io.reactivex.disposables.Disposable;

public class LoginModel extends BaseModel<LoginPresenter> implements ILoginContract.ILoginModel {


    public LoginModel(LoginPresenter presenter) {
        super(presenter);
    }

    @Override
    public void login(String username, String password) {
        // Without a presenter and a view there is nobody to report to, so no request is sent at
        // all.
        if (presenter == null || presenter.getView() == null) {
            return;
        }
        HttpRxObserver<LoginEntity> observer = new HttpRxObserver<LoginEntity>() {
            @Override
            protected void onStart(Disposable d) {
                presenter.getView().showLoading();
            }

            @Override
            protected void onError(ApiException e) {
                // closeLoading follows the toast so the loading shown in onStart is dismissed on
                // the error path too.
                presenter.getView().showToast(e.getMsg());
                presenter.getView().closeLoading();
            }

            @Override
            protected void onSuccess(LoginEntity entity) {
                // The entity is saved before onLoginSuccess runs, so the stored user is already
                // updated when the view moves on to the next screen.
                UserLocalManger.update(entity);
                presenter.getView().closeLoading();
                presenter.getView().onLoginSuccess(entity);
            }
        };

        // The request is bound to the lifecycle of the presenter's activity.
        HttpRxObservable
                .getObservable(ApiService.getInstance().getUserApiService().login(username,password), presenter.getActivity())
                .subscribe(observer);
    }

}
