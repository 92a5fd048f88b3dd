package com.app.zsha.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * 个人主页 (a plain screen: a contact's row opens it).
 */
public class PersonalMainPageAcivity extends AppCompatActivity {
}
