package com.app.zsha.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * 黑名单 (a plain screen: the contacts screen opens it).
 */
public class CommunicationBlackListActivity extends AppCompatActivity {
}
