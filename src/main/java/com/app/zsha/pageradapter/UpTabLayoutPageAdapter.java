/*
 * Serves fragments by position from the list given at construction and keeps its own copy of the
 * titles. setupTabTitles remembers the TabLayout, so later updateTitles calls replace that copy
 * and also rewrite the text of the existing tabs in place.
 */
package com.app.zsha.pageradapter;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments under a TabLayout whose tab titles can change after the tabs are made (a
 * count under the label, for example "已申请\n3").
 */
public class UpTabLayoutPageAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles = new ArrayList<>();
    private TabLayout tabLayout;

    public UpTabLayoutPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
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

    @Override
    public CharSequence getPageTitle(int position) {
        // A position with no title yet gives null rather than an index error.
        return position < titles.size() ? titles.get(position) : null;
    }

    /**
     * Titles the tabs that setupWithViewPager made, in order, and keeps the TabLayout for
     * updateTitles.
     */
    public void setupTabTitles(TabLayout tabLayout, List<String> titles) {
        this.tabLayout = tabLayout;
        updateTitles(titles);
    }

    public void updateTitles(List<String> titles) {
        // The titles are copied, so later changes to the caller's list do not reach the adapter.
        this.titles.clear();
        this.titles.addAll(titles);
        if (tabLayout == null) {
            return;
        }
        // Stops at the shorter of tabs and titles: with 3 tabs and 2 titles, only the first two
        // tabs change.
        for (int i = 0; i < tabLayout.getTabCount() && i < titles.size(); i++) {
            tabLayout.getTabAt(i).setText(titles.get(i));
        }
    }
}
