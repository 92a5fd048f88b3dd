/*
 * Lists pending parking-space applications and lets a permitted user approve or reject each one.
 * initialize builds the adapter, then creates a CarPlaceReplyListRequest whose callback fills
 * applyList and loads the first page. Rejecting sends a status update straight away. Approving
 * first opens OAParkingAddActivity; when that screen returns RESULT_OK, onActivityResult sends the
 * status update for the remembered selectedId. Every status update ends in onStatusUpdated, which
 * marks this screen's result as OK and reloads the list.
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
import com.app.zsha.adapter.rvcommonadapter.CommonRecyclerViewAdapter;
import com.app.zsha.adapter.rvcommonadapter.base.ViewHolder;
import com.app.zsha.biz.zuanshi.CarPlaceReplyListRequest;
import com.app.zsha.bean.ParkingApplyListBean;
import com.app.zsha.oa.util.DateFormatUtil;
import com.app.zsha.utils.DialogHelper;
import com.app.zsha.utils.TitleBarBuilder;

import java.util.ArrayList;
import java.util.List;

public class OAParkingMessageActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private CommonRecyclerViewAdapter adapter;
    /**
     * Read once in initialize from the "extra:permission" extra, defaulting to false; both row
     * buttons check it at click time and only show a toast when it is false.
     */
    private boolean hasPermission;
    private CarPlaceReplyListRequest applyPresenter;
    /**
     * Shared with the adapter, which keeps this same instance, so the load callback must clear and
     * refill it in place rather than assign a new list.
     */
    private List<ParkingApplyListBean> applyList = new ArrayList<>();
    /**
     * Holds the id of the application being approved across the trip to OAParkingAddActivity,
     * because onActivityResult has no access to the row item that started it.
     */
    private String selectedId;

    @Override
    protected void onCreate(Bundle savedInstanceState, String extra) {
        setContentView(R.layout.oa_activity_parking_message);
    }

    @Override
    protected void findView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv);
    }

    @Override
    protected void initialize() {
        // initialize dereferences recyclerView, which is only assigned in findView, so findView
        // must have run first.
        hasPermission = getIntent().getBooleanExtra("extra:permission",false);
        new TitleBarBuilder(this).setTitle("申请消息").setLeftImage(R.drawable.back_btn).setLeftOnClickListener(this).build();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CommonRecyclerViewAdapter<ParkingApplyListBean>(mContext,R.layout.item_parking_message,applyList) {
            @Override
            protected void convert(ViewHolder holder, final ParkingApplyListBean item, int position) {
                holder.setText(R.id.tvTitle,"【" + item.company_name + "】向您申请" + item.place_num + "个车位");
                // Only a many_bits_status of exactly "1" gives the one-place-many-plates label;
                // empty, null or any other value gives the one-place-one-plate label.
                holder.setText(R.id.tvType,!TextUtils.isEmpty(item.many_bits_status) && item.many_bits_status.equals("1")?"车位类型：一车位多车牌":"车位类型：一车位一车牌");
                holder.setText(R.id.tvPhone,"联系电话：" + (TextUtils.isEmpty(item.mobile)?"—":item.mobile));
                holder.setText(R.id.tvCur,"当前公司拥有车位：" + item.car_places);
                holder.setText(R.id.tvFree,"当前车场空闲车位：" + item.free_car_places);
                holder.setText(R.id.tvTime,"申请时间：" + DateFormatUtil.formatSeconds(item.time,"yyyy.MM.dd HH:mm"));
                holder.setOnClickListener(R.id.llEdit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!hasPermission){
                            ToastHelper.show(context,"您的权限不足");
                            return;
                        }
                        // A company counts as having no places when car_places is empty or the
                        // literal "0". For example, "3" gives the prompt "already has 3 places,
                        // continue adding?".
                        final boolean noPlacesYet = TextUtils.isEmpty(item.car_places) || item.car_places.equals("0");
                        new DialogHelper.DialogBuilder(context)
                                .setMessage(noPlacesYet?"是否同意添加车位？":"该公司已拥有" + item.car_places + "个车位，是否继续添加车位？")
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        selectedId = item.id;
                                        // Companies that already have places also get their
                                        // company id and name passed, under request code 1;
                                        // companies without places get only the bean, under
                                        // request code 2. onActivityResult treats both codes the
                                        // same.
                                        if(!noPlacesYet){
                                            Intent intent = new Intent(context,OAParkingAddActivity.class);
                                            intent.putExtra("extra:company_id",item.company_id);
                                            intent.putExtra("extra:name",item.company_name);
                                            intent.putExtra("extra:bean",item);
                                            startActivityForResult(intent,1);
                                        }else{
                                            Intent intent = new Intent(context,OAParkingAddActivity.class);
                                            intent.putExtra("extra:bean",item);
                                            startActivityForResult(intent,2);
                                        }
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
                holder.setOnClickListener(R.id.llDelete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!hasPermission){
                            ToastHelper.show(context,"您的权限不足");
                            return;
                        }
                        new DialogHelper.DialogBuilder(context)
                                .setMessage("是否确认拒绝该申请？")
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Rejection sends status 2 directly, with no intermediate
                                        // screen. The refresh happens in onStatusUpdated.
                                        applyPresenter.updateReplyStatus(item.id,2);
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
            }
        };
        recyclerView.setAdapter(adapter);
        applyPresenter = new CarPlaceReplyListRequest(new CarPlaceReplyListRequest.CarPlaceReplyListCallback() {
            @Override
            public void onListLoaded(List<ParkingApplyListBean> list) {
                // Replaces the whole list rather than appending, so each fetch shows exactly the
                // server's current set, and the empty view tracks the new size.
                applyList.clear();
                applyList.addAll(list);
                adapter.notifyDataSetChanged();
                if(applyList.size() > 0){
                    findViewById(R.id.vEmptyView).setVisibility(View.GONE);
                }else{
                    findViewById(R.id.vEmptyView).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStatusUpdated() {
                // Marks this screen's result as OK so the caller can tell that something changed.
                // It then refetches the list, so a handled application drops out or shows its new
                // state.
                setResult(RESULT_OK);
                applyPresenter.fetchCarPlaceReplyList();
            }

            @Override
            public void onError(String errorMsg, int errorNo) {
                ToastHelper.show(mContext,errorMsg);
            }
        });
        applyPresenter.fetchCarPlaceReplyList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, whether from request code 1 or 2, approves the last selectedId with
        // status 1. A cancelled add screen leaves the application untouched.
        if(resultCode == RESULT_OK){
            applyPresenter.updateReplyStatus(selectedId,1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_iv:
                finish();
                break;
        }
    }
}
