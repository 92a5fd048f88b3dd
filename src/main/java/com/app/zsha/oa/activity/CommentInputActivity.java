/*
 * Lets the member type a link and returns it to a caller that started this screen for a result.
 * Both title-bar buttons share onClick. The right one checks the trimmed text and returns it, and
 * any other click closes the screen with no result.
 */
package com.app.zsha.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.app.library.activity.BaseActivity;
import com.app.zsha.R;
import com.app.zsha.utils.TitleBarBuilder;
import com.app.zsha.utils.ToastUtil2;

/**
 * Asks for a link: "确定" hands the text back as "link".
 */
public class CommentInputActivity extends BaseActivity implements View.OnClickListener {
    private EditText inputEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState, String tag) {
        setContentView(R.layout.oa_activity_comment_input);
    }

    @Override
    protected void findView() {
        inputEdit = (EditText) findViewById(R.id.comment_input_et);
    }

    @Override
    protected void initialize() {
        new TitleBarBuilder(this).setTitle("添加链接").setLeftImage(R.drawable.back_btn).setLeftOnClickListener(this)
                .setRightText("确定").setRightOnClickListener(this).build();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.right_tv) {
            String link = inputEdit.getText().toString().trim();
            // An empty or whitespace-only entry shows a toast and returns before finish, so the
            // screen stays open for another try.
            if (TextUtils.isEmpty(link)) {
                ToastUtil2.show(this, "请输入链接");
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("link", link));
        }
        // Back and a valid 确定 both end here. Back leaves the result unset, which the caller
        // receives as RESULT_CANCELED.
        finish();
    }
}
