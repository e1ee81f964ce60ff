/*
 * Serves a fixed list of pre-built views as ViewPager pages. instantiateItem adds the view at a
 * position to the container and returns that same view as the page key. That is why
 * isViewFromObject compares by identity and destroyItem removes the view again.
 */
package com.rennonix.dt.rennonix_android.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of the guide: each page is one of the given views, in list order.
 */
public class GuideAdapter extends PagerAdapter {

    private Context context;
    private List<View> viewList;

    public GuideAdapter(Context context, List<View> viewList) {
        this.context = context;
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages instead of throwing.
        return viewList == null ? 0 : viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
