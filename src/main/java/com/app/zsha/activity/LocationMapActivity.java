/*
 * Starts an AMapLocationClient in initialize and shows each fix it reports as city and
 * coordinates, keeping the last good fix in location. The 确定 text, added only with
 * IntentKeys.SELECTABLE, writes that fix to LocationCache and returns RESULT_OK; the back image
 * just closes. The client is destroyed in onDestroy.
 */
package com.app.zsha.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.app.library.activity.BaseActivity;
import com.app.zsha.R;
import com.app.zsha.utils.IntentKeys;
import com.app.zsha.utils.LocationCache;
import com.app.zsha.utils.TitleBarBuilder;

/**
 * 选择位置: shows where the device is (its location fix; no map is drawn). With
 * IntentKeys.SELECTABLE, "确定" keeps that place in LocationCache and returns RESULT_OK.
 */
public class LocationMapActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener {
    private TextView locationTv;
    private AMapLocationClient client;
    /**
     * The last fix with error code 0; null until one arrives, and a later failed fix leaves the
     * older one in place.
     */
    private AMapLocation location;

    @Override
    protected void onCreate(Bundle savedInstanceState, String tag) {
        setContentView(R.layout.activity_location_map);
    }

    @Override
    protected void findView() {
        locationTv = (TextView) findViewById(R.id.location_tv);
    }

    @Override
    protected void initialize() {
        TitleBarBuilder titleBar = new TitleBarBuilder(this).setTitle("位置").setLeftImage(R.drawable.back_btn)
                .setLeftOnClickListener(this);
        if (getIntent().getBooleanExtra(IntentKeys.SELECTABLE, false)) {
            titleBar.setRightText("确定").setRightOnClickListener(this);
        }
        titleBar.build();
        locationTv.setText("定位中...");
        client = new AMapLocationClient(this);
        client.setLocationListener(this);
        client.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation fix) {
        // An error code of 0 marks a usable fix; any other only changes the text to 定位失败.
        if (fix.getErrorCode() == 0) {
            location = fix;
            locationTv.setText(fix.getCity() + " (" + fix.getLatitude() + ", " + fix.getLongitude() + ")");
        } else {
            locationTv.setText("定位失败");
        }
    }

    @Override
    public void onClick(View v) {
        // Confirming before any good fix does nothing and the screen stays open; both branches
        // check the id, so other views never close it.
        if (v.getId() == R.id.right_tv && location != null) {
            LocationCache.getInstance(this).setLocation(location.getLatitude(), location.getLongitude(), location.getCity());
            setResult(RESULT_OK);
            finish();
        } else if (v.getId() == R.id.left_iv) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The client created in initialize is destroyed before the activity's own teardown.
        client.onDestroy();
        super.onDestroy();
    }
}
