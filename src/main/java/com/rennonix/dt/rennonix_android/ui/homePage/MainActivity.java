/*
 * Main screen that holds two pages, course home and my info, in a ViewPager linked to a TabLayout,
 * and that exits only on a second back press. initView builds the fragment list and adapter and
 * connects the tabs to the pager. It then replaces each tab's content with a custom icon-and-label
 * layout, taken from two parallel arrays indexed by tab position. onBackPressed passes the press
 * on only when it comes within two seconds of the press before it.
 */
package com.rennonix.dt.rennonix_android.ui.homePage;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rennonix.dt.rennonix_android.R;
import com.rennonix.dt.rennonix_android.adapter.MainViewPagerAdapter;
import com.rennonix.dt.rennonix_android.base.BaseActivity;
import com.rennonix.dt.rennonix_android.util.T;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 主页
 */

public class MainActivity extends BaseActivity {


    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    /**
     * Icon for each tab, in the same order as menu_str_ids and the fragment list; the loop indexes
     * this array by the label count, so both arrays must have the same length.
     */
    private int[] menu_draw_ids = new int[]{R.drawable.select_menu_course, R.drawable.select_menu_my};

    private String[] menu_str_ids = new String[]{"课程", "我的"};

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        super.initView();


        List<Fragment> mFragList = new ArrayList<>();
        mFragList.add(CourseHomeFragment.newInstance());

        mFragList.add(MyInfoFragment.newInstance());

        MainViewPagerAdapter adapter = new MainViewPagerAdapter(getSupportFragmentManager(), mFragList, menu_str_ids);
        viewPager.setAdapter(adapter);
        // setupWithViewPager creates the tabs from the adapter, so the custom views below can only
        // be set after this call.
        tabLayout.setupWithViewPager(viewPager);

        // A zero-height indicator hides the underline, so the selected state of the custom tab
        // view is left to show which tab is selected.
        tabLayout.setSelectedTabIndicatorHeight(0);

        for (int i = 0; i < menu_str_ids.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (null != tab) {//设置自定义底部item
                tab.setCustomView(R.layout.item_main_menu);
                ImageView imgIcon = tab.getCustomView().
                        findViewById(R.id.img_icon);
                TextView tvName = tab.getCustomView().
                        findViewById(R.id.tv_name);
                imgIcon.setBackgroundResource(menu_draw_ids[i]);
                tvName.setText(menu_str_ids[i]);
            }
        }

        // Marks the first tab's custom view as selected at launch; this expects at least one tab
        // to exist.
        tabLayout.getTabAt(0).getCustomView().setSelected(true);

    }

    // 记录第一次按下时间，用于退出应用
    private long mills = 2000;// 退出程序间隔时间设置2000=2s

    /**
     * Starts at 0, so the first press always shows the toast. For example, a press at time t
     * followed by one at t+1500 exits, while one at t+2500 shows the toast again and restarts the
     * window.
     */
    private long firstPressedTime;

    @Override
    public void onBackPressed() {
        /**
         * 判断间隔是否大于2s,否：退出应用，是：不退出应用
         */
        if (System.currentTimeMillis() - firstPressedTime < mills) {
            super.onBackPressed();
        } else {
            T.showShort("再按一次退出程序");
            firstPressedTime = System.currentTimeMillis();
        }
    }


}
