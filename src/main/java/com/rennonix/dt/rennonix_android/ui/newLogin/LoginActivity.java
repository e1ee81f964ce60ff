/*
 * Hosts a two-page login screen: a pager holding a login page and a register page, with a tab
 * strip above it. initView builds the page list and connects the pager, adapter and tabs. onResume
 * calls initView again only while that list is still null.
 */
package com.rennonix.dt.rennonix_android.ui.newLogin;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.rennonix.dt.rennonix_android.AppManager;
import com.rennonix.dt.rennonix_android.R;
import com.rennonix.dt.rennonix_android.adapter.ViewPagerAdapter;
import com.rennonix.dt.rennonix_android.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.tab_segment)
    QMUITabSegment tabSegment;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private List<Fragment> fragmentList;
    private String mPhone;




    public static void start(Context context) {
        // Does nothing when the activity AppManager reports as current is already a LoginActivity,
        // so repeated calls do not stack login screens.
        if (AppManager.getAppManager().currentActivity() instanceof LoginActivity) return;
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        super.initView();

        initTabPage();
    }

    private void initTabPage() {
        // A non-null fragmentList is what onResume uses to tell that the pages were already built.
        fragmentList = new ArrayList<>();
        fragmentList.add(LoginFragment.newInstance());
        fragmentList.add(RegisterFragment.newInstance());

        // 绑定数据
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);

        // 设置tabsegment
        tabSegment.setupWithViewPager(viewPager, false);
        tabSegment.setMode(1);
        // Normal and selected tabs get the same color, so tab text does not change color on
        // selection.
        tabSegment.setDefaultNormalColor(getResources().getColor(R.color.appColor));
        tabSegment.setDefaultSelectedColor(getResources().getColor(R.color.appColor));
        tabSegment.addTab(new QMUITabSegment.Tab(getString(R.string.string_login)));
        tabSegment.addTab(new QMUITabSegment.Tab(getString(R.string.string_register)));


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pages and tabs are built once, in onCreate; a resume keeps them and the chosen tab.
        if (fragmentList == null) {
            initView();
        }
    }
}
