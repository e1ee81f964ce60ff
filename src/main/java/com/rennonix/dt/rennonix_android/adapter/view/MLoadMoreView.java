/*
 * Footer for BaseQuickAdapter paging. The adapter inflates view_load_more and shows one of its
 * three child views by these ids, so each id must exist in that layout.
 */
package com.rennonix.dt.rennonix_android.adapter.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.rennonix.dt.rennonix_android.R;

/**
 * List footer for paging: loading, failed (tap to retry) and no-more states.
 */
public class MLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
