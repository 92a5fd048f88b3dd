/*
 * Collects a new company's number, name, category, map address and detail address, checks them,
 * and sends a create request. Category and location are chosen in child screens started for
 * result. onActivityResult copies their results into typeId, the labels and the latitude and
 * longitude fields, which onClick reads at submit time. A category can also be preset from the
 * "extra:type_id" intent extra. The agreement box swaps its drawable on every change and must be
 * ticked before anything is sent.
 */
package com.app.zsha.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastHelper;
import com.app.zsha.R;
import com.app.zsha.activity.LocationMapActivity;
import com.app.zsha.activity.ShopServiceAgreementActivity;
import com.app.zsha.shop.api.CreateCompanyRequest;
import com.app.zsha.shop.bean.CompanyCategoryBean;
import com.app.zsha.utils.IntentKeys;
import com.app.zsha.utils.LocationCache;
import com.app.zsha.utils.TitleBarBuilder;

/**
 * 创建免费公司
 */

public class CreateFeeCompanyActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private EditText numberEt;
    private EditText nameEt;
    private CheckBox agreeCheckBox;
    private TextView categoryTv;

    /**
     * Set only from the category picker's result, and kept for its name and id.
     */
    private CompanyCategoryBean selectedBean;
    /**
     * This is the category id sent to the server, and submission is blocked while it is null. It
     * comes from the intent extra or the picker.
     */
    private String typeId;
    private TextView addressTv;
    private EditText detailAddressEt;
    /**
     * Latitude and longitude stay 0.0 until a location result arrives.
     */
    private double latitude;
    private double longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState, String logTag) {
        setContentView(R.layout.activity_create_free_company);
    }

    @Override
    protected void findView() {
        new TitleBarBuilder(this)
                .setTitle("新建公司")
                .setLeftIcon(R.drawable.back_btn)
                .setLeftClickListener(this)
                .build();
        numberEt = (EditText) findViewById(R.id.create_num_et);
        nameEt = (EditText) findViewById(R.id.company_name_et);
        agreeCheckBox = (CheckBox) findViewById(R.id.check_box);
        categoryTv = (TextView) findViewById(R.id.check_type_tv);
        addressTv = (TextView) findViewById(R.id.selectAddressTv);
        detailAddressEt = (EditText) findViewById(R.id.inputAddressTv);

        // All of these views share this activity as their listener, and onClick tells them apart
        // by view id.
        setViewsOnClick(this, findViewById(R.id.submit_btn),
                findViewById(R.id.service_xy_tv), categoryTv,
                addressTv);
    }

    @Override
    protected void initialize() {
        typeId = getIntent().getStringExtra("extra:type_id");
        // Only the three listed ids set a label. For any other id the label keeps whatever text
        // the view already holds, while typeId is still set, so the category check in onClick
        // depends on that text.
        if(!TextUtils.isEmpty(typeId)) {
            switch (typeId){
                case "3":
                    categoryTv.setText("酒店");
                    break;
                case "31":
                    categoryTv.setText("公司");
                    break;
                case"32":
                    categoryTv.setText("咨询培训");
                    break;
                default:break;
            }
        }
        // The listener is registered before setChecked(true), so that call updates the drawable if
        // the state changes. The explicit setButtonDrawable covers the case where the box was
        // already checked and no change event fires.
        agreeCheckBox.setOnCheckedChangeListener(this);
        agreeCheckBox.setChecked(true);
        agreeCheckBox.setButtonDrawable(R.drawable.shop_box_tick_select);
    }
    
    @Override
    public void onCheckedChanged(CompoundButton button, boolean b) {
        if(b) {
            agreeCheckBox.setButtonDrawable(R.drawable.shop_box_tick_select);
        } else {
            agreeCheckBox.setButtonDrawable(R.drawable.shop_box_tick_none);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_iv:
                finish();
                break;
            case R.id.submit_btn:
                // Checks run in this order: name, category, agreement, address, detail address.
                // The first one that fails shows a toast and returns, so no request is sent. The
                // number field is not checked and may be empty.
                if(TextUtils.isEmpty(nameEt.getText().toString())) {
                    ToastHelper.show(this, "您尚未填写名称！");
                    return;
                }
                // Both the visible label and typeId are required, so a label without an id still
                // blocks submission.
                if(TextUtils.isEmpty(categoryTv.getText().toString()) || typeId == null){
                    ToastHelper.show(this, "您尚未选择类别！");
                    return;
                }
                if (!agreeCheckBox.isChecked()) {
                    ToastHelper.show(this, "您尚未勾选同意星河湾服务协议！");
                    return;
                }
                String strAddress = addressTv.getText().toString();
                String strDetailAddress = detailAddressEt.getText().toString();
                if (TextUtils.isEmpty(strAddress)) {
                    ToastHelper.show(this, "请选择详细地址");
                    return;
                }
                if (TextUtils.isEmpty(strDetailAddress)) {
                    ToastHelper.show(this, "请输入详细地址");
                    return;
                }
                // The address sent is the map address, a space, then the detail text, so "X" and
                // "Room 5" become "X Room 5". The coordinates are those from the last location
                // result. On failure the form stays open for another try.
                new CreateCompanyRequest(new CreateCompanyRequest.CreateCompanyCallback() {
                    @Override
                    public void onSuccess() {
                        ToastHelper.show(CreateFeeCompanyActivity.this, "创建成功");
                        finish();
                    }

                    @Override
                    public void onFailure(String error, int errorCode) {
                        // An empty server message falls back to a generic failure text.
                        ToastHelper.show(CreateFeeCompanyActivity.this, TextUtils.isEmpty(error) ? "创建失败" : error);
                    }
                }).execute(numberEt.getText().toString(), nameEt.getText().toString(), "0", typeId, strAddress + " " + strDetailAddress, latitude, longitude);
                break;
            case R.id.service_xy_tv:
                Intent intent = new Intent(this, ShopServiceAgreementActivity.class);
                intent.putExtra("extra:title", "星河湾工作用户服务条款");
                intent.putExtra("extra:url", "Home/Paper/workServiceProvision");
                startActivity(intent);
                break;
            case R.id.check_type_tv:
                Intent typeIntent = new Intent(mContext, CompanyCategoryActivity.class);
                // Request code 121 is matched in onActivityResult to read the chosen category.
                startActivityForResult(typeIntent, 121);
                break;
            case R.id.selectAddressTv:
                Intent intent1 = new Intent(this, LocationMapActivity.class);
                // The picked place is not read from the result intent; onActivityResult reads it
                // from LocationCache.
                intent1.putExtra(IntentKeys.SELECTABLE, true);
                startActivityForResult(intent1, 256);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled picker leaves the fields unchanged.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 121:
                        // This reads the bean under the key CompanyCategoryActivity writes. Both
                        // the label and typeId are overwritten, which replaces any preset from the
                        // intent extra.
                        selectedBean = (CompanyCategoryBean) data.getSerializableExtra("extra:bussinessItem");
                        categoryTv.setText(selectedBean.name);
                        typeId = selectedBean.id;
                        break;
                    case 256:
                        // Address and coordinates come from the LocationCache singleton, so this
                        // relies on the cache holding the place the user just picked.
                        String address = LocationCache.getInstance(this).getAddress();
                        latitude = LocationCache.getInstance(this).getLatitude();
                        longitude = LocationCache.getInstance(this).getLongitude();
                        addressTv.setText(address);
                        break;
                }
                break;

        }
    }
}
