package com.app.zsha.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * 分享名片: choosing the friend to send a card to (a plain screen: the business card opens it).
 */
public class CommunicationCheckFriendActivity extends AppCompatActivity {
}
