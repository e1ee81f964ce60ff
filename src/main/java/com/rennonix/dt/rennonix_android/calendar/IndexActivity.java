/*
 * Shows a month calendar that marks days with classes, and below it the course list for the
 * selected day. initView wires the calendar listeners and header labels. initData creates the
 * presenter, reads the stored login entity, requests the current month and binds the adapter.
 * Month changes and date selection send requests to the presenter. The results come back as scheme
 * marks in getCalendarInfoSucceed and as list rows in getCalendarDetailSucceed. Tapping a row's
 * go-to-school view asks for the class status, and a non-null answer opens the web view. The
 * callbacks use presenter and entity, which are set only in initData.
 */
package com.rennonix.dt.rennonix_android.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.rennonix.dt.rennonix_android.R;
import com.rennonix.dt.rennonix_android.adapter.CalendarCourseAdapter;
import com.rennonix.dt.rennonix_android.base.BaseActivity;
import com.rennonix.dt.rennonix_android.data.http.exception.ApiException;
import com.rennonix.dt.rennonix_android.data.local.UserLocalManger;
import com.rennonix.dt.rennonix_android.entity.CourseEntity;
import com.rennonix.dt.rennonix_android.entity.CourseListEntity;
import com.rennonix.dt.rennonix_android.entity.LoginEntity;
import com.rennonix.dt.rennonix_android.entity.WebViewEntity;
import com.rennonix.dt.rennonix_android.ui.WebViewActivity;
import com.rennonix.dt.rennonix_android.ui.calendarInfo.CalendarPresenter;
import com.rennonix.dt.rennonix_android.ui.calendarInfo.ICalendarInfoContract;
import com.rennonix.dt.rennonix_android.util.DateUtil;
import com.rennonix.dt.rennonix_android.util.L;
import com.rennonix.dt.rennonix_android.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class IndexActivity extends BaseActivity implements CalendarView.OnDateSelectedListener, CalendarView.OnYearChangeListener, ICalendarInfoContract.ICalendarInfoView {
    @BindView(R.id.tv_month_day)
    TextView mTextMonthDay;
    @BindView(R.id.tv_year)
    TextView mTextYear;
    @BindView(R.id.tv_current_day)
    TextView mTextCurrentDay;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.rl_tool)
    RelativeLayout mRelativeTool;
    @BindView(R.id.calendarLayout)
    CalendarLayout mCalendarLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_year_month)
    LinearLayout llYearMonth;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.fl_current)
    FrameLayout fl_current;
    /**
     * The year the year picker opens at. It starts at the current year and follows each selected
     * date.
     */
    private int mYear;
    private ICalendarInfoContract.ICalendarPresenter presenter;
    LoginEntity entity;
    CalendarCourseAdapter adapter;


    /**
     * Starts this screen from any Context; no extras are passed.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, IndexActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_index;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        llYearMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches open the year picker. Only when the calendar layout is expanded is
                // the year label also hidden and the year shown in the month-day label.
                if (!mCalendarLayout.isExpand()) {
                    mCalendarView.showYearSelectLayout(mYear);
                    return;
                }
                mCalendarView.showYearSelectLayout(mYear);
                mTextYear.setVisibility(View.GONE);
                mTextMonthDay.setText(String.valueOf(mYear));
            }
        });


        // Hidden at start; when shown, a tap scrolls the calendar back to today.
        fl_current.setVisibility(View.GONE);
        fl_current.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarView.scrollToCurrent();
            }
        });

        mCalendarView.setOnDateSelectedListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mTextYear.setText(String.valueOf(mCalendarView.getCurYear()));
        mYear = mCalendarView.getCurYear();
        // Shows today as month and day, for example "3月14日".
        mTextMonthDay.setText(mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");
        mTextCurrentDay.setText(String.valueOf(mCalendarView.getCurDay()));


        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // The month is not zero-padded, so March 2024 gives "2024-3-01".
                String date = year + "-" + month + "-" + "01";
                getThisMonthAllData(date);
                // The marks for the new month arrive later, in getCalendarInfoSucceed, which sets
                // them.
                mCalendarView.update();
            }
        });

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    @Override
    protected void initData() {
        presenter = new CalendarPresenter(this, this);
        entity = UserLocalManger.getEntity();
        // Today's date, unpadded, for example "2024-3-5", used to request the marks for this
        // month.
        String date = String.valueOf(mCalendarView.getCurYear()) + "-" + mCalendarView.getCurMonth() + "-" + mCalendarView.getCurDay();
        Log.e("test", "date:" + date);
        getThisMonthAllData(date);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no rows; loadlist fills it once a date's details arrive.
        adapter = new CalendarCourseAdapter(null, this);
        // bindToRecyclerView also sets this adapter on the RecyclerView.
        adapter.bindToRecyclerView(mRecyclerView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    // Only the go-to-school view is handled; clicks on other child views are
                    // ignored.
                    case R.id.txt_go_to_school:
                        //点击进入上课
                        CourseListEntity entity = (CourseListEntity) adapter.getItem(position);
                        // The tapped row must carry a course, because its subject and date are
                        // sent with the status request.
                        CourseEntity data = entity.getData();
                        LoginEntity loginEntity = UserLocalManger.getEntity();

                        //应该调后台接口换取下一个可以直接进的url
                        presenter.getClassStatus(loginEntity.getId()
                                , loginEntity.getUsername()
                                , data.getSubject()
                                , data.getClass_date());


                        break;
                }


            }
        });


    }

    /**
     * Requests the course dates for the month that contains the given date; the reply goes to
     * getCalendarInfoSucceed.
     */
    protected void getThisMonthAllData(String date) {
        presenter.getCalendarInfo(entity.getId(), entity.getUsername(), date);

    }

    /**
     * 添加计划课程
     *
     * @param year
     * @param month
     * @param day
     * @param color 计划标记颜色
     * @param text  计划提示
     * @return
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        // Builds one mark for a day; the colour given here overrides the calendar's default mark
        // colour for that day.
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onDateSelected(Calendar calendar, boolean isClick) {
        mTextYear.setVisibility(View.VISIBLE);
        // After a date is picked, the month-day label shows only the month and the year label
        // reappears with 年.
        mTextMonthDay.setText(calendar.getMonth() + "月");
        mTextYear.setText(String.valueOf(calendar.getYear()) + "年");
        mYear = calendar.getYear();

        // For example, 5 March 2024 gives "2024-3-5", sent to request that day's details.
        String date = String.valueOf(calendar.getYear()) + "-" + calendar.getMonth() + "-" + calendar.getDay();
        presenter.getCalendarDetails(entity.getId(), entity.getUsername(), date);


    }

    @Override
    public void onYearChange(int year) {
        // While the year picker scrolls, the month-day label shows just the year.
        mTextMonthDay.setText(String.valueOf(year));
    }

    @Override
    public void getCalendarInfoSucceed(List<CourseEntity> list) {

        // Dates are cut at fixed positions, so class_date must start "yyyy-MM-dd". For example,
        // "2024-03-05 09:00:00" gives year 2024, month 3, day 5.
        List<Calendar> schemeList = new ArrayList<>();
        for (CourseEntity entity : list) {
            String s = entity.getClass_date();
            // An empty date returns at once, so setSchemeDate is not called and none of this
            // list's marks are applied.
            if (StringUtils.isEmpty(s)) return;
            Calendar calendar = getSchemeCalendar(Integer.parseInt(s.substring(0, 4)), Integer.parseInt(s.substring(5, 7)), Integer.parseInt(s.substring(8, 10)), getResources().getColor(R.color.appColor), "有课");
            schemeList.add(calendar);
            mCalendarView.update();
        }
        // Replaces the calendar's marks with this month's list.
        mCalendarView.setSchemeDate(schemeList);
    }

    @Override
    public void getCalendarDetailSucceed(List<CourseEntity> dayList) {
        // With no courses the list is hidden; its previous rows stay in the adapter.
        if (dayList == null || dayList.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            loadlist(dayList);

        }
    }

    @Override
    public void getClassStatusSucceed(WebViewEntity entity) {
        // A null status opens nothing.
        if (entity == null) {

            return;
        }
        // Opens the web view with the returned entity and the mode value 2.
        WebViewActivity.start(this, entity, 2);

    }

    @Override
    public void getClassStatusError(ApiException e) {

    }

    /**
     * Builds the adapter rows: one header, then each course followed by a line, or by the button
     * row after the last.
     */
    private void loadlist(List<CourseEntity> dayList) {
        if (dayList == null) {
            return;
        }
        if (dayList.size() == 0) {
            return;
        }
        L.e("getToDayClassSucceed = " + dayList.size());
        List<CourseListEntity> list = new ArrayList<>();

        try {

            //日期
            CourseListEntity entityTitle = new CourseListEntity(CourseListEntity.TYPE_HEAD);
            // The header's date, weekday and count come from the first course, taking the whole
            // list as one day.
            CourseEntity entity = dayList.get(0);
            // Reads class_date as "yyyy-MM-dd HH:mm:ss" and formats it as "MM月dd日".
            String date = DateUtil.longToString(DateUtil.stringToLong(entity.getClass_date(), "yyyy-MM-dd HH:mm:ss"), "MM月dd日");

            entityTitle.setClass_date(date);
            //星期
            String week = DateUtil.getWeeks("yyyy-MM-dd HH:mm:ss", entity.getClass_date());
            entityTitle.setClass_week(week);

            // For example, three courses give "共3节课".
            entityTitle.setClass_number_sum("共" + dayList.size() + "节课");
            list.add(entityTitle);

            // For two courses the rows are head, item, line, item, button: five rows in total.
            for (int i = 0; i < dayList.size(); i++) {

                list.add(new CourseListEntity(CourseListEntity.TYPE_ITEM, dayList.get(i)));

                if (i == dayList.size() - 1) {
                    list.add(new CourseListEntity(CourseListEntity.TYPE_BUTTON));
                } else {
                    list.add(new CourseListEntity(CourseListEntity.TYPE_LINE));
                }
            }
            adapter.setNewData(list);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
