package com.app.zsha.oa.hr.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * A job seeker's resume (extra: the member id).
 * A plain activity: the screen itself is not part of this program.
 */
public class MineResumeDetailActivity extends AppCompatActivity {
}
