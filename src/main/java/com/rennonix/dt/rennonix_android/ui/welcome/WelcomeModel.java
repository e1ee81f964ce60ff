/*
 * Sends the splash screen's version-check request for WelcomePresenter and drives the presenter's
 * view from the result. The loading indicator opens when the request starts and closes on either
 * outcome. A successful response goes to getVersionUpdatingSucceed, which decides between
 * continuing and an update dialog; a failure shows a toast and continues through goMain.
 */
package com.rennonix.dt.rennonix_android.ui.welcome;

import com.rennonix.dt.rennonix_android.base.BaseModel;
import com.rennonix.dt.rennonix_android.data.http.api.ApiService;
import com.rennonix.dt.rennonix_android.data.http.exception.ApiException;
import com.rennonix.dt.rennonix_android.data.http.observer.HttpRxObservable;
import com.rennonix.dt.rennonix_android.data.http.observer.HttpRxObserver;
import com.rennonix.dt.rennonix_android.entity.VersionUpdateEntity;

import io.reactivex.disposables.Disposable;

public class WelcomeModel extends BaseModel<WelcomePresenter> implements IWelcomeContract.IWelcomeModel {

    public WelcomeModel(WelcomePresenter presenter) {
        super(presenter);
    }

    @Override
    public void getVersionUpdating(String version,int type) {
        // Without a presenter or view the request is skipped, so neither getVersionUpdatingSucceed
        // nor goMain is called from here.
        if(null==presenter || null == presenter.getView()) return;

        HttpRxObserver<VersionUpdateEntity> observer = new HttpRxObserver<VersionUpdateEntity>() {
            @Override
            protected void onStart(Disposable d) {
                presenter.getView().showLoading();
            }

            @Override
            protected void onError(ApiException e) {
                // On error the splash shows a toast and goes on as with no update.
                presenter.getView().showToast(e.getMsg());
                presenter.getView().closeLoading();
                // Continuing after the indicator has closed means a failed check never blocks
                // startup.
                presenter.getView().goMain();
            }

            @Override
            protected void onSuccess(VersionUpdateEntity entity) {
                presenter.getView().closeLoading();
                // The view compares the returned version itself; the model passes the entity on
                // unchanged.
                presenter.getView().getVersionUpdatingSucceed(entity);
            }
        };

        // Uses the system API's get_updateVersion with the version and type exactly as received.
        HttpRxObservable.getObservable(ApiService.getInstance().getSystemApiService().get_updateVersion(version,type), presenter.getActivity()).subscribe(observer);

    }
}
