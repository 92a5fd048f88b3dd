package com.app.zsha.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * 新的朋友 (a plain screen: the contacts screen opens it).
 */
public class NewFriendsListActivity extends AppCompatActivity {
}
