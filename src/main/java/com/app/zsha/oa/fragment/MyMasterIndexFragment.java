/*
 * Shows either a login entry or the grid of workbench entries, depending on whether the member is
 * logged in, and titles the view with the stored company's name, or with its id while the name is
 * unknown. Each entry click in onClick opens a screen and passes the manager flag from
 * DaoSharedPreferences. Complaint entries first load the company's customer-service staff, and the
 * task and calendar entries first fetch the member's levels into SpUtils. switchCompany stores a
 * new company at once and fills in its name when the levels request returns.
 */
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
import com.app.zsha.activity.zuanshi.ComplainAndReportListActivity;
import com.app.zsha.activity.zuanshi.ComplainAndReportManagerActivity;
import com.app.zsha.activity.zuanshi.ComplainAndReportServerListActivity;
import com.app.zsha.activity.zuanshi.NewsAnnouncementListActivity;
import com.app.zsha.activity.zuanshi.OACarBusinessActivity;
import com.app.zsha.activity.zuanshi.OAParkingManageActivity;
import com.app.zsha.activity.zuanshi.SelectSettledInActivity;
import com.app.zsha.activity.zuanshi.SettledInManageActivity;
import com.app.zsha.app.App;
import com.app.zsha.bean.zuanshi.ComplainAndReportCustomerBean;
import com.app.zsha.bean.zuanshi.ComplainAndReportCustomerListBean;
import com.app.zsha.biz.zuanshi.ComplainAndReportCustomerListBiz;
import com.app.zsha.city.activity.LoginActivity;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.common.SpUtils;
import com.app.zsha.oa.activity.AnnouncementReleaseActivity;
import com.app.zsha.oa.activity.OANewCRMPersonBusinessSearchActivity;
import com.app.zsha.oa.activity.OAPerformanceDetailActivity;
import com.app.zsha.oa.activity.OATaskFromLibraryActivity;
import com.app.zsha.oa.activity.OATaskHallActivity;
import com.app.zsha.oa.activity.OATaskHistoryDataActivity;
import com.app.zsha.oa.bean.ConfidentialLevelBean;
import com.app.zsha.oa.newcrm.activity.OACRMTurnoverListActivity;
import com.app.zsha.oa.request.ConfidentialLevelRequest;
import com.app.zsha.shop.activity.CreateFeeCompanyActivity;
import com.app.zsha.oa.activity.OAVisitorAccessActivity;
import com.app.zsha.utils.IntentKeys;
import com.app.zsha.utils.ToastUtil2;

/**
 * The company workbench (tab 4 of the main screen): the company it works on, and an entry for each
 * of the company's screens. Logged out, it offers the login instead.
 */
public class MyMasterIndexFragment extends BaseFragment {

    /**
     * Request code of the login screen; onActivityResult redraws only for this code together with
     * RESULT_OK.
     */
    private static final int REQUEST_LOGIN = 1;

    private TextView companyView;
    /**
     * Visible only while logged out.
     */
    private View loginView;
    /**
     * Container whose direct children are the entries; it is visible only while logged in and is
     * cast to ViewGroup in findView, so the layout must keep it a ViewGroup.
     */
    private View entriesView;
    /**
     * Set only by switchCompany and read by getCompanyType, so it stays 0 until a switch happens.
     */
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
        // The login text goes to onClick too. Only direct children of master_entries get the
        // listener below, so a new entry must sit at that level and have its own case in onClick.
        setViewOnClickListener(this, loginView);
        // every entry of the workbench is handled in onClick
        for (int i = 0; i < ((ViewGroup) entriesView).getChildCount(); i++) {
            ((ViewGroup) entriesView).getChildAt(i).setOnClickListener(this);
        }
    }

    @Override
    protected void initialize() {
        // Draws the title and the login or entries visibility once the views exist.
        showCompany();
    }

    /**
     * Makes the workbench work on another company, as a pushed notice asks; the company's name
     * comes with the member's levels there.
     */
    public void switchCompany(int companyType, final String companyId) {
        // Stored first, so getCompanyType reflects the switch even if the request fails.
        this.companyType = companyType;
        // The name is blanked here, so showCompany falls back to the id: a switch to id "12" shows
        // "12" until the reply brings the name, and keeps showing "12" if the request fails.
        DaoSharedPreferences.getInstance().setCompany(companyId, "");
        showCompany();
        new ConfidentialLevelRequest(new ConfidentialLevelRequest.ConfidentialLevelCallback() {
            @Override
            public void onSuccess(ConfidentialLevelBean bean) {
                // Stores the name under the same id, so the next showCompany prints the name.
                DaoSharedPreferences.getInstance().setCompany(companyId, bean.company_name);
                showCompany();
            }

            @Override
            public void onFail(String errorMsg, int errorCode) {
                // Only a toast is shown; the id stored above stays and is used as the title.
                ToastUtil2.show(mContext, errorMsg);
            }
        }).requestLevels();
    }

    public int getCompanyType() {
        return companyType;
    }

    private void showCompany() {
        // switchCompany can run before findView has bound the views; in that case only the stored
        // company changes, and initialize draws it later.
        if (companyView == null) {
            return;
        }
        boolean login = App.getInstance().isLogin();
        loginView.setVisibility(login ? View.GONE : View.VISIBLE);
        entriesView.setVisibility(login ? View.VISIBLE : View.GONE);
        DaoSharedPreferences preferences = DaoSharedPreferences.getInstance();
        // An empty name falls back to the id; if both are empty, company is empty and the next
        // line uses the workbench string.
        String company = TextUtils.isEmpty(preferences.getCompanyName()) ? preferences.getCompanyId() : preferences.getCompanyName();
        // While logged out the title is always the workbench string, whatever company is stored.
        companyView.setText(!login || TextUtils.isEmpty(company) ? getString(R.string.workbench) : company);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled login leaves the view as it was; a successful one swaps the login text for
        // the entries.
        if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {
            showCompany();
        }
    }

    /**
     * The member is customer-service staff ("is_kefu") when the company's staff list holds them; staff
     * and the company's managers see the manager's side of the complaints (SpUtils "is_car_control" 1).
     */
    private void openComplaints(final Class<?> screen) {
        // The staff list is requested as page 0 with size 100, and only those rows are compared
        // with the member id. The screen opens only once the reply arrives; on failure nothing
        // opens.
        new ComplainAndReportCustomerListBiz(new ComplainAndReportCustomerListBiz.CustomerListCallBackListener() {
            @Override
            public void onSuccess(ComplainAndReportCustomerListBean bean) {
                DaoSharedPreferences preferences = DaoSharedPreferences.getInstance();
                boolean isKefu = false;
                for (ComplainAndReportCustomerBean customer : bean.list) {
                    // The |= keeps scanning the whole list, and the result ends true once any
                    // row's memberId equals the member's id.
                    isKefu |= preferences.getMemberId().equals(customer.memberId);
                }
                // Stored before the screen starts, so the screen can read the flag from SpUtils: 1
                // when the member is staff or a manager, otherwise 0.
                SpUtils.put(mContext, "is_car_control", isKefu || preferences.isPower() ? 1 : 0);
                // The same two flags also travel in the intent, as is_power and IS_KEFU.
                startActivity(new Intent(mContext, screen).putExtra("is_power", preferences.isPower())
                        .putExtra(IntentKeys.IS_KEFU, isKefu));
            }

            @Override
            public void onFailure(String errorMessage, int httpCode) {
                ToastUtil2.show(mContext, errorMessage);
            }
        }).loadPageWithSize(0, 100);
    }

    /**
     * The task screens read the member's levels in the company as they open: the confidential
     * level, and whether the member founded the company or is one of its super managers.
     */
    private void openWithLevels(final Intent intent) {
        // The screen starts only after the levels arrive, so the values below are already in
        // SpUtils when it reads them; on failure it never opens.
        new ConfidentialLevelRequest(new ConfidentialLevelRequest.ConfidentialLevelCallback() {
            @Override
            public void onSuccess(ConfidentialLevelBean bean) {
                // confidential_level is stored as given, while originator and super_manager become
                // booleans that are true only for 1.
                SpUtils.put(mContext, "confidential_level", bean.confidential_level);
                SpUtils.put(mContext, "originator", bean.originator == 1);
                SpUtils.put(mContext, "superManager", bean.super_manager == 1);
                startActivity(intent);
            }

            @Override
            public void onFail(String errorMsg, int errorCode) {
                ToastUtil2.show(mContext, errorMsg);
            }
        }).requestLevels();
    }

    @Override
    public void onClick(View v) {
        // Read once for the cases that need the member id, the company id or the manager flag.
        DaoSharedPreferences preferences = DaoSharedPreferences.getInstance();
        switch (v.getId()) {
            case R.id.master_login_tv:
                // Started for a result so that onActivityResult can redraw after login.
                startActivityForResult(new Intent(mContext, LoginActivity.class), REQUEST_LOGIN);
                break;
            case R.id.entry_complain:
                // Both complaint entries check the member's staff status first; the list entry
                // below opens directly.
                openComplaints(ComplainAndReportServerListActivity.class);
                break;
            case R.id.entry_complain_manage:
                openComplaints(ComplainAndReportManagerActivity.class);
                break;
            case R.id.entry_complain_list:
                startIntent(ComplainAndReportListActivity.class);
                break;
            case R.id.entry_parking_manage:
                // Parking and car business get the manager flag under extra:permission, while the
                // other screens get it under is_power.
                startActivity(new Intent(mContext, OAParkingManageActivity.class)
                        .putExtra("extra:permission", DaoSharedPreferences.getInstance().isPower()));
                break;
            case R.id.entry_car_business:
                startActivity(new Intent(mContext, OACarBusinessActivity.class)
                        .putExtra("extra:permission", DaoSharedPreferences.getInstance().isPower()));
                break;
            case R.id.entry_news:
                startActivity(new Intent(mContext, NewsAnnouncementListActivity.class)
                        .putExtra("is_power", DaoSharedPreferences.getInstance().isPower()));
                break;
            case R.id.entry_settled_in:
                startIntent(SelectSettledInActivity.class);
                break;
            case R.id.entry_settled_in_manage:
                startActivity(new Intent(mContext, SettledInManageActivity.class)
                        .putExtra("is_power", DaoSharedPreferences.getInstance().isPower()));
                break;
            case R.id.entry_calendar:
                // Calendar, task hall, task library and performance all go through openWithLevels.
                openWithLevels(new Intent(mContext, CalendarActivity.class));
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
            case R.id.entry_visitor:
                // The stored company id and name go along; right after a switch the name may still
                // be empty.
                startActivity(new Intent(mContext, OAVisitorAccessActivity.class)
                        .putExtra(IntentKeys.EXTRA_COMPANY_ID, DaoSharedPreferences.getInstance().getCompanyId())
                        .putExtra(IntentKeys.EXTRA_COMPANY_NAME, DaoSharedPreferences.getInstance().getCompanyName())
                        .putExtra("is_power", DaoSharedPreferences.getInstance().isPower()));
                break;
            case R.id.entry_task_hall:
                openWithLevels(new Intent(mContext, OATaskHallActivity.class).putExtra("extra:permission", preferences.isPower()));
                break;
            case R.id.entry_task_history:
                startIntent(OATaskHistoryDataActivity.class);
                break;
            case R.id.entry_task_from_library:
                // the company tasks (type 1) of the task library (1)
                openWithLevels(new Intent(mContext, OATaskFromLibraryActivity.class).putExtra("extra:type_id", 1).putExtra("extra:id", 1));
                break;
            case R.id.entry_performance:
                // Opens the performance detail for the member's own id.
                openWithLevels(new Intent(mContext, OAPerformanceDetailActivity.class).putExtra("extra:member_id", preferences.getMemberId()));
                break;
            case R.id.entry_crm_search:
                // Sends filter type "0" and list type 1, with the member and company ids taken
                // from preferences.
                startActivity(new Intent(mContext, OANewCRMPersonBusinessSearchActivity.class).putExtra(IntentKeys.FILTER_TYPE, "0")
                        .putExtra(IntentKeys.MEMBER_ID, preferences.getMemberId()).putExtra(IntentKeys.COMPANY_ID, preferences.getCompanyId())
                        .putExtra(IntentKeys.LIST_TYPE, 1));
                break;
            case R.id.entry_turnover:
                startIntent(OACRMTurnoverListActivity.class);
                break;
            case R.id.entry_announcement:
                // Opens announcement release with type id 3; it needs neither levels nor the
                // manager flag.
                startActivity(new Intent(mContext, AnnouncementReleaseActivity.class).putExtra("extra:type_id", 3));
                break;
        }
    }
}
