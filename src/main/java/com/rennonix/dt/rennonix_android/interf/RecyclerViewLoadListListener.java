package com.rennonix.dt.rennonix_android.interf;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * What a paged list screen offers: its views, its adapter, and loading of one page.
 */
public interface RecyclerViewLoadListListener<DATA> {

    Activity getMListActivity();

    void initRecyclerRefreshAdapter();

    BaseQuickAdapter<DATA, BaseViewHolder> getAdapter();

    RecyclerView.LayoutManager getLayoutManager();

    /**
     * 重新刷新列表
     */
    void startRefresh();

    /**
     * Shows one loaded page.
     */
    void onSetLoadData(List<DATA> list);

    /**
     * Called when loading a page fails, so the screen can stop refreshing or show the fail footer.
     */
    void onLoadError();

    boolean isOpenAuthRefresh();

    boolean isOpenLoadMore();

    SwipeRefreshLayout getSwipeRefreshLayout();

    RecyclerView getRecyclerView();

    /**
     * Loads the page numbered mPageNum.
     */
    void loadListData();
}
