/*
 * The constructor finds each view by id in the inflated source and stores it in the fragment's
 * fields. The change-password and logout texts are found once, cast, and given debounced click
 * listeners that forward to onViewClicked. Those two views are also held here, so that unbind can
 * remove their listeners after nulling the fragment's fields.
 */
package com.rennonix.dt.rennonix_android.ui.homePage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rennonix.dt.rennonix_android.R;

/**
 * Binds the views of a MyInfoFragment and wires the two text buttons to onViewClicked; unbind()
 * may run only once.
 */
public class MyInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings have already been cleared.
   */
  private MyInfoFragment target;

  /**
   * Held only so that unbind can detach this view's click listener.
   */
  private View txtChangePwdView;

  private View txtLoginOutView;

  @UiThread
  public MyInfoFragment_ViewBinding(final MyInfoFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a failed lookup reports both uses of
    // the view.
    view = Utils.findRequiredView(source, R.id.txt_change_pwd, "field 'txt_change_pwd' and method 'onViewClicked'");
    target.txt_change_pwd = Utils.castView(view, R.id.txt_change_pwd, "field 'txt_change_pwd'", TextView.class);
    txtChangePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the view lets onViewClicked choose the action by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_login_out, "field 'txt_login_out' and method 'onViewClicked'");
    target.txt_login_out = Utils.castView(view, R.id.txt_login_out, "field 'txt_login_out'", TextView.class);
    txtLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are only assigned to fields and get no click handling.
    target.txtUsername = Utils.findRequiredViewAsType(source, R.id.txt_username, "field 'txtUsername'", TextView.class);
    target.txtSchool = Utils.findRequiredViewAsType(source, R.id.txt_school, "field 'txtSchool'", TextView.class);
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_class, "field 'txtClass'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoFragment target = this.target;
    // A second call throws here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_change_pwd = null;
    target.txt_login_out = null;
    target.txtUsername = null;
    target.txtSchool = null;
    target.txtClass = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Detaching the listeners drops the anonymous listeners' references to the fragment.
    txtChangePwdView.setOnClickListener(null);
    txtChangePwdView = null;
    txtLoginOutView.setOnClickListener(null);
    txtLoginOutView = null;
  }
}
