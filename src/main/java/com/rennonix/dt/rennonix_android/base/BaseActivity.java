/*
 * Base for screens: onCreate sets the layout, binds views, registers the activity with AppManager,
 * and runs initView then initData. onDestroy undoes these steps. It also owns one loading dialog,
 * made on first use, and a toast helper.
 */
package com.rennonix.dt.rennonix_android.base;

import android.app.ProgressDialog;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rennonix.dt.rennonix_android.AppManager;
import com.rennonix.dt.rennonix_android.util.T;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Sets the layout, binds the views, then calls initView and initData.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    private Unbinder unbinder;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, since binding looks the views up in it.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    /**
     * Reuses one dialog, and skips showing while the activity is finishing so no window is added
     * to a closing activity.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void closeLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        T.showShort(msg);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog is not left attached to a destroyed
        // window.
        closeLoading();
        AppManager.getAppManager().removeActivity(this);
        unbinder.unbind();
        super.onDestroy();
    }
}
