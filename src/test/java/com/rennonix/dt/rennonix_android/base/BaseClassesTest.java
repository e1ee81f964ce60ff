/*
 * Exercises the base list fragment and the base top-bar activity through two small subclasses
 * under Robolectric. PagedFragment serves pages from an in-memory list, records each page number
 * it is asked for, and can be told to fail. The list test drives it by scrolling, refreshing,
 * tapping the empty view's refresh link and tapping the fail footer, checking the adapter data and
 * the recorded page sequence after each step. TopBarScreen puts a bare QMUITopBar in as content,
 * so the second test can read the title and press back.
 */
package com.rennonix.dt.rennonix_android.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.rennonix.dt.rennonix_android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseClassesTest {

    /**
     * Builds its own SwipeRefreshLayout around a RecyclerView and hands both out through the
     * overridden getters.
     */
    public static class PagedFragment extends BaseListFragment<String> {
        /**
         * Rows served by loadListData; fill replaces them between steps of the test.
         */
        final List<String> source = new ArrayList<>();
        /**
         * Page number of every loadListData call, in call order; the test asserts on this
         * sequence.
         */
        final List<Integer> pages = new ArrayList<>();
        /**
         * When true, loadListData reports an error instead of delivering rows.
         */
        boolean fail;
        SwipeRefreshLayout swipe;
        RecyclerView list;

        @Override
        protected int getLayoutId() {
            return R.layout.layout_list_empty_view;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            swipe = new SwipeRefreshLayout(inflater.getContext());
            list = new RecyclerView(inflater.getContext());
            swipe.addView(list);
            // super runs after swipe and list exist, so the getters already return them while it
            // runs; the fragment's root is swipe, not whatever super builds.
            super.onCreateView(inflater, container, state);
            return swipe;
        }

        @Override
        public SwipeRefreshLayout getSwipeRefreshLayout() {
            return swipe;
        }

        @Override
        public RecyclerView getRecyclerView() {
            return list;
        }

        @Override
        public void loadListData() {
            pages.add(mPageNum);
            if (fail) {
                onLoadError();
                return;
            }
            // Start index of the page, clamped to the row count. With 45 rows and pages of 20, as
            // the test expects, page 3 gives from 40 and an end of min(60, 45) = 45, so 5 rows. A
            // page past the end gives an empty list.
            int from = Math.min((mPageNum - 1) * PAGE_SIZE, source.size());
            // The slice is copied because subList is a view of source, which the test later
            // changes.
            onSetLoadData(new ArrayList<>(source.subList(from, Math.min(from + PAGE_SIZE, source.size()))));
        }

        @Override
        protected BaseQuickAdapter<String, BaseViewHolder> bindAdapter() {
            // Each row shows its string in the text1 view of the platform's one-line item layout.
            return new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    helper.setText(android.R.id.text1, item);
                }
            };
        }
    }

    /**
     * Any layout id passed to setContentView is ignored; the content is a single QMUITopBar
     * carrying R.id.topbar.
     */
    public static class TopBarScreen extends BaseTopBarActivity {
        @Override
        protected int getLayoutId() {
            return 0;
        }

        @Override
        public void setContentView(int layoutResID) {
            QMUITopBar bar = new QMUITopBar(this);
            bar.setId(R.id.topbar);
            setContentView(bar);
        }

        @Override
        protected String getTopBarTitle() {
            return "我的标题";
        }
    }

    /**
     * Replaces the rows with "row 0" to "row n-1"; n of 0 leaves the source empty.
     */
    private static void fill(PagedFragment f, int n) {
        f.source.clear();
        for (int i = 0; i < n; i++) f.source.add("row " + i);
    }

    /** Scrolls to the last row, as a user does, and returns the shown state of the footer's child. */
    private static int lastRow(PagedFragment f, int footerChild) {
        // Scrolls and idles up to twice. The first scroll can trigger a load-more that appends
        // rows, so the second scroll reaches the new last row, the footer. A footerChild of 0
        // returns after one scroll and reads no view.
        for (int i = 0; i < 2; i++) {
            f.list.scrollToPosition(f.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            if (footerChild == 0) return 0;
        }
        // Reads the requested child inside the last adapter position's item.
        return f.list.findViewHolderForAdapterPosition(f.getAdapter().getItemCount() - 1).itemView
                .findViewById(footerChild).getVisibility();
    }

    @Test
    public void listPagesRefreshesAndShowsEmptyAndFailViews() {
        PagedFragment f = new PagedFragment();
        fill(f, 45);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the fragment loads page 1 only.
        assertEquals(Arrays.asList(1), f.pages);
        assertEquals(f.source.subList(0, 20), f.getAdapter().getData());
        assertFalse(f.swipe.isRefreshing());

        // Reaching the end loads page 2, giving 40 rows.
        lastRow(f, 0);
        assertEquals(Arrays.asList(1, 2), f.pages);
        assertEquals(f.source.subList(0, 40), f.getAdapter().getData());
        // This scroll loads page 3, which holds only 5 rows; after it the end footer shows, and no
        // fourth page is requested.
        assertEquals(View.VISIBLE, lastRow(f, R.id.load_more_load_end_view));
        assertEquals(View.GONE, lastRow(f, R.id.load_more_loading_view));
        assertEquals(f.source, f.getAdapter().getData());
        assertEquals(Arrays.asList(1, 2, 3), f.pages);

        // A refresh reloads page 1 and replaces the 45 rows with the first 20, including the
        // changed first row.
        f.list.scrollToPosition(0);
        f.source.set(0, "fresh");
        f.onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(f.source.subList(0, 20), f.getAdapter().getData());
        assertEquals(Arrays.asList(1, 2, 3, 1), f.pages);

        // With no rows, the refresh leaves the empty view, whose refresh link is tapped once 25
        // rows exist; both requests are for page 1.
        fill(f, 0);
        f.onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        TextView link = f.list.getChildAt(0).findViewById(R.id.txt_refresh);
        fill(f, 25);
        link.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(1, 1), f.pages.subList(4, 6));
        assertEquals(f.source.subList(0, 20), f.getAdapter().getData());

        // With loading failing, scrolling to the end requests page 2, shows the fail footer and
        // keeps the 20 rows.
        f.fail = true;
        assertEquals(View.VISIBLE, lastRow(f, R.id.load_more_load_fail_view));
        assertEquals(Arrays.asList(1, 1, 2), f.pages.subList(4, 7));
        assertEquals(20, f.getAdapter().getData().size());

        // retry on the fail footer asks for the failed page again
        f.fail = false;
        // Clicking the fail footer row requests page 2 again, which now adds the remaining 5 rows.
        f.list.findViewHolderForAdapterPosition(f.getAdapter().getItemCount() - 1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(1, 1, 2, 2), f.pages.subList(4, 8));
        assertEquals(f.source, f.getAdapter().getData());
    }

    @Test
    public void topBarShowsTitleAndBackFinishes() {
        TopBarScreen a = Robolectric.buildActivity(TopBarScreen.class).setup().get();
        QMUITopBar bar = a.getTopBar();
        View back = null;
        String title = null;
        // Sorts the bar's children: the TextView holds the title, and any other child is taken as
        // the back button.
        for (int i = 0; i < bar.getChildCount(); i++) {
            View v = bar.getChildAt(i);
            if (v instanceof TextView) title = ((TextView) v).getText().toString();
            else back = v;
        }
        assertEquals("我的标题", title);
        back.performClick();
        assertTrue(a.isFinishing());
    }
}
