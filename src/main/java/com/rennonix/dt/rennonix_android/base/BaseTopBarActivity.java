/*
 * Adds top-bar handling to the base activity. After the base initView, it looks up the bar by id.
 * If the layout has one, it adds a back button, which by default finishes the activity, and sets
 * the title from the subclass. Layouts without the bar skip all of this, so getTopBar returns null
 * for them.
 */
package com.rennonix.dt.rennonix_android.base;

import android.view.View;

import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.rennonix.dt.rennonix_android.R;
import com.rennonix.dt.rennonix_android.util.StringUtils;

/**
 * 含有TopBar的基类
 */

public abstract class BaseTopBarActivity extends BaseActivity {

    private QMUITopBar mTopBar;


    @Override
    protected void initView() {
        super.initView();

        mTopBar = findViewById(R.id.topbar);

        if (mTopBar != null) {
            addLeftButton();
        }
    }

    private void addLeftButton() {
        mTopBar.addLeftImageButton(R.drawable.ic_back, QMUIViewHelper.generateViewId())
                .setOnClickListener(setTopBarBackClickListener());

        // A blank title is shown as an empty string; getTopBarTitle may be called twice here.
        mTopBar.setTitle(StringUtils.isBlank(getTopBarTitle()) ? "" : getTopBarTitle());


    }

    /**
     * Override this to change what the back button does instead of finishing.
     */
    protected View.OnClickListener setTopBarBackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
    }

    /**
     * 返回topbar的title
     */
    protected abstract String getTopBarTitle();

    protected QMUITopBar getTopBar() {
        return mTopBar;
    }

}
