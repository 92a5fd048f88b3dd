package com.app.zsha.group.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * 我的文件 (a plain screen: the personal data screen opens it).
 */
public class GroupMyFileActivity extends AppCompatActivity {
}
