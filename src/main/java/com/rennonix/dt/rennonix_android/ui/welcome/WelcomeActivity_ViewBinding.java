/*
 * Assigns WelcomeActivity's txtV text view from its view tree, using the window's decor view when
 * no source is given, and nulls it in unbind.
 */
package com.rennonix.dt.rennonix_android.ui.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennonix.dt.rennonix_android.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    // Fails with an exception naming field 'txtV' if txt_v is absent or not a TextView.
    target.txtV = Utils.findRequiredViewAsType(source, R.id.txt_v, "field 'txtV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtV = null;
  }
}
