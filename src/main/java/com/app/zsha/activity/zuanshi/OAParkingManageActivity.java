/*
 * Shows parking places grouped by company, with totals, a message badge, and nested lists of place
 * codes and plates per company. The list is fetched through CompanyCarListRequest by loadCars. Its
 * callback fills the header counts and the cars list that backs the adapter. Confirming a delete
 * calls fetchCompanyCars with the company id and 2, and the callback's onDone then calls loadCars.
 * The add, import, edit, search and message screens are opened for result, and any RESULT_OK
 * reload triggers a reload. hasPermission, read once from the intent, gates adding, importing,
 * count editing, and row edit and delete.
 */
package com.app.zsha.activity.zuanshi;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastHelper;
import com.app.zsha.R;
import com.app.zsha.adapter.rvcommonadapter.CommonRecyclerViewAdapter;
import com.app.zsha.adapter.rvcommonadapter.base.ViewHolder;
import com.app.zsha.bean.zuanshi.CarParkingListBean;
import com.app.zsha.biz.zuanshi.CompanyCarListRequest;
import com.app.zsha.oa.util.DateFormatUtil;
import com.app.zsha.utils.DialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 车位管理
 */
public class OAParkingManageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shown only when the parsed message count is above zero.
     */
    private TextView msgBadge;
    private TextView editView;
    private TextView totalView;
    private TextView freeView;
    private RecyclerView recyclerView;

    /**
     * Backing list for the outer adapter. It is cleared and refilled on every successful load.
     */
    private List<CarParkingListBean.ListBean> cars = new ArrayList<>();
    private CommonRecyclerViewAdapter adapter;
    private CompanyCarListRequest carRequest;
    /**
     * Copied from the response so the header labels can show them.
     */
    private int totalPlaces;
    private int freePlaces;

    // 权限 true:有权限 false:没有权限
    private boolean hasPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState, String persistentState) {
        setContentView(R.layout.oa_activity_parking_manage);
    }

    @Override
    protected void findView() {
        msgBadge = (TextView) findViewById(R.id.tvMsg);
        editView = (TextView) findViewById(R.id.tvEdit);
        totalView = (TextView) findViewById(R.id.tvNum);
        freeView = (TextView) findViewById(R.id.tvFreeNum);
        recyclerView = (RecyclerView) findViewById(R.id.rv);

        // 导入车位
        findViewById(R.id.importTab).setOnClickListener(this);
        // 新增车位
        findViewById(R.id.addTab).setOnClickListener(this);
        // 编辑车位数
        editView.setOnClickListener(this);
        // 搜索按钮
        findViewById(R.id.tvSearch).setOnClickListener(this);
        // 跳转消息
        findViewById(R.id.tvMsg).setOnClickListener(this);

        // setFlags replaces the paint's whole flag set with the underline flag, so the edit link
        // is drawn underlined.
        editView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected void initialize() {
        // Defaults to false when the extra is missing, which makes every gated action show the
        // "insufficient permission" toast.
        hasPermission = getIntent().getBooleanExtra("extra:permission", false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Each bind reattaches the click listeners and builds new nested adapters for this
        // company's place and car lists.
        adapter = new CommonRecyclerViewAdapter<CarParkingListBean.ListBean>(mContext, R.layout.item_car_parking, cars) {
            @Override
            protected void convert(ViewHolder holder, final CarParkingListBean.ListBean item, int position) {
                holder.getView(R.id.llEdit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!hasPermission) {
                            ToastHelper.show(mContext, "您的权限不足");
                            return;
                        }
                        Intent intent = new Intent(mContext, OAParkingAddActivity.class);
                        // The edit screen gets the company's id and name. A RESULT_OK return from
                        // it triggers a reload.
                        intent.putExtra("extra:company_id", item.company_info.company_id);
                        intent.putExtra("extra:name", item.company_info.company_name);
                        startActivityForResult(intent, 3);
                    }
                });
                holder.getView(R.id.llDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!hasPermission) {
                            ToastHelper.show(mContext, "您的权限不足");
                            return;
                        }
                        new DialogHelper.DialogBuilder(mContext)
                                .setMessage("是否删除该车位？")
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Reuses the list request with this company's id and 2.
                                        // onDone then calls loadCars to refresh.
                                        carRequest.fetchCompanyCars(item.company_info.company_id, 2);
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                                .create()
                                .show();
                    }
                });
                holder.setText(R.id.tvName, "" + item.company_info.company_name);
                // An empty car_places string shows as "0".
                holder.setText(R.id.tvNum, "车位：" + (TextUtils.isEmpty(item.company_info.car_places) ? "0" : item.company_info.car_places));
                // The phone shown comes from the first place entry. "—" is used when there are no
                // places or that entry's mobile is empty.
                holder.setText(R.id.tvPhone, "联系电话：" + (item.place_list.size() > 0 && !TextUtils.isEmpty(item.place_list.get(0).mobile) ? item.place_list.get(0).mobile : "—"));
                RecyclerView rv = holder.getView(R.id.rvNum);
                rv.setLayoutManager(new LinearLayoutManager(mContext));
                rv.setAdapter(new CommonRecyclerViewAdapter<CarParkingListBean.ListBean.PlaceListBean>(mContext, R.layout.item_parking_num_inner, item.place_list) {
                    @Override
                    protected void convert(ViewHolder holder, CarParkingListBean.ListBean.PlaceListBean place, int position) {
                        // expire_time is formatted as epoch seconds with a "到期" suffix. An empty
                        // value shows "no expiry limit" instead.
                        String time = !TextUtils.isEmpty(place.expire_time) ? DateFormatUtil.formatSeconds(place.expire_time, "yyyy年MM月dd日") + "到期" : "无到期限制";
                        holder.setText(R.id.tvNumInner, "车位编号：" + place.place_code + "，" + time);
                    }
                });
                RecyclerView plateRv = holder.getView(R.id.rvItem);
                // The plate list is hidden when the company has no cars, so empty companies take
                // no space.
                if (item.car_list.size() > 0) {
                    plateRv.setVisibility(View.VISIBLE);
                    plateRv.setLayoutManager(new LinearLayoutManager(mContext));
                    plateRv.setAdapter(new CommonRecyclerViewAdapter<CarParkingListBean.ListBean.CarListBean>(mContext, R.layout.item_car_parking_inner, item.car_list) {
                        @Override
                        protected void convert(ViewHolder holder, CarParkingListBean.ListBean.CarListBean car, int position) {
                            holder.setText(R.id.itvNum, car.carno);
                            holder.setText(R.id.itvPhone, "电话：" + car.phone);
                        }
                    });
                } else {
                    plateRv.setVisibility(View.GONE);
                }
            }
        };
        recyclerView.setAdapter(adapter);
        carRequest = new CompanyCarListRequest(new CompanyCarListRequest.CompanyCarListCallback() {

            @Override
            public void onCarsLoaded(CarParkingListBean data) {
                if (data != null) {
                    int num = 0;
                    // A null or non-numeric replay_num throws, is caught, and leaves num at 0,
                    // which hides the badge.
                    try {
                        num = Integer.valueOf(data.replay_num);
                    } catch (Exception e) {
                        // ignore
                    }
                    if (num > 0) {
                        msgBadge.setVisibility(View.VISIBLE);
                        msgBadge.setText(num + "");
                    } else {
                        msgBadge.setVisibility(View.GONE);
                    }
                    totalPlaces = data.total_car_places;
                    freePlaces = data.free_car_places;
                    totalView.setText(totalPlaces + "");
                    freeView.setText(freePlaces + "");
                    // Clears before adding, so repeated loads never duplicate rows. The list
                    // header shows only when there is at least one company.
                    cars.clear();
                    if (data.list.size() > 0) {
                        findViewById(R.id.tvHead).setVisibility(View.VISIBLE);
                        cars.addAll(data.list);
                    } else {
                        findViewById(R.id.tvHead).setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String errorMsg, int errorCode) {
                ToastHelper.show(mContext, errorMsg);
            }

            // Called after the request finishes and triggers a full list reload.
            @Override
            public void onDone() {
                loadCars();
            }
        });
        // First fetch, run once the adapter and request both exist.
        loadCars();
    }

    /**
     * Fetches the list with an empty company id and 1, the same call the callback's onDone
     * repeats.
     */
    public void loadCars() {
        carRequest.fetchCompanyCars("", 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen returning RESULT_OK triggers a reload, whatever the request code. Cancelled
        // returns keep the current data.
        if (resultCode == RESULT_OK) {
            loadCars();
        }
    }

    @Override
    public void onClick(View v) {
        // Add, import and count editing are blocked without permission. Search and messages always
        // open and receive the flag, so they can apply their own checks.
        switch (v.getId()) {
            case R.id.addTab:
                if (!hasPermission) {
                    ToastHelper.show(mContext, "您的权限不足");
                    return;
                }
                startActivityForResult(new Intent(mContext, OAParkingAddActivity.class), 2);
                break;
            case R.id.importTab:
                if (!hasPermission) {
                    ToastHelper.show(mContext, "您的权限不足");
                    return;
                }
                startActivityForResult(new Intent(mContext, OAParkingImportActivity.class), 1);
                break;
            case R.id.tvEdit:
                if (!hasPermission) {
                    ToastHelper.show(mContext, "您的权限不足");
                    return;
                }
                startActivityForResult(new Intent(mContext, OAParkingNumberEditActivity.class), 2);
                break;
            case R.id.tvSearch:
                startActivityForResult(new Intent(mContext, OAParkingSearchActivity.class).putExtra("extra:permission", hasPermission), 4);
                break;
            case R.id.tvMsg:
                startActivityForResult(new Intent(mContext, OAParkingMessageActivity.class).putExtra("extra:permission", hasPermission), 3);
                break;
            default:
                break;
        }
    }
}
