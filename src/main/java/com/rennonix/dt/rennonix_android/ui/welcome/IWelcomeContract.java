package com.rennonix.dt.rennonix_android.ui.welcome;

import com.rennonix.dt.rennonix_android.base.IBaseView;
import com.rennonix.dt.rennonix_android.entity.VersionUpdateEntity;

public interface IWelcomeContract {
    /**
     * Version check contract; type is sent as given by the caller.
     */
    interface IWelcomeModel {
        void getVersionUpdating(String version,int type);
    }

    interface IWelcomePresenter {
        void getVersionUpdating(String version,int type);
    }

    /**
     * Only a success callback exists; failures are reported through IBaseView toasts.
     */
    interface IWelcomeView extends IBaseView {
        void getVersionUpdatingSucceed(VersionUpdateEntity entity);
    }

}
