/*
 * Binds and releases the submit button and back label of RegisterSucceedActivity. Construction
 * looks them up by id under a root view and writes the activity's fields, and unbind nulls them.
 */
package com.rennonix.dt.rennonix_android.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennonix.dt.rennonix_android.R;

public class RegisterSucceedActivity_ViewBinding implements Unbinder {
  private RegisterSucceedActivity target;

  @UiThread
  public RegisterSucceedActivity_ViewBinding(RegisterSucceedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterSucceedActivity_ViewBinding(RegisterSucceedActivity target, View source) {
    this.target = target;

    // A missing view, or one of another type, makes the lookup throw, with the quoted field name
    // in its message.
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterSucceedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind fails the null check above.
    this.target = null;

    target.btnSubmit = null;
    target.tvBack = null;
  }
}
