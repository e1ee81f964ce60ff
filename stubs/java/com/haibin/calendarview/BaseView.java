package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the calendar library's common day-grid base of MonthView and WeekView: paints,
 * cell sizes, and a draw pass over rows of seven days.
 */
abstract class BaseView extends View {
    protected int mItemWidth, mItemHeight;
    protected float mTextBaseLine;
    protected Paint mCurMonthTextPaint = paint(0xff333333), mOtherMonthTextPaint = paint(0xffbbbbbb),
            mSchemeTextPaint = paint(0xff333333), mCurDayTextPaint = paint(0xffe53935),
            mCurMonthLunarTextPaint = paint(0xff999999), mOtherMonthLunarTextPaint = paint(0xffcccccc),
            mSelectedPaint = paint(0xff90caf9);
    List<Calendar> mItems = new ArrayList<>();
    Calendar mSelected;

    BaseView(Context context) {
        super(context);
    }

    private static Paint paint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setTextAlign(Paint.Align.CENTER);
        return p;
    }

    protected void onPreviewHook() {
    }

    /** Calls the subclass hooks for one day cell at (x, y). */
    abstract void drawDay(Canvas canvas, Calendar day, int x, int y, boolean hasScheme, boolean selected);

    @Override
    protected void onDraw(Canvas canvas) {
        int rows = mItems.size() / 7;
        if (rows == 0) return;
        mItemWidth = getWidth() / 7;
        mItemHeight = getHeight() / rows;
        onPreviewHook();
        Paint.FontMetrics f = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (f.ascent + f.descent) / 2;
        for (int i = 0; i < mItems.size(); i++) {
            Calendar c = mItems.get(i);
            drawDay(canvas, c, i % 7 * mItemWidth, i / 7 * mItemHeight, c.hasScheme(), c.equals(mSelected));
        }
    }
}
