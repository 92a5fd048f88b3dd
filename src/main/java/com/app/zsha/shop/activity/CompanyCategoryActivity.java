/*
 * Lets the user pick one company category from a list loaded by a server request, and hands the
 * chosen item back to the activity that started it. The layout is set first, findView then binds
 * the list and the title, and initialize attaches the adapter and starts the request. The request
 * callback shows either a blank view or the filled list. Tapping a row puts the bean into the
 * result intent and finishes the screen.
 */
package com.app.zsha.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastHelper;
import com.app.library.utils.CollectionUtils;
import com.app.zsha.R;
import com.app.zsha.shop.api.CompanyCategoryRequest;
import com.app.zsha.shop.adapter.CompanyCategoryAdapter;
import com.app.zsha.shop.bean.CompanyCategoryBean;

import java.util.List;

public class CompanyCategoryActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private TextView titleTv;
    private ListView listView;
    private CompanyCategoryAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState, String logTag) {
        setContentView(R.layout.get_circle_list_activity);
    }

    @Override
    protected void findView() {
        listView = (ListView) findViewById(R.id.list_view);
        titleTv= (TextView) findViewById(R.id.title_tv);
        titleTv.setText("类别");
    }

    @Override
    protected void initialize() {
        // initialize uses listView, so it relies on findView having already bound it.
        adapter = new CompanyCategoryAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        new CompanyCategoryRequest(new CompanyCategoryRequest.CompanyCategoryCallback() {
            @Override
            public void onSuccess(List<CompanyCategoryBean> list) {
                // When no categories come back, the blank view replaces the list, so the user sees
                // an empty state rather than an empty list.
                if(CollectionUtils.isEmpty(list)) {
                    findViewById(R.id.blank_tv).setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    findViewById(R.id.blank_tv).setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    adapter.setData(list);
                }
            }

            @Override
            public void onFailure(String error, int errorCode) {
                // On failure only a toast is shown, and the list and blank view keep their current
                // visibility.
                ToastHelper.show(CompanyCategoryActivity.this, error);
            }
        }).execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row item comes from the adapter, so the adapter's items must be CompanyCategoryBean
        // instances or this cast fails.
        CompanyCategoryBean item = (CompanyCategoryBean) parent.getItemAtPosition(position);
        Intent intent = new Intent();
        // This key must match the one CreateFeeCompanyActivity reads in onActivityResult for
        // request code 121.
        intent.putExtra("extra:bussinessItem", item);
        setResult(RESULT_OK, intent);
        finish();
    }
}
