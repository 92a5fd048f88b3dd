/*
 * Lets the user type a company name, runs a CompanySearchRequest when the keyboard's search action
 * fires, and lists the matches; tapping one finishes with RESULT_OK and the company under
 * "extra:bean". findView binds the views, builds the adapter over the shared results list and
 * installs the text and editor listeners, while initialize creates presenter. presenter is used
 * only inside the editor listener, so a search must not be submitted before initialize has run.
 * Every result path clears and refills the same results list.
 */
package com.app.zsha.activity.zuanshi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastHelper;
import com.app.zsha.R;
import com.app.zsha.adapter.rvcommonadapter.CommonRecyclerViewAdapter;
import com.app.zsha.adapter.rvcommonadapter.base.ViewHolder;
import com.app.zsha.bean.zuanshi.ParkingCompanyBean;
import com.app.zsha.biz.zuanshi.CompanySearchRequest;
import com.app.zsha.widget.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class OAParkingCompanySearchActivity extends BaseActivity implements View.OnClickListener {
    private EditText searchEdit;
    private TextView cancelView;
    private ImageButton clearButton;
    private XRecyclerView resultList;
    /**
     * Hides the soft keyboard before a search runs and when the screen is left or reset.
     */
    private InputMethodManager inputMethodManager;
    private View emptyView;
    private CompanySearchRequest presenter;
    /**
     * The adapter is built over this list, so every update clears and refills this object.
     */
    private List<ParkingCompanyBean> results = new ArrayList<>();
    private CommonRecyclerViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState, String category) {
        setContentView(R.layout.activity_oa_parking_company_search);
    }

    @Override
    protected void findView() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        emptyView = findViewById(R.id.emptyView);
        ((ImageView) findViewById(R.id.img_nodata)).setImageResource(R.drawable.manage_quanxian_search);

        clearButton = (ImageButton) findViewById(R.id.left_img_btn);
        searchEdit = (EditText) findViewById(R.id.new_search);
        cancelView = (TextView) findViewById(R.id.cancel);
        resultList = (XRecyclerView) findViewById(R.id.rv);

        clearButton.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        resultList = (XRecyclerView) findViewById(R.id.rv);
        resultList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CommonRecyclerViewAdapter<ParkingCompanyBean>(mContext, R.layout.item_textview, results) {
            @Override
            protected void convert(ViewHolder holder, final ParkingCompanyBean bean, int position) {
                holder.setText(R.id.tv, "" + bean.store_name);
                holder.setOnClickListener(R.id.tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("extra:bean", (Parcelable) bean);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        };
        resultList.setAdapter(adapter);
        // Neither pull-to-refresh nor paging is used, because all matches arrive in one callback;
        // the empty view is handed to the list itself instead of being toggled by hand.
        resultList.setPullRefreshEnabled(false);
        resultList.setLoadingMoreEnabled(false);
        resultList.setEmptyView(emptyView);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button is made visible when the field becomes empty and is hidden once
                // it holds text.
                if (TextUtils.isEmpty(editable.toString())) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed (returns true); other actions return
                // false, so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A blank or whitespace-only query such as "  " clears the results locally
                    // without a request; otherwise the untrimmed text is sent, so " abc" goes out
                    // with its leading space.
                    if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                        results.clear();
                        adapter.notifyDataSetChanged();
                    } else {
                        // The keyboard is hidden only when a request is actually sent.
                        inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                        presenter.searchCompany(searchEdit.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initialize() {
        presenter = new CompanySearchRequest(new CompanySearchRequest.CompanySearchCallback() {
            @Override
            public void onCompaniesLoaded(List<ParkingCompanyBean> companies) {
                // Each response replaces the previous results as a whole, so an empty response
                // leaves an empty list.
                results.clear();
                results.addAll(companies);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error, int errorCode) {
                // On error the previous results stay on screen.
                ToastHelper.show(mContext, error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This button hides the keyboard and then finishes the screen with no result.
            case R.id.left_img_btn:
                inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                finish();
                break;
            // Cancel resets the screen in place and keeps it open. Setting the text to "" runs
            // afterTextChanged, which makes the clear button visible again.
            case R.id.cancel:
                inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                searchEdit.setText("");
                results.clear();
                adapter.notifyDataSetChanged();
                break;
        }

    }
}
