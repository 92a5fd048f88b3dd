/*
 * Builds a pager of six child fragments with a row of tabs above it. findView looks up the tabs
 * and the pager. initialize then creates the fragments, hands them to the adapter and links the
 * tabs to the pager. Titles are applied after setupWithViewPager because that call rebuilds the
 * tabs from the adapter.
 */
package com.app.zsha.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.library.activity.BaseFragment;
import com.app.zsha.R;
import com.app.zsha.pageradapter.UpTabLayoutPageAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * The nearby tab: nearby companies, groups, the enterprises of the building, and three web pages,
 * one page each under a row of tabs.
 */
public class NearbyFragment extends BaseFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, String tag) {
        return inflater.inflate(R.layout.fragment_nearby, container, false);
    }

    @Override
    protected void findView() {
        tabLayout = (TabLayout) findViewById(R.id.nearby_tabs);
        viewPager = (ViewPager) findViewById(R.id.nearby_pager);
    }

    @Override
    protected void initialize() {
        List<Fragment> fragments = Arrays.<Fragment>asList(new NearbyCommpanyFragment(), new NearbyGroupFragment(),
                new NearbyEnterpriseFragment(), new NearbyElmFragment(), new NearbyMeiTuanFragment(), new NearbyDDCarFragment());
        // The child fragment manager ties the pages to this fragment's lifecycle, so they go away
        // with it instead of staying in the activity.
        UpTabLayoutPageAdapter adapter = new UpTabLayoutPageAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Titles pair with the fragment list by position, so both lists must keep the same order
        // and the same length of six.
        adapter.setupTabTitles(tabLayout, Arrays.asList("附近公司", "附近集团", "入驻企业", "饿了么", "美团外卖", "滴滴出行"));
    }

    @Override
    public void onClick(View v) {
    }
}
