/*
 * Shows a fixed import tutorial layout under a title bar whose back image closes the screen.
 */
package com.app.zsha.activity.zuanshi;

import android.os.Bundle;
import android.view.View;

import com.app.library.activity.BaseActivity;
import com.app.zsha.R;
import com.app.zsha.utils.TitleBarBuilder;

public class OAParkingImportGuideActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState, String category) {
        setContentView(R.layout.oa_activity_parking_guide);
    }

    @Override
    protected void initialize() {
        new TitleBarBuilder(this).setTitle("操作教程").setLeftImage(R.drawable.back_btn).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).build();
    }

    @Override
    protected void findView() {

    }
}
