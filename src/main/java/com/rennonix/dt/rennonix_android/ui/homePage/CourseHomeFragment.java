/*
 * Shows the course home screen with today's courses, future courses and a replay list that takes
 * the place of the refresh area when toggled. initData asks the presenter for today's and replay
 * courses, and a today reply, success or error, then starts the future request. Future and replay
 * pages are appended to per-list accumulators, and sortClass rebuilds each adapter's whole row
 * list from them, grouped by day under header rows. Tapping enter on a course asks for the class
 * status, and that reply either opens the web view at once or first offers a mode sheet.
 */
package com.rennonix.dt.rennonix_android.ui.homePage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.rennonix.dt.rennonix_android.R;
import com.rennonix.dt.rennonix_android.adapter.MainCourseFutureListAdapter;
import com.rennonix.dt.rennonix_android.adapter.MainCourseListAdapter;
import com.rennonix.dt.rennonix_android.adapter.MainCourseReplayListAdapter;
import com.rennonix.dt.rennonix_android.base.BaseFragment;
import com.rennonix.dt.rennonix_android.calendar.IndexActivity;
import com.rennonix.dt.rennonix_android.data.http.exception.ApiException;
import com.rennonix.dt.rennonix_android.data.local.UserLocalManger;
import com.rennonix.dt.rennonix_android.entity.CourseEntity;
import com.rennonix.dt.rennonix_android.entity.CourseListEntity;
import com.rennonix.dt.rennonix_android.entity.LoginEntity;
import com.rennonix.dt.rennonix_android.entity.TagEntity;
import com.rennonix.dt.rennonix_android.entity.WebViewEntity;
import com.rennonix.dt.rennonix_android.ui.WebViewActivity;
import com.rennonix.dt.rennonix_android.ui.homePage.courseHome.CourseHomePresenter;
import com.rennonix.dt.rennonix_android.ui.homePage.courseHome.ICourseHomeContract;
import com.rennonix.dt.rennonix_android.util.DateUtil;
import com.rennonix.dt.rennonix_android.util.L;
import com.rennonix.dt.rennonix_android.util.StringUtils;
import com.rennonix.dt.rennonix_android.widget.dialog.ActionSheetDialog;
import com.rennonix.dt.rennonix_android.widget.popwindow.MyPopupWindowHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * 课程主页
 */
public class CourseHomeFragment extends BaseFragment implements ICourseHomeContract.ICourseHomeView, ActionSheetDialog.OnSheetItemClickListener {

    @BindView(R.id.recycler_view_today)
    RecyclerView recyclerViewToday;
    @BindView(R.id.recycler_view_future)
    RecyclerView recyclerViewFuture;
    @BindView(R.id.recycler_view_replay)
    RecyclerView recyclerViewReplay;
    @BindView(R.id.ll_future)
    LinearLayout llFuture;
    @BindView(R.id.iv_future)
    ImageView ivFuture;
    @BindView(R.id.sv_course_all)
    ScrollView svCourseAll;
    @BindView(R.id.txt_course_head_replay)
    TextView txtCourseHeadReplay;
    @BindView(R.id.txt_course_head_calendar)
    TextView txtCourseHeadCalendar;
    @BindView(R.id.ll_course_chooser)
    LinearLayout llCourseChooser;
    @BindView(R.id.iv_course_chooser)
    ImageView ivCourseChooser;
    /*刷新控件*/
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.txt_course_chooser)
    TextView txtCourseChooser;
    /**
     * Labels of the two sheet items, added to sheetDialog in this order in initView.
     */
    private String[] dialogItem;
    private ActionSheetDialog sheetDialog;

    /**
     * Read once in initData, and every presenter request uses its id and username, so the click
     * handlers depend on initData having run.
     */
    private LoginEntity userEntity;

    /*1 表示进教室前先弹出模式选择*/
    private int showCourseSheetDialog;

    /*未来课表是否收起*/
    int visibilityType = 0;

    /*是否显示回放课表*/
    int replayIsShow = 0;

    /**
     * Pages start at 1. The load-more listeners raise them, and the subject chooser, pull refresh
     * and onDestroy set them back to 1.
     */
    private int mFuturePageNum = 1;
    private int mReplayPageNum = 1;

    /*今日课程适配器*/
    private MainCourseListAdapter mainCourseListAdapter;
    /*未来课程适配器*/
    private MainCourseFutureListAdapter futureAdapter;
    /*回放适配器*/
    private MainCourseReplayListAdapter replayListAdapter;

    /**
     * Created on the first chooser tap and reused after that, so its item listener is attached
     * only once.
     */
    private MyPopupWindowHelper myPopupWindowHelper;

    /*已加载的课程数据*/
    List<CourseEntity> mFutureAllList = new ArrayList<>();
    /**
     * These hold every page loaded so far. sortClass appends each reply and rebuilds rows from the
     * whole list, so each list must be swapped for an empty one whenever paging restarts at page
     * 1.
     */
    List<CourseEntity> mReplayAllList = new ArrayList<>();

    //记录当前科目
    private String subject;

    /**
     * Created once in initData with this fragment as its view, and every list load and
     * class-status request goes through it.
     */
    private ICourseHomeContract.ICoursePresenter presenter;
    /**
     * Class-status reply kept while the mode sheet is open, and read by onClick once a mode is
     * picked.
     */
    WebViewEntity webEntity;

    /**
     * The arguments bundle is set but holds nothing.
     */
    public static CourseHomeFragment newInstance() {
        Bundle args = new Bundle();
        CourseHomeFragment fragment = new CourseHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // The sheet lists the voice-only mode first and the whiteboard mode second, and the pick
        // arrives in onClick as which.
        sheetDialog = new ActionSheetDialog(mContext).builder();
        dialogItem = new String[]{"纯语音模式", "白板语音模式"};
        sheetDialog.addSheetItem(dialogItem[0], null, this);
        sheetDialog.addSheetItem(dialogItem[1], null, this);

        recyclerViewToday.setLayoutManager(new LinearLayoutManager(getContext()));
        mainCourseListAdapter = new MainCourseListAdapter(null, getContext());
        mainCourseListAdapter.bindToRecyclerView(recyclerViewToday);
        mainCourseListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Only the enter-class child reacts, and other child clicks in today's rows are
                // ignored.
                if (view.getId() == R.id.txt_go_to_school) {
                    // 跳到教室
                    CourseListEntity courseListEntity = (CourseListEntity) adapter.getItem(position);
                    CourseEntity data = courseListEntity.getData();

                    //没有结束时间时先弹出模式选择
                    if(StringUtils.isEmpty(data.getEndTime())){
                        showCourseSheetDialog = 1;
                    }else{
                        showCourseSheetDialog = 0;
                    }

                    /*获取课程状态*/
                    presenter.getClassStatus(userEntity.getId(),userEntity.getUsername(),data.getSubject(),data.getClass_date());

                }
            }
        });

        recyclerViewFuture.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewFuture.setNestedScrollingEnabled(false);
        futureAdapter = new MainCourseFutureListAdapter(null, getContext());
        futureAdapter.bindToRecyclerView(recyclerViewFuture);
        // Reaching the end of the future list asks for the next page through
        // FutureLoadMoreListener.
        futureAdapter.setOnLoadMoreListener(new FutureLoadMoreListener(), recyclerViewFuture);
        // Child clicks on future rows are received but do nothing.
        futureAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        recyclerViewReplay.setLayoutManager(new LinearLayoutManager(getContext()));
        replayListAdapter = new MainCourseReplayListAdapter(null, getContext());
        replayListAdapter.bindToRecyclerView(recyclerViewReplay);
        replayListAdapter.setOnLoadMoreListener(new ReplayLoadMoreListener(), recyclerViewReplay);
        replayListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (view.getId() == R.id.txt_go_to_school) {
                    // Replay entries never get the mode sheet, so their status reply opens the web
                    // view straight away in mode 2.
                    showCourseSheetDialog = 0;
                    // 跳到教室
                    CourseListEntity courseListEntity = (CourseListEntity) adapter.getItem(position);
                    CourseEntity data = courseListEntity.getData();
                    /*获取课程状态*/
                    presenter.getClassStatus(userEntity.getId(),userEntity.getUsername(),data.getSubject(),data.getClass_date());
                }
            }
        });

        llFuture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 means the future list is shown and 1 means it is hidden, and each tap flips
                // the state and swaps the arrow icon.
                if (visibilityType == 0) {
                    recyclerViewFuture.setVisibility(View.GONE);
                    ivFuture.setImageDrawable(getResources().getDrawable(R.drawable.ic_pageup));
                    visibilityType = 1;
                } else if (visibilityType == 1) {
                    recyclerViewFuture.setVisibility(View.VISIBLE);
                    ivFuture.setImageDrawable(getResources().getDrawable(R.drawable.ic_pagedown));
                    visibilityType = 0;
                }
            }
        });

        llCourseChooser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marked selected while the popup is open, and cleared again once an item is
                // picked.
                llCourseChooser.setSelected(true);
                if(myPopupWindowHelper == null){
                    myPopupWindowHelper = new MyPopupWindowHelper(getContext());
                    myPopupWindowHelper.setClassItemClickListener(new MyPopupWindowHelper.ClassItemClickListener() {
                        @Override
                        public void onClassItemClick(TagEntity msg) {
                            llCourseChooser.setSelected(false);
                            myPopupWindowHelper.dismiss();
                            // The tag name becomes the subject filter, and initData turns the
                            // all-subjects label into null.
                            subject = msg.getTagName();
                            txtCourseChooser.setText(msg.getTagName());

                            // Both lists restart at page 1 with fresh accumulators, so courses of
                            // the previous subject are not merged into the new rows.
                            mFuturePageNum = 1;
                            mReplayPageNum = 1;
                            mFutureAllList = new ArrayList<>();
                            mReplayAllList = new ArrayList<>();
                            //重新加载课程数据
                            initData();
                            //更新回放数据
                            replayListAdapter.notifyDataSetChanged();
                            //强制刷新列表
                            initView(view);
                        }
                    });
                }
                myPopupWindowHelper.showDownPop(llCourseChooser);
            }
        });

        /*添加刷新控件*/
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads only today's courses; the future list is fetched again from page
                // 1 by getToDayClassSucceed, into an emptied list.
                mFuturePageNum = 1;
                mFutureAllList = new ArrayList<>();
                getTodayClass();
                mainCourseListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // User and presenter are only created on the first call, so a subject change can run
        // initData again without rebuilding them.
        if(userEntity == null) {
            userEntity = UserLocalManger.getEntity();
        }
        if(presenter == null){
            // The host must be a MainActivity, or this cast throws ClassCastException.
            presenter = new CourseHomePresenter(this, (MainActivity) getActivity());
        }
        // An empty subject or the all-subjects label is sent as null, so the requests carry no
        // subject value.
        if(StringUtils.isEmpty(subject)){
            subject = null;
        }else if(subject.equals("全部科目")){
            subject = null;
        }

        // Future courses are not requested here, because getToDayClassSucceed and
        // getToDayClassError ask for them.
        getTodayClass();
        getReplayData();
    }

    public void getTodayClass(){
        /*获取今日课表*/
        presenter.getToDayClass(userEntity.getId(),userEntity.getUsername(),subject);
    }

    /**
     * Requests whatever page mFuturePageNum holds, so callers set the page before calling.
     */
    public void getFutureData(){
        /*获取未来课表*/
        presenter.getFutureClass(userEntity.getId(),userEntity.getUsername(),subject,mFuturePageNum);
    }

    /**
     * Requests page mReplayPageNum of replays for the current subject.
     */
    public void getReplayData(){
        onStart();
        /*获取回放课表*/
        presenter.getClassReplay(userEntity.getId(),userEntity.getUsername(),subject,mReplayPageNum);
    }


    @OnClick({R.id.ll_course_head_replay, R.id.txt_course_head_calendar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_course_head_replay:
                // 0 shows the refresh area with today and future courses, and 1 hides it and shows
                // the replay list. The header text names the list now showing.
                if (replayIsShow == 0) {
                    // 展示回放
                    refreshLayout.setVisibility(View.GONE);
                    recyclerViewReplay.setVisibility(View.VISIBLE);
                    txtCourseHeadReplay.setText("课程回放");
                    replayIsShow = 1;
                } else if (replayIsShow == 1) {
                    // 展示课表
                    refreshLayout.setVisibility(View.VISIBLE);
                    recyclerViewReplay.setVisibility(View.GONE);
                    txtCourseHeadReplay.setText("今日/未来课程");
                    replayIsShow = 0;
                }
                break;
            case R.id.txt_course_head_calendar:
                // 跳日历
                IndexActivity.start(getActivity());
                break;
        }
    }

    /**
     * Loading, toast and other UI calls go to the hosting MainActivity, and the cast fails if
     * another activity hosts this fragment.
     */
    @Override
    public void showLoading() {
        ((MainActivity) getActivity()).showLoading();
    }

    @Override
    public void closeLoading() {
        ((MainActivity) getActivity()).closeLoading();
    }

    @Override
    public void showToast(String msg) {
        ((MainActivity) getActivity()).showToast(msg);
    }

    /**
     * The future request is made before the empty check, so an empty or failed-to-build today list
     * still loads future courses.
     */
    @Override
    public void getToDayClassSucceed(List<CourseEntity> dataList) {
        /*获取未来课表*/
        getFutureData();

        futureAdapter.notifyDataSetChanged();

        // A null or empty reply leaves the previous today rows in the adapter.
        if(dataList == null || dataList.size() == 0) return;

        L.e("getToDayClassSucceed = " + dataList.size());
        // Rows: the date header, each course, a line between courses and the closing button row
        // after the last one. For 3 courses that makes 1 + 3 + 2 + 1 = 7 rows.
        List<CourseListEntity> courseListEntityList = new ArrayList<>();
        try {
            //第一条数据：日期标题
            CourseListEntity entityTitle = new CourseListEntity(CourseListEntity.TYPE_HEAD);
            // The header date and weekday come from the first course only. If the date conversion
            // throws, the catch below skips the whole rebuild and no rows are set.
            CourseEntity courseEntityTitle = dataList.get(0);
            entityTitle.setClass_date(DateUtil.longToString(DateUtil.stringToLong(courseEntityTitle.getClass_date(), "yyyy-MM-dd HH:mm:ss"), "yyyy年MM月dd日"));
            entityTitle.setClass_week(DateUtil.getWeeks("yyyy-MM-dd HH:mm:ss", courseEntityTitle.getClass_date()));
            entityTitle.setClass_number_sum("共" + dataList.size() + "节课");
            courseListEntityList.add(entityTitle);

            for (int i = 0; i < dataList.size(); i++) {
                CourseListEntity entityItem = new CourseListEntity(CourseListEntity.TYPE_ITEM, dataList.get(i));
                //添加数据
                courseListEntityList.add(entityItem);
                if (i == dataList.size() - 1)
                    //对列表最后一个进行处理
                    courseListEntityList.add(new CourseListEntity(CourseListEntity.TYPE_BUTTON));
                else courseListEntityList.add(new CourseListEntity(CourseListEntity.TYPE_LINE));
            }
            // Replaces every today row in one call.
            mainCourseListAdapter.setNewData(courseListEntityList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The future courses are still asked for, and their reply ends a pull refresh.
     */
    @Override
    public void getToDayClassError(ApiException e) {
        getFutureData();
    }

    @Override
    public void getFutureClassSucceed(List<CourseEntity> data) {
        refreshLayout.finishRefresh();

        // Type 0 groups the future courses by day, earliest day first.
        sortClass(futureAdapter, data, mFutureAllList, 0);
    }

    @Override
    public void getFutureClassError(ApiException e) {
        refreshLayout.finishRefresh();
        if (futureAdapter != null) {
            // After a failed page, the future list stops asking for more.
            futureAdapter.loadMoreEnd();
        }
    }

    @Override
    public void getClassReplayError(ApiException e) {
        // Replay load-more stops after an error, and the future adapter is redrawn as well.
        if (replayListAdapter != null) {
            replayListAdapter.loadMoreEnd();
            futureAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getClassReplaySucceed(List<CourseEntity> data) {
        // Type 1 puts replay days newest first.
        sortClass(replayListAdapter, data, mReplayAllList, 1);
        replayListAdapter.notifyDataSetChanged();
    }

    @Override
    public void getClassStatusSucceed(WebViewEntity data) {
        // A null status reply does nothing, and getClassStatusError ignores failures too.
        if(data == null) return;
        // With flag 0 the web view opens at once in mode 2. With flag 1 the reply is stored and
        // the sheet waits for a mode.
        if(showCourseSheetDialog == 0){
            //打开H5
            WebViewActivity.start(getContext(),data,2);
        }else{
            sheetDialog.show();
            webEntity = data;
        }
    }

    @Override
    public void getClassStatusError(ApiException e) {

    }

    @Override
    public void onClick(int which) {
        // which 1 and 2 are passed on as web view modes 1 and 2, and any other value opens
        // nothing. webEntity is the last reply stored by getClassStatusSucceed.
        if(which == 1){
            WebViewActivity.start(getContext(),webEntity,1);
        }
        if(which == 2){
            WebViewActivity.start(getContext(),webEntity,2);
        }
    }

    //分页加载未来课程数据
    public class FutureLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

        @Override
        public void onLoadMoreRequested() {
            // Raises the page before fetching, and the reply is appended and regrouped by
            // sortClass.
            mFuturePageNum = mFuturePageNum + 1;
            getFutureData();
        }
    }

    //分页加载回放课程数据
    public class ReplayLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

        @Override
        public void onLoadMoreRequested() {
            // Raises the replay page before fetching, and the reply is appended to mReplayAllList
            // by sortClass.
            mReplayPageNum = mReplayPageNum + 1;
            getReplayData();
        }
    }

    //按日期整理课程数据
    public void sortClass(BaseMultiItemQuickAdapter adapter, List<CourseEntity> data, List<CourseEntity> mAllList, int type) {
        // Rebuilds the adapter's entire row list from every course loaded so far, grouped by day.
        // An empty page means no more data: load-more stops and the rows already shown stay.
        if (data == null || data.size() == 0) {
            adapter.loadMoreEnd();
            return;
        }

        if (mAllList == null) mAllList = new ArrayList<>();
        // Appends into the accumulator field the caller passed, so later pages rebuild on top of
        // earlier ones.
        mAllList.addAll(data);
        List<CourseListEntity> courseListEntityList = new ArrayList<>();
        int size = mAllList.size();

        L.e("size = " + size);

        // The threshold counts all loaded courses, not just this page. A first page of 3 ends
        // paging, while pages totalling 8 leave load-more open.
        if (size < 5) adapter.loadMoreEnd();
        else adapter.loadMoreComplete();

        // Day keys are yyyy-MM-dd strings, and that fixed-width form makes the TreeSet's string
        // order match date order. The set also drops repeated days.
        TreeSet<String> mDateTileSet = new TreeSet<>();
        for (int i = 0; i < size; i++) {
            // A course whose date conversion throws is left out of the day set.
            try {
                String mDateStr = DateUtil.longToString(DateUtil.stringToLong(mAllList.get(i).getClass_date(), "yyyy-MM-dd HH:mm:ss"),
                        "yyyy-MM-dd");

                if (!mDateTileSet.contains(mDateStr)) mDateTileSet.add(mDateStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //降序列表
        TreeSet<String> mDateTileSetOrder = (TreeSet<String>) mDateTileSet.descendingSet();

        try {
            //回放按日期降序
            TreeSet<String> mCompositeDateTileSet = mDateTileSetOrder;

            // Type 0 walks days oldest first, and any other type walks them newest first.
            if (type == 0) {
                //未来课程按日期升序
                mCompositeDateTileSet = mDateTileSet;
            }
            for (String dateTile : mCompositeDateTileSet) {

                List<CourseListEntity> courseListSubEntityList = new ArrayList<>();
                // Each day rescans every loaded course, and courses keep their accumulated order
                // within a day.
                for (int i = 0; i < size; i++) {
                    String mDates = DateUtil.longToString(DateUtil.stringToLong(mAllList.get(i).getClass_date(),
                            "yyyy-MM-dd HH:mm:ss"),
                            "yyyy-MM-dd");

                    if (mDates.equals(dateTile)) {
                        courseListSubEntityList.add(new CourseListEntity(CourseListEntity.TYPE_ITEM, mAllList.get(i)));
                    }
                }
                // The header shows the day as a Chinese year-month-day string, its weekday and the
                // number of courses on that day.
                CourseListEntity entityTitle = new CourseListEntity(CourseListEntity.TYPE_HEAD);
                entityTitle.setClass_date(DateUtil.longToString(DateUtil.stringToLong(dateTile, "yyyy-MM-dd"), "yyyy年MM月dd日"));
                entityTitle.setClass_week(DateUtil.getWeeks("yyyy-MM-dd", dateTile));
                entityTitle.setClass_number_sum("共" + courseListSubEntityList.size() + "节课");
                courseListEntityList.add(entityTitle);

                for (int i = 0; i < courseListSubEntityList.size(); i++) {
                    CourseListEntity entityItem = new CourseListEntity(CourseListEntity.TYPE_ITEM, courseListSubEntityList.get(i).getData());
                    courseListEntityList.add(entityItem);
                    // Separators go only between courses; every group then closes with a button
                    // row. Two courses on one day give header, course, line, course, button.
                    if (i < courseListSubEntityList.size() - 1)
                        courseListEntityList.add(new CourseListEntity(CourseListEntity.TYPE_LINE));
                }
                courseListEntityList.add(new CourseListEntity(CourseListEntity.TYPE_BUTTON));
            }

            // Replaces the adapter's data in one call, and an exception anywhere above leaves the
            // old rows in place.
            adapter.setNewData(courseListEntityList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the toggles and page numbers, while the accumulated lists and the chosen subject
        // are kept.
        visibilityType = 1;
        replayIsShow = 0;
        mFuturePageNum = 1;
        mReplayPageNum = 1;
    }
}
