package com.app.zsha.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Search of the hot enterprises.
 * A plain activity: the screen itself is not part of this program.
 */
public class CompanyIndexSearch2Activity extends AppCompatActivity {
}
