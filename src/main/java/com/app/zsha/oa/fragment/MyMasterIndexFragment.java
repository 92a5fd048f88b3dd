package com.app.zsha.oa.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.library.activity.BaseFragment;
import com.app.zsha.R;
import com.app.zsha.activity.CalendarActivity;
import com.app.zsha.activity.CommunicationCreditActivity;
import com.app.zsha.activity.WhoCanLookActivity;
import com.app.zsha.app.App;
import com.app.zsha.city.activity.LoginActivity;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.shop.activity.CreateFeeCompanyActivity;

/**
 * The company workbench (tab 4 of the main screen): the company it works on, and an entry for each
 * of the company's screens. Logged out, it offers the login instead.
 */
public class MyMasterIndexFragment extends BaseFragment {

    private static final int REQUEST_LOGIN = 1;

    private TextView companyView;
    private View loginView;
    private View entriesView;
    private int companyType;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, String tag) {
        return inflater.inflate(R.layout.fragment_my_master_index, container, false);
    }

    @Override
    protected void findView() {
        companyView = (TextView) findViewById(R.id.master_company_tv);
        loginView = findViewById(R.id.master_login_tv);
        entriesView = findViewById(R.id.master_entries);
        setViewOnClickListener(this, loginView, findViewById(R.id.entry_calendar), findViewById(R.id.entry_who_can_look),
                findViewById(R.id.entry_credit_shop), findViewById(R.id.entry_create_company));
    }

    @Override
    protected void initialize() {
        showCompany();
    }

    /**
     * Makes the workbench work on another company, as a pushed notice asks.
     */
    public void switchCompany(int companyType, String companyId) {
        this.companyType = companyType;
        DaoSharedPreferences.getInstance().setCompany(companyId, "");
        showCompany();
    }

    public int getCompanyType() {
        return companyType;
    }

    private void showCompany() {
        if (companyView == null) {
            return;
        }
        boolean login = App.getInstance().isLogin();
        loginView.setVisibility(login ? View.GONE : View.VISIBLE);
        entriesView.setVisibility(login ? View.VISIBLE : View.GONE);
        DaoSharedPreferences preferences = DaoSharedPreferences.getInstance();
        String company = TextUtils.isEmpty(preferences.getCompanyName()) ? preferences.getCompanyId() : preferences.getCompanyName();
        companyView.setText(!login || TextUtils.isEmpty(company) ? getString(R.string.workbench) : company);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {
            showCompany();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.master_login_tv:
                startActivityForResult(new Intent(mContext, LoginActivity.class), REQUEST_LOGIN);
                break;
            case R.id.entry_calendar:
                startIntent(CalendarActivity.class);
                break;
            case R.id.entry_who_can_look:
                startIntent(WhoCanLookActivity.class);
                break;
            case R.id.entry_credit_shop:
                startIntent(CommunicationCreditActivity.class);
                break;
            case R.id.entry_create_company:
                startIntent(CreateFeeCompanyActivity.class);
                break;
        }
    }
}
