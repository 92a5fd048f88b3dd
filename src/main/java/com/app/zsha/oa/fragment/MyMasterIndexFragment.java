package com.app.zsha.oa.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.library.activity.BaseFragment;
import com.app.zsha.R;

/**
 * The company workbench (tab 4 of the main screen): the company it works on, and an entry for each
 * of the company's screens.
 */
public class MyMasterIndexFragment extends BaseFragment {

    private TextView companyView;
    private int companyType;
    private String companyId;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, String tag) {
        return inflater.inflate(R.layout.fragment_my_master_index, container, false);
    }

    @Override
    protected void findView() {
        companyView = (TextView) findViewById(R.id.master_company_tv);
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
        this.companyId = companyId;
        showCompany();
    }

    public String getCompanyId() {
        return companyId;
    }

    public int getCompanyType() {
        return companyType;
    }

    private void showCompany() {
        if (companyView != null) {
            companyView.setText(companyId == null ? getString(R.string.workbench) : getString(R.string.workbench) + " · " + companyId);
        }
    }

    @Override
    public void onClick(View v) {
    }
}
