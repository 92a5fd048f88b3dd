package com.app.zsha.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Writing a new post.
 * A plain activity: the screen itself is not part of this program.
 */
public class CreateAllStasusActivity extends AppCompatActivity {
}
