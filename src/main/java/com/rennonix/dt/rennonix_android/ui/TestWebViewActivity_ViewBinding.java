/*
 * Connects TestWebViewActivity to its layout. The constructor looks up the web view, content
 * layout, back icon and switcher by id, stores them in the activity's fields, and gives the back
 * icon and switcher click listeners that call onViewClicked. unbind clears those fields and
 * listeners, and a second call throws.
 */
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

public class TestWebViewActivity_ViewBinding implements Unbinder {
  private TestWebViewActivity target;

  /**
   * Kept so unbind can remove the back icon's click listener; the next field does the same for the
   * switcher.
   */
  private View view2131296416;

  private View view2131296609;

  @UiThread
  public TestWebViewActivity_ViewBinding(TestWebViewActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestWebViewActivity_ViewBinding(final TestWebViewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view has the wrong type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", X5WebView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296416 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_switcher, "field 'txtSwitcher' and method 'onViewClicked'");
    target.txtSwitcher = Utils.castView(view, R.id.txt_switcher, "field 'txtSwitcher'", TextView.class);
    view2131296609 = view;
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
    TestWebViewActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.rlContent = null;
    target.ivBack = null;
    target.txtSwitcher = null;

    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131296609.setOnClickListener(null);
    view2131296609 = null;
  }
}
