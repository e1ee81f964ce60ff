/*
 * Runs the two register-screen requests, one for an SMS code and one for logging in by code, on
 * behalf of RegisterPresenter. Each method builds an HttpRxObserver that drives the presenter's
 * view: the loading indicator opens in onStart and closes in onError or onSuccess. On failure the
 * server message is shown as a toast, and on success the entity goes to the matching view
 * callback. Nothing is sent unless the presenter and its view are present.
 */
package com.rennonix.dt.rennonix_android.ui.register;

import com.rennonix.dt.rennonix_android.base.BaseModel;
import com.rennonix.dt.rennonix_android.data.http.api.ApiService;
import com.rennonix.dt.rennonix_android.data.http.exception.ApiException;
import com.rennonix.dt.rennonix_android.data.http.observer.HttpRxObservable;
import com.rennonix.dt.rennonix_android.data.http.observer.HttpRxObserver;
import com.rennonix.dt.rennonix_android.entity.AuthCodeEntity;
import com.rennonix.dt.rennonix_android.entity.LoginEntity;

import io.reactivex.disposables.Disposable;

public class RegisterModel extends BaseModel<RegisterPresenter> implements IRegisterContract.IRegisterModel {

    public RegisterModel(RegisterPresenter presenter) {
        super(presenter);
    }

    @Override
    public void loginByCode(String phone, String code,int role) {
        // With no presenter or view, the callbacks below would have nowhere to report, so the
        // request is not sent at all.
        if(null==presenter || null == presenter.getView()) return;

        HttpRxObserver<LoginEntity> observer = new HttpRxObserver<LoginEntity>() {
            @Override
            protected void onStart(Disposable d) {
                presenter.getView().showLoading();
            }

            @Override
            protected void onError(ApiException e) {
                presenter.getView().showToast(e.getMsg());
                // Closing the indicator on the failure path as well as on success keeps the
                // loading state from staying on screen after an error.
                presenter.getView().closeLoading();
            }

            @Override
            protected void onSuccess(LoginEntity entity) {
                // The indicator closes before the result is handed on, so the view's success
                // handling starts with loading already dismissed.
                presenter.getView().closeLoading();
                presenter.getView().onRegisterSuccess(entity);
            }
        };

        // Subscribing hands the observer to the request produced by login_by_code. The presenter's
        // activity is passed to HttpRxObservable together with that request.
        HttpRxObservable.getObservable(ApiService.getInstance().getUserApiService().login_by_code(phone, code,role), presenter.getActivity()).subscribe(observer);

    }

    @Override
    public void getMsgCode(String phone, String role) {
        // Same guard as loginByCode: without a view nothing is requested.
        if(null==presenter || null == presenter.getView()) return;

        HttpRxObserver<AuthCodeEntity> observer = new HttpRxObserver<AuthCodeEntity>() {
            @Override
            protected void onStart(Disposable d) {
                presenter.getView().showLoading();
            }

            @Override
            protected void onError(ApiException e) {
                presenter.getView().showToast(e.getMsg());
                presenter.getView().closeLoading();
            }

            @Override
            protected void onSuccess(AuthCodeEntity entity) {
                presenter.getView().closeLoading();
                presenter.getView().onGetCodeSuccess(entity);
            }
        };

        // Here role travels as a String, passed unchanged to get_code, while the login request
        // takes an int role.
        HttpRxObservable.getObservable(ApiService.getInstance().getUserApiService().get_code(phone, role), presenter.getActivity()).subscribe(observer);
    }
}
