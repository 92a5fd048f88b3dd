/*
 * Lets a member ask for parking places again while keeping the existing plate nature. The nature
 * and the current place count arrive as intent extras and are only displayed. The new count is
 * picked from "1" to "99". Submit sends the count, the remark and the unchanged nature through
 * CarPlaceReplyRequest, and the screen closes on success. There is no checkbox here, unlike the
 * first application, so the nature cannot be chosen on this screen.
 */
package com.app.zsha.activity.zuanshi;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastHelper;
import com.app.zsha.R;
import com.app.zsha.biz.zuanshi.CarPlaceReplyRequest;
import com.app.zsha.oa.util.OptionPicker;
import com.app.zsha.utils.TitleBarBuilder;

import java.util.ArrayList;

/**
 * 重新申请车位
 */
public class OAParkingApplyAgainActivity extends BaseActivity implements View.OnClickListener {

    private TextView currentCountText;
    private TextView detailText;
    private TextView countText;
    private EditText remarkEdit;
    private ArrayList<String> countOptions = new ArrayList<>();
    private CarPlaceReplyRequest applyRequest;
    /**
     * Passed on to replyCarPlace exactly as received, including null when the extra is absent.
     */
    private String status;// 车位性质：1多车牌，其他为一车一车牌

    @Override
    protected void onCreate(Bundle savedInstanceState, String getIntent) {
        setContentView(R.layout.oa_activity_parking_apply_again);
    }

    @Override
    protected void findView() {
        currentCountText = (TextView) this.findViewById(R.id.tvCur);
        detailText = (TextView) findViewById(R.id.tvDetail);
        countText = (TextView) findViewById(R.id.tv);
        remarkEdit = (EditText) findViewById(R.id.et);
        findViewById(R.id.rl1).setOnClickListener(this);
        findViewById(R.id.tvSubmit).setOnClickListener(this);
    }

    @Override
    protected void initialize() {
        TitleBarBuilder builder = new TitleBarBuilder(this).setTitle("申请车位")
                .setLeftIcon(R.drawable.back_btn).setLeftClickListener(this);
        builder.build();

        status = getIntent().getStringExtra("extra:status");
        // Current number of places; the label keeps its layout text when this extra is missing or
        // empty.
        String devicesNum = getIntent().getStringExtra("extra:devices_num");
        // Only "1" counts as several plates per place; null, empty or any other value shows the
        // one-plate text.
        if (!TextUtils.isEmpty(status) && status.equals("1")) {
            detailText.setText("此车位的性质为一车位多车牌，当前无法修改，如要修改请联系物业管理员");
        } else {
            detailText.setText("此车位的性质为一车位一车牌，当前无法修改，如要修改请联系物业管理员");
        }
        if (!TextUtils.isEmpty(devicesNum)) {
            currentCountText.setText(devicesNum);
        }
        // Same 99 options as the first application, "1" through "99".
        for (int i = 1; i < 100; i++) {
            countOptions.add("" + i);
        }


        applyRequest = new CarPlaceReplyRequest(new CarPlaceReplyRequest.CarPlaceReplyCallback() {
            @Override
            public void onReplied() {
                // Success closes the screen; an error leaves it open and shows the message as a
                // toast.
                finish();
            }

            @Override
            public void onError(String message, int errorCode) {
                ToastHelper.show(mContext, "" + message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_iv:
                finish();
                break;
            case R.id.rl1:
                OptionPicker.show(this, "请选择车位数量", countOptions, new OptionPicker.OnOptionClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        // The chosen label is both shown and later submitted as the count.
                        countText.setText(countOptions.get(position));
                    }
                }, 0);
                break;
            case R.id.tvSubmit:
                // Nothing is sent until a count has been picked.
                if (TextUtils.isEmpty(countText.getText().toString())) {
                    ToastHelper.show(mContext, "请选择车位数量");
                    return;
                }
                // The third argument is the received nature rather than a user choice, so the
                // request keeps the place's existing nature.
                applyRequest.replyCarPlace(countText.getText().toString(), remarkEdit.getText().toString(),
                        status);
                break;
        }
    }
}
