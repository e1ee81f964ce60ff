/*
 * Runs a paged list screen. After the base view is set up, it wires the swipe-refresh layout, a
 * layout manager and the subclass adapter, and by default starts a first load. The subclass's
 * loadListData reads mPageNum and reports back through onSetLoadData or onLoadError. Each load
 * path sets the isRefresh flag before calling loadListData. The flag decides whether a result
 * replaces the rows or is appended, and whether a failure rolls the page number back.
 * Pull-to-refresh and load-more share this state, which is why load-more is switched off while a
 * refresh runs.
 */
package com.rennonix.dt.rennonix_android.base;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennonix.dt.rennonix_android.adapter.view.MEmptyView;
import com.rennonix.dt.rennonix_android.adapter.view.MLoadMoreView;
import com.rennonix.dt.rennonix_android.interf.RecyclerViewLoadListListener;

import java.util.List;

public abstract class BaseListFragment<DATA> extends BaseFragment implements RecyclerViewLoadListListener<DATA>,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener {

    /**
     * A page with fewer rows than this ends paging. For example, 12 rows returned leads to
     * loadMoreEnd, while 20 leads to loadMoreComplete.
     */
    protected static final int PAGE_SIZE = 20;
    private BaseQuickAdapter mAdapter;
    /**
     * The page number starts at 1, is reset to 1 on every refresh and goes up by one for each
     * load-more.
     */
    protected int mPageNum = 1;

    @Override
    protected void initView(View view) {
        super.initView(view);
        initRecyclerRefreshAdapter();
    }

    @Override
    public Activity getMListActivity() {
        return getActivity();
    }

    @Override
    public void initRecyclerRefreshAdapter() {
        getSwipeRefreshLayout().setOnRefreshListener(this);
        getRecyclerView().setLayoutManager(getLayoutManager());

        // The adapter is bound before authRefresh, so the first result already has an adapter to
        // land in.
        setAdapter();
        if (isOpenAuthRefresh()) {
            authRefresh();
        }
    }

    private void setAdapter() {
        mAdapter = bindAdapter();
        getRecyclerView().setAdapter(getAdapter());

        // The empty view, the load-more listener and the load-more footer are each added only when
        // the matching hook returns true; the item-click listener is always set.
        if (isOpenEmptyView()) {
            getAdapter().setEmptyView(new MEmptyView(this).getView());
        }

        getAdapter().setOnItemClickListener(this);

        if (isOpenLoadMore()) {
            getAdapter().setOnLoadMoreListener(this, getRecyclerView());

            getAdapter().setLoadMoreView(new MLoadMoreView());
        }
    }

    /**
     * 一进入界面刷新加载
     */
    public void authRefresh() {

        if (getSwipeRefreshLayout() == null) {
            return;
        }

        // The work is posted to the layout's message queue, so the spinner and the first load
        // start after initView returns rather than inside it.
        getSwipeRefreshLayout().post(new Runnable() {
            @Override
            public void run() {
                getSwipeRefreshLayout().setRefreshing(true);
                isRefresh = true;
                mPageNum = 1;
                loadListData();
            }
        });
    }

    /**
     * True means the next result replaces the rows. It starts true so the first result is never
     * appended.
     */
    private boolean isRefresh = true;

    public void clearAdapterData() {
        if (getAdapter() != null) {
            // BaseQuickAdapter treats a null list as empty, so this clears every row.
            getAdapter().setNewData(null);
        }
    }


    @Override
    public BaseQuickAdapter<DATA, BaseViewHolder> getAdapter() {
        return mAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // A new manager is built on each call; initRecyclerRefreshAdapter calls this once.
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public void startRefresh() {
        authRefresh();
    }

    @Override
    public void onSetLoadData(List<DATA> list) {

        // When the swipe layout is gone, the result is dropped without touching the adapter.
        if (getSwipeRefreshLayout() == null) {
            return;
        }

        getSwipeRefreshLayout().setRefreshing(false);
        // Turns load-more back on after onRefresh switched it off.
        getAdapter().setEnableLoadMore(true);
        // A null list counts as zero rows, so it ends paging below.
        int size = list == null ? 0 : list.size();
        if (isRefresh) {
            getAdapter().setNewData(list);
            isRefresh = false;
        } else {
            // On a load-more, an empty page adds nothing but still reaches the end check.
            if (size > 0) {
                getAdapter().addData(list);
            }
        }

        // For example, 20 rows keep load-more open, while 7 rows or a null list call loadMoreEnd
        // so no further page is requested.
        if (size < PAGE_SIZE) {
            getAdapter().loadMoreEnd();

        } else {
            getAdapter().loadMoreComplete();
        }
    }

    @Override
    public void onLoadError() {
        // Only a failed load-more moves the page back. For example, if page 3 fails, mPageNum
        // returns to 2 and the next load-more asks for 3 again; a failed refresh stays at page 1.
        if (!isRefresh) {
            // The failed page is asked for again on retry.
            mPageNum--;
        }
        getSwipeRefreshLayout().setRefreshing(false);
        getAdapter().setEnableLoadMore(true);
        getAdapter().loadMoreFail();
    }

    @Override
    public boolean isOpenAuthRefresh() {
        return true;
    }

    protected boolean isOpenEmptyView() {
        return true;
    }

    @Override
    public boolean isOpenLoadMore() {
        return true;
    }

    @Override
    public void onRefresh() {
        // Load-more is disabled during a refresh so the two loads don't overlap; onSetLoadData or
        // onLoadError enables it again.
        if (isOpenLoadMore()) {
            getAdapter().setEnableLoadMore(false);
        }

        isRefresh = true;
        mPageNum = 1;
        loadListData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is advanced before the request; onLoadError rolls it back.
        mPageNum++;
        getAdapter().setEnableLoadMore(true);

        // False makes onSetLoadData append this page instead of replacing the rows.
        isRefresh = false;
        loadListData();
    }

    /**
     * Does nothing by default; subclasses override it to react to taps.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Called once in setAdapter; the returned adapter is what getAdapter hands out from then on.
     */
    protected abstract BaseQuickAdapter<DATA, ? extends BaseViewHolder> bindAdapter();
}
