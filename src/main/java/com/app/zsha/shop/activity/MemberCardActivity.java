package com.app.zsha.shop.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * 会员卡 (a plain screen: the personal data screen opens it).
 */
public class MemberCardActivity extends AppCompatActivity {
}
