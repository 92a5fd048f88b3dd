/*
 * Shows two tabs in a ViewPager, each backed by a status fragment. The first is built with code 2
 * under the "已申请" (applied) title, the second with code 1 under "已认证" (verified), and both receive
 * the permission flag. The tab titles begin with a count of 0 and are rewritten through
 * updateTabTitles once counts arrive. An OK result from a child screen refreshes both tabs.
 */
package com.app.zsha.activity.zuanshi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.app.library.activity.BaseFragmentActivity;
import com.app.zsha.R;
import com.app.zsha.bean.zuanshi.SettledInStatusBean;
import com.app.zsha.pageradapter.UpTabLayoutPageAdapter;

import java.util.ArrayList;
import java.util.List;

public class SettledInManageActivity extends BaseFragmentActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private SettledInStasusFragment appliedFragment, verifiedFragment;
    private UpTabLayoutPageAdapter pagerAdapter;
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> tabFragments = new ArrayList<>();
    private boolean hasPermission;

    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState, String tag) {
        setContentView(R.layout.activity_settled_in_manage);
    }

    @Override
    protected void findView() {
        hasPermission = getIntent().getBooleanExtra("is_power", false);
        setTitle("入驻管理");
        tabTitles.add("已申请\n0");
        tabTitles.add("已认证\n0");

        // The fragments must be added in the same order as tabTitles, because the titles are
        // matched to tabs by index 0 and 1.
        appliedFragment = new SettledInStasusFragment(2, hasPermission);
        verifiedFragment = new SettledInStasusFragment(1, hasPermission);
        tabFragments.add(appliedFragment);
        tabFragments.add(verifiedFragment);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
    }

    @Override
    protected void initialize() {
        setupViewPager();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * setupTabTitles runs last so it works on the tabs that setupWithViewPager has just created from
     * the adapter.
     */
    private void setupViewPager() {
        pagerAdapter = new UpTabLayoutPageAdapter(getSupportFragmentManager(), tabFragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        pagerAdapter.setupTabTitles(tabLayout, tabTitles);
    }

    /**
     * Replaces both titles in place with the server counts, so a waitNum of 3 gives "已申请\n3". It
     * depends on setupViewPager having created pagerAdapter first.
     */
    public void updateTabTitles(SettledInStatusBean result) {
        tabTitles.set(0, "已申请\n" + result.waitNum);
        tabTitles.set(1, "已认证\n" + result.overNum);
        pagerAdapter.updateTitles(tabTitles);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts here: whenever the result is OK, both tabs reload.
        if (resultCode == Activity.RESULT_OK) {
            appliedFragment.refresh();
            verifiedFragment.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
