/*
 * Tests the calendar home screen against the server that TestSupport logs in to. The same user's
 * calendar API answers are compared with what IndexActivity shows: the "有课" marks under month-grid
 * days, the header texts and the rows of the selected day's list. The helpers turn days into
 * window positions using a 7-column, 6-row grid that starts on Sunday, send synthetic touches
 * through the activity and idle the main looper after each. waitFor polls while the screen's own
 * requests finish. A last test binds CalendarCourseAdapter directly to check when the enter-class
 * button is enabled.
 */
package com.rennonix.dt.rennonix_android.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.rennonix.dt.rennonix_android.R;
import com.rennonix.dt.rennonix_android.TestSupport;
import com.rennonix.dt.rennonix_android.adapter.CalendarCourseAdapter;
import com.rennonix.dt.rennonix_android.data.http.api.ApiService;
import com.rennonix.dt.rennonix_android.entity.CourseEntity;
import com.rennonix.dt.rennonix_android.entity.CourseListEntity;
import com.rennonix.dt.rennonix_android.entity.LoginEntity;
import com.rennonix.dt.rennonix_android.entity.WebViewEntity;
import com.rennonix.dt.rennonix_android.ui.WebViewActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics make drawing produce real pixels, which the screenshot colour check reads back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IndexActivityTest {
    /**
     * Fixed when the test object is built; the tests need the server to have a class on this day.
     */
    private final LocalDate today = LocalDate.now();
    private LoginEntity user;
    private IndexActivity activity;
    private CalendarView calendar;
    private RecyclerView list;

    @Before
    public void setUp() {
        user = TestSupport.loginAs(TestSupport.USER, TestSupport.PASSWORD);
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        calendar = activity.findViewById(R.id.calendarView);
        list = activity.findViewById(R.id.recyclerView);
    }

    @Test
    public void opensOnTodaysMarkedMonthAndListsTheTappedDaysCourses() throws Exception {
        YearMonth month = YearMonth.from(today);
        Set<LocalDate> classDays = classDays(month);
        assertTrue(classDays.contains(today));
        // Waits until the grid's marks match the API's class days for the month and the list shows
        // today.
        TestSupport.waitFor("the month's marks and today's list", () -> marks(month).equals(classDays) && listed(today));
        assertEquals(today.getMonthValue() + "月", text(R.id.tv_month_day));
        assertEquals(today.getYear() + "年", text(R.id.tv_year));
        assertRows(today);

        View decor = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        // Saves the whole window as target/calendar.png; the assertion only checks that encoding
        // succeeded.
        try (OutputStream out = new FileOutputStream("target/calendar.png")) {
            assertTrue(shot.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        float[] c = cell(today, month);
        // Radius of the selection circle as the test models it: two fifths of the smaller side of
        // a cell, with integer division. For a 1080 by 900 grid the cell is 154 by 150, so the
        // radius is 150 / 5 * 2 = 60, and the sampled pixel lies 45 px left of the cell centre,
        // inside the circle but beside the day number.
        int radius = Math.min(monthView().getWidth() / 7, monthView().getHeight() / 6) / 5 * 2;
        assertEquals("today's selection circle", activity.getResources().getColor(R.color.appColor),
                shot.getPixel((int) c[0] - radius * 3 / 4, (int) c[1]));

        // Needs at least two class days this month.
        LocalDate other = classDays.stream().filter(d -> !d.equals(today)).findFirst().get();
        tap(cell(other, month));
        TestSupport.waitFor("the tapped day's list", () -> listed(other));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertRows(other);

        // First day of the month without a class; datesUntil leaves out the month's last day.
        // Tapping it hides the list.
        LocalDate free = month.atDay(1).datesUntil(month.atEndOfMonth()).filter(d -> !classDays.contains(d)).findFirst().get();
        tap(cell(free, month));
        TestSupport.waitFor("the list hidden", () -> list.getVisibility() == View.GONE);
    }

    @Test
    public void pagesMonthsPicksYearReturnsToTodayCollapsesAndEntersAClass() {
        YearMonth month = YearMonth.from(today);
        TestSupport.waitFor("today's list", () -> listed(today));
        // Goes to the previous month, back, then to the next; month tracks the month on screen.
        for (int dir : new int[]{-1, 1, 1}) {
            YearMonth shown = month.plusMonths(dir);
            swipe(dir);
            Set<LocalDate> days = classDays(shown);
            TestSupport.waitFor("the marks of " + shown, () -> marks(shown).equals(days));
            // paging selects the month's first day (today in today's month): let its list arrive
            LocalDate picked = shown.equals(YearMonth.from(today)) ? today : shown.atDay(1);
            // A picked day with classes must show its list; a picked day without classes hides the
            // list.
            TestSupport.waitFor("the list of " + picked, () -> days.contains(picked) ? listed(picked) : list.getVisibility() == View.GONE);
            assertEquals(shown.getMonthValue() + "月", text(R.id.tv_month_day));
            month = month.plusMonths(dir);
        }

        // The year/month header switches to year picking: the month label shows the year, the year
        // label goes and the month grid is hidden.
        activity.findViewById(R.id.ll_year_month).performClick();
        assertEquals(String.valueOf(month.getYear()), text(R.id.tv_month_day));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_year).getVisibility());
        assertFalse(monthView().isShown());

        // The return-to-today button brings back the month grid, today's marks and today's list.
        activity.findViewById(R.id.fl_current).performClick();
        YearMonth now = YearMonth.from(today);
        Set<LocalDate> classDays = classDays(now);
        TestSupport.waitFor("back on today", () -> monthView().isShown() && marks(now).equals(classDays) && list.isShown() && listed(today));
        assertEquals(today.getMonthValue() + "月", text(R.id.tv_month_day));

        CalendarLayout layout = activity.findViewById(R.id.calendarLayout);
        // Dragging the list up 200 px collapses the layout to the week row, which is the
        // calendar's third child.
        drag(-200);
        assertFalse(layout.isExpand());
        assertFalse(monthView().isShown());
        View week = calendar.getChildAt(2);
        assertTrue(week instanceof IndexWeekView && week.isShown());
        // DayOfWeek runs from Monday 1 to Sunday 7, so % 7 maps Sunday to 0 and gives the Sunday
        // on or before today; a Wednesday steps back 3 days.
        LocalDate sunday = today.minusDays(today.getDayOfWeek().getValue() % 7);
        Set<LocalDate> weekDays = new HashSet<>(classDays);
        // Keeps the class days in [sunday, sunday + 7).
        weekDays.removeIf(d -> d.isBefore(sunday) || !d.isBefore(sunday.plusDays(7)));
        assertEquals(weekDays, marks(week, sunday));
        // Dragging down 200 px expands the layout back to the month grid.
        drag(200);
        assertTrue(layout.isExpand());
        assertTrue(monthView().isShown());

        List<CourseListEntity> rows = ((CalendarCourseAdapter) list.getAdapter()).getData();
        // Steps to the first row whose item type is 3 and whose course has no end time; it runs
        // off the end and throws if there is none.
        int p = 0;
        while (rows.get(p).getItemType() != 3 || rows.get(p).getData().getEndTime() != null) p++;
        int pos = p;
        list.scrollToPosition(pos);
        TestSupport.waitFor("the course row", () -> list.findViewHolderForAdapterPosition(pos) != null);
        TextView enter = list.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.txt_go_to_school);
        assertEquals("进入课堂", enter.getText().toString());
        enter.performClick();
        TestSupport.waitFor("the class page", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = TestSupport.nextStarted(WebViewActivity.class);
        // The list starts the class page with haveVideo 2 and a WebViewEntity carrying the
        // course's key.
        assertEquals(2, intent.getIntExtra("haveVideo", 0));
        assertEquals(rows.get(pos).getData().getKey(), ((WebViewEntity) intent.getSerializableExtra("WebViewEntity")).getKey());
    }

    @Test
    public void pastCourseWithoutReplayIsShutAndAComingOneOpen() {
        assertButton(today.minusDays(6), false);
        assertButton(today.plusDays(1), true);
        assertButton(null, false);
    }

    /** Binds a course of the day without replay as the day list does and checks its button. */
    private void assertButton(LocalDate day, boolean enabled) {
        // A class at 09:00 on the given day, or with no class date when day is null.
        CourseEntity c = new CourseEntity(0, 0, day == null ? null : day + " 09:00:00", 1, "k", "数学", "张明", "函数", 1, null, 0);
        CalendarCourseAdapter adapter = new CalendarCourseAdapter(new ArrayList<>(Arrays.asList(new CourseListEntity(CourseListEntity.TYPE_ITEM, c))), activity);
        // A bare FrameLayout is enough as the parent for inflating the item.
        BaseViewHolder h = adapter.createViewHolder(new FrameLayout(activity), CourseListEntity.TYPE_ITEM);
        adapter.bindViewHolder(h, 0);
        TextView button = h.getView(R.id.txt_go_to_school);
        assertEquals("进入课堂", button.getText().toString());
        // The failure message is the day, or "null".
        assertEquals(String.valueOf(day), enabled, button.isEnabled());
    }

    /**
     * Asks the calendar API for the month, passing its first day, and keeps the date part (the
     * first 10 characters) of each course's class_date. Several courses on one day give one entry.
     */
    private Set<LocalDate> classDays(YearMonth month) {
        Set<LocalDate> days = new HashSet<>();
        for (CourseEntity c : ApiService.getInstance().getCalenderApiService()
                .get_calender_info(user.getId(), user.getUsername(), month + "-01").blockingFirst().getData()) {
            days.add(LocalDate.parse(c.getClass_date().substring(0, 10)));
        }
        return days;
    }

    private boolean listed(LocalDate day) {
        List<CourseListEntity> rows = ((CalendarCourseAdapter) list.getAdapter()).getData();
        // The header row's class_date is the two-digit month and day, so 5 March is "03月05日"; an
        // empty list counts as not listed.
        return !rows.isEmpty() && String.format("%02d月%02d日", day.getMonthValue(), day.getDayOfMonth()).equals(rows.get(0).getClass_date());
    }

    /** The rows of the day's list against the server's courses of that day. */
    private void assertRows(LocalDate day) {
        List<CourseEntity> courses = ApiService.getInstance().getCalenderApiService()
                .get_calender_details(user.getId(), user.getUsername(), day.toString()).blockingFirst().getData();
        List<CourseListEntity> rows = ((CalendarCourseAdapter) list.getAdapter()).getData();
        // Sunday's % 7 of 0 picks 日, Monday's 1 picks 一.
        assertEquals("星期" + "日一二三四五六".charAt(day.getDayOfWeek().getValue() % 7), rows.get(0).getClass_week());
        assertEquals("共" + courses.size() + "节课", rows.get(0).getClass_number_sum());
        assertEquals(courses.size() * 2 + 1, rows.size());
        for (int i = 0; i < courses.size(); i++) {
            assertEquals(courses.get(i).getTitle(), rows.get(i * 2 + 1).getData().getTitle());
            assertEquals(i == courses.size() - 1 ? 2 : 1, rows.get(i * 2 + 2).getItemType());
        }
        View first = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(courses.get(0).getTitle(), ((TextView) first.findViewById(R.id.txt_course_theme)).getText().toString());
        // Characters 11 to 16 of "yyyy-MM-dd HH:mm:ss" are the HH:mm shown, e.g. "09:00".
        assertEquals(courses.get(0).getClass_date().substring(11, 16), ((TextView) first.findViewById(R.id.txt_course_time)).getText().toString());
    }

    private Set<LocalDate> marks(YearMonth month) {
        // The grid starts on the Sunday on or before the first; a first that falls on a Tuesday
        // (2) starts two days earlier.
        return marks(monthView(), month.atDay(1).minusDays(month.atDay(1).getDayOfWeek().getValue() % 7));
    }

    /** The days the view draws "有课" under, read from its drawing of days from first on. */
    private Set<LocalDate> marks(View v, LocalDate first) {
        List<String> texts = new ArrayList<>();
        // The bitmap is at least 1 by 1, since createBitmap rejects a zero size.
        v.draw(new Canvas(Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        Set<LocalDate> marked = new HashSet<>();
        int n = -1;
        for (String t : texts) {
            if (t.equals("有课")) marked.add(first.plusDays(n));
            else assertEquals(String.valueOf(first.plusDays(++n).getDayOfMonth()), t);
        }
        return marked;
    }

    private View monthView() {
        // The calendar's second child must be the month grid.
        View v = calendar.getChildAt(1);
        assertTrue(v instanceof IndexMonthView);
        return v;
    }

    /** The window position of the day's cell centre in the month grid. */
    private float[] cell(LocalDate day, YearMonth month) {
        View v = monthView();
        // Cell index: days since the first plus the first's Sunday-based weekday. If the first is
        // a Wednesday (3), day 10 gives 9 + 3 = 12, which is column 5 in row 1.
        int k = (int) (day.toEpochDay() - month.atDay(1).toEpochDay()) + month.atDay(1).getDayOfWeek().getValue() % 7;
        int[] loc = new int[2];
        v.getLocationInWindow(loc);
        // Centre of the cell: column plus a half times a seventh of the width, row plus a half
        // times a sixth of the height, offset by the grid's window position.
        return new float[]{loc[0] + (k % 7 + 0.5f) * v.getWidth() / 7, loc[1] + (k / 7 + 0.5f) * v.getHeight() / 6};
    }

    private void tap(float[] at) {
        touch(MotionEvent.ACTION_DOWN, at[0], at[1]);
        touch(MotionEvent.ACTION_UP, at[0], at[1]);
    }

    /** Swipes across the month grid: to the next month for 1, the previous one for -1. */
    private void swipe(int dir) {
        View v = monthView();
        int[] loc = new int[2];
        v.getLocationInWindow(loc);
        float y = loc[1] + v.getHeight() / 2f;
        touch(MotionEvent.ACTION_DOWN, loc[0] + v.getWidth() * (0.5f + 0.4f * dir), y);
        touch(MotionEvent.ACTION_UP, loc[0] + v.getWidth() * (0.5f - 0.4f * dir), y);
    }

    /** Drags the list from its top by dy pixels. */
    private void drag(int dy) {
        int[] loc = new int[2];
        list.getLocationInWindow(loc);
        float x = loc[0] + list.getWidth() / 2f, y = loc[1] + 20;
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, x, y + dy);
        touch(MotionEvent.ACTION_UP, x, y + dy);
    }

    private void touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are equal, and no meta state is set.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        activity.dispatchTouchEvent(e);
        e.recycle();
        // Idling runs the handlers the event posted before the next step starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
