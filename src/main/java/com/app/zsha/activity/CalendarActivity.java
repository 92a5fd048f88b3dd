/*
 * Shows a department calendar page and a personal calendar page, built as CalendarFragment(1) and
 * CalendarFragment(2), in a ViewPager linked to a TabLayout. setupTabs picks the starting page
 * from the stored "confidential_level". Level 2 or below opens the department page; above 2 opens
 * the personal page and hides the tab strip. calendarTv and myCalendarTv only toggle their
 * selected state as an exclusive pair and do not switch pages.
 */
package com.app.zsha.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.app.library.activity.BaseFragmentActivity;
import com.app.zsha.R;
import com.app.zsha.common.SpUtils;
import com.app.zsha.fragment.CalendarFragment;
import com.app.zsha.pageradapter.UpTabLayoutPageAdapter;

import java.util.ArrayList;
import java.util.List;

public class CalendarActivity extends BaseFragmentActivity {
    private TextView calendarTv;
    private TextView myCalendarTv;

    private ViewPager viewPager;
    private TabLayout tabLayout;

    /**
     * Titles and fragments are parallel lists, matched by index, so their order must stay aligned.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private UpTabLayoutPageAdapter pagerAdapter;


    @Override protected void onCreate(Bundle savedInstanceState, String json) {
        setContentView(R.layout.activity_calendar);
    }

    @Override protected void initialize() {

    }

    @Override protected void findView() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        calendarTv = (TextView) findViewById(R.id.calendarTv);
        myCalendarTv = (TextView) findViewById(R.id.myCalendarTv);
        setupTabs();
        // After clicks are wired, findView calls onClick(calendarTv) directly so calendarTv starts
        // selected.
        setViewsOnClick(this, calendarTv, myCalendarTv, findViewById(R.id.leftImgBtn));

        //默认为被选中的tab项
        onClick(calendarTv);
    }
    private void setupTabs(){
        tabTitles.add("部门行事历");
        tabTitles.add("个人行事历");

        fragments.add(new CalendarFragment(1));
        fragments.add(new CalendarFragment(2));

        pagerAdapter = new UpTabLayoutPageAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Setting the limit to the page count (2) keeps both fragments alive instead of recreating
        // them on swipe.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        pagerAdapter.setupTabTitles(tabLayout,tabTitles);
        // When nothing is stored the level defaults to 0, which opens the department page with
        // tabs visible.
        int level = (int) SpUtils.get(this,"confidential_level",0);
        if(level<=2){//保密等级不高于2时显示部门行事历
            viewPager.setCurrentItem(0);
        }else{
            viewPager.setCurrentItem(1);
            tabLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Selecting one text view always clears the other.
     */
    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.calendarTv:
                calendarTv.setSelected(true);
                myCalendarTv.setSelected(false);
                break;

            case R.id.myCalendarTv:
                calendarTv.setSelected(false);
                myCalendarTv.setSelected(true);
                break;

            case R.id.leftImgBtn:
                finish();
                break;


        }
    }
}
