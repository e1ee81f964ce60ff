package com.rennonix.dt.rennonix_android.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennonix.dt.rennonix_android.R;

/**
 * Binds the activity's views and routes the back and switcher clicks to onViewClicked; unbind()
 * must run once, after which the instance cannot be reused.
 */
public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View ivBackClickView;

  private View txtSwitcherClickView;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Looks views up from the window's decor view, so this must run after the activity's content
    // view is set or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", X5WebView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    View view;
    // Both clickable views share onViewClicked, so that method tells them apart by the view passed
    // in.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener drops a second click that lands in the same frame, so quick double
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_switcher, "field 'txtSwitcher' and method 'onViewClicked'");
    target.txtSwitcher = Utils.castView(view, R.id.txt_switcher, "field 'txtSwitcher'", TextView.class);
    txtSwitcherClickView = view;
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
    WebViewActivity target = this.target;
    // A second unbind call fails loudly rather than clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.rlContent = null;
    target.ivBack = null;
    target.txtSwitcher = null;

    // Clearing the listeners drops their reference to the old activity, so a view that outlives it
    // cannot call back into it.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    txtSwitcherClickView.setOnClickListener(null);
    txtSwitcherClickView = null;
  }
}
