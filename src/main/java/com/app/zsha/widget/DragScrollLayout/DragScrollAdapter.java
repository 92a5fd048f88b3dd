/*
 * Serves a fixed list of fragments to a ViewPager, with matching titles. The titles can be
 * replaced; the fragments cannot.
 */
package com.app.zsha.widget.DragScrollLayout;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of a DragScrollLayout's pager: one fragment each, with its title.
 */
public class DragScrollAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    /**
     * Needs at least getCount entries, since getPageTitle indexes it by page position.
     */
    private List<String> titles;

    public DragScrollAdapter(FragmentManager manager, List<Fragment> fragments, List<String> titles) {
        super(manager);
        this.fragments = fragments;
        this.titles = titles;
    }

    /** Shows new titles on the tabs. */
    public void setTitles(List<String> titles) {
        this.titles = titles;
        // notifyDataSetChanged lets the pager and its tabs re-read the titles;
        // FragmentPagerAdapter keeps the fragments it has already made.
        notifyDataSetChanged();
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
        return titles.get(position);
    }
}
