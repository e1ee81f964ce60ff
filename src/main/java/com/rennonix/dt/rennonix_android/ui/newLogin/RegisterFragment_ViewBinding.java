/*
 * Binds RegisterFragment to its layout. The constructor fills the phone, code, resend and submit
 * fields by id and routes clicks on both buttons to onViewClicked through debouncing listeners.
 * The button views are kept in fields of their own so unbind can detach the listeners after
 * clearing the fragment's fields. unbind works once and throws if called again.
 */
package com.rennonix.dt.rennonix_android.ui.newLogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennonix.dt.rennonix_android.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  /**
   * Holds the resend view so unbind can remove its click listener.
   */
  private View btnResendView;

  private View btnSubmitView;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a Button.
    view = Utils.findRequiredView(source, R.id.btn_resend, "field 'btnResend' and method 'onViewClicked'");
    target.btnResend = Utils.castView(view, R.id.btn_resend, "field 'btnResend'", Button.class);
    btnResendView = view;
    // The debouncing listener ignores a click that arrives before the previous one is released, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a second unbind throws above instead of clearing
    // again.
    this.target = null;

    target.etPhone = null;
    target.etAuthCode = null;
    target.btnResend = null;
    target.btnSubmit = null;

    // Listeners are removed so the button views no longer hold the fragment after unbinding.
    btnResendView.setOnClickListener(null);
    btnResendView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
