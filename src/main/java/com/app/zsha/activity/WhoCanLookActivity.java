/*
 * Lets the user pick who can see a post (public, private, or visible only to chosen groups) and
 * returns the choice to the calling activity. Tapping one of the three rows sets visibilityType
 * and moves the selection icon; only the third row also shows the checkbox panel. Each click on a
 * checkbox recomputes partTypes and partTypeDescription from the state of all three boxes,
 * allowing at most two to be checked. The finish button packs the type and both part fields into
 * the result and closes the screen.
 */
package com.app.zsha.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastHelper;
import com.app.zsha.R;
import com.app.zsha.utils.TitleBarBuilder;

/**
 * 选择可见的范围
 */

public class WhoCanLookActivity extends BaseActivity implements View.OnClickListener {
    private CheckBox friendCheckBox, fansCheckBox, strangerCheckBox;
    private ImageView openIcon, privateIcon, partiallyVisibleIcon;
    private LinearLayout partiallyVisibleLayout;
    private int visibilityType=1;//可见类型 1公开 2私有 3部分可见
    /**
     * Codes are "1" friends, "2" fans and "3" strangers, joined by commas in ascending order, for
     * example "1,3"; empty means no box is checked.
     */
    private String partTypes="";//部分可见的类型
    private String partTypeDescription="";//部分可见的描述

    @Override
    protected void onCreate(Bundle savedInstanceState, String extra) {
        setContentView(R.layout.acitivity_who_can_look);
        new TitleBarBuilder(this)
                .setLeftText(R.string.back)
                .setLeftOnClickListener(this)
                .setTitle("请选择可见范围").build();
    }

    @Override
    protected void initialize() {
    }

    @Override
    protected void findView() {
        findViewById(R.id.rlOpen).setOnClickListener(this);
        findViewById(R.id.rlPrivate).setOnClickListener(this);
        findViewById(R.id.rlPartiallyVisible).setOnClickListener(this);
        findViewById(R.id.btn_finish).setOnClickListener(this);
        partiallyVisibleLayout= (LinearLayout) findViewById(R.id.llPartiallyVisible);
        friendCheckBox = (CheckBox) findViewById(R.id.cbFriend);
        fansCheckBox = (CheckBox) findViewById(R.id.cbFans);
        strangerCheckBox = (CheckBox) findViewById(R.id.cbStranger);
        friendCheckBox.setOnClickListener(this);
        fansCheckBox.setOnClickListener(this);
        strangerCheckBox.setOnClickListener(this);
        openIcon= (ImageView) findViewById(R.id.ivOpen);
        privateIcon= (ImageView) findViewById(R.id.ivPrivate);
        partiallyVisibleIcon= (ImageView) findViewById(R.id.ivPartiallyVisible);

        // The starting icons and the hidden panel must match visibilityType's initial value of 1.
        openIcon.setVisibility(View.VISIBLE);//默认为公开
        partiallyVisibleIcon.setVisibility(View.GONE);
        privateIcon.setVisibility(View.GONE);
        partiallyVisibleLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title bar's left text, wired to this listener in onCreate, closes the screen
            // without setting a result.
            case R.id.left_tv:
                finish();
                break;
            case R.id.rlOpen://公开
                visibilityType=1;
                openIcon.setVisibility(View.VISIBLE);
                partiallyVisibleIcon.setVisibility(View.GONE);
                privateIcon.setVisibility(View.GONE);
                partiallyVisibleLayout.setVisibility(View.GONE);
                break;
            case R.id.rlPrivate://私有
                visibilityType=2;
                openIcon.setVisibility(View.GONE);
                partiallyVisibleIcon.setVisibility(View.GONE);
                privateIcon.setVisibility(View.VISIBLE);
                partiallyVisibleLayout.setVisibility(View.GONE);
                break;
            case R.id.rlPartiallyVisible://部分可见
                visibilityType=3;
                openIcon.setVisibility(View.GONE);
                partiallyVisibleIcon.setVisibility(View.VISIBLE);
                privateIcon.setVisibility(View.GONE);
                partiallyVisibleLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_finish://完成
                Intent data =new Intent();
                // All three extras are sent whatever the type, so with type 1 or 2 the part fields
                // still hold whatever the checkboxes last produced.
                data.putExtra("TYPE",visibilityType);
                data.putExtra("TYPE_PART",partTypes);
                data.putExtra("TYPE_PARTSTR",partTypeDescription);
                setResult(RESULT_OK,data);
                WhoCanLookActivity.this.finish();
                break;
            case R.id.cbFriend:
                // A CheckBox toggles itself before its click listener runs, so this branch sees
                // the new state. With fans and strangers already checked, a tap on friends is
                // undone, a toast is shown and the set stays "2,3".
                if (fansCheckBox.isChecked()&&strangerCheckBox.isChecked()) {
                    friendCheckBox.setChecked(false);
                    ToastHelper.show(WhoCanLookActivity.this, "最多选择2个选项");
                    partTypes="2,3";
                    partTypeDescription="仅粉丝、陌生人可见";
                    return;
                }
                // The tap unchecked this box, so at most one other box can still be checked.
                if (!friendCheckBox.isChecked()) {
                    describeSingleChecked();
                    return;
                }
                // This box was just checked and is the only one checked.
                if (!fansCheckBox.isChecked()&&!strangerCheckBox.isChecked()) {
                    partTypes="1";
                    partTypeDescription="仅好友可见";
                    return;
                }
                // Exactly two boxes are checked, so the other checked box decides the pair.
                if(fansCheckBox.isChecked()){
                    partTypes="1,2";
                    partTypeDescription="仅好友、粉丝可见";
                }else {
                    partTypes="1,3";
                    partTypeDescription="仅好友、陌生人可见";
                }
                break;
            case R.id.cbFans:
                // Same rules as the friends case, seen from the fans box: a third check is undone
                // and the set stays friends plus strangers.
                if (friendCheckBox.isChecked()&&strangerCheckBox.isChecked()) {
                    fansCheckBox.setChecked(false);
                    ToastHelper.show(WhoCanLookActivity.this,"最多选择2个选项" );
                    partTypes="1,3";
                    partTypeDescription="仅好友、陌生人可见";
                    return;
                }
                if (!fansCheckBox.isChecked()) {
                    describeSingleChecked();
                    return;
                }
                if (!friendCheckBox.isChecked()&&!strangerCheckBox.isChecked()) {
                    partTypes="2";
                    partTypeDescription="仅粉丝可见";
                    return;
                }
                if(friendCheckBox.isChecked()){
                    partTypes="1,2";
                    partTypeDescription="仅好友、粉丝可见";
                }else {
                    partTypes="2,3";
                    partTypeDescription="仅粉丝、陌生人可见";
                }

                break;
            case R.id.cbStranger:
                // Same rules again for the strangers box: checking it while friends and fans are
                // both checked is undone, leaving "1,2".
                if (friendCheckBox.isChecked()&&fansCheckBox.isChecked()) {
                    strangerCheckBox.setChecked(false);
                    ToastHelper.show(WhoCanLookActivity.this,"最多选择2个选项");
                    partTypes="1,2";
                    partTypeDescription="仅好友、粉丝可见";
                    return;
                }
                if (!strangerCheckBox.isChecked()) {
                    describeSingleChecked();
                    return;
                }
                if (!friendCheckBox.isChecked()&&!fansCheckBox.isChecked()) {
                    partTypes="3";
                    partTypeDescription="仅陌生人可见";
                    return;
                }
                if(friendCheckBox.isChecked()){
                    partTypes="1,3";
                    partTypeDescription="仅好友、陌生人可见";
                }else {
                    partTypes="2,3";
                    partTypeDescription="仅粉丝、陌生人可见";
                }
                break;

        }
    }

    /**
     * After a box is unchecked at most one box stays checked: the set is that box alone, or empty.
     */
    private void describeSingleChecked() {
        if (friendCheckBox.isChecked()) {
            partTypes="1";
            partTypeDescription="仅好友可见";
        } else if (fansCheckBox.isChecked()) {
            partTypes="2";
            partTypeDescription="仅粉丝可见";
        } else if (strangerCheckBox.isChecked()) {
            partTypes="3";
            partTypeDescription="仅陌生人可见";
        } else {
            partTypes="";
            partTypeDescription="";
        }
    }
}
