/*
 * Declares the splash screen's contract. The view starts a version check through the presenter,
 * and the model asks the server. The view then either handles the returned version or goes
 * straight on through goMain.
 */
package com.rennonix.dt.rennonix_android.ui.welcome;

import com.rennonix.dt.rennonix_android.base.IBaseView;
import com.rennonix.dt.rennonix_android.entity.VersionUpdateEntity;

public interface IWelcomeContract {
    interface IWelcomeModel {
        /**
         * The version name and the type are forwarded as is to the update-version request.
         */
        void getVersionUpdating(String version,int type);
    }

    interface IWelcomePresenter {
        void getVersionUpdating(String version,int type);
    }

    /**
     * Failures are reported through IBaseView toasts, then goMain goes on.
     */
    interface IWelcomeView extends IBaseView {
        void getVersionUpdatingSucceed(VersionUpdateEntity entity);

        void goMain();
    }

}
