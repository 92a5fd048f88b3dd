package com.app.zsha.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * 服务协议 (extra:title, extra:url) (a plain screen: creating a company opens it).
 */
public class ShopServiceAgreementActivity extends AppCompatActivity {
}
