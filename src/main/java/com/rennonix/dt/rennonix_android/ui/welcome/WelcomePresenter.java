/*
 * Forwards the splash screen's version check to WelcomeModel, but only while the view and activity
 * are still present. The model then calls back into the view held by this presenter.
 */
package com.rennonix.dt.rennonix_android.ui.welcome;

import com.rennonix.dt.rennonix_android.base.BaseActivity;
import com.rennonix.dt.rennonix_android.base.BasePresenter;

public class WelcomePresenter extends BasePresenter<IWelcomeContract.IWelcomeView, BaseActivity> implements IWelcomeContract.IWelcomePresenter {

    /**
     * Created with this presenter, so the model's callbacks reach this presenter's view.
     */
    WelcomeModel model = new WelcomeModel(this);

    public WelcomePresenter(IWelcomeContract.IWelcomeView view, BaseActivity activity) {
        super(view, activity);
    }

    @Override
    public void getVersionUpdating(String version, int type) {
        // If the view or activity is gone, no request is made and nothing is reported back.
        if (null == getView() || null == getActivity()) return;
        model.getVersionUpdating(version, type);
    }
}
