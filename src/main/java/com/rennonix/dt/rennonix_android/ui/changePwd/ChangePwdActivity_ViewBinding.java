/*
 * Binds ChangePwdActivity's fields to the views in its layout and wires their listeners. The
 * verify, submit and back clicks all go to onViewClicked, and each checkbox goes to its own
 * handler. unbind() clears both the fields and the listeners and may run only once.
 */
package com.rennonix.dt.rennonix_android.ui.changePwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennonix.dt.rennonix_android.R;
import com.rennonix.dt.rennonix_android.widget.ClearEditText;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  /**
   * Each view that carries a listener is kept here so unbind can detach it.
   */
  private View btnVerifyPwdView;

  private View cbNewPwdView;

  private View cbRepeatPwdView;

  private View btnSubmitView;

  private View ivBackView;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // Without an explicit root, lookups search the window's decor view, which holds the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout and names the field and method
    // in its message, so a layout change fails at bind time instead of later.
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_verify_pwd, "field 'btnVerifyPwd' and method 'onViewClicked'");
    target.btnVerifyPwd = Utils.castView(view, R.id.btn_verify_pwd, "field 'btnVerifyPwd'", Button.class);
    btnVerifyPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etRepeatPwd = Utils.findRequiredViewAsType(source, R.id.et_repeat_pwd, "field 'etRepeatPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cb_new_pwd, "field 'cbNewPwd' and method 'onCheckChanged'");
    target.cbNewPwd = Utils.castView(view, R.id.cb_new_pwd, "field 'cbNewPwd'", CheckBox.class);
    cbNewPwdView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_repeat_pwd, "field 'cbRepeatPwd' and method 'onRepeatCheckChanged'");
    target.cbRepeatPwd = Utils.castView(view, R.id.cb_repeat_pwd, "field 'cbRepeatPwd'", CheckBox.class);
    cbRepeatPwdView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRepeatCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llResetPwd = Utils.findRequiredViewAsType(source, R.id.ll_reset_pwd, "field 'llResetPwd'", LinearLayout.class);
    // The back button is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // Like the other clicks, the back tap is debounced, so a quick double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePwdActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPwd = null;
    target.btnVerifyPwd = null;
    target.etNewPwd = null;
    target.etRepeatPwd = null;
    target.cbNewPwd = null;
    target.cbRepeatPwd = null;
    target.btnSubmit = null;
    target.llResetPwd = null;

    // Removing the listeners, not only the fields, stops the views from calling into the activity
    // after unbinding.
    btnVerifyPwdView.setOnClickListener(null);
    btnVerifyPwdView = null;
    ((CompoundButton) cbNewPwdView).setOnCheckedChangeListener(null);
    cbNewPwdView = null;
    ((CompoundButton) cbRepeatPwdView).setOnCheckedChangeListener(null);
    cbRepeatPwdView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
