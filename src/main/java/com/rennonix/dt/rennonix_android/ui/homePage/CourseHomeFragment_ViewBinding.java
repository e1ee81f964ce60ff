/*
 * Binds the course home layout's views into a CourseHomeFragment's fields and sends clicks on the
 * calendar text and the replay header row to the fragment's onViewClicked. The constructor looks
 * up each view by id in the source view and casts it to the field's type; a missing view or a
 * wrong type raises an exception naming the quoted field or method. The two clickable views are
 * also kept in this object so that unbind can later detach their listeners. unbind clears every
 * field the constructor set and may run only once.
 */
package com.rennonix.dt.rennonix_android.ui.homePage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rennonix.dt.rennonix_android.R;

public class CourseHomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the bindings; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private CourseHomeFragment target;

  /**
   * Held only so that unbind can remove the calendar text's click listener.
   */
  private View txtCourseHeadCalendarView;

  private View llCourseHeadReplayView;

  @UiThread
  public CourseHomeFragment_ViewBinding(final CourseHomeFragment target, View source) {
    this.target = target;

    target.llCourseChooser = Utils.findRequiredViewAsType(source, R.id.ll_course_chooser, "field 'llCourseChooser'", LinearLayout.class);
    target.txtCourseHeadReplay = Utils.findRequiredViewAsType(source, R.id.txt_course_head_replay, "field 'txtCourseHeadReplay'", TextView.class);
    View view;
    // The calendar view is looked up once and serves as both a field and a click source, so its
    // description names both.
    view = Utils.findRequiredView(source, R.id.txt_course_head_calendar, "field 'txtCourseHeadCalendar' and method 'onViewClicked'");
    target.txtCourseHeadCalendar = Utils.castView(view, R.id.txt_course_head_calendar, "field 'txtCourseHeadCalendar'", TextView.class);
    txtCourseHeadCalendarView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass in the clicked view, so onViewClicked has to tell the calendar text
        // and the replay row apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewToday = Utils.findRequiredViewAsType(source, R.id.recycler_view_today, "field 'recyclerViewToday'", RecyclerView.class);
    target.recyclerViewFuture = Utils.findRequiredViewAsType(source, R.id.recycler_view_future, "field 'recyclerViewFuture'", RecyclerView.class);
    target.recyclerViewReplay = Utils.findRequiredViewAsType(source, R.id.recycler_view_replay, "field 'recyclerViewReplay'", RecyclerView.class);
    target.llFuture = Utils.findRequiredViewAsType(source, R.id.ll_future, "field 'llFuture'", LinearLayout.class);
    target.ivFuture = Utils.findRequiredViewAsType(source, R.id.iv_future, "field 'ivFuture'", ImageView.class);
    target.txtCourseChooser = Utils.findRequiredViewAsType(source, R.id.txt_course_chooser, "field 'txtCourseChooser'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivCourseChooser = Utils.findRequiredViewAsType(source, R.id.iv_course_chooser, "field 'ivCourseChooser'", ImageView.class);
    target.svCourseAll = Utils.findRequiredViewAsType(source, R.id.sv_course_all, "field 'svCourseAll'", ScrollView.class);
    // The replay row has no field in the fragment; only its click is bound, so after this point
    // only llCourseHeadReplayView refers to it.
    view = Utils.findRequiredView(source, R.id.ll_course_head_replay, "method 'onViewClicked'");
    llCourseHeadReplayView = view;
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
    CourseHomeFragment target = this.target;
    // A second call reaches this line with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCourseChooser = null;
    target.txtCourseHeadReplay = null;
    target.txtCourseHeadCalendar = null;
    target.recyclerViewToday = null;
    target.recyclerViewFuture = null;
    target.recyclerViewReplay = null;
    target.llFuture = null;
    target.ivFuture = null;
    target.txtCourseChooser = null;
    target.refreshLayout = null;
    target.ivCourseChooser = null;
    target.svCourseAll = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment, which were
    // captured in the constructor.
    txtCourseHeadCalendarView.setOnClickListener(null);
    txtCourseHeadCalendarView = null;
    llCourseHeadReplayView.setOnClickListener(null);
    llCourseHeadReplayView = null;
  }
}
