/*
 * Draws each day cell of a single-week row for the calendarview library's WeekView, with the same
 * sizing as the month view. Vertical positions are measured from the view top, because there is no
 * y argument. onPreviewHook sets paint sizes and the selection radius, onDrawSelected paints the
 * appColor circle, and onDrawText draws the day number and, for scheme days, the scheme string in
 * the scheme's own colour plus a dot.
 */
package com.rennonix.dt.rennonix_android.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;
import com.rennonix.dt.rennonix_android.R;

public class IndexWeekView extends WeekView {
    private Paint mSchemeBasicPaint = new Paint();
    private Paint mSchemeRedDotPaint = new Paint();
    private float mRadio;
    private int mPadding;
    private int mH;
    private int mW;
    private static final int SCHEME_TEXT_SIZE = 10;
    private int mRadius;

    @Override
    protected void onPreviewHook() {
        // Division truncates before doubling: a 90px cell side gives 90/5 = 18, times 2 = 36px
        // radius.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mCurMonthTextPaint.setTextSize(dipToPx(getContext(), 14));
        mOtherMonthTextPaint.setTextSize(dipToPx(getContext(), 14));
        mSchemeTextPaint.setTextSize(dipToPx(getContext(), 14));
        mCurDayTextPaint.setTextSize(dipToPx(getContext(), 14));
        mCurMonthLunarTextPaint.setTextSize(dipToPx(getContext(), SCHEME_TEXT_SIZE));
        mOtherMonthLunarTextPaint.setTextSize(dipToPx(getContext(), SCHEME_TEXT_SIZE));
        mSchemeBasicPaint.setTextSize(dipToPx(getContext(), SCHEME_TEXT_SIZE));
        mSchemeRedDotPaint.setColor(Color.parseColor("#EB2A0B"));
    }

    public IndexWeekView(Context context) {
        super(context);
        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        // This is only a starting colour; onDrawText replaces it with the calendar's scheme colour
        // before each scheme string is drawn.
        mSchemeBasicPaint.setColor(0xff333333);
        mSchemeBasicPaint.setFakeBoldText(true);
        mPadding = dipToPx(getContext(), 4);
        mH = dipToPx(getContext(), 2);
        mW = dipToPx(getContext(), 8);
        mRadio = dipToPx(getContext(), 2);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        mSelectedPaint.setColor(getResources().getColor(R.color.appColor));
        // With no y argument, the circle is centred half an item height below the view top.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mRadius, mSelectedPaint);
        return hasScheme;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // The negative offset raises the day number above the shared baseline by a sixth of the
        // cell height.
        int top = -mItemHeight / 6;
        // Unlike the month view, paint colours here do not depend on selection, and days outside
        // the current month also use mCurMonthTextPaint.
        if (hasScheme) {
            //说明有事件标记
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentDay() ? mCurDayTextPaint : //今天
                            calendar.isCurrentMonth() ? mSchemeTextPaint : //当前选中月的日期
                                    mCurMonthTextPaint);//其他月

            mSchemeBasicPaint.setColor(calendar.getSchemeColor());
            canvas.drawText(calendar.getScheme(), cx, mTextBaseLine + mItemHeight / 10,
                    mSchemeBasicPaint);

            mSchemeBasicPaint.setColor(calendar.getSchemeColor());
            // The dot is drawn for every scheme day, selected or not, at 70% of the cell width
            // with its top edge mPadding below the view top.
            canvas.drawCircle((float) (x + mItemWidth * 0.7), mPadding + mRadio, mRadio, mSchemeRedDotPaint);

        } else {
            //说明没有事件标记
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentDay() ? mCurDayTextPaint : //今天
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : //当前选中月的日期
                                    mCurMonthTextPaint);//其他月

        }

    }

    private static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, like the month view's helper.
        return (int) (dpValue * scale + 0.5f);
    }

}
