package com.app.zsha.oa.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.app.library.activity.BaseActivity;
import com.app.zsha.R;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.fragment.OATaskLibraryFragment;
import com.app.zsha.utils.TitleBarBuilder;

/**
 * The member's own task libraries, one tab each: templates (1), destroyed tasks (2) and loop
 * tasks (3). A tab shown again loads its library again.
 */
public class OATaskLibraryListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Order here sets the library number. Position 0 is library 1, so TABS must stay in step with
     * the target ids.
     */
    private static final int[] TABS = {R.id.library_template_tv, R.id.library_destroyed_tv, R.id.library_loop_tv};

    private final OATaskLibraryFragment[] fragments = new OATaskLibraryFragment[TABS.length];

    @Override
    protected void onCreate(Bundle savedInstanceState, String tag) {
        setContentView(R.layout.oa_activity_task_library_list);
    }

    @Override
    protected void findView() {
        for (int tab : TABS) {
            findViewById(tab).setOnClickListener(this);
        }
    }

    @Override
    protected void initialize() {
        new TitleBarBuilder(this).setTitle("任务库").setLeftImage(R.drawable.back_btn).setLeftOnClickListener(this).build();
        select(0);
    }

    /**
     * Marks the chosen tab, hides the others and then adds or shows the chosen fragment, all in
     * one transaction, before asking it to load.
     */
    private void select(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TABS.length; i++) {
            findViewById(TABS[i]).setSelected(i == index);
            if (i != index && fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        // Fragments are made lazily and then only hidden or shown, never replaced, so each keeps
        // its state between tab switches.
        boolean created = fragments[index] == null;
        if (created) {
            Bundle args = new Bundle();
            // The library number is the tab index plus one, so the loop tab at index 2 sends
            // target id 3.
            args.putInt("extra:target_id", index + 1);
            args.putString("extra:member_id", DaoSharedPreferences.getInstance().getUserInfo().member_id);
            fragments[index] = new OATaskLibraryFragment();
            fragments[index].setArguments(args);
            transaction.add(R.id.library_container, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // commitNow runs the transaction before returning, so a fragment made just now is already
        // added when loadTasks is called on it.
        transaction.commitNow();
        // the template library loads itself when it is made
        if (!created || index > 0) {
            // The first tap on the destroyed tab (index 1) creates that fragment and loads it
            // here. Every later tap on any tab, template included, loads its library again.
            fragments[index].loadTasks();
        }
    }

    @Override
    public void onClick(View v) {
        // A tab id selects its index. Any other click, which is the back button, falls through to
        // finish.
        for (int i = 0; i < TABS.length; i++) {
            if (v.getId() == TABS[i]) {
                select(i);
                return;
            }
        }
        finish();
    }
}
