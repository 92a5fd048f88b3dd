package com.app.zsha.setting.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * 修改昵称 (a plain screen: the personal data screen opens it).
 */
public class SettingModifyNickNameActivity extends AppCompatActivity {
}
