package com.app.zsha.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * 陌生人 (a plain screen: the contacts screen opens it).
 */
public class CommunicationStrangerActivity extends AppCompatActivity {
}
