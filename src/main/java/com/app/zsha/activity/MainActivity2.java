/*
 * Builds a five-tab bottom bar whose tabs match by index across TAB_IDS, fragments and createTab.
 * findView hides each tab that has no fragment, except contacts, which starts
 * CommunicationContactsActivity instead. initialize then selects the first visible fragment tab
 * and handles a push. selectTab keeps one fragment shown at a time in main_container, tagged "tab"
 * plus its index so fragments the manager already holds are reused rather than added again.
 */
package com.app.zsha.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.app.library.activity.BaseActivity;
import com.app.zsha.R;
import com.app.zsha.fragment.CompanyFirstFragment;
import com.app.zsha.fragment.NearbyFragment;
import com.app.zsha.oa.fragment.MyMasterIndexFragment;

/**
 * The main screen: a tab bar at the bottom, one fragment per tab. Tab 0 is the company home, tab 1
 * the nearby pages, tab 4 the company workbench.
 * Started with "extra:jpush_companytype" and "extra:jpush_companyid" (a pushed notice), it opens
 * the workbench on that company.
 */
public class MainActivity2 extends BaseActivity implements View.OnClickListener {

    /**
     * The index order is shared with fragments and createTab: 0 home, 1 nearby, 2 contacts, 3
     * mine, 4 work.
     */
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_nearby, R.id.tab_contacts, R.id.tab_mine, R.id.tab_work};

    /** The contacts are a screen of their own: their tab starts it (browse mode). */
    private static final int TAB_CONTACTS = 2;

    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    /**
     * -1 means no tab yet, so the first selectTab never returns early and getCurrentFragment gives
     * null until then.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState, String tag) {
        setContentView(R.layout.activity_main2);
    }

    @Override
    protected void findView() {
        for (int i = 0; i < TAB_IDS.length; i++) {
            View tab = findViewById(TAB_IDS[i]);
            // createTab is called only to test for null here and the fragments it builds are
            // dropped; index 3 gets null and is hidden, index 2 also gets null but stays visible.
            tab.setVisibility(createTab(i) == null && i != TAB_CONTACTS ? View.GONE : View.VISIBLE);
            tab.setOnClickListener(this);
        }
    }

    @Override
    protected void initialize() {
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Picks the lowest visible fragment tab, index 0 with the current table.
            if (i != TAB_CONTACTS && findViewById(TAB_IDS[i]).getVisibility() == View.VISIBLE) {
                selectTab(i);
                break;
            }
        }
        handlePush(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handlePush(intent);
    }

    private void handlePush(Intent intent) {
        if (intent != null && intent.hasExtra("extra:jpush_companyid")) {
            // Switches to the workbench first so getCurrentFragment returns tab 4's
            // MyMasterIndexFragment; missing extras default to 0, and the id is passed on as a
            // string.
            selectTab(4);
            ((MyMasterIndexFragment) getCurrentFragment()).switchCompany(
                    intent.getIntExtra("extra:jpush_companytype", 0),
                    intent.getIntExtra("extra:jpush_companyid", 0) + "");
        }
    }

    /**
     * The fragment of each tab; null where the tab has none.
     */
    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new CompanyFirstFragment();
            case 1:
                return new NearbyFragment();
            case 4:
                return new MyMasterIndexFragment();
            default:
                return null;
        }
    }

    public void selectTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (fragments[i] == null) {
                // After recreation the manager can already hold fragments under these tags;
                // looking them up keeps a second copy from being added.
                fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            }
            if (i != index && fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            transaction.add(R.id.main_container, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        // commitNow applies the change at once, so the fragment is already added when a caller
        // such as handlePush goes on to use it.
        transaction.commitNow();
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        currentTab = index;
    }

    public Fragment getCurrentFragment() {
        return currentTab < 0 ? null : fragments[currentTab];
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Contacts never becomes currentTab; its tab only launches its own screen.
            if (v.getId() == TAB_IDS[i] && i == TAB_CONTACTS) {
                startActivity(new Intent(this, CommunicationContactsActivity.class));
            } else if (v.getId() == TAB_IDS[i]) {
                selectTab(i);
            }
        }
    }
}
