/*
 * Binds and releases the two views LoginErrorActivity uses. The constructor finds them by id under
 * a root view and stores them in the activity's fields, and unbind sets them back to null.
 */
package com.rennonix.dt.rennonix_android.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennonix.dt.rennonix_android.R;

public class LoginErrorActivity_ViewBinding implements Unbinder {
  private LoginErrorActivity target;

  @UiThread
  public LoginErrorActivity_ViewBinding(LoginErrorActivity target) {
    // When no root is given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginErrorActivity_ViewBinding(LoginErrorActivity target, View source) {
    this.target = target;

    target.registerError = Utils.findRequiredViewAsType(source, R.id.ll_register_error, "field 'registerError'", LinearLayout.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginErrorActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerError = null;
    target.tvBack = null;
  }
}
