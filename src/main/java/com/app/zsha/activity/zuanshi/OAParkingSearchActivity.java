/*
 * Searches parking records by company name, plate or phone and lets a permitted user edit or
 * delete a company's places from the results. findView wires the search box and builds the result
 * adapter, which nests one list of place numbers and one of cars inside each row. initialize
 * creates the search and delete requests that the adapter's click handlers and the search box
 * call. Every change, whether a delete or a RESULT_OK from the edit screen, sets this screen's
 * result to OK and reruns the search with the current text, so resultList always reflects the last
 * query.
 */
package com.app.zsha.activity.zuanshi;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.app.zsha.biz.zuanshi.CompanyCarListRequest;
import com.app.zsha.biz.zuanshi.CompanyCarSearchRequest;
import com.app.zsha.bean.zuanshi.CarParkingListBean;
import com.app.zsha.bean.zuanshi.CarParkingSearchBean;
import com.app.zsha.oa.util.DateFormatUtil;
import com.app.zsha.utils.DialogHelper;
import com.app.zsha.widget.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class OAParkingSearchActivity extends BaseActivity implements View.OnClickListener {
    private ImageButton backButton;
    private InputMethodManager inputMethodManager;
    private EditText searchEdit;
    private TextView clearView;
    private View emptyView;
    private XRecyclerView recyclerView;
    private CommonRecyclerViewAdapter adapter;
    /**
     * Shared with the adapter; the search callback and the clear button clear it and refill it in
     * place, so the adapter keeps seeing the same list.
     */
    private List<CarParkingSearchBean> resultList = new ArrayList<>();
    private CompanyCarSearchRequest searchPresenter;
    /**
     * Read in initialize from "extra:permission". It is used only inside click handlers, so it has
     * its own value by the time a row can be tapped, even though the adapter is built earlier, in
     * findView.
     */
    private boolean hasPermission;
    /**
     * Despite the type name, it is used here only to delete a company's places. Its loaded-cars
     * callback is left empty, and its onDone triggers a new search.
     */
    private CompanyCarListRequest deletePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState, String extra) {
        setContentView(R.layout.activity_oa_archives_search);
    }

    @Override
    protected void findView() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        emptyView = findViewById(R.id.vEmptyView);
        ((ImageView)findViewById(R.id.ivEmpty)).setImageResource(R.drawable.manage_quanxian_search);
        backButton = (ImageButton) findViewById(R.id.left_img_btn);
        searchEdit = (EditText) findViewById(R.id.white_search_layout_et);
        searchEdit.setHint("搜索公司名称、车牌号、电话...");
        clearView = (TextView) findViewById(R.id.white_search_layout_sb);
        recyclerView = (XRecyclerView)findViewById(R.id.rv);
        backButton.setOnClickListener(this);
        clearView.setOnClickListener(this);

        recyclerView = (XRecyclerView) findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CommonRecyclerViewAdapter<CarParkingSearchBean>(mContext,R.layout.item_car_parking, resultList) {
            @Override
            protected void convert(ViewHolder holder, final CarParkingSearchBean item, int position) {
                // Passes the company id and name to the add screen under request code 10, which is
                // the only code onActivityResult reacts to.
                holder.getView(R.id.llEdit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!hasPermission){
                            ToastHelper.show(context,"您的权限不足");
                            return;
                        }
                        Intent intent = new Intent(context,OAParkingAddActivity.class);
                        intent.putExtra("extra:company_id",item.company_info.company_id);
                        intent.putExtra("extra:name",item.company_info.company_name);
                        startActivityForResult(intent,10);
                    }
                });
                holder.getView(R.id.llDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!hasPermission){
                            ToastHelper.show(context,"您的权限不足");
                            return;
                        }
                        new DialogHelper.DialogBuilder(context)
                                .setMessage("是否删除该车位？")
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // The delete confirmation sends the company id with the
                                        // value 2. The refreshed list arrives through onDone.
                                        deletePresenter.fetchCompanyCars(item.company_info.company_id, 2);
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .create().show();
                    }
                });
                holder.setText(R.id.tvName,"" + item.company_info.company_name);
                // An empty car_places is shown as "0" rather than a blank.
                holder.setText(R.id.tvNum,"车位：" + (TextUtils.isEmpty(item.company_info.car_places)?"0":item.company_info.car_places));
                // The phone comes from the first place entry. No places, or an empty mobile on the
                // first place, shows a dash.
                holder.setText(R.id.tvPhone,"联系电话：" + (item.place_list.size() > 0 && !TextUtils.isEmpty(item.place_list.get(0).mobile)?item.place_list.get(0).mobile:"—"));
                RecyclerView numList = (RecyclerView) holder.getView(R.id.rvNum);
                // Each bind installs a fresh layout manager and adapter on the nested list, so a
                // recycled row never shows the previous company's place numbers.
                numList.setLayoutManager(new LinearLayoutManager(context));
                numList.setAdapter(new CommonRecyclerViewAdapter<CarParkingSearchBean.PlaceListBean>(context,R.layout.item_parking_num_inner,item.place_list) {
                    @Override
                    protected void convert(ViewHolder holder, CarParkingSearchBean.PlaceListBean item, int position) {
                        // An empty expire_time is shown as "no expiry limit"; otherwise it is
                        // formatted by DateFormatUtil.formatSeconds as year, month and day.
                        holder.setText(R.id.tvNumInner,"车位编号：" + item.place_code + "，" + (!TextUtils.isEmpty(item.expire_time) ? DateFormatUtil.formatSeconds(item.expire_time,"yyyy年MM月dd日") + "到期" : "无到期限制"));
                    }
                });
                RecyclerView itemList = (RecyclerView) holder.getView(R.id.rvItem);
                // The car list is hidden for companies without cars, so a recycled row doesn't
                // show another company's cars.
                if(item.car_list.size() > 0){
                    itemList.setVisibility(View.VISIBLE);
                    itemList.setLayoutManager(new LinearLayoutManager(context));
                    itemList.setAdapter(new CommonRecyclerViewAdapter<CarParkingSearchBean.CarListBean>(context,R.layout.item_car_parking_inner,item.car_list) {
                        @Override
                        protected void convert(ViewHolder holder, CarParkingSearchBean.CarListBean item, int position) {
                            holder.setText(R.id.itvNum,item.carno);
                            holder.setText(R.id.itvPhone,"电话：" + item.phone);
                        }
                    });
                }else{
                    itemList.setVisibility(View.GONE);
                }
            }
        };
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh and load-more are off because every search returns the full result set
        // at once. The empty view covers the no-results case.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setEmptyView(emptyView);
        // 监听输入值变化
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The back button is shown only while the search box is empty, leaving room for
                // the clear control while text is present.
                if (TextUtils.isEmpty(s.toString())) {
                    backButton.setVisibility(View.VISIBLE);
                } else {
                    backButton.setVisibility(View.GONE);
                }
            }
        });
        // 监听弹出软键盘的搜索按钮
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A blank query, or one of only spaces, clears the results without a request.
                    // A non-blank query is sent as typed, without trimming, after the keyboard is
                    // hidden.
                    if(TextUtils.isEmpty(searchEdit.getText().toString().trim())){
                        resultList.clear();
                        adapter.notifyDataSetChanged();
                    }else{
                        inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                        searchPresenter.searchCompanyCars(searchEdit.getText().toString());
                    }
                    // Returning true consumes the search action, so the keyboard doesn't run its
                    // default handling. Other actions return false and keep the default behaviour.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initialize() {
        hasPermission = getIntent().getBooleanExtra("extra:permission",false);
        searchPresenter = new CompanyCarSearchRequest(new CompanyCarSearchRequest.CompanyCarSearchCallback() {
            @Override
            public void onSearchResults(List<CarParkingSearchBean> list) {
                resultList.clear();
                resultList.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorMsg, int errorNo) {
                ToastHelper.show(mContext,errorMsg);
            }
        });
        deletePresenter = new CompanyCarListRequest(new CompanyCarListRequest.CompanyCarListCallback() {
            @Override
            public void onCarsLoaded(CarParkingListBean bean) {
            }

            @Override
            public void onDone() {
                // The caller gets RESULT_OK once any delete succeeds, even if the user later
                // leaves without further changes. The search is then rerun with the current box
                // text.
                setResult(RESULT_OK);
                searchPresenter.searchCompanyCars(searchEdit.getText().toString());
            }

            @Override
            public void onError(String errorMsg, int errorNo) {
                ToastHelper.show(mContext,errorMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10, coming back with RESULT_OK, refreshes the results and passes
        // RESULT_OK upward. A cancelled edit leaves the list as it was.
        if(requestCode == 10 && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            searchPresenter.searchCompanyCars(searchEdit.getText().toString());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img_btn:
                inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                finish();
                break;
            case R.id.white_search_layout_sb:
                inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                // Clearing the text also fires afterTextChanged, which shows the back button
                // again. The results are dropped locally without a request.
                searchEdit.setText("");
                resultList.clear();
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
