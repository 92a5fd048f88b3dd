package com.app.zsha.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * A web page (extra: its url).
 * A plain activity: the screen itself is not part of this program.
 */
public class WebViewActivity extends AppCompatActivity {
}
