/*
 * Displays the company's parking spaces, each with its registered plates, plus the total and free
 * space counts. initialize() builds an adapter over parkingList and a CarPlaceAddRequest whose
 * callback refills that list and the header texts. loadParkingInfo() sends the request for the
 * stored company id, and it runs again whenever a launched screen returns RESULT_OK. The
 * permission flag from the intent gates the row tap, apply and add actions, and the latest
 * response is kept in parkingInfo so the add action can pass its status and space count on.
 */
package com.app.zsha.activity.zuanshi;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.library.activity.BaseFragmentActivity;
import com.app.library.utils.ToastHelper;
import com.app.zsha.R;
import com.app.zsha.adapter.rvcommonadapter.CommonRecyclerViewAdapter;
import com.app.zsha.adapter.rvcommonadapter.base.ViewHolder;
import com.app.zsha.bean.zuanshi.ParkingInfoBean;
import com.app.zsha.biz.zuanshi.CarPlaceAddRequest;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.util.DateFormatUtil;
import com.app.zsha.utils.TitleBarBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业车位
 */
public class OACarBusinessActivity extends BaseFragmentActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private View emptyView;

    private TextView tipText, carCountText, freeCountText;

    private CommonRecyclerViewAdapter adapter;
    /**
     * Backing list shared with the adapter. onInfoLoaded clears and refills this same list object,
     * so the adapter shows the change after notifyDataSetChanged().
     */
    private List<ParkingInfoBean.ListBean> parkingList = new ArrayList<>();

    private CarPlaceAddRequest parkingRequest;
    /**
     * Taken from the "extra:permission" extra, and false when that extra is missing.
     */
    private boolean hasPermission;

    /**
     * Last response, null until the first load succeeds; the add action reads from it.
     */
    private ParkingInfoBean parkingInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState, String securityKey) {
        setContentView(R.layout.oa_activity_car_business);
    }

    @Override
    protected void findView() {
        tipText = (TextView) findViewById(R.id.tv);
        carCountText = (TextView) findViewById(R.id.tvNum);
        freeCountText = (TextView) findViewById(R.id.tvFreeNum);

        recyclerView = (RecyclerView) findViewById(R.id.rv);
        emptyView = findViewById(R.id.emptyView);

        TextView tvApply = (TextView) findViewById(R.id.tvApply);
        tvApply.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        tvApply.setOnClickListener(this);
        findViewById(R.id.llAdd).setOnClickListener(this);
    }

    @Override
    protected void initialize() {
        hasPermission = getIntent().getBooleanExtra("extra:permission", false);

        new TitleBarBuilder(this).setTitle("企业车位")
                .setLeftIcon(R.drawable.back_btn)
                .setLeftClickListener(this).build();

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CommonRecyclerViewAdapter<ParkingInfoBean.ListBean>(mContext, R.layout.item_parking_business, parkingList) {
            @Override
            protected void convert(ViewHolder holder, final ParkingInfoBean.ListBean item, int position) {
                // Spaces are numbered by position, starting at one: the row at position 0 shows
                // 车位1.
                holder.setText(R.id.tvName, "车位" + (position + 1));
                holder.setText(R.id.tvNo, "编号：" + item.place_code);
                // An empty expire_time means no expiry. Otherwise the value is formatted with the
                // pattern yyyy年MM月dd日 and followed by 到期.
                holder.setText(R.id.tvTime, !TextUtils.isEmpty(item.expire_time) ? DateFormatUtil.formatSeconds(item.expire_time, "yyyy年MM月dd日") + "到期" : "无到期限制");

                RecyclerView irv = (RecyclerView) holder.getView(R.id.irv);
                irv.setLayoutManager(new LinearLayoutManager(mContext));
                // A new inner adapter over item.car_list is set on every bind, so a recycled row
                // shows the plates of the space it now holds.
                irv.setAdapter(new CommonRecyclerViewAdapter<ParkingInfoBean.ListBean.CarListBean>(mContext, R.layout.item_parking_business_inner, item.car_list) {
                    @Override
                    protected void convert(ViewHolder holder, ParkingInfoBean.ListBean.CarListBean item, int position) {
                        holder.setText(R.id.tvCarno, item.carno + "");
                        holder.setText(R.id.tvPhone, item.phone + "");
                    }
                });

                holder.setOnClickListener(R.id.ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!hasPermission) {
                            ToastHelper.show(mContext, "您的权限不足");
                            return;
                        }
                        // The one-plate or many-plate mode comes from the first space in the list,
                        // not from the tapped one, and only the string "1" counts as many-plate.
                        boolean multi_bits_status = !TextUtils.isEmpty(parkingList.get(0).many_bits_status) && parkingList.get(0).many_bits_status.equals("1");

                        Intent it = new Intent(mContext, OACarNoEditActivity.class);
                        it.putExtra("extra:code", item.place_code);
                        it.putExtra("extra:status", multi_bits_status);
                        // Uses request code 1; onActivityResult ignores the code and reloads on
                        // any RESULT_OK.
                        startActivityForResult(it, 1);
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);

        parkingRequest = new CarPlaceAddRequest(new CarPlaceAddRequest.CarPlaceAddCallback() {
            @Override
            public void onInfoLoaded(ParkingInfoBean infoBean) {
                parkingInfo = infoBean;

                // Clearing first means an empty response leaves no stale spaces behind.
                parkingList.clear();
                if (infoBean.list.size() > 0) {
                    emptyView.setVisibility(View.GONE);

                    // The first space's many_bits_status picks the tip: "1" gives the many-plate
                    // message, and anything else, including empty, gives the one-plate message.
                    if (!TextUtils.isEmpty(infoBean.list.get(0).many_bits_status) && infoBean.list.get(0).many_bits_status.equals("1")) {
                        tipText.setText("您的车位为“一车位多车牌”车位，可以添加多个车牌号，但进入停车场的车辆个数仅限进入您拥有的车位数量。");
                    } else {
                        tipText.setText("您的车位为“一车位一车牌“车位，每个车位只能对应添加一个车牌号。");
                    }

                    // Counts fall back to "0" when null; without company_info, both counts keep
                    // their previous text.
                    if (infoBean.company_info != null) {
                        carCountText.setText(infoBean.company_info.car_places == null ? "0" : infoBean.company_info.car_places);
                        freeCountText.setText(infoBean.company_info.free_places == null ? "0" : infoBean.company_info.free_places);
                    }
                    parkingList.addAll(infoBean.list);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error, int status) {
                ToastHelper.show(mContext, error);
            }

            @Override
            public void onDone() {

            }
        });
        loadParkingInfo();
    }

    private void loadParkingInfo() {
        // Sends 1 and the stored company id, with the other four arguments null; the response
        // arrives in onInfoLoaded.
        parkingRequest.addMemberCarPlaces(1, DaoSharedPreferences.getInstance().getCompanyId(), null, null, null, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            loadParkingInfo();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvApply:
                if (!hasPermission) {
                    ToastHelper.show(mContext, "您的权限不足");
                    return;
                }
                startActivity(new Intent(mContext, OAParkingApplyActivity.class));
                break;
            case R.id.llAdd:
                if (!hasPermission) {
                    ToastHelper.show(mContext, "您的权限不足");
                    return;
                }
                // Before a successful load, or when there are no spaces, the tap is silently
                // ignored.
                if (parkingInfo == null || parkingInfo.list == null || parkingInfo.list.isEmpty() || parkingInfo.company_info == null) {
                    break;
                }
                Intent it = new Intent(mContext, OAParkingApplyAgainActivity.class);
                // Only reached once parkingInfo is loaded, with at least one list entry and a
                // non-null company_info.
                it.putExtra("extra:status", parkingInfo.list.get(0).many_bits_status);
                it.putExtra("extra:devices_num", parkingInfo.company_info.car_places);
                startActivity(it);
                break;
            // The title bar's back icon, whose click listener was set to this activity in
            // initialize().
            case R.id.left_iv:
                finish();
                break;
        }
    }
}
