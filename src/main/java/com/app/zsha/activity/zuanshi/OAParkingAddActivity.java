/*
 * Adds or edits a company's parking places. Each CarPlaceBean in places is bound to one
 * RecyclerView row, and edits in a row write straight back into its bean. initialize reads the
 * intent extras and picks one of two paths: edit mode, which fetches the existing places with
 * CarPlaceAddRequest mode 1 and rebuilds the rows in onInfoLoaded, or add mode, which shows blank
 * rows and takes the company from the passed bean or from OAParkingCompanyActivity. Submit checks
 * the form, asks CompanyCarTypeListRequest how many places are free, and sends every row with mode
 * 3 only if enough are free.
 */
package com.app.zsha.activity.zuanshi;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.app.library.activity.BaseFragmentActivity;
import com.app.library.utils.ToastHelper;
import com.app.zsha.R;
import com.app.zsha.adapter.rvcommonadapter.CommonRecyclerViewAdapter;
import com.app.zsha.adapter.rvcommonadapter.base.ViewHolder;
import com.app.zsha.bean.ParkingApplyListBean;
import com.app.zsha.bean.zuanshi.CarParkingListBean;
import com.app.zsha.bean.zuanshi.CarPlaceBean;
import com.app.zsha.bean.zuanshi.ParkingCompanyBean;
import com.app.zsha.bean.zuanshi.ParkingInfoBean;
import com.app.zsha.biz.zuanshi.CarPlaceAddRequest;
import com.app.zsha.biz.zuanshi.CompanyCarTypeListRequest;
import com.app.zsha.oa.util.DateFormatUtil;
import com.app.zsha.oa.widget.time.OATimePickerDialog;
import com.app.zsha.oa.widget.time.config.PickerType;
import com.app.zsha.oa.widget.time.listener.DateSelectListener;
import com.app.zsha.utils.DialogHelper;
import com.app.zsha.utils.TitleBarBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加/编辑车位
 */
public class OAParkingAddActivity extends BaseFragmentActivity implements View.OnClickListener {
    private TextView companyText;
    private EditText phoneEdit;
    private CheckBox multiPlateCheck;
    private TextView detailText;

    private RecyclerView recyclerView;
    /**
     * Backing list shared by the adapter, the delete handlers, onInfoLoaded and submit; a bean
     * with a null id is a new place not yet saved, while one with an id came from the server.
     */
    private List<CarPlaceBean> places = new ArrayList<>();
    private CommonRecyclerViewAdapter adapter;
    private CarPlaceAddRequest parkingRequest;
    private CompanyCarTypeListRequest parkingCheckApi;

    private String companyId;
    /**
     * Number of blank rows to append, parsed from the passed bean's place_num; it stays 0 when no
     * bean is passed, so add mode then shows a single blank row.
     */
    private int placeNum;
    /**
     * Row index of the saved place whose mode-2 delete is in flight; it is set in the delete
     * dialog and read in onDone to drop that row.
     */
    private int deletePosition;

    @Override
    protected void onCreate(Bundle savedInstanceState, String getIntent) {
        setContentView(R.layout.oa_activity_add_parking);
    }

    @Override
    protected void findView() {
        companyText = (TextView) this.findViewById(R.id.tv);
        detailText = (TextView) this.findViewById(R.id.tvDetail);
        phoneEdit = (EditText) this.findViewById(R.id.et);
        multiPlateCheck = (CheckBox) this.findViewById(R.id.cb);
        recyclerView = (RecyclerView) this.findViewById(R.id.rv);
        findViewById(R.id.tvSubmit).setOnClickListener(this);
        findViewById(R.id.llAdd).setOnClickListener(this);
    }

    @Override
    protected void initialize() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        // Rows are drawn by bindPlaceItem from this same list, so each change to places is
        // followed by notifyDataSetChanged.
        adapter = new CommonRecyclerViewAdapter<CarPlaceBean>(mContext, R.layout.item_parking_add, places) {
            @Override
            protected void convert(ViewHolder holder, CarPlaceBean place, int position) {
                bindPlaceItem(holder, place, position);
            }
        };
        recyclerView.setAdapter(adapter);

        // One request object serves three modes, given as the first argument of
        // addMemberCarPlaces: 1 loads the saved places, 2 deletes one place by id, and 3 submits
        // the form.
        parkingRequest = new CarPlaceAddRequest(new CarPlaceAddRequest.CarPlaceAddCallback() {

            @Override
            public void onDone() {
                // After a delete the screen stays open and only the row at deletePosition is
                // removed, while RESULT_OK still tells the caller that data changed; any other
                // finished mode closes the screen.
                if (parkingRequest.infoMode == 2) {
                    setResult(RESULT_OK);
                    places.remove(deletePosition);
                    adapter.notifyDataSetChanged();
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onInfoLoaded(ParkingInfoBean infoBean) {
                // The list is rebuilt from scratch; when the reply holds no places it stays empty,
                // and the placeNum blank rows are not added either.
                places.clear();
                if (infoBean == null || infoBean.list.size() <= 0) {
                    return;
                }
                // The first place's phone fills the field only while the field is still empty, so
                // a phone passed in the intent bean takes priority.
                if (!TextUtils.isEmpty(infoBean.list.get(0).mobile) && TextUtils.isEmpty
                        (phoneEdit.getText().toString())) {
                    phoneEdit.setText(infoBean.list.get(0).mobile);
                }
                // The plate nature is read from the first place only: "1" means several plates per
                // place and anything else means one. The text tells the user that the nature can
                // only change by deleting and recreating the place.
                if (!TextUtils.isEmpty(infoBean.list.get(0).many_bits_status) && infoBean.list.get(0)
                        .many_bits_status.equals("1")) {
                    multiPlateCheck.setChecked(true);
                    detailText.setText("此车位的性质为一车位多车牌，如要修改车位性质请删除该车位后重新创建。");
                } else {
                    multiPlateCheck.setChecked(false);
                    detailText.setText("此车位的性质为一车位一车牌，如要修改车位性质请删除该车位后重新创建。");
                }
                for (ParkingInfoBean.ListBean listBean : infoBean.list) {
                    CarPlaceBean bean = new CarPlaceBean();
                    bean.id = listBean.id;
                    bean.place_code = listBean.place_code;
                    bean.expire_time = listBean.expire_time;
                    // A null expire_time marks a place with no end date, which bindPlaceItem shows
                    // as 无限制 rather than a blank.
                    bean.unlimited = (listBean.expire_time == null);
                    places.add(bean);
                }
                // Blank rows for the new count follow the saved ones; for example, two saved
                // places and a place_num of 3 give five rows, three of them with a null id.
                if (placeNum > 0) {
                    for (int i = 0; i < placeNum; i++) {
                        CarPlaceBean bean = new CarPlaceBean();
                        places.add(bean);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message, int errorCode) {
                showMessage("" + message);
            }
        });

        // A non-empty company id selects edit mode; without one, the screen creates places.
        companyId = getIntent().getStringExtra("extra:company_id");
        String companyName = getIntent().getStringExtra("extra:name");
        ParkingApplyListBean applyListBean = (ParkingApplyListBean) getIntent().getSerializableExtra
                ("extra:bean");

        String title;
        if (!TextUtils.isEmpty(companyId)) {// 编辑车位
            title = "编辑车位";
            if (applyListBean != null) {
                // place_num must be a numeric string, because Integer.valueOf parses it directly.
                placeNum = Integer.valueOf(applyListBean.place_num);
                if (applyListBean.mobile != null) {
                    phoneEdit.setText(applyListBean.mobile);
                }
            }
            // In edit mode the company is fixed: one layout row is hidden, the company text loses
            // its drawables, and the rl1 listener is never set.
            findViewById(R.id.rl).setVisibility(View.GONE);
            companyText.setText("" + companyName);
            companyText.setCompoundDrawables(null, null, null, null);
            // 获取公司所有车位列表
            parkingRequest.addMemberCarPlaces(1, companyId, null, null, null, null);
        } else {
            title = "添加车位";
            // A passed application bean fixes the company and pre-fills the phone and the plate
            // nature; without it the user picks a company through rl1, and the choice arrives in
            // onActivityResult.
            if (applyListBean != null) {
                placeNum = Integer.valueOf(applyListBean.place_num);
                companyId = applyListBean.company_id;
                companyText.setText("" + applyListBean.company_name);
                companyText.setCompoundDrawables(null, null, null, null);
                if (applyListBean.mobile != null) {
                    phoneEdit.setText(applyListBean.mobile);
                }
                String many_bits_status = applyListBean.many_bits_status;//是否多车牌：1是，2否
                multiPlateCheck.setChecked(!TextUtils.isEmpty(many_bits_status) && many_bits_status
                        .equals("1"));
            } else {
                findViewById(R.id.rl1).setOnClickListener(this);// 创建车位时可以选择公司
            }
            // Add mode starts with placeNum blank rows, or with one blank row when no positive
            // count was passed, so there is at least one row to fill in.
            if (placeNum > 0) {
                for (int i = 0; i < placeNum; i++) {
                    CarPlaceBean bean = new CarPlaceBean();
                    places.add(bean);
                }
            } else {
                CarPlaceBean bean = new CarPlaceBean();
                places.add(bean);
            }
        }
        TitleBarBuilder builder = new TitleBarBuilder(this).setTitle(title).setLeftIcon(R.drawable.back_btn).setLeftClickListener(this);
        builder.build();

        // Capacity check before submitting: onCarsLoaded compares the company's free places with
        // the number of rows that still lack an id.
        parkingCheckApi = new CompanyCarTypeListRequest(new CompanyCarTypeListRequest.CompanyCarTypeListCallback() {
            @Override
            public void onCarsLoaded(CarParkingListBean infoBean) {
                if (infoBean != null) {
                    // Only unsaved rows need new places, because saved rows already hold one. For
                    // example, with 1 free place and rows [saved, new, new] the count is 2, so the
                    // submit is refused.
                    int count = 0;
                    for (CarPlaceBean placeBean : places) {
                        if (placeBean.id == null) {
                            count++;
                        }
                    }
                    if (infoBean.free_car_places < count) {
                        ToastHelper.show(mContext, "当前空闲车位数不足，无法编辑");
                    } else {
                        // Mode 3 sends the whole list, saved and new rows alike, together with the
                        // phone and "1" for several plates per place or "2" for one.
                        parkingRequest.addMemberCarPlaces(3, companyId, null,
                                phoneEdit.getText().toString(), multiPlateCheck.isChecked() ? "1" : "2",
                                places);
                    }
                }

            }

            @Override
            public void onError(String message, int errorCode) {
                ToastHelper.show(mContext, message);
            }
        });
    }

    /**
     * Binds one row to its bean. Rows are recycled, so each listener and value set here must
     * replace whatever an earlier bean left on the view.
     */
    private void bindPlaceItem(ViewHolder holder, CarPlaceBean bean, int position) {
        // Labels count from 1, so position 0 shows 车位1.
        holder.setText(R.id.tvName, "车位" + (position + 1));
        EditText numberEdit = ((EditText) holder.getView(R.id.etNum));
        TextView expireText = ((TextView) holder.getView(R.id.tv));
        // The delete action is hidden while only one row remains, so this button cannot remove the
        // last row.
        if (places.size() == 1) {
            holder.setVisible(R.id.tvDelete, false);
        } else {
            holder.setVisible(R.id.tvDelete, true);
        }
        holder.setOnClickListener(R.id.tvDelete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A saved place is deleted on the server after confirmation and removed later in
                // onDone; an unsaved row is just dropped from the list.
                if (bean.id != null) {// 已添加的车位
                    new DialogHelper.DialogBuilder(mContext).setMessage("是否删除该车位？").setPositiveButton
                            ("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // position is the index captured when this row was bound;
                                    // notifyDataSetChanged rebinds every row after each removal,
                                    // which keeps the captured indices current.
                                    deletePosition = position;
                                    parkingRequest.addMemberCarPlaces(2, companyId, bean.id, null, null, null);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                } else {
                    places.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        holder.setOnClickListener(R.id.rl, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OATimePickerDialog dialog = new OATimePickerDialog.Builder().setDateSelectListener(new DateSelectListener() {
                    @Override
                    public void onDateSelected(OATimePickerDialog dialog, long millisecond) {
                        String text = DateFormatUtil.formatMillis(millisecond, "yyyy年MM月dd日");
                        // The picker gives milliseconds, but expire_time holds seconds as a
                        // string; for example, 86400000 ms becomes "86400", and formatSeconds
                        // reads it back when the row is rebound.
                        bean.expire_time = "" + (millisecond / 1000);
                        expireText.setText(text);
                    }
                }).setPickerType(PickerType.YEAR_MONTH_DAY).build();
                dialog.show(getSupportFragmentManager(), null);
            }
        });

        // The previous watcher is kept in the view's tag and removed first; otherwise a recycled
        // EditText would keep writing into the bean it showed before.
        if (numberEdit.getTag() instanceof TextWatcher) {
            numberEdit.removeTextChangedListener((TextWatcher) numberEdit.getTag());
        }

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bean.place_code = s.toString();
            }
        };
        // The watcher is attached before the text is set below, so setText also runs
        // afterTextChanged and writes the shown value back into the bean, turning a null
        // place_code into an empty string.
        numberEdit.addTextChangedListener(watcher);
        numberEdit.setTag(watcher);
        // A stored expire time shows as a date; no time with unlimited set shows 无限制; no time on a
        // new row shows blank.
        if (TextUtils.isEmpty(bean.expire_time)) {
            if (bean.unlimited) {
                expireText.setText("无限制");
            } else {
                expireText.setText("");
            }
        } else {
            expireText.setText(DateFormatUtil.formatSeconds(bean.expire_time, "yyyy年MM月dd日"));
        }
        if (TextUtils.isEmpty(bean.place_code)) {
            numberEdit.setText("");
        } else {
            numberEdit.setText(bean.place_code);
        }
    }

    private void showMessage(String text) {
        new DialogHelper.DialogBuilder(mContext).setMessage(text).setPositiveButton
                ("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 290 matches the request code used when rl1 opens OAParkingCompanyActivity; the chosen
        // company replaces companyId and the shown name.
        if (resultCode == RESULT_OK && requestCode == 290) {
            ParkingCompanyBean bean = (ParkingCompanyBean) data.getParcelableExtra("extra:bean");
            companyId = bean.company_id;
            companyText.setText("" + bean.store_name);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_iv:
                finish();
                break;
            case R.id.rl1:
                startActivityForResult(OAParkingCompanyActivity.class, 290);
                break;
            // A new blank row has a null id, so it counts against the free places at submit time.
            case R.id.llAdd:
                CarPlaceBean bean = new CarPlaceBean();
                places.add(bean);
                adapter.notifyDataSetChanged();
                break;
            case R.id.tvSubmit:
                // Both the company id and the visible company name must be present before anything
                // is sent.
                if (TextUtils.isEmpty(companyId) || TextUtils.isEmpty(companyText.getText().toString
                        ())) {
                    showMessage("请选择公司");
                    return;
                }
                // The phone is optional, but a non-empty value must be exactly 11 characters; for
                // example, a 10-digit number is rejected.
                if (!TextUtils.isEmpty(phoneEdit.getText().toString()) && phoneEdit.getText()
                        .toString().length() != 11) {
                    showMessage("请输入正确的联系电话");
                    return;
                }
                // Every row needs a place code, and the first empty one stops the submit.
                for (CarPlaceBean bean1 : places) {
                    if (TextUtils.isEmpty(bean1.place_code)) {
                        showMessage("尚未填写车位编号，请填写！");
                        return;
                    }
                }
                // If any row lacks an expire time, one confirmation dialog is shown and the method
                // returns. Confirming runs the same free-place check as the direct path below.
                for (CarPlaceBean bean1 : places) {
                    if (TextUtils.isEmpty(bean1.expire_time)) {
                        new DialogHelper.DialogBuilder(mContext).setMessage("您尚未设置截止日期，如不设置则该车位的停车到期时间默认为无限制，是否确认？").setPositiveButton
                                ("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // 查询空闲车位数量
                                        parkingCheckApi.fetchAllCompanyCars(companyId);
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
                        return;
                    }
                }
                // 查询空闲车位数量
                parkingCheckApi.fetchAllCompanyCars(companyId);
                break;
        }
    }
}
