/*
 * Serves pager pages from a fixed fragment list: position n shows fragments.get(n), and the page
 * count is the list size. The list is held by reference, not copied.
 */
package com.dorrivik.mall.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 一组 Fragment 的分页适配器
 */
public class ViewPagerAdatper extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public ViewPagerAdatper(FragmentManager manager, List<Fragment> fragments) {
        super(manager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
