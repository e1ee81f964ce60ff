package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Replaces the calendar library's CalendarView: a week-day header over a six-week month grid (one
 * week row when collapsed) drawn by the month_view / week_view classes, day selection, month paging
 * by swipe, and a month picker for a year.
 */
public class CalendarView extends LinearLayout {
    private static final int D = GregorianCalendar.DATE;
    private final MonthView mMonthView;
    private final WeekView mWeekView;
    private final LinearLayout mYearPanel;
    private final Calendar mToday;
    private final int mSlop;
    private Calendar mSelected;
    private int mYear, mMonth, mPanelYear;
    boolean mWeek;
    private boolean mStarted;
    private float mDownX, mDownY;
    private List<Calendar> mSchemes = new ArrayList<>();
    private OnDateSelectedListener mDateListener;
    private OnMonthChangeListener mMonthListener;
    private OnYearChangeListener mYearListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int h = (int) (48 * getResources().getDisplayMetrics().density);
        // Only the month_view and week_view class names are read from the attributes; the library
        // also reads colours, text sizes, week start and year range, which this stub ignores.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        mMonthView = (MonthView) create(context, a.getString(R.styleable.CalendarView_month_view));
        mWeekView = (WeekView) create(context, a.getString(R.styleable.CalendarView_week_view));
        a.recycle();
        addView(row(0, 7), LayoutParams.MATCH_PARENT, h * 3 / 5);
        addView(mMonthView, LayoutParams.MATCH_PARENT, h * 6);
        addView(mWeekView, LayoutParams.MATCH_PARENT, h);
        mYearPanel = new LinearLayout(context);
        mYearPanel.setOrientation(VERTICAL);
        // This stub offers only the twelve months of one year as text cells, with no way to move
        // to another year, where the library's year view pages between years.
        for (int i = 1; i < 13; i += 3) mYearPanel.addView(row(i, 3), LayoutParams.MATCH_PARENT, h * 3 / 2);
        addView(mYearPanel, LayoutParams.MATCH_PARENT, h * 6);
        OnTouchListener touch = (v, e) -> touch((BaseView) v, e);
        mMonthView.setOnTouchListener(touch);
        mWeekView.setOnTouchListener(touch);
        mToday = mSelected = cal(new GregorianCalendar());
        mYear = mToday.getYear();
        mMonth = mToday.getMonth();
        setWeekMode(false);
        update();
    }

    private static Object create(Context context, String name) {
        try {
            return Class.forName(name).getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            throw new IllegalStateException(name, e);
        }
    }

    /** Week-day names when first is 0, else n month cells from month first. */
    private LinearLayout row(int first, int n) {
        LinearLayout row = new LinearLayout(getContext());
        for (int i = 0; i < n; i++) {
            TextView t = new TextView(getContext());
            t.setGravity(Gravity.CENTER);
            final int m = first + i;
            if (first == 0) {
                t.setText(String.valueOf("日一二三四五六".charAt(i)));
                t.setTextColor(0xff999999);
            } else {
                t.setText(m + "月");
                t.setTextColor(0xff333333);
                t.setOnClickListener(v -> pick(m));
            }
            row.addView(t, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        return row;
    }

    private static Calendar cal(GregorianCalendar g) {
        Calendar c = new Calendar();
        c.setYear(g.get(GregorianCalendar.YEAR));
        c.setMonth(g.get(GregorianCalendar.MONTH) + 1);
        c.setDay(g.get(D));
        return c;
    }

    private static GregorianCalendar greg(Calendar c) {
        return new GregorianCalendar(c.getYear(), c.getMonth() - 1, c.getDay());
    }

    /** n days from the Sunday on or before g, flagged against today, month and the schemes. */
    private List<Calendar> days(GregorianCalendar g, int n, int month) {
        g.add(D, 1 - g.get(GregorianCalendar.DAY_OF_WEEK));
        List<Calendar> list = new ArrayList<>();
        for (int i = 0; i < n; i++, g.add(D, 1)) {
            Calendar c = cal(g);
            c.currentDay = c.equals(mToday);
            c.currentMonth = c.getMonth() == month;
            int s = mSchemes.indexOf(c);
            if (s >= 0) {
                c.setScheme(mSchemes.get(s).getScheme());
                c.setSchemeColor(mSchemes.get(s).getSchemeColor());
            }
            list.add(c);
        }
        return list;
    }

    private boolean touch(BaseView v, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = e.getX();
            mDownY = e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            float dx = e.getX() - mDownX, dy = e.getY() - mDownY;
            int rows = v.mItems.size() / 7;
            // A swipe changes the month (or week) at once on release, where the library pages
            // through a ViewPager that slides between months.
            if (Math.abs(dx) > mSlop * 3 && Math.abs(dx) > Math.abs(dy)) {
                page(dx < 0 ? 1 : -1);
            } else if (Math.abs(dx) < mSlop && Math.abs(dy) < mSlop) {
                select(v.mItems.get(Math.min((int) (e.getY() * rows / v.getHeight()), rows - 1) * 7
                        + Math.min((int) (e.getX() * 7 / v.getWidth()), 6)), true);
            }
        }
        return true;
    }

    /** Next (1) or previous (-1) month, or week when collapsed. */
    private void page(int dir) {
        if (mWeek) {
            GregorianCalendar g = greg(mSelected);
            g.add(D, 7 * dir);
            select(cal(g), false);
        } else {
            int m = mYear * 12 + mMonth - 1 + dir;
            showMonth(m / 12, m % 12 + 1);
        }
    }

    /** Shows the month, selecting today in today's month, else the 1st. */
    private void showMonth(int year, int month) {
        select(year == mToday.getYear() && month == mToday.getMonth() ? mToday
                : cal(new GregorianCalendar(year, month - 1, 1)), false);
    }

    private void select(Calendar day, boolean isClick) {
        mSelected = day;
        if (day.getYear() != mYear || day.getMonth() != mMonth) {
            mYear = day.getYear();
            mMonth = day.getMonth();
            if (mMonthListener != null) mMonthListener.onMonthChange(mYear, mMonth);
        }
        if (mDateListener != null) mDateListener.onDateSelected(day, isClick);
        update();
    }

    private void pick(int month) {
        setWeekMode(mWeek);
        showMonth(mPanelYear, month);
    }

    /** Collapsed (one week row) or the month grid; hides the month picker. */
    void setWeekMode(boolean week) {
        mWeek = week;
        mMonthView.setVisibility(week ? GONE : VISIBLE);
        mWeekView.setVisibility(week ? VISIBLE : GONE);
        mYearPanel.setVisibility(GONE);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!mStarted) {
            mStarted = true;
            post(() -> select(mSelected, false));
        }
    }

    public int getCurYear() { return mToday.getYear(); }

    public int getCurMonth() { return mToday.getMonth(); }

    public int getCurDay() { return mToday.getDay(); }

    public void setSchemeDate(List<Calendar> schemes) {
        mSchemes = schemes;
        update();
    }

    /** Rebuilds the shown days (schemes, selection) and redraws. */
    public void update() {
        mMonthView.mItems = days(new GregorianCalendar(mYear, mMonth - 1, 1), 42, mMonth);
        mWeekView.mItems = days(greg(mSelected), 7, mSelected.getMonth());
        mMonthView.mSelected = mWeekView.mSelected = mSelected;
        mMonthView.invalidate();
        mWeekView.invalidate();
    }

    public void scrollToCurrent() {
        setWeekMode(mWeek);
        select(mToday, false);
    }

    /** Shows the 12 months of the year to choose from. */
    public void showYearSelectLayout(int year) {
        mPanelYear = year;
        mMonthView.setVisibility(GONE);
        mWeekView.setVisibility(GONE);
        mYearPanel.setVisibility(VISIBLE);
        if (mYearListener != null) mYearListener.onYearChange(year);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) { mDateListener = listener; }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) { mMonthListener = listener; }

    public void setOnYearChangeListener(OnYearChangeListener listener) { mYearListener = listener; }

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }
}
