package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Replaces the calendar library's CalendarLayout: the CalendarView (child 0) over the content
 * (child 1). Dragging up below the calendar collapses it to the selected week; dragging down
 * (content at its top) expands it to the month.
 */
public class CalendarLayout extends LinearLayout {
    private final int mSlop;
    private float mDownX, mDownY;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean isExpand() {
        return !calendar().mWeek;
    }

    private CalendarView calendar() {
        return (CalendarView) getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return drag(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        drag(e);
        return true;
    }

    /** Switches the calendar on a vertical drag that starts below it; true when it did. */
    private boolean drag(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = e.getX();
            mDownY = e.getY();
        }
        float dy = e.getY() - mDownY;
        if (e.getAction() != MotionEvent.ACTION_MOVE || mDownY < calendar().getBottom()
                || Math.abs(dy) < mSlop || Math.abs(dy) < Math.abs(e.getX() - mDownX)) return false;
        boolean up = dy < 0;
        if (up != isExpand() || !up && getChildAt(1).canScrollVertically(-1)) return false;
        calendar().setWeekMode(up);
        return true;
    }
}
