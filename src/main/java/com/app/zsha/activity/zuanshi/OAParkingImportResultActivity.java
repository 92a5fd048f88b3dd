/*
 * Shows the entries passed in under "extra:list" and lets the user fix, delete or resubmit each
 * one separately. On start, 8-digit yyyyMMdd expiry values are turned into epoch-second strings.
 * Each row writes its edits straight into its own bean: the company comes from a picker screen,
 * the expiry from a date dialog, and the phone, place code and checkbox from the row's own views.
 * A submitted row goes through CarPlaceAddRequest. selectedIndex ties a company-name click to
 * onActivityResult, and submittedBean ties a submit click to onDone. Once the list is empty, the
 * activity finishes.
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.app.library.activity.BaseFragmentActivity;
import com.app.library.utils.ToastHelper;
import com.app.zsha.R;
import com.app.zsha.adapter.rvcommonadapter.CommonRecyclerViewAdapter;
import com.app.zsha.adapter.rvcommonadapter.base.ViewHolder;
import com.app.zsha.bean.zuanshi.CarPlaceBean;
import com.app.zsha.bean.zuanshi.ParkingCompanyBean;
import com.app.zsha.bean.zuanshi.ParkingExcelErrorBean;
import com.app.zsha.bean.zuanshi.ParkingInfoBean;
import com.app.zsha.biz.zuanshi.CarPlaceAddRequest;
import com.app.zsha.oa.util.DateFormatUtil;
import com.app.zsha.oa.widget.time.OATimePickerDialog;
import com.app.zsha.oa.widget.time.config.PickerType;
import com.app.zsha.oa.widget.time.listener.DateSelectListener;
import com.app.zsha.utils.DialogHelper;
import com.app.zsha.utils.TitleBarBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 导入结果反馈
 */

public class OAParkingImportResultActivity extends BaseFragmentActivity {
    private RecyclerView recyclerView;
    private CommonRecyclerViewAdapter adapter;
    /**
     * Backing list for the adapter. Rows edit these bean objects in place, so values typed into a
     * row stay after its view is recycled.
     */
    private List<ParkingExcelErrorBean> errorBeans = new ArrayList<>();
    /**
     * This is the row that the company picker result applies to. It is set when a company name
     * is clicked.
     */
    private int selectedIndex;
    private CarPlaceAddRequest parkingRequest;
    /**
     * Set just before each submit request, so onDone knows which bean to remove. It holds only the
     * most recent submission.
     */
    private ParkingExcelErrorBean submittedBean;

    @Override
    protected void onCreate(Bundle savedInstanceState, String persistentState) {
        setContentView(R.layout.oa_activity_parking_import_result);
    }

    @Override
    protected void findView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv);
    }

    @Override
    protected void initialize() {
        new TitleBarBuilder(this)
                .setTitle("导入结果反馈")
                .setLeftImage(R.drawable.back_btn)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).build();

        // Unchecked cast of the serializable extra. When the extra is absent the result is null
        // and the list stays empty.
        List<ParkingExcelErrorBean> datas = (List<ParkingExcelErrorBean>) getIntent().getSerializableExtra("extra:list");
        if (datas != null) {
            for (ParkingExcelErrorBean item : datas) {
                // Only an all-digit, 8-character value is parsed as yyyyMMdd. Dividing the
                // milliseconds by 1000 gives the epoch-second string that bindResultItem and the
                // submit check look for. Any other value is kept as-is and shown raw.
                if(item.expire_time != null && TextUtils.isDigitsOnly(item.expire_time) && item.expire_time.length() == 8) {
                    item.expire_time = DateFormatUtil.parseToMillis(item.expire_time, "yyyyMMdd") / 1000L + "";
                }
            }
            errorBeans.addAll(datas);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Binding is delegated to bindResultItem, which reattaches every listener on each bind.
        adapter = new CommonRecyclerViewAdapter<ParkingExcelErrorBean>(mContext, R.layout.item_parking_import_result, errorBeans) {
            @Override
            protected void convert(ViewHolder holder, final ParkingExcelErrorBean bean, final int position) {
                bindResultItem(holder, bean, position);
            }
        };
        recyclerView.setAdapter(adapter);

        // 提交单条车位记录的请求
        parkingRequest = new CarPlaceAddRequest(new CarPlaceAddRequest.CarPlaceAddCallback() {

            @Override
            public void onInfoLoaded(ParkingInfoBean data) {

            }

            @Override
            public void onError(String errorMsg, int errorCode) {
                // The "" prefix makes a null message print as "null" rather than being passed on
                // as null.
                ToastHelper.show(mContext, "" + errorMsg);
            }

            @Override
            public void onDone() {
                ToastHelper.show(mContext, "导入成功");
                // Removes the row that was submitted, wherever it now sits in the list.
                errorBeans.remove(submittedBean);
                adapter.notifyDataSetChanged();
                // Removing the last remaining row closes the screen, the same as deleting it.
                if (errorBeans.size() == 0) {
                    finish();
                }
            }
        });
    }

    /**
     * pos is the adapter position at bind time. Deletes and company picks call
     * notifyDataSetChanged, which rebinds every row, so the captured positions are refreshed after
     * the list shifts.
     */
    private void bindResultItem(ViewHolder holder, final ParkingExcelErrorBean bean, int position) {
        final int pos = position;
        // Rows are numbered from 1 for display. Row 0 shows "No.1".
        holder.setText(R.id.iNo,"No." + (position + 1));
        final TextView nameView = holder.getView(R.id.iTv);
        final EditText phoneText = holder.getView(R.id.iEt);
        final CheckBox isCheckBox = holder.getView(R.id.iCb);
        final EditText bitText = holder.getView(R.id.etNum);
        final TextView cmp = holder.getView(R.id.tv);
        if (TextUtils.isEmpty(bean.company_name)) {
            nameView.setText("");
        } else {
            nameView.setText(bean.company_name);
        }
        if(TextUtils.isEmpty(bean.expire_time)) {
            cmp.setText("");
        } else {
            // A 10-digit numeric string is treated as epoch seconds and formatted as a date.
            // Anything else, such as a value that was not 8 digits on import, is shown verbatim.
            if(TextUtils.isDigitsOnly(bean.expire_time) && bean.expire_time.length() == 10) {
                cmp.setText(DateFormatUtil.formatSeconds(bean.expire_time, "yyyy年MM月dd日"));
            } else {
                cmp.setText(bean.expire_time);
            }


        }
        // 选择公司
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row index is stored before launching the picker with request code 4.
                // onActivityResult uses it to decide which bean gets the chosen company.
                selectedIndex = pos;
                startActivityForResult(new Intent(mContext, OAParkingCompanyActivity.class), 4);
            }
        });
        holder.setOnClickListener(R.id.rl, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen date is stored as whole seconds in the bean, and the label is updated
                // directly without notifying the adapter. The result is exactly the 10-digit form
                // that submit accepts.
                OATimePickerDialog mDialogAll = new OATimePickerDialog.Builder()
                        .setDateSelectListener(new DateSelectListener() {
                            @Override
                            public void onDateSelected(OATimePickerDialog timePickerDialog, long millseconds) {
                                String text = DateFormatUtil.formatMillis(millseconds, "yyyy年MM月dd日");
                                bean.expire_time = millseconds / 1000L + "";
                                cmp.setText(text);
                            }
                        })
                        .setPickerType(PickerType.YEAR_MONTH_DAY)
                        .build();
                mDialogAll.show(getSupportFragmentManager(), null);
            }
        });
        // 删除
        holder.setOnClickListener(R.id.iDelete,  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialogHelper.DialogBuilder(mContext)
                        .setMessage("是否删除？")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                // Removes by the position captured at bind time. The rebind then
                                // renumbers the rows that follow.
                                errorBeans.remove(pos);
                                adapter.notifyDataSetChanged();
                                if (errorBeans.size() == 0) {
                                    finish();
                                }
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
        // 提交
        holder.setOnClickListener(R.id.iSubmit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and only the first failure is shown. company_id must be
                // non-empty. mobile may be empty, but if present it must be exactly 11 digits.
                // expire_time must be a 10-digit numeric string.
                if (TextUtils.isEmpty(bean.company_id)) {
                    ToastHelper.show(mContext, "该公司名称不存在");
                } else if (!TextUtils.isEmpty(bean.mobile)
                        && (bean.mobile.length() != 11 || !TextUtils.isDigitsOnly(bean.mobile))) {
                    ToastHelper.show(mContext, "联系电话格式错误");
                } else if(bean.expire_time == null || !TextUtils.isDigitsOnly(bean.expire_time) || bean.expire_time.length() != 10){
                    ToastHelper.show(mContext, "到期时间格式错误");
                } else {
                    submittedBean = bean;
                    List<CarPlaceBean> list = new ArrayList<>();
                    CarPlaceBean carPlaceBean = new CarPlaceBean();
                    carPlaceBean.place_code = bean.place_code;
                    carPlaceBean.expire_time = bean.expire_time;
                    list.add(carPlaceBean);
                    // Sends a single-element list built from this row. many_bits_status goes out
                    // as text, for example "1" when the box is checked.
                    parkingRequest.addMemberCarPlaces(3, bean.company_id, null, bean.mobile ,bean.many_bits_status + "", list);
                }
            }
        });
        isCheckBox.setOnCheckedChangeListener(null);
        isCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    bean.many_bits_status = 1;
                } else {
                    bean.many_bits_status = 2;
                }
            }
        });
        // setChecked runs after the new listener is attached. If the recycled box changes state,
        // this row's bean is written with 1 or 2. Any status other than 1 displays as unchecked.
        isCheckBox.setChecked(bean.many_bits_status == 1);
        // The tag keeps the watcher from this view's previous bind. Removing it stops typing in a
        // recycled field from still updating the previous row's bean.
        if (phoneText.getTag() instanceof TextWatcher) {
            phoneText.removeTextChangedListener((TextWatcher) phoneText.getTag());
        }
        TextWatcher watch = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bean.mobile = s.toString();
            }
        };
        phoneText.addTextChangedListener(watch);
        // Stores this watcher so the next bind of this view can detach it.
        phoneText.setTag(watch);
        if (bitText.getTag() instanceof TextWatcher) {
            bitText.removeTextChangedListener((TextWatcher) bitText.getTag());
        }
        TextWatcher watch2 = new TextWatcher() {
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
        bitText.addTextChangedListener(watch2);
        bitText.setTag(watch2);
        // The text is set after the new watcher is attached, so the watcher copies the shown text
        // back into the bean. A null mobile therefore becomes "".
        if (TextUtils.isEmpty(bean.mobile)) {
            phoneText.setText("");
        } else {
            phoneText.setText(bean.mobile) ;
        }
        if (TextUtils.isEmpty(bean.place_code)) {
            bitText.setText("");
        } else {
            bitText.setText(bean.place_code);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches only the company picker's request code and a confirmed result. data is read
        // without a null check.
        if (requestCode == 4 && resultCode == RESULT_OK) {
            ParkingCompanyBean companyBean = data.getParcelableExtra("extra:bean");
            // Writes the picked company into the row recorded by the name click, then rebinds so
            // the name shows.
            errorBeans.get(selectedIndex).company_name = companyBean.store_name;
            errorBeans.get(selectedIndex).company_id = companyBean.company_id;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Left empty. Every click is handled by the per-row listeners set in bindResultItem.
     */
    @Override
    public void onClick(View v) {
    }
}
