package com.app.zsha.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * A post's detail (extras: the member id and the post's mid).
 * A plain activity: the screen itself is not part of this program.
 */
public class KnowDetailActivity extends AppCompatActivity {
}
