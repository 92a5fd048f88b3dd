package com.app.zsha.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Search of the job seekers.
 * A plain activity: the screen itself is not part of this program.
 */
public class CompanyIndexSearch4Activity extends AppCompatActivity {
}
