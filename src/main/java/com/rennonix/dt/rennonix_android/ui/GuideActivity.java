/*
 * Shows a full-screen, three-page swipeable guide. The last page has a button that records through
 * SystemCache that the guide is done, opens login and closes the guide. onCreate binds the pager,
 * then initData inflates the pages, hands them to the pager adapter and fills in their images.
 */
package com.rennonix.dt.rennonix_android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennonix.dt.rennonix_android.R;
import com.rennonix.dt.rennonix_android.adapter.GuideAdapter;
import com.rennonix.dt.rennonix_android.base.BaseActivity;
import com.rennonix.dt.rennonix_android.data.local.SystemCache;
import com.rennonix.dt.rennonix_android.ui.newLogin.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.guide_view_pager)
    ViewPager guide_view_pager;


    private View guide_1;
    private View guide_2;
    private View guide_3;


    private ImageView guide_img1;
    private ImageView guide_img2;
    private ImageView guide_img3;

    private List<View> viewList;


    public static void start(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pager is looked up in the window's view tree, so initData, which uses it, must run
        // after this binding.
        ButterKnife.bind(this);
        initView();
        initData();
    }


    @Override
    protected int getLayoutId() {
        // Full-screen flags are set as a side effect each time the layout id is requested.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        LayoutInflater inflater = getLayoutInflater();

        viewList = new ArrayList<>();
        // Pages are inflated without a parent. Their order in viewList is the swipe order, and
        // only the third page uses the layout with a button.
        guide_1 = inflater.inflate(R.layout.layout_guide_item, null);
        guide_2 = inflater.inflate(R.layout.layout_guide_item, null);
        guide_3 = inflater.inflate(R.layout.layout_guide_button_item, null);
        viewList.add(guide_1);
        viewList.add(guide_2);
        viewList.add(guide_3);
        guide_view_pager.setAdapter(new GuideAdapter(this, viewList));

        // Must follow inflation, since it searches inside the three page views.
        initGuidView();
    }


    private void initGuidView() {
        guide_img1 = guide_1.findViewById(R.id.guide_img);
        guide_img1.setBackgroundResource(R.drawable.guide_01);
        guide_img2 = guide_2.findViewById(R.id.guide_img);
        guide_img2.setBackgroundResource(R.drawable.guide_02);
        guide_img3 = guide_3.findViewById(R.id.guide_img);
        guide_img3.setBackgroundResource(R.drawable.guide_03);

        // Only this button gets the listener, so onClick never needs to check which view was
        // clicked.
        ImageButton guideButton = guide_3.findViewById(R.id.guide_button);
        guideButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        SystemCache.getInstance(this).setStartAppOver();
        LoginActivity.start(this);
        // Finishing removes the guide from the back stack, so pressing back from login does not
        // return here.
        finish();
    }


}
