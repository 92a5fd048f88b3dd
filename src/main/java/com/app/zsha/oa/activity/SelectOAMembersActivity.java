/*
 * Loads the company's members once, leaves out those whose ids arrived in "otherMemberList", and
 * shows the rest as a multiple-choice list. The visible labels and the members field are filled
 * together, so a row's position is also its index in members. On "确定", the checked positions are
 * mapped back to members and returned. Any other click closes the screen without setting a result.
 */
package com.app.zsha.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.app.library.activity.BaseActivity;
import com.app.zsha.R;
import com.app.zsha.oa.bean.OAMemberListBean;
import com.app.zsha.oa.request.OAMemberListBiz;
import com.app.zsha.utils.TitleBarBuilder;
import com.app.zsha.utils.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks members of the company: lists them (but those whose ids come in "otherMemberList"), and
 * "确定" returns the checked ones as "extra:list".
 */
public class SelectOAMembersActivity extends BaseActivity implements View.OnClickListener {

    private ListView listView;
    /**
     * This runs parallel to the adapter rows: row i is members.get(i). Both are appended in the
     * same loop, so neither may be changed without the other.
     */
    private final ArrayList<OAMemberListBean> members = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState, String tag) {
        setContentView(R.layout.oa_activity_select_members);
    }

    @Override
    protected void findView() {
        listView = (ListView) findViewById(R.id.members_lv);
    }

    @Override
    protected void initialize() {
        new TitleBarBuilder(this).setTitle("选择成员").setLeftImage(R.drawable.back_btn).setLeftOnClickListener(this)
                .setRightText("确定").setRightOnClickListener(this).build();
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice);
        listView.setAdapter(adapter);
        // A null list means no one is left out, and every member is shown.
        final List<String> others = getIntent().getStringArrayListExtra("otherMemberList");
        new OAMemberListBiz(new OAMemberListBiz.OnCallBackListener() {
            @Override
            public void onSuccess(List<OAMemberListBean> list) {
                for (OAMemberListBean member : list) {
                    // Exclusion is an exact contains match on the member's id against the given
                    // strings.
                    if (others == null || !others.contains(member.id)) {
                        members.add(member);
                        // The label is the name, or the nickname when the name is empty.
                        adapter.add(TextUtils.isEmpty(member.name) ? member.nickname : member.name);
                    }
                }
            }

            @Override
            public void onFail(String msg, int result) {
                ToastUtil2.show(mContext, msg);
            }
        }).getMemberList();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.right_tv) {
            ArrayList<OAMemberListBean> picked = new ArrayList<>();
            // Checked states are read by row position, and the parallel fill makes position i the
            // same member. With nothing checked, an empty list is returned.
            for (int i = 0; i < members.size(); i++) {
                if (listView.isItemChecked(i)) {
                    picked.add(members.get(i));
                }
            }
            // Reached only from "确定". The back image skips this, so the caller receives the
            // default cancelled result.
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("extra:list", picked));
        }
        finish();
    }
}
