/*
 * Lets the user view, delete and add the plates bound to one parking space, identified by the
 * extra:code place code. loadCars() fetches every company space with CarPlaceAddRequest and copies
 * into carList only the plates of the space whose place_code matches. Deletions go through
 * MyCarListRequest, and adding opens OACarNoH5Activity for a result. Each completed delete, and
 * each add that returns RESULT_OK, sets RESULT_OK before reloading, so the calling screen reloads
 * its own list when this one closes.
 */
package com.app.zsha.activity.zuanshi;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastHelper;
import com.app.zsha.R;
import com.app.zsha.biz.zuanshi.CarPlaceAddRequest;
import com.app.zsha.biz.zuanshi.MyCarListRequest;
import com.app.zsha.adapter.rvcommonadapter.CommonRecyclerViewAdapter;
import com.app.zsha.adapter.rvcommonadapter.base.ViewHolder;
import com.app.zsha.bean.zuanshi.CarParkingMineBean;
import com.app.zsha.bean.zuanshi.ParkingInfoBean;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.utils.DialogHelper;
import com.app.zsha.utils.TitleBarBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加/编辑车牌号
 */
public class OACarNoEditActivity extends BaseActivity implements View.OnClickListener {
    private CommonRecyclerViewAdapter carAdapter;
    private List<ParkingInfoBean.ListBean.CarListBean> carList = new ArrayList<>();
    private RecyclerView recyclerView;

    private CarPlaceAddRequest parkingRequest;
    private MyCarListRequest deleteRequest;

    private String placeCode;
    /**
     * True for a many-plate space. The caller passes it as extra:status, and it defaults to false.
     */
    private boolean multiBitsStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState, String securityKey) {
        setContentView(R.layout.oa_activity_car_no_edit);
    }

    @Override
    protected void findView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        findViewById(R.id.tvSubmit).setOnClickListener(this);
        findViewById(R.id.llAdd).setOnClickListener(this);
    }

    @Override
    protected void initialize() {
        multiBitsStatus = getIntent().getBooleanExtra("extra:status", false);
        placeCode = getIntent().getStringExtra("extra:code");

        // Without a place code no space can be matched, so the screen closes; the return skips
        // building the adapter and the requests.
        if (TextUtils.isEmpty(placeCode)) {
            ToastHelper.show(mContext, "车位编号不能为空");
            finish();
            return;
        }

        new TitleBarBuilder(this).setTitle("添加/编辑车牌号")
                .setLeftIcon(R.drawable.back_btn)
                .setLeftClickListener(this).build();

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        carAdapter = new CommonRecyclerViewAdapter<ParkingInfoBean.ListBean.CarListBean>(mContext, R.layout.item_car_no_edit, carList) {
            @Override
            protected void convert(ViewHolder holder, final ParkingInfoBean.ListBean.CarListBean item, int position) {
                holder.setText(R.id.tvName, "车牌" + (position + 1));
                holder.setText(R.id.tvNo, item.carno + "");
                // A missing phone shows a dash.
                holder.setText(R.id.tvPhone, TextUtils.isEmpty(item.phone) ? "—" : item.phone);

                holder.setOnClickListener(R.id.tvDelete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new DialogHelper.DialogBuilder(mContext).setMessage("是否删除该车牌？")
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Sends 3 and the plate's id, with the other arguments
                                        // null. deleteRequest is assigned later in initialize(),
                                        // which finishes before any row can be tapped.
                                        deleteRequest.fetchMyCars(null, 3, null, null, item.id);
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
                    }
                });
            }
        };
        recyclerView.setAdapter(carAdapter);

        parkingRequest = new CarPlaceAddRequest(new CarPlaceAddRequest.CarPlaceAddCallback() {
            @Override
            public void onInfoLoaded(ParkingInfoBean infoBean) {
                // Cleared first, so if no space matches placeCode the list stays empty; only the
                // first matching space is copied.
                carList.clear();
                if (infoBean.list.size() > 0) {
                    for (ParkingInfoBean.ListBean bean : infoBean.list) {
                        if (bean.place_code.equals(placeCode)) {
                            carList.addAll(bean.car_list);
                            break;
                        }
                    }
                }
                carAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error, int status) {
                ToastHelper.show(mContext, error);
            }

            @Override
            public void onDone() {
            }
        });
        loadCars();

        deleteRequest = new MyCarListRequest(new MyCarListRequest.MyCarListCallback() {
            // A completed delete marks the change with RESULT_OK for the caller and reloads the
            // plates.
            @Override
            public void onDone() {
                setResult(RESULT_OK);
                loadCars();
            }

            @Override
            public void onError(String error, int status) {
                ToastHelper.show(mContext, error);
            }

            @Override
            public void onMyCarsLoaded(CarParkingMineBean list) {

            }
        });
    }

    private void loadCars() {
        parkingRequest.addMemberCarPlaces(1, DaoSharedPreferences.getInstance().getCompanyId(), null, null, null, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, such as from the web screen opened with request code 100, is passed up to
        // the caller and triggers a reload.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            loadCars();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSubmit:
                // Finishing keeps whatever result earlier deletes or adds set; if there were none,
                // the caller receives RESULT_CANCELED and does not reload.
                finish();
                break;
            case R.id.llAdd:
                // A many-plate space can always add. For example, a one-plate space that already
                // holds one plate has size 1 and multiBitsStatus false, so the toast is shown
                // instead.
                if (multiBitsStatus || carList.size() < 1) {
                    startActivityForResult(new Intent(mContext, OACarNoH5Activity.class).putExtra("extra:code", placeCode), 100);
                } else {
                    ToastHelper.show(mContext, "车位已饱和，无法继续添加车牌");
                }
                break;
            case R.id.left_iv:
                finish();
                break;
        }
    }
}
