/*
 * Exercises the main activity, its course home tab and its my-info tab under Robolectric, against
 * the server reached through ApiService. Most tests log in through start(), which builds
 * MainActivity and hands back one of its fragments. Expected rows are rebuilt from the server's
 * own answers through grouped() and plans(), then compared with what the adapters hold, using
 * waitFor because loading is asynchronous. The adapter tests bind single rows without a server and
 * check each button state. Helpers such as pull(), loadAll() and footer() fake the gestures and
 * scrolling that drive refresh and paging.
 */
package com.rennonix.dt.rennonix_android.ui.homePage;

import static com.rennonix.dt.rennonix_android.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.rennonix.dt.rennonix_android.R;
import com.rennonix.dt.rennonix_android.TestSupport;
import com.rennonix.dt.rennonix_android.adapter.MainCourseFutureListAdapter;
import com.rennonix.dt.rennonix_android.adapter.MainCourseListAdapter;
import com.rennonix.dt.rennonix_android.adapter.MainCourseReplayListAdapter;
import com.rennonix.dt.rennonix_android.data.http.api.ApiService;
import com.rennonix.dt.rennonix_android.data.http.api.CourseApiService;
import com.rennonix.dt.rennonix_android.data.local.SystemCache;
import com.rennonix.dt.rennonix_android.data.local.UserLocalManger;
import com.rennonix.dt.rennonix_android.entity.CourseEntity;
import com.rennonix.dt.rennonix_android.entity.CourseListEntity;
import com.rennonix.dt.rennonix_android.entity.LoginEntity;
import com.rennonix.dt.rennonix_android.entity.MyInfoEntity;
import com.rennonix.dt.rennonix_android.entity.NewUserPlanListEntity;
import com.rennonix.dt.rennonix_android.entity.WebViewEntity;
import com.rennonix.dt.rennonix_android.ui.WebViewActivity;
import com.rennonix.dt.rennonix_android.ui.changePwd.ChangePwdActivity;
import com.rennonix.dt.rennonix_android.ui.newLogin.LoginActivity;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6, 7 and 11: the main screen, its course home tab and its my-info tab. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    /**
     * Set by start(); logOutAfterConfirm reads both fields after the fragment has been obtained.
     */
    private LoginEntity user;
    private MainActivity activity;

    /** Runs what the test left queued, e.g. ButterKnife's click debouncer reset (static: a lost one blocks later clicks). */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsAndBackTwiceExits() {
        start();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        String[] names = {"课程", "我的"};
        int[] icons = {R.drawable.select_menu_course, R.drawable.select_menu_my};
        for (int i = 0; i < 2; i++) {
            View tab = tabs.getTabAt(i).getCustomView();
            assertEquals(names[i], text(tab, R.id.tv_name));
            // Compares the resource id the tab icon's background drawable was built from with the
            // expected selector.
            assertEquals(icons[i], shadowOf(tab.findViewById(R.id.img_icon).getBackground()).getCreatedFromResId());
            assertEquals(i == 0, tab.isSelected());
        }
        assertEquals(0, tabs.getSelectedTabPosition());

        // The first back press only warns and keeps the activity; a second press right after
        // finishes it.
        activity.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void todayListAndEnterClassInVoiceMode() {
        CourseHomeFragment home = start(CourseHomeFragment.class);
        RecyclerView today = home.getView().findViewById(R.id.recycler_view_today);
        List<CourseEntity> courses = courses("today", null);
        // Compares the adapter's rows, turned into strings, with rows built from the server's
        // today list; it polls because the fragment loads the list itself.
        waitFor("today's list", () -> rows(today).equals(grouped(courses)));
        LocalDate day = LocalDate.now();
        // Position 0 is the day header, which holds the date, weekday and course count.
        View head = today.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(day.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")), text(head, R.id.tv_time));
        assertEquals(week(day), text(head, R.id.tv_week));
        assertEquals("共" + courses.size() + "节课", text(head, R.id.tv_tips));

        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        int on = -1;
        for (int i = 0; i < courses.size(); i++) {
            // Keeps the last course that has no end time and has already started. Plain string
            // comparison works because the "yyyy-MM-dd HH:mm:ss" format sorts in time order.
            if (courses.get(i).getEndTime() == null && courses.get(i).getClass_date().compareTo(now) <= 0) on = i;
        }
        // The test needs the server to have a class running right now.
        assertTrue("no class on now", on >= 0);
        // Row 0 is the header, then courses alternate with "-" separators, so course i is at 1 +
        // 2i, e.g. on = 2 gives position 5. This holds only while every today course shares one
        // header.
        View row = today.findViewHolderForAdapterPosition(1 + 2 * on).itemView;
        // Characters 11 to 16 of the date are the HH:mm part.
        assertEquals(courses.get(on).getClass_date().substring(11, 16), text(row, R.id.txt_course_time));
        assertEquals("进入课堂", text(row, R.id.txt_go_to_school));
        row.findViewById(R.id.txt_go_to_school).performClick();
        waitFor("the mode sheet", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ll_sheet_content) != null);
        ViewGroup sheet = ShadowDialog.getLatestDialog().findViewById(R.id.ll_sheet_content);
        assertEquals("纯语音模式", ((TextView) sheet.getChildAt(0)).getText().toString());
        assertEquals("白板语音模式", ((TextView) sheet.getChildAt(1)).getText().toString());
        // Choosing the first, voice-only mode must start the web page with status 1, the course's
        // key and haveVideo 1.
        sheet.getChildAt(0).performClick();
        Intent intent = TestSupport.nextStarted(WebViewActivity.class);
        WebViewEntity entity = (WebViewEntity) intent.getSerializableExtra("WebViewEntity");
        assertEquals(1, entity.getStatus());
        assertEquals(courses.get(on).getKey(), entity.getKey());
        assertEquals(1, intent.getIntExtra("haveVideo", 0));
    }

    @Test
    public void futureListPagesCollapsesAndPullRefreshesToday() {
        CourseHomeFragment home = start(CourseHomeFragment.class);
        View v = home.getView();
        RecyclerView future = v.findViewById(R.id.recycler_view_future);
        // Scrolls the future list until every server page has loaded.
        loadAll(future, grouped(courses("future", null)));

        ImageView arrow = v.findViewById(R.id.iv_future);
        // Each click on the future header toggles the list, and the arrow shows the matching up or
        // down drawable.
        v.findViewById(R.id.ll_future).performClick();
        assertEquals(View.GONE, future.getVisibility());
        assertEquals(R.drawable.ic_pageup, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        v.findViewById(R.id.ll_future).performClick();
        assertEquals(View.VISIBLE, future.getVisibility());
        assertEquals(R.drawable.ic_pagedown, shadowOf(arrow.getDrawable()).getCreatedFromResId());

        RecyclerView today = v.findViewById(R.id.recycler_view_today);
        List<String> todayRows = grouped(courses("today", null));
        waitFor("today's list", () -> rows(today).equals(todayRows));
        ((BaseQuickAdapter) today.getAdapter()).setNewData(null);
        pull(v.findViewById(R.id.refreshLayout));
        waitFor("today's list again", () -> rows(today).equals(todayRows));
    }

    @Test
    public void replayListTogglesAndOpensReplay() {
        CourseHomeFragment home = start(CourseHomeFragment.class);
        View v = home.getView();
        RecyclerView replay = v.findViewById(R.id.recycler_view_replay);
        TextView head = v.findViewById(R.id.txt_course_head_replay);
        // Switching to replay hides the today/future refresh layout and shows the replay list.
        v.findViewById(R.id.ll_course_head_replay).performClick();
        assertEquals("课程回放", head.getText().toString());
        assertEquals(View.GONE, v.findViewById(R.id.refreshLayout).getVisibility());
        assertEquals(View.VISIBLE, replay.getVisibility());
        List<CourseEntity> courses = courses("replay", null);
        // Position 1 is the first course row after the day header.
        waitFor("the replay list", () -> replay.findViewHolderForAdapterPosition(1) != null);

        int pos = 1;
        CourseEntity c = ((CourseListEntity) ((BaseQuickAdapter) replay.getAdapter()).getItem(pos)).getData();
        assertEquals(courses.get(0).getKey(), c.getKey());
        // The first course must be a replayable one: video present, with no absence or cancel log.
        assertTrue(c.getIsVideo() == 1 && c.getClassAbsenceLogId() == 0 && c.getClassCancelLogId() == 0);
        TextView button = replay.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.txt_go_to_school);
        assertEquals("回放", button.getText().toString());
        button.performClick();
        waitFor("the class page", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = TestSupport.nextStarted(WebViewActivity.class);
        assertEquals(c.getKey(), ((WebViewEntity) intent.getSerializableExtra("WebViewEntity")).getKey());
        // A replay opens with haveVideo 2, whereas the voice mode above used 1.
        assertEquals(2, intent.getIntExtra("haveVideo", 0));

        // Loads the remaining replay pages before switching back, so every page is checked.
        loadAll(replay, grouped(courses));
        v.findViewById(R.id.ll_course_head_replay).performClick();
        assertEquals("今日/未来课程", head.getText().toString());
        assertEquals(View.VISIBLE, v.findViewById(R.id.refreshLayout).getVisibility());
        assertEquals(View.GONE, replay.getVisibility());
    }

    @Test
    public void subjectChooserReloadsEveryList() {
        CourseHomeFragment home = start(CourseHomeFragment.class);
        View v = home.getView();
        RecyclerView today = v.findViewById(R.id.recycler_view_today);
        RecyclerView future = v.findViewById(R.id.recycler_view_future);
        RecyclerView replay = v.findViewById(R.id.recycler_view_replay);
        loadAll(future, grouped(courses("future", null)));

        v.findViewById(R.id.ll_course_chooser).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView tags = popup.getContentView().findViewById(R.id.recycler);
        // Waits until the popup's tag list has bound all 12 tags; index 0 is the all-subjects tag
        // and index 2 is the math tag.
        waitFor("the subject tags", () -> tags.getChildCount() == 12);
        assertEquals("全部科目", text(tags.getChildAt(0), R.id.text_tag));
        View math = tags.getChildAt(2);
        assertEquals("数学", text(math, R.id.text_tag));
        math.performClick();
        // Choosing a tag closes the popup and puts the subject in the chooser.
        assertFalse(popup.isShowing());
        assertEquals("数学", text(v, R.id.txt_course_chooser));

        // Each list must reload with only that subject's courses.
        waitFor("数学 today", () -> rows(today).equals(grouped(courses("today", "数学"))));
        loadAll(future, grouped(courses("future", "数学")));
        // a pull refresh starts the future list over: each course once
        pull(v.findViewById(R.id.refreshLayout));
        // The refresh header reports completion, so the pull ran before the future list is
        // rechecked.
        waitFor("the refresh", () -> header(v).equals("刷新完成"));
        loadAll(future, grouped(courses("future", "数学")));
        // The replay list must also follow the chosen subject.
        v.findViewById(R.id.ll_course_head_replay).performClick();
        loadAll(replay, grouped(courses("replay", "数学")));
    }

    @Test
    public void refusedTodayListStillEndsThePullRefresh() {
        TestSupport.startServer();
        // a stored login that the server refuses
        UserLocalManger.update(new Gson().fromJson("{id:1,username:'13800000009',token:'t'}", LoginEntity.class));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fragment 0 is the course home tab.
        View v = activity.getSupportFragmentManager().getFragments().get(0).getView();
        waitFor("the refusal", () -> "登录信息已过期,请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // The pull after the refusal must still reach the finished header instead of staying in
        // the refreshing state.
        pull(v.findViewById(R.id.refreshLayout));
        waitFor("the refresh", () -> header(v).equals("刷新完成"));
    }

    @Test
    public void courseButtonsByState() {
        Context context = RuntimeEnvironment.getApplication();
        String today = LocalDate.now() + " 10:00:00";
        String ended = LocalDate.now() + " 10:45:00";
        // A lone adapter with no data and no RecyclerView; check() binds one row through it at a
        // time.
        MainCourseListAdapter list = new MainCourseListAdapter(null, context);
        // state: text, colour, enabled, background, visible, icon
        check(list, course(0, 0, today, "数学", 1, null, 0), "进入课堂", R.color.appColor, true, R.drawable.shape_border_round_blue_radius8, true, R.drawable.img_shuxue);
        check(list, course(0, 0, today, "英语", 1, ended, 1), "回放", R.color.appColor, true, R.drawable.shape_border_round_blue_radius8, true, R.drawable.img_yingyu);
        // An ended course without video has no replay, so the button is hidden.
        check(list, course(0, 0, today, "物理", 1, ended, 0), null, 0, true, 0, false, R.drawable.img_wuli);
        // An absence log outranks the replay: the button reads absence, turns red and is disabled.
        check(list, course(5, 0, "2020-01-02 10:00:00", "语文", 1, ended, 1), "旷课", R.color.colorAccent, false, R.drawable.shape_border_round_red_radius8, true, R.drawable.img_yuwen);
        // When both logs are set, the cancel label wins over the absence one.
        check(list, course(5, 6, "2020-01-02 10:00:00", "化学", 1, ended, 1), "取消", R.color.textColor_999, false, R.drawable.shape_border_round_gray_radius8, true, R.drawable.img_huaxue);
        View trial = check(list, course(0, 0, today, "政治", 0, null, 0), "进入课堂", R.color.appColor, true, R.drawable.shape_border_round_blue_radius8, true, R.drawable.img_zhengzhi);
        assertEquals(View.VISIBLE, trial.findViewById(R.id.ll_course_type).getVisibility());
        assertEquals("试听课", text(trial, R.id.txt_course_type));
        // A course with no date still binds; check() skips the time check for it.
        check(list, course(0, 0, null, "数学", 1, null, 0), "进入课堂", R.color.appColor, true, R.drawable.shape_border_round_blue_radius8, true, R.drawable.img_shuxue);

        // a card shown again after a cancelled trial course takes the next course's own state
        RecyclerView rv = new RecyclerView(context);
        rv.setLayoutManager(new LinearLayoutManager(context));
        MainCourseListAdapter shown = new MainCourseListAdapter(null, context);
        shown.bindToRecyclerView(rv);
        // Binds a cancelled trial course and then a normal one into the same card, so the second
        // pass reuses the first pass's views.
        for (CourseEntity c : Arrays.asList(course(0, 6, today, "数学", 0, null, 0), course(0, 0, today, "数学", 1, null, 0))) {
            shown.setNewData(new ArrayList<>(Arrays.asList(new CourseListEntity(CourseListEntity.TYPE_ITEM, c))));
            // The RecyclerView has no window, so measuring and laying it out by hand is what makes
            // it create and bind the row.
            rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 480, 800);
        }
        View card = rv.findViewHolderForAdapterPosition(0).itemView;
        // Rebinding must re-enable the button and hide the trial badge left over from the first
        // course.
        assertTrue(card.findViewById(R.id.txt_go_to_school).isEnabled());
        assertEquals(View.GONE, card.findViewById(R.id.ll_course_type).getVisibility());

        MainCourseReplayListAdapter replay = new MainCourseReplayListAdapter(null, context);
        check(replay, course(0, 0, "2020-01-02 10:00:00", "生物", 1, ended, 0), null, 0, true, 0, false, R.drawable.img_shengwu);
        check(replay, course(0, 0, "2020-01-02 10:00:00", "物理", 1, ended, 1), "回放", R.color.appColor, true, R.drawable.shape_border_round_blue_radius8, true, R.drawable.img_wuli);
        // Unlike the main list, the replay list keeps its absence and cancel buttons enabled.
        check(replay, course(5, 0, "2020-01-02 10:00:00", "历史", 1, ended, 1), "旷课", R.color.colorAccent, true, R.drawable.shape_border_round_red_radius8, true, R.drawable.img_lishi);
        check(replay, course(0, 6, "2020-01-02 10:00:00", "地理", 1, ended, 1), "取消", R.color.textColor_999, true, R.drawable.shape_border_round_gray_radius8, true, R.drawable.img_dili);

        MainCourseFutureListAdapter future = new MainCourseFutureListAdapter(null, context);
        // A future course shows the enter-class text, but grey and disabled.
        check(future, course(0, 0, "2099-01-02 10:00:00", "通用技术", 1, null, 0), "进入课堂", R.color.textColor_999, false, R.drawable.shape_border_round_gray_radius8, true, R.drawable.img_tongyong);
    }

    @Test
    public void sortClassGroupsByDate() {
        // The fragment is never attached; sortClass is called on it directly.
        CourseHomeFragment home = new CourseHomeFragment();
        // ends[0] counts loadMoreEnd calls and ends[1] counts loadMoreComplete calls.
        int[] ends = new int[2];
        MainCourseFutureListAdapter adapter = new MainCourseFutureListAdapter(null, RuntimeEnvironment.getApplication()) {
            @Override
            public void loadMoreEnd() {
                ends[0]++;
            }

            @Override
            public void loadMoreComplete() {
                ends[1]++;
            }
        };
        List<CourseEntity> all = new ArrayList<>();
        // Days are sorted ascending, while courses inside a day keep their input order (10:00
        // before 08:00). The accumulated courses stay in all across the calls.
        home.sortClass(adapter, dated("2024-03-05 10:00:00", "2024-03-03 09:00:00", "2024-03-05 08:00:00"), all, 0);
        assertEquals(Arrays.asList("2024年03月03日 星期日 共1节课", "2024-03-03 09:00:00", "=",
                "2024年03月05日 星期二 共2节课", "2024-03-05 10:00:00", "-", "2024-03-05 08:00:00", "="), rows(adapter));
        assertEquals("[1, 0]", Arrays.toString(ends));

        // The second batch merges into all, so the 03-04 day lands between the existing days.
        home.sortClass(adapter, dated("2024-03-04 18:00:00", "2024-03-04 07:00:00"), all, 0);
        assertEquals(Arrays.asList("2024年03月03日 星期日 共1节课", "2024-03-03 09:00:00", "=",
                "2024年03月04日 星期一 共2节课", "2024-03-04 18:00:00", "-", "2024-03-04 07:00:00", "=",
                "2024年03月05日 星期二 共2节课", "2024-03-05 10:00:00", "-", "2024-03-05 08:00:00", "="), rows(adapter));
        assertEquals("[1, 1]", Arrays.toString(ends));

        // An empty batch leaves the 13 rows (3 + 5 + 5) unchanged and ends paging.
        home.sortClass(adapter, new ArrayList<>(), all, 0);
        assertEquals(13, adapter.getData().size());
        assertEquals("[2, 1]", Arrays.toString(ends));

        // A fresh list with 1 as the last argument replaces the rows, and the days come out
        // descending.
        home.sortClass(adapter, dated("2024-03-03 09:00:00", "2024-03-05 10:00:00"), new ArrayList<>(), 1);
        assertEquals(Arrays.asList("2024年03月05日 星期二 共1节课", "2024-03-05 10:00:00", "=",
                "2024年03月03日 星期日 共1节课", "2024-03-03 09:00:00", "="), rows(adapter));
    }

    @Test
    public void myInfoShowsPlansAndRefreshes() {
        MyInfoFragment info = start(MyInfoFragment.class);
        View v = info.getView();
        // Fetches the same info straight from the server to build the expected values.
        MyInfoEntity me = api().get_course_my(user.getId(), user.getUsername()).blockingFirst().getData();
        waitFor("my info", () -> text(v, R.id.txt_username).equals(me.getUsername()));
        assertEquals(me.getSchool(), text(v, R.id.txt_school));
        assertEquals(me.getMyClass(), text(v, R.id.txt_class));
        RecyclerView list = v.findViewById(R.id.recycler_view);
        List<String> expected = plans(me.getRennonixUserTeachingPlanLis());
        waitFor("the plans", () -> plans(list).equals(expected));
        // The footer holds the unassigned hours.
        assertEquals("课时 " + me.getUnassignedHours(), footer(list));

        // Hand-made data: a plan with no teacher, two subjects out of order, and fractional hours,
        // e.g. 2.5 − 1 gives 1.5.
        MyInfoEntity mixed = new Gson().fromJson("{unassignedHours:0,rennonixUserTeachingPlanLis:["
                + "{subject:'英语',totalHours:8,usedHours:3},{subject:'数学',teacherUserId:{firstName:'明',lastName:'张'},totalHours:4,usedHours:4},"
                + "{subject:'英语',teacherUserId:{firstName:'芳',lastName:'王'},totalHours:2.5,usedHours:1}]}", MyInfoEntity.class);
        info.getMyInfoSucceed(mixed);
        // Plans are grouped by subject in order of first appearance, so both English plans come
        // before math, and the plan with no teacher gets an empty name.
        assertEquals(Arrays.asList("英语", " 总 8.0/剩余 5.0", "王芳 总 2.5/剩余 1.5", "数学", "张明 总 4.0/剩余 0.0"), plans(list));
        assertEquals("课时 0.0", footer(list));

        pull(v.findViewById(R.id.refreshLayout));
        // The pull refresh replaces the hand-made data with the server's data again.
        waitFor("the plans again", () -> plans(list).equals(expected));

        v.findViewById(R.id.txt_change_pwd).performClick();
        TestSupport.nextStarted(ChangePwdActivity.class);
    }

    @Test
    public void logOutAfterConfirm() {
        MyInfoFragment info = start(MyInfoFragment.class);
        info.getView().findViewById(R.id.txt_login_out).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Confirming must clear the stored login, remember the phone for the login screen, open it
        // and finish the main activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("log out", () -> UserLocalManger.getEntity() == null);
        assertEquals(TestSupport.USER, SystemCache.getInstance(activity).getLoginOutPhone());
        TestSupport.nextStarted(LoginActivity.class);
        assertTrue(activity.isFinishing());
    }

    /** Logs in, builds MainActivity and returns its fragment of the class, shown like a swipe to it. */
    private <F extends Fragment> F start(Class<F> type) {
        start();
        // The my-info tab is page 1 of the pager.
        if (type == MyInfoFragment.class) ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        // Reached when no fragment of the class is attached.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private void start() {
        user = TestSupport.loginAs(TestSupport.USER, TestSupport.PASSWORD);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static CourseApiService api() {
        return ApiService.getInstance().getCourseApiService();
    }

    /** The server's courses of a list (every page of the paged ones). */
    private List<CourseEntity> courses(String kind, String subject) {
        // Today's list comes in one request; the future and replay lists are paged from 1, and the
        // loop stops at the first empty page.
        if (kind.equals("today")) return api().get_course_today(user.getId(), user.getUsername(), subject).blockingFirst().getData();
        List<CourseEntity> all = new ArrayList<>();
        for (int page = 1; ; page++) {
            List<CourseEntity> got = (kind.equals("future") ? api().get_course_future(user.getId(), user.getUsername(), subject, page)
                    : api().get_course_replay(user.getId(), user.getUsername(), subject, page)).blockingFirst().getData();
            if (got.isEmpty()) return all;
            all.addAll(got);
        }
    }

    /** Scrolls the list down until it holds the rows and its load-more footer says paging ended. */
    private static void loadAll(RecyclerView rv, List<String> expected) {
        waitFor("all pages", () -> {
            // Scrolling to the last item triggers the adapter's load-more; once paging ends, that
            // item is the footer text view.
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            View last = rv.getLayoutManager().findViewByPosition(rv.getAdapter().getItemCount() - 1);
            return rows(rv).equals(expected) && last instanceof TextView && ((TextView) last).getText().toString().equals("没有更多数据了");
        });
    }

    private static void pull(View layout) {
        // A synthetic vertical drag down the middle: down at y 10, moves to 60 and 400, then up at
        // 400, 20 ms apart, which pulls the refresh header.
        float x = layout.getWidth() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        int[] ys = {10, 60, 400, 400};
        for (int i = 0; i < 4; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, actions[i], x, ys[i], 0));
        }
    }

    private static String header(View fragment) {
        // The refresh layout's first child is the header whose text reports the refresh state.
        return ((TextView) ((ViewGroup) fragment.findViewById(R.id.refreshLayout)).getChildAt(0)).getText().toString();
    }

    private static String week(LocalDate day) {
        // getDayOfWeek runs from Monday 1 to Sunday 7, so value − 1 indexes the seven characters,
        // e.g. Sunday 7 picks index 6, the last one.
        return "星期" + "一二三四五六日".charAt(day.getDayOfWeek().getValue() - 1);
    }

    /** The rows the app should show for courses in the server's order: per day a header, the courses, "-" between, "=" at the end. */
    private static List<String> grouped(List<CourseEntity> courses) {
        Map<String, List<String>> days = new LinkedHashMap<>();
        // Groups titles by the yyyy-MM-dd prefix; LinkedHashMap keeps the server's day order.
        for (CourseEntity c : courses) days.computeIfAbsent(c.getClass_date().substring(0, 10), k -> new ArrayList<>()).add(c.getTitle());
        List<String> rows = new ArrayList<>();
        days.forEach((day, titles) -> {
            LocalDate d = LocalDate.parse(day);
            // Matches the type-0 row that rows() builds from an adapter header.
            rows.add(d.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")) + " " + week(d) + " 共" + titles.size() + "节课");
            for (int i = 0; i < titles.size(); i++) {
                if (i > 0) rows.add("-");
                rows.add(titles.get(i));
            }
            rows.add("=");
        });
        return rows;
    }

    private static List<String> rows(RecyclerView rv) {
        return rows((BaseQuickAdapter) rv.getAdapter());
    }

    private static List<String> rows(BaseQuickAdapter adapter) {
        List<String> rows = new ArrayList<>();
        for (Object o : adapter.getData()) {
            CourseListEntity e = (CourseListEntity) o;
            int t = e.getItemType();
            // Item type 0 is a day header, 1 a separator, 2 a day's end; any other type is a
            // course, shown by its title.
            rows.add(t == 0 ? e.getClass_date() + " " + e.getClass_week() + " " + e.getClass_number_sum() : t == 1 ? "-" : t == 2 ? "=" : e.getData().getTitle());
        }
        return rows;
    }

    private static List<CourseEntity> dated(String... dates) {
        List<CourseEntity> list = new ArrayList<>();
        // Every test course is the same subject and differs only by its date.
        for (String d : dates) list.add(course(0, 0, d, "数学", 1, null, 0));
        return list;
    }

    private static CourseEntity course(int absence, int cancel, String date, String subject, int type, String end, int video) {
        // The date is passed twice; sortClassGroupsByDate shows the second one as the course's
        // title.
        return new CourseEntity(absence, cancel, date, 1, "k", subject, "张明", date, type, end, video);
    }

    /** Binds the course through the adapter as row type 3 and checks its button and icon; returns the row. */
    private static View check(BaseMultiItemQuickAdapter<CourseListEntity, BaseViewHolder> adapter, CourseEntity c, String text,
                              int color, boolean enabled, int background, boolean visible, int icon) {
        adapter.setNewData(new ArrayList<>(Arrays.asList(new CourseListEntity(CourseListEntity.TYPE_ITEM, c))));
        // Creates the holder under a throwaway FrameLayout parent and binds position 0 without any
        // RecyclerView.
        BaseViewHolder h = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), CourseListEntity.TYPE_ITEM);
        adapter.bindViewHolder(h, 0);
        TextView button = h.getView(R.id.txt_go_to_school);
        // Each failure message names the course, so the failing case can be told apart.
        String what = c.toString();
        assertEquals(what, visible, button.getVisibility() == View.VISIBLE);
        if (visible) {
            assertEquals(what, text, button.getText().toString());
            // Compares the resolved colour value, since the button reports its colour, not the
            // resource id.
            assertEquals(what, ContextCompat.getColor(button.getContext(), color), button.getCurrentTextColor());
            assertEquals(what, background, shadowOf(button.getBackground()).getCreatedFromResId());
        }
        assertEquals(what, enabled, button.isEnabled());
        assertEquals(what, icon, shadowOf(((ImageView) h.getView(R.id.iv_course)).getDrawable()).getCreatedFromResId());
        if (c.getClass_date() != null) assertEquals(c.getClass_date().substring(11, 16), text(h.itemView, R.id.txt_course_time));
        return h.itemView;
    }

    private static List<String> plans(List<NewUserPlanListEntity> plans) {
        Map<String, List<String>> bySubject = new LinkedHashMap<>();
        for (NewUserPlanListEntity p : plans) {
            // The teacher's name is last name then first name, followed by the total hours and
            // remaining hours (total − used).
            bySubject.computeIfAbsent(p.getSubject(), k -> new ArrayList<>()).add(p.getTeacherUserId().getLastName()
                    + p.getTeacherUserId().getFirstName() + " 总 " + p.getTotalHours() + "/剩余 " + (p.getTotalHours() - p.getUsedHours()));
        }
        List<String> rows = new ArrayList<>();
        bySubject.forEach((subject, items) -> {
            rows.add(subject);
            rows.addAll(items);
        });
        return rows;
    }

    /** The plan rows as bound by the list's adapter: subject headers, then "teacher 总 x/剩余 y". */
    private static List<String> plans(RecyclerView list) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        List<String> rows = new ArrayList<>();
        // Adapter positions run one ahead of the data indexes, so the loop covers positions 1 to
        // size.
        for (int i = 1; i <= adapter.getData().size(); i++) {
            BaseViewHolder h = (BaseViewHolder) adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(h, i);
            rows.add(h.getItemViewType() == 0 ? text(h.itemView, R.id.txt_my_subject)
                    : text(h.itemView, R.id.txt_my_teacher) + " " + text(h.itemView, R.id.txt_my_hour).replaceAll("\\s+", " "));
        }
        return rows;
    }

    private static String footer(RecyclerView list) {
        waitFor("the footer", () -> {
            // Scrolls until the footer view has been laid out, because it is off screen under a
            // long plan list.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.findViewById(R.id.txt_unassignedHours) != null;
        });
        // Non-breaking spaces are collapsed too, so the result reads "课时 <hours>".
        String text = text(list, R.id.txt_unassignedHours).replaceAll("[\\s\u00a0]+", " ");
        list.scrollToPosition(0);
        // Scrolls back to the top and waits until it gets there, so later reads from the list
        // start from the top again.
        waitFor("the top", () -> !list.canScrollVertically(-1));
        return text;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
