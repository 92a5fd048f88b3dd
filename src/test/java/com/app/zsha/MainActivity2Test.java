package com.app.zsha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.app.zsha.activity.MainActivity2;
import com.app.zsha.app.App;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.fragment.MyMasterIndexFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {

    @Test
    public void launcherStartsMainActivity2WithItsTabs() {
        App app = (App) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        assertEquals(MainActivity2.class.getName(), launch.getComponent().getClassName());

        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class, launch).setup().get();
        assertTrue(App.getCurrentActivity() == activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tab_work).getVisibility());

        activity.selectTab(4);
        assertTrue(activity.getCurrentFragment() instanceof MyMasterIndexFragment);
        assertTrue(activity.findViewById(R.id.tab_work).isSelected());
    }

    @Test
    public void aRecreatedMainScreenShowsOneTabPage() {
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().recreate().get();
        int shown = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            shown += fragment.isHidden() ? 0 : 1;
        }
        assertEquals(1, shown);
    }

    @Test
    public void pushedNoticeOpensTheWorkbenchOnItsCompany() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity2.class)
                .putExtra("extra:jpush_companytype", 2)
                .putExtra("extra:jpush_companyid", 15);
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class, intent).setup().get();
        MyMasterIndexFragment workbench = (MyMasterIndexFragment) activity.getCurrentFragment();
        assertEquals("15", DaoSharedPreferences.getInstance().getCompanyId());
        assertEquals(2, workbench.getCompanyType());
    }
}
