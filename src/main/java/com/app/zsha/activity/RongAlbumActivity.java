package com.app.zsha.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * 我的相册 (a plain screen: the personal data screen opens it).
 */
public class RongAlbumActivity extends AppCompatActivity {
}
