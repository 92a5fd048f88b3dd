/*
 * Shows a full-window prompt with pushed text and buttons to dismiss it or to open the related
 * company in MainActivity2. findView reads the approvebean parcel and the content string from the
 * intent, and onClick later uses that bean to steer an open MainActivity2 or to start a new one.
 */
package com.app.zsha.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.library.activity.BaseActivity;
import com.app.zsha.R;
import com.app.zsha.activity.MainActivity2;
import com.app.zsha.app.App;
import com.app.zsha.bean.AttendanceJpushBean;
import com.app.zsha.oa.fragment.MyMasterIndexFragment;

public class OANewApplyPushActivity extends BaseActivity implements View.OnClickListener {
    private TextView remindText;
    private TextView signButton;
    private AttendanceJpushBean approveBean;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState, String tag) {
        setContentView(R.layout.activity_new_friend_push);
        // Stretches the window to fill the screen in both directions.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void findView() {

        // approveBean is dereferenced in onClick, so the view button needs this extra to be
        // present.
        approveBean = getIntent().getParcelableExtra("approvebean");
        content = getIntent().getStringExtra("content");


        remindText = findViewById(R.id.remindTxt);
        remindText.setText(content);
        signButton = findViewById(R.id.nowSignBtn);
        signButton.setOnClickListener(this);
        signButton.setText("立即查看");
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.cancel2).setOnClickListener(this);
    }

    @Override
    protected void initialize() {
        remindText.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
            case R.id.cancel2:
                finish();
                break;
            case R.id.nowSignBtn:
                // When MainActivity2 is current, tab 4 is selected and its current fragment is
                // cast to MyMasterIndexFragment, so that tab must hold that fragment type; the
                // company id becomes a String by concatenation.
                if (App.getCurrentActivity() instanceof MainActivity2) {
                    ((MainActivity2) App.getCurrentActivity()).selectTab(4);
                    ((MyMasterIndexFragment) ((MainActivity2) App.getCurrentActivity()).getCurrentFragment()).switchCompany(approveBean.getCompanytype(), approveBean.getCompany_id() + "");
                } else {
                    Intent timeAndAddressAfter = new Intent(OANewApplyPushActivity.this, MainActivity2.class);
                    // Otherwise MainActivity2 starts in a new task with the push type, company
                    // type and company id as extras; neither branch finishes this screen.
                    timeAndAddressAfter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    timeAndAddressAfter.putExtra("extra:jpush_code", approveBean.getType());
                    timeAndAddressAfter.putExtra("extra:jpush_companytype", approveBean.getCompanytype());
                    timeAndAddressAfter.putExtra("extra:jpush_companyid", approveBean.getCompany_id());
                    startActivity(timeAndAddressAfter);
                }
                break;
        }
    }
}
