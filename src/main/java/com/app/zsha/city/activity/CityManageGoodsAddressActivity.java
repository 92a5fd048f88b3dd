package com.app.zsha.city.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * 收货地址 (a plain screen: the personal data screen opens it).
 */
public class CityManageGoodsAddressActivity extends AppCompatActivity {
}
