package com.app.zsha.setting.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * 实名认证 (a plain screen: the personal data screen opens it).
 */
public class SettingRealNameActivity extends AppCompatActivity {
}
