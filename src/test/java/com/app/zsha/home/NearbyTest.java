/*
 * Checks the nearby tab of MainActivity2, whose position comes from the amap.location system
 * property. Without the property locating fails with a toast; with it the companies page lists
 * stores nearest first and the enterprise page shows the settled-in enterprises around it. The
 * property must be set before openNearby is called, and noFix clears it after each test so a fix
 * never carries over to the next one.
 */
package com.app.zsha.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;

import com.app.zsha.Backend;
import com.app.zsha.R;
import com.app.zsha.activity.MainActivity2;
import com.app.zsha.activity.zuanshi.SelectSettledInActivity;
import com.app.zsha.adapter.NearbyEnterpriseAdapter;
import com.app.zsha.bean.NearbyCompanyBean;
import com.app.zsha.city.activity.CityCompanyDetailActivity;
import com.app.zsha.fragment.NearbyCommpanyFragment;
import com.app.zsha.fragment.NearbyFragment;
import com.app.zsha.shop.bean.MyShopsBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The nearby tab: companies around the device's position, and the building's enterprises.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest {

    @After
    public void noFix() {
        System.clearProperty("amap.location");
    }

    private static MainActivity2 openNearby() {
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        main.findViewById(R.id.tab_nearby).performClick();
        // Tapping tab_nearby must make NearbyFragment current, or the later fragment and view
        // lookups would not find the nearby pages.
        assertTrue(main.getCurrentFragment() instanceof NearbyFragment);
        return main;
    }

    @Test
    public void nearbyCompaniesAreListedNearestFirstOnceThereIsAFix() {
        MainActivity2 main = openNearby();
        // With no fix the failure toast is the only outcome to wait for.
        Backend.await(() -> main.getString(R.string.locate_fail).equals(ShadowToast.getTextOfLatestToast()));

        // at 云帆物业 (store 102), with a fix
        System.setProperty("amap.location", "22.5450,113.9555,深圳市");
        MainActivity2 located = openNearby();
        // The companies and enterprises pages are child fragments of NearbyFragment, so they are
        // awaited in its child FragmentManager.
        FragmentManager pages = located.getCurrentFragment().getChildFragmentManager();
        Backend.await(() -> !pages.getFragments().isEmpty());
        Fragment companies = pages.getFragments().get(0);
        assertTrue(companies instanceof NearbyCommpanyFragment);
        // the list's first row is its pull header
        ListView list = (ListView) ((ViewGroup) companies.getView().findViewById(R.id.refresh_list_view)).getChildAt(0);
        // Row 0 is the pull header, so the nearest store, 102, sits at 1 and 101 follows at 2.
        Backend.await(() -> list.getCount() > 3);
        assertEquals("102", ((NearbyCompanyBean) list.getItemAtPosition(1)).store_id);
        assertEquals("101", ((NearbyCompanyBean) list.getItemAtPosition(2)).store_id);

        // Position 1 is the first store row; its click passes the shop as the serializable extra
        // "extra:shop_item".
        list.performItemClick(null, 1, 0);
        Intent detail = shadowOf(located).getNextStartedActivity();
        assertEquals(CityCompanyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("云帆物业管理有限公司", ((MyShopsBean) detail.getSerializableExtra("extra:shop_item")).name);
    }

    @Test
    public void theEnterpriseGridShowsSettledInEnterprisesNearTheFixAndJoinOpensTheSettling() {
        System.setProperty("amap.location", "22.5450,113.9555,深圳市");
        MainActivity2 main = openNearby();
        ViewPager pager = main.findViewById(R.id.nearby_pager);
        // Page 2 is the enterprise grid; its RecyclerView exists only once the page has been
        // built, so the wait checks for the view before its adapter.
        pager.setCurrentItem(2);
        Backend.await(() -> pager.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) pager.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        List<NearbyCompanyBean> enterprises = ((NearbyEnterpriseAdapter) ((RecyclerView) pager.findViewById(R.id.recyclerView)).getAdapter()).d();
        // Only store 102 is a settled-in enterprise near the fix, with station_status 1.
        assertEquals(1, enterprises.size());
        assertEquals("102", enterprises.get(0).store_id);
        assertEquals(1, enterprises.get(0).station_status);

        pager.findViewById(R.id.applicationJoinLayout).performClick();
        assertEquals(SelectSettledInActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
