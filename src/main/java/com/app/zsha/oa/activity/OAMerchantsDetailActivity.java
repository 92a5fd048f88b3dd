package com.app.zsha.oa.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * A merchant rent post's detail (extras: type and id).
 * A plain activity: the screen itself is not part of this program.
 */
public class OAMerchantsDetailActivity extends AppCompatActivity {
}
