/*
 * Sends the old-password check and the password change to the user API and reports each outcome to
 * the change-password view. Both requests show loading when they start, close it on either
 * outcome, and hand the raw AuthCodeEntity to the view, which decides success from its code.
 */
package com.rennonix.dt.rennonix_android.ui.changePwd;

import com.rennonix.dt.rennonix_android.base.BaseModel;
import com.rennonix.dt.rennonix_android.data.http.api.ApiService;
import com.rennonix.dt.rennonix_android.data.http.exception.ApiException;
import com.rennonix.dt.rennonix_android.data.http.observer.HttpRxObservable;
import com.rennonix.dt.rennonix_android.data.http.observer.HttpRxObserver;
import com.rennonix.dt.rennonix_android.entity.AuthCodeEntity;

import io.reactivex.disposables.Disposable;

public class ChangePwdModel extends BaseModel<ChangePwdPresenter> implements IChangePwdContract.IChangPwdModel{

    public ChangePwdModel(ChangePwdPresenter presenter) {
        super(presenter);
    }

    @Override
    public void verifyPwd(int id,String oldPwd) {
        // No request is made when the presenter or its view is gone at call time, and the call
        // then returns silently.
        if (presenter != null && presenter.getView() != null) {
            HttpRxObserver mObserver = new HttpRxObserver<AuthCodeEntity>() {
                @Override
                protected void onStart(Disposable d) {
                    presenter.getView().showLoading();
                }
                @Override
                protected void onError(ApiException e) {
                    // A failure only toasts its message; verifyPwdSucceed is not called, so the
                    // reset fields stay as they were.
                    presenter.getView().showToast(e.getMsg());
                    presenter.getView().closeLoading();
                }

                @Override
                protected void onSuccess(AuthCodeEntity authCodeEntity) {
                    presenter.getView().closeLoading();
                    presenter.getView().verifyPwdSucceed(authCodeEntity);
                }
            };
            // The subscription is tied to the activity's lifecycle.
            HttpRxObservable.getObservable(ApiService.getInstance().getUserApiService().verifyPwd(id,oldPwd),
                    presenter.getActivity()).subscribe(mObserver);
        }
    }

    @Override
    public void ChangPwd(int id,String newPwd, String repeatPwd) {
        if (presenter != null && presenter.getView() != null) {
            HttpRxObserver mObserver = new HttpRxObserver<AuthCodeEntity>() {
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
                protected void onSuccess(AuthCodeEntity authCodeEntity) {
                    // closeLoading runs before changePwdSucceed, which may finish the activity.
                    presenter.getView().closeLoading();
                    presenter.getView().changePwdSucceed(authCodeEntity);
                }
            };
            HttpRxObservable.getObservable(ApiService.getInstance().getUserApiService().modifyPwd(id,newPwd,repeatPwd),
                    presenter.getActivity()).subscribe(mObserver);
        }
    }
}
