/*
 * Draws each day cell of a month grid for the calendarview library's MonthView: an appColor circle
 * behind the selected day, the day number raised above centre, and, for scheme days, the scheme
 * string below centre plus a small dot when the cell is unselected. onPreviewHook sizes the paints
 * and the circle radius from the cell size, onDrawSelected paints the circle, and onDrawText picks
 * paints and colours from the scheme and selection flags.
 */
package com.rennonix.dt.rennonix_android.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.rennonix.dt.rennonix_android.R;

public class IndexMonthView extends MonthView {
    private Paint mSchemeBasicPaint = new Paint();
    private Paint mSchemeRedDotPaint = new Paint();
    /**
     * Dot radius (2dp), with mPadding as its gap from the cell top (4dp); the constructor sets
     * both in pixels.
     */
    private float mRadio;
    private int mPadding;
    private int mH;
    private int mW;
    private static final int SCHEME_TEXT_SIZE = 10;
    private int mRadius;

    @Override
    protected void onPreviewHook() {
        // Division truncates before doubling: a 103px cell side gives 103/5 = 20, times 2 = 40px.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mCurMonthTextPaint.setTextSize(dipToPx(getContext(),14));
        mOtherMonthTextPaint.setTextSize(dipToPx(getContext(),14));
        mSchemeTextPaint.setTextSize(dipToPx(getContext(),14));
        mCurDayTextPaint.setTextSize(dipToPx(getContext(),14));
        mCurMonthLunarTextPaint.setTextSize(dipToPx(getContext(),SCHEME_TEXT_SIZE));
        mOtherMonthLunarTextPaint.setTextSize(dipToPx(getContext(),SCHEME_TEXT_SIZE));
        mSchemeBasicPaint.setTextSize(dipToPx(getContext(),SCHEME_TEXT_SIZE));
        mSchemeRedDotPaint.setColor(Color.parseColor("#EB2A0B"));
    }

    public IndexMonthView(Context context) {
        super(context);
        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setColor(getResources().getColor(R.color.appBg));
        mSchemeBasicPaint.setFakeBoldText(true);

        mPadding = dipToPx(getContext(), 4);
        mH = dipToPx(getContext(), 2);
        mW = dipToPx(getContext(), 8);
        mRadio = dipToPx(getContext(), 2);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {

    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        mSelectedPaint.setColor(getResources().getColor(R.color.appColor));
        // mRadius is 0 until onPreviewHook has run.
        canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
        // Passes the scheme flag back to the base class unchanged.
        return hasScheme;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // Raises the day number by a sixth of the cell height. A 60px cell puts it 10px above the
        // baseline and the scheme text 60/10 = 6px below it.
        int top = y - mItemHeight / 6;

        // Selected cells use appBg text so it stands out on the appColor circle drawn by
        // onDrawSelected.
        if (hasScheme) {
            //说明有事件标记

            if (isSelected) {
                //当前的日程日期被选中
                mSchemeTextPaint.setColor(getResources().getColor(R.color.appBg));
            }else{
                //当前的日程日期没有被选中
                mSchemeTextPaint.setColor(getResources().getColor(R.color.appColor));
            }
            // Today always takes mCurDayTextPaint, so the colour set above shows only on other
            // days of the current month.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentDay() ? mCurDayTextPaint : //今天
                            calendar.isCurrentMonth() ? mSchemeTextPaint : //当前选中月的日期
                                    mOtherMonthTextPaint);//其他月

            if (isSelected) {
                //当前的日程日期被选中
                mSchemeBasicPaint.setColor(getResources().getColor(R.color.appBg));
                canvas.drawText(calendar.getScheme(), cx, mTextBaseLine + y + mItemHeight / 10,
                        mSchemeBasicPaint);
            }else{
                //当前的日程日期没有被选中
                mSchemeBasicPaint.setColor(getResources().getColor(R.color.appColor));
                canvas.drawText(calendar.getScheme(), cx, mTextBaseLine + y + mItemHeight / 10,
                        mSchemeBasicPaint);

                // Placed at 70% of the cell width and centred one radius below mPadding, so its
                // top edge sits mPadding below the cell top.
                canvas.drawCircle((float) (x + mItemWidth * 0.7), y+ mPadding + mRadio, mRadio, mSchemeRedDotPaint);
            }
        } else {
            //说明没有事件标记
            if (isSelected) {
                //当前的日程日期被选中
                mCurMonthTextPaint.setColor(getResources().getColor(R.color.appBg));
            }else{
                //当前的日程日期没有被选中
                mCurMonthTextPaint.setColor(getResources().getColor(R.color.black));
            }
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentDay() ? mCurDayTextPaint : //今天
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : //当前选中月的日期
                                    mOtherMonthTextPaint);//其他月
        }

    }

    private static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel for positive input: 14dp at density 2.75 gives 38.5 + 0.5 =
        // 39.0, truncated to 39.
        return (int) (dpValue * scale + 0.5f);
    }


}
