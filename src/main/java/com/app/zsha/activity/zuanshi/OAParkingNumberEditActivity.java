/*
 * Lets the user change the company's total parking-place count. initialize loads the current total
 * and free count for the stored company id into the edit field and into occupiedCount. On submit,
 * onClick checks the typed total against occupiedCount before sending it through
 * AddCompanyCarPlacesRequest. A successful save sets RESULT_OK and closes the screen.
 */
package com.app.zsha.activity.zuanshi;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastHelper;
import com.app.zsha.R;
import com.app.zsha.biz.zuanshi.AddCompanyCarPlacesRequest;
import com.app.zsha.biz.zuanshi.CompanyCarTypeListRequest;
import com.app.zsha.bean.zuanshi.CarParkingListBean;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.utils.TitleBarBuilder;

public class OAParkingNumberEditActivity extends BaseActivity implements View.OnClickListener {
    private EditText totalEdit;
    /**
     * Computed as total minus free when the info loads. It stays 0 until then, so before the load
     * any total above 0 passes the check.
     */
    private int occupiedCount;//当前已占用
    private CompanyCarTypeListRequest infoPresenter;
    private AddCompanyCarPlacesRequest editPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState, String extra) {
        setContentView(R.layout.oa_activity_edit_parking_number);
    }

    @Override
    protected void findView() {
        totalEdit = (EditText) findViewById(R.id.et);
        findViewById(R.id.tvSubmit).setOnClickListener(this);
    }

    @Override
    protected void initialize() {
        new TitleBarBuilder(this).setTitle("编辑车位总数").setLeftImage(R.drawable.back_btn).setLeftOnClickListener(this).build();
        //修改车位总数
        editPresenter = new AddCompanyCarPlacesRequest(new AddCompanyCarPlacesRequest.AddCompanyCarPlacesCallback() {
            @Override
            public void onAdded() {
                // The caller gets RESULT_OK only after the server confirms the save, so it can
                // decide whether to refresh.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(String errorMsg, int errorNo) {
                ToastHelper.show(mContext,errorMsg);
            }
        });
        //获取当前车位总数与空闲数量
        infoPresenter = new CompanyCarTypeListRequest(new CompanyCarTypeListRequest.CompanyCarTypeListCallback() {
            @Override
            public void onCarsLoaded(CarParkingListBean bean) {
                // A null bean leaves the field empty and occupiedCount unchanged. The user must
                // then type a total, which is checked against 0.
                if(bean != null){
                    totalEdit.setText(bean.total_car_places + "");
                    // Example: 20 total and 5 free give 15 occupied.
                    occupiedCount = bean.total_car_places - bean.free_car_places;
                }
            }

            @Override
            public void onError(String errorMsg, int errorNo) {
                ToastHelper.show(mContext,errorMsg);
            }
        });
        infoPresenter.fetchAllCompanyCars(DaoSharedPreferences.getInstance().getCompanyId());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_iv:
                finish();
                break;
            case R.id.tvSubmit:
                if(TextUtils.isEmpty(totalEdit.getText().toString())){
                    ToastHelper.show(mContext,"请输入车位总数");
                    return;
                }
                int total = Integer.valueOf(totalEdit.getText().toString());
                // The new total must be strictly greater than the occupied count. With 15
                // occupied, 15 is refused and 16 is accepted.
                if(total <= occupiedCount){
                    ToastHelper.show(mContext,"车位数量需超过当前已停车数");
                    return;
                }
                // Sends the field's text as typed rather than the parsed int.
                editPresenter.addCompanyCarPlaces(totalEdit.getText().toString());
                break;
        }
    }
}
