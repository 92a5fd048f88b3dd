package com.app.zsha.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * A post's comments.
 * A plain activity: the screen itself is not part of this program.
 */
public class CommentActivity extends AppCompatActivity {
}
