package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Replaces the calendar library's WeekView: one week row, each day drawn by the subclass hooks.
 */
public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    /** Returns whether the scheme is drawn too. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    void drawDay(Canvas canvas, Calendar day, int x, int y, boolean hasScheme, boolean selected) {
        if ((!selected || onDrawSelected(canvas, day, x, hasScheme)) && hasScheme) onDrawScheme(canvas, day, x);
        onDrawText(canvas, day, x, hasScheme, selected);
    }
}
