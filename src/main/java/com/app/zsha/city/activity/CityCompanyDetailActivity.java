package com.app.zsha.city.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * A company's (store's) home page (extra: the shop item).
 * A plain activity: the screen itself is not part of this program.
 */
public class CityCompanyDetailActivity extends AppCompatActivity {
}
