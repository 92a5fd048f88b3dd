/*
 * Checks, under Robolectric, that HeaderAndFooterWrapper puts its header view ahead of the inner
 * adapter's rows, and that clicking a row reports that row's index in the item list rather than
 * its position in the wrapped list. An inner adapter binds two strings to the platform's one-line
 * list layout. The wrapper is laid out in a fixed 480x800 RecyclerView. The test then clicks the
 * row showing "b".
 */
package com.app.zsha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.zsha.adapter.rvcommonadapter.CommonRecyclerViewAdapter;
import com.app.zsha.adapter.rvcommonadapter.MultiItemTypeAdapter;
import com.app.zsha.adapter.rvcommonadapter.base.ViewHolder;
import com.app.zsha.adapter.rvcommonadapter.wrapper.HeaderAndFooterWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecyclerWrappersTest {

    @Test
    public void headerWrapperShowsTheHeaderFirstAndClicksGiveTheItemIndex() {
        // setup() takes the activity through create, start and resume, so it can host the list
        // below.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> items = Arrays.asList("a", "b");
        CommonRecyclerViewAdapter<String> inner = new CommonRecyclerViewAdapter<String>(activity, android.R.layout.simple_list_item_1, items) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                holder.setText(android.R.id.text1, item);
            }
        };
        // A one-element array lets the anonymous listener hand its result back, since a captured
        // local cannot be reassigned.
        final String[] clicked = new String[1];
        inner.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The test passes only if the listener gets 1 for "b". Adapter position 2 would
                // make items.get throw IndexOutOfBoundsException.
                clicked[0] = items.get(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        HeaderAndFooterWrapper<String> wrapper = new HeaderAndFooterWrapper<>(inner);
        TextView header = new TextView(activity);
        wrapper.addHeaderView(header);

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(wrapper);
        activity.setContentView(list);
        // RecyclerView adds its child views during layout, so this explicit measure and layout
        // pass is what gives the list children to count.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals(3, list.getChildCount());
        assertSame(header, list.getChildAt(0));
        // Child 0 is the header, so child 2 is the second item.
        TextView second = (TextView) list.getChildAt(2);
        assertEquals("b", second.getText().toString());
        second.performClick();
        assertEquals("b", clicked[0]);
    }
}
