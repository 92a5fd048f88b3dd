package com.app.zsha.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * 我的群组 (a plain screen: the contacts screen opens it).
 */
public class CommunicationMyGroupActivity extends AppCompatActivity {
}
