/*
 * Lets a member request a number of parking places. The count is picked from "1" to "99" through
 * OptionPicker. Submit sends the count, the remark and the plate nature through
 * CarPlaceReplyRequest, and the screen closes once the request succeeds.
 */
package com.app.zsha.activity.zuanshi;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastHelper;
import com.app.zsha.R;
import com.app.zsha.biz.zuanshi.CarPlaceReplyRequest;
import com.app.zsha.oa.util.OptionPicker;
import com.app.zsha.utils.TitleBarBuilder;

import java.util.ArrayList;

public class OAParkingApplyActivity extends BaseActivity implements View.OnClickListener {

    private TextView countText;
    private EditText remarkEdit;
    private CheckBox multiPlateCheck;
    /**
     * Picker labels; the picked label itself is shown in countText and later sent as the count.
     */
    private ArrayList<String> countOptions = new ArrayList<>();
    private CarPlaceReplyRequest applyRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState, String getIntent) {
        setContentView(R.layout.oa_activity_parking_apply);
    }

    @Override
    protected void findView() {
        countText = (TextView) findViewById(R.id.tv);
        remarkEdit = (EditText) findViewById(R.id.et);
        multiPlateCheck = (CheckBox) findViewById(R.id.cb);
        findViewById(R.id.rl1).setOnClickListener(this);
        findViewById(R.id.tvSubmit).setOnClickListener(this);
    }

    @Override
    protected void initialize() {
        TitleBarBuilder builder = new TitleBarBuilder(this).setTitle("申请车位")
                .setLeftIcon(R.drawable.back_btn).setLeftClickListener(this);
        builder.build();
        // i runs from 1 to 99, which gives 99 options.
        for (int i = 1; i < 100; i++) {
            countOptions.add("" + i);
        }

        applyRequest = new CarPlaceReplyRequest(new CarPlaceReplyRequest.CarPlaceReplyCallback() {
            @Override
            public void onReplied() {
                // Success just closes the screen; an error keeps the screen open and shows the
                // message.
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
                        // position indexes countOptions, so position 0 shows, and later sends,
                        // "1".
                        countText.setText(countOptions.get(position));
                    }
                }, 0);
                break;
            case R.id.tvSubmit:
                // countText stays empty until a value is picked, and this check relies on that.
                if (TextUtils.isEmpty(countText.getText().toString())) {
                    ToastHelper.show(mContext, "请选择车位数量");
                    return;
                }
                // "1" asks for several plates per place and "2" for one plate per place.
                String multipe_status = multiPlateCheck.isChecked() ? "1" : "2";
                applyRequest.replyCarPlace(countText.getText().toString(), remarkEdit.getText().toString(),
                        multipe_status);
                break;
        }
    }
}
