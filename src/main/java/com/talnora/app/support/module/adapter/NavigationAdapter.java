/*
 * Feeds a FragmentPagerAdapter from a SparseArray of fragments keyed by page position, with titles
 * taken from a parallel array.
 */
package com.talnora.app.support.module.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

/** The pages of a tabbed screen: the fragment at each position, titled from titles. */
public class NavigationAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private SparseArray<Fragment> fragments;

    public NavigationAdapter(FragmentManager fm, String[] titles, SparseArray<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // SparseArray.get gives null for a missing key, so the keys must run from 0 to size-1 with
        // no gaps.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs an entry for every fragment position.
        return titles[position];
    }
}
