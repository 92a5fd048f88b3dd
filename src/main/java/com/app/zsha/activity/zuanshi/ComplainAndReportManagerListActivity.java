/*
 * Hosts a two-tab pager of complaint-and-repair records for managers. Its tabs are titled
 * unprocessed and processed, and they are paired with fragments built with 1 and with 2.
 * initialize reads the starting tab and two flags from the intent before building the tabs,
 * because the fragments are constructed with those flags. The starting tab can be selected only
 * after setupWithViewPager has created the tabs. upTitleList rewrites the count shown under each
 * tab label, and views come from the getViewById cache.
 */
package com.app.zsha.activity.zuanshi;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.app.library.activity.BaseKtActivity;
import com.app.zsha.R;
import com.app.zsha.fragment.zuanshi.ComplainAndReportManagerStatusListFragment;
import com.app.zsha.pageradapter.UpTabLayoutPageAdapter;
import com.app.zsha.utils.IntentKeys;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.Nullable;

/**
 * 投诉报修管理列表
 */

public final class ComplainAndReportManagerListActivity extends BaseKtActivity implements View.OnClickListener {
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private boolean isKefu;
    private boolean isPower;
    private int selectStatu;
    private final ArrayList<String> titleList = new ArrayList<>();
    private HashMap viewCache;
    private UpTabLayoutPageAdapter pageAdapter;

    @Override()
    public void onMyCreate(@Nullable()
                                   Bundle savedInstanceState) {
        setContentView(R.layout.activity_complain_and_repair_manager_list);
    }

    @Override()
    protected void findView() {
        ImageButton leftImgb = (ImageButton) getViewById(R.id.leftImgb);
        setViewsOnClick(this, new View[]{leftImgb});
    }

    @Override()
    protected void initialize() {
        // A tab index: 0 is the first tab and 1 the second, with 0 as the default.
        selectStatu = getIntent().getIntExtra(IntentKeys.SELECT_STATUS, 0);
        isKefu = getIntent().getBooleanExtra(IntentKeys.IS_KEFU, false);
        isPower = getIntent().getBooleanExtra("is_power", false);
        TextView titleTv = (TextView) getViewById(R.id.titleTv);
        titleTv.setText("投诉报修");
        setTabAdapter();
        TabLayout tabLayout = (TabLayout) getViewById(R.id.mTabLayout);
        if (tabLayout != null) {
            // getTabAt returns null for an index with no tab, such as 2 here, so the selection is
            // then skipped.
            TabLayout.Tab tab = tabLayout.getTabAt(selectStatu);
            if (tab != null) {
                tab.select();
            }
        }
    }

    private final void setTabAdapter() {
        // Titles are the label, a newline and a count, starting at 0. upTitleList later replaces
        // these two entries by position.
        titleList.add("未处理\n0");
        titleList.add("已处理\n0");
        if (mFragments != null) {
            mFragments.add(new ComplainAndReportManagerStatusListFragment(1, isKefu, isPower));
        }
        if (mFragments != null) {
            mFragments.add(new ComplainAndReportManagerStatusListFragment(2, isKefu, isPower));
        }
        pageAdapter = new UpTabLayoutPageAdapter(getSupportFragmentManager(), mFragments);
        ViewPager viewPager = (ViewPager) getViewById(R.id.mViewPage);
        if (viewPager != null) {
            viewPager.setAdapter(pageAdapter);
        }
        ViewPager pager = (ViewPager) getViewById(R.id.mViewPage);
        if (pager != null) {
            // With only two pages, a limit of 2 keeps both fragments attached while the user
            // switches tabs.
            pager.setOffscreenPageLimit(2);
        }
        TabLayout tabLayout = (TabLayout) getViewById(R.id.mTabLayout);
        if (tabLayout != null) {
            tabLayout.setupWithViewPager((ViewPager) getViewById(R.id.mViewPage));
        }
        if (pageAdapter != null) {
            // This runs after setupWithViewPager, which builds the tabs from the adapter, so the
            // titles are applied to tabs that already exist.
            pageAdapter.setupTabTitles((TabLayout) getViewById(R.id.mTabLayout), titleList);
        }
    }

    /**
     * Depends on setTabAdapter having added both entries, or set throws IndexOutOfBoundsException.
     * For example, upTitleList(3, 5) yields "未处理\n 3" and "已处理\n 5".
     */
    public final void upTitleList(int unCheck, int check) {
        titleList.set(0, "未处理\n " + unCheck);
        titleList.set(1, "已处理\n " + check);
        if (pageAdapter != null) {
            pageAdapter.updateTitles(titleList);
        }
    }

    @Override()
    public void onClick(@Nullable()
                                View v) {
        // back button
        if (v != null && v.getId() == R.id.leftImgb) {
            finish();
        }
    }

    /**
     * Same lookup cache as the list screen: each id is searched once, and a result is reused while
     * it is non-null.
     */
    public View getViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
