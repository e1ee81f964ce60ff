/*
 * Supplies a fixed list of fragments as pages. FragmentPagerAdapter calls getItem only for a
 * position whose fragment it has not yet added, then reuses that fragment from the
 * FragmentManager.
 */
package com.rennonix.dt.rennonix_android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment, in list order.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;

    public ViewPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragmentList) {
        super(fragmentManager);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list means no pages.
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
