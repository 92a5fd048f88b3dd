package com.app.zsha.oa.hr.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * A company's job offers (extra: the company id).
 * A plain activity: the screen itself is not part of this program.
 */
public class OARecruitmentJobOfferListActivity extends AppCompatActivity {
}
