/*
 * Feeds a ViewPager with fragments from a list and tab titles from a parallel array, so the array
 * needs an entry for every page counted from the list.
 */
package com.rennonix.dt.rennonix_android.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MainViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private final String[] items;

    public MainViewPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragmentList, String[] items) {
        super(fragmentManager);
        this.fragmentList = fragmentList;
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns null when no list was given or the position is greater than its size.
        if (fragmentList == null || fragmentList.size() < position) {
            return null;
        }
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return items[position];
    }
}
