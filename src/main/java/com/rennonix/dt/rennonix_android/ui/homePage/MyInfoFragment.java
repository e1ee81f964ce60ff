/*
 * Shows the logged-in user's profile and teaching plans on the my-info page and offers password
 * change and logout. initData reads the cached login entity and creates the presenter. A profile
 * load is requested with that entity's id and username whenever the page becomes visible or the
 * user pulls to refresh. The presenter answers through getMyInfoSucceed, which fills the header
 * texts and the footer's hour count, and builds a list grouped by subject in which a subject row
 * of type 0 comes before that subject's plan rows of type 1. Loading indicators and toasts are
 * handed to the hosting BaseActivity.
 */
package com.rennonix.dt.rennonix_android.ui.homePage;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.rennonix.dt.rennonix_android.R;
import com.rennonix.dt.rennonix_android.adapter.MyInfoAdapter;
import com.rennonix.dt.rennonix_android.adapter.MyInfoFootView;
import com.rennonix.dt.rennonix_android.adapter.MyInfoHeadView;
import com.rennonix.dt.rennonix_android.base.BaseActivity;
import com.rennonix.dt.rennonix_android.base.BaseFragment;
import com.rennonix.dt.rennonix_android.data.local.SystemCache;
import com.rennonix.dt.rennonix_android.data.local.UserLocalManger;
import com.rennonix.dt.rennonix_android.entity.LoginEntity;
import com.rennonix.dt.rennonix_android.entity.MyInfoEntity;
import com.rennonix.dt.rennonix_android.entity.NewUserPlanListEntity;
import com.rennonix.dt.rennonix_android.ui.changePwd.ChangePwdActivity;
import com.rennonix.dt.rennonix_android.ui.homePage.myInfoHome.IMyInfoContract;
import com.rennonix.dt.rennonix_android.ui.homePage.myInfoHome.MyInfoPresenter;
import com.rennonix.dt.rennonix_android.ui.newLogin.LoginActivity;
import com.rennonix.dt.rennonix_android.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 我的信息
 */


public class MyInfoFragment extends BaseFragment implements IMyInfoContract.IMyInfoView, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.txt_username)
    TextView txtUsername;
    @BindView(R.id.txt_school)
    TextView txtSchool;
    @BindView(R.id.txt_class)
    TextView txtClass;
    @BindView(R.id.txt_change_pwd)
    TextView txt_change_pwd;
    @BindView(R.id.txt_login_out)
    TextView txt_login_out;

    private MyInfoAdapter adapter;
    /**
     * Kept as a field because getMyInfoSucceed updates its number after initView has attached it.
     */
    private MyInfoFootView footView;
    /**
     * Login data read once in initData; getMyInfo takes the id and username from it.
     */
    private LoginEntity entity;
    private IMyInfoContract.IMyInfoPresenter presenter;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static MyInfoFragment newInstance() {
        Bundle bundle = new Bundle();
        MyInfoFragment infoFragment = new MyInfoFragment();
        infoFragment.setArguments(bundle);
        return infoFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_info;
    }

    @Override
    protected void initData() {
        super.initData();


        entity = UserLocalManger.getEntity();
        presenter = new MyInfoPresenter(this, (BaseActivity) getActivity());

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reloads each time the page becomes visible, which relies on initData having already set
        // presenter and entity.
        if (isVisibleToUser) {
            getMyInfo();
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    private void getMyInfo() {
        presenter.getMyInfo(entity.getId(), entity.getUsername());
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyInfoAdapter();

        MyInfoHeadView headView = new MyInfoHeadView(getContext());
        // The header view is added before the footer view, and the footer later shows the
        // unassigned hours.
        adapter.addHeaderView(headView.getView());

        footView = new MyInfoFootView(getContext());
        adapter.addFooterView(footView.getView());

        // Attaches the adapter to the recycler view.
        adapter.bindToRecyclerView(recyclerView);

        adapter.setOnItemClickListener(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getMyInfo();
                // This redraws the rows the adapter already holds; the reply's rows are set later
                // in getMyInfoSucceed.
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void getMyInfoSucceed(MyInfoEntity myInfo) {
        // Stops the pull-to-refresh animation that the refresh listener may have started.
        refreshLayout.finishRefresh();

        txtUsername.setText(myInfo.getUsername());
        txtSchool.setText(myInfo.getSchool());
        txtClass.setText(myInfo.getMyClass());

        List<NewUserPlanListEntity> lists = myInfo.getRennonixUserTeachingPlanLis();
        // The footer count is set before the null check, so it is updated even when the reply has
        // no plan list.
        footView.setNumber(myInfo.getUnassignedHours());
        if (lists == null) {
            return;
        }

        List<NewUserPlanListEntity> list = new ArrayList<>();
        List<String> subjects = new ArrayList<>();
        // Collects the distinct subjects in the order they first appear; any exception while
        // reading an entry is printed and that entry is skipped.
        for (int i = 0; i < lists.size(); i++) {
            try {
                String subjectName = lists.get(i).getSubject();

                if (!subjects.contains(subjectName)) {
                    subjects.add(subjectName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // For example, plans with subjects Math, English and Math give the subjects Math and
        // English, and the list becomes Math row, plan 1, plan 3, English row, plan 2.
        for (String subject :
                subjects) {
            list.add(new NewUserPlanListEntity(0, subject));

            for (NewUserPlanListEntity entity :
                    lists) {
                if (entity.getSubject().equals(subject)) {
                    // This changes the type on the reply's own entities, marking each one as a
                    // plan row under its subject row.
                    entity.setItemType(1);
                    list.add(entity);
                }

            }

        }

        // Replaces everything the adapter held with the grouped list.
        adapter.setNewData(list);


    }

    @Override
    public void showLoading() {
        ((BaseActivity) getActivity()).showLoading();
    }

    @Override
    public void closeLoading() {
        ((BaseActivity) getActivity()).closeLoading();
    }

    @Override
    public void showToast(String msg) {
        ((BaseActivity) getActivity()).showToast(msg);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

    }


    /**
     * A single handler for both buttons, which chooses the action by the clicked view's id.
     */
    @OnClick({R.id.txt_change_pwd, R.id.txt_login_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_change_pwd://改变密码
                ChangePwdActivity.start(getActivity());
                break;

            case R.id.txt_login_out://退出登录
                DialogUtils.showDialog(getContext(), "退出登录", "是否退出登录?", "取消", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The username is read before UserLocalManger.clear() below. The login
                        // screen is started before this activity finishes.
                        SystemCache.getInstance(mContext).setLoginOutPhone(UserLocalManger.getEntity()
                                .getUsername());
                        LoginActivity.start(getContext());
                        UserLocalManger.clear();
                        getActivity().finish();
                    }
                });
                break;
            default:
                break;
        }
    }
}
