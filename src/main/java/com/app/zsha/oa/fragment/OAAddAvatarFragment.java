/*
 * Keeps a list of picked members and shows their names joined in one text view. Clicking add sends
 * the ids already picked to SelectOAMembersActivity. The members it returns are appended, or
 * replace the list in radio mode, and the names are then rebuilt. Callers read the picks through
 * getMemberList.
 */
package com.app.zsha.oa.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.library.activity.BaseFragment;
import com.app.zsha.R;
import com.app.zsha.oa.activity.SelectOAMembersActivity;
import com.app.zsha.oa.bean.OAMemberListBean;

import java.util.ArrayList;

/**
 * A row of picked members under a title ("extra:title"): "添加" opens the member picker, which
 * leaves out those picked already; with "extra:radio" a pick replaces the member instead of
 * adding to them.
 */
public class OAAddAvatarFragment extends BaseFragment {
    /**
     * Request code matched in onActivityResult; results with any other code are ignored.
     */
    private static final int REQUEST_MEMBERS = 0x201;

    /**
     * The one list of picks. getMemberList hands out this same list, so changes a caller makes
     * show up here and the other way round.
     */
    private final ArrayList<OAMemberListBean> members = new ArrayList<>();
    private TextView membersView;

    public static OAAddAvatarFragment newInstance(Bundle args) {
        OAAddAvatarFragment fragment = new OAAddAvatarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public ArrayList<OAMemberListBean> getMemberList() {
        return members;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, String tag) {
        return inflater.inflate(R.layout.fragment_oa_add_avatar, container, false);
    }

    @Override
    protected void findView() {
        membersView = (TextView) findViewById(R.id.avatar_members_tv);
        ((TextView) findViewById(R.id.avatar_title_tv)).setText(getArguments().getString("extra:title"));
        setViewOnClickListener(this, findViewById(R.id.avatar_add_tv));
    }

    @Override
    protected void initialize() {
    }

    @Override
    public void onClick(View v) {
        // Ids of the current picks, sent as otherMemberList; the list is empty on the first click.
        ArrayList<String> picked = new ArrayList<>();
        for (OAMemberListBean member : members) {
            picked.add(member.id);
        }
        startActivityForResult(new Intent(mContext, SelectOAMembersActivity.class).putStringArrayListExtra("otherMemberList", picked), REQUEST_MEMBERS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick changes nothing.
        if (requestCode != REQUEST_MEMBERS || resultCode != Activity.RESULT_OK) {
            return;
        }
        // In radio mode the old pick is dropped before the new one is added; otherwise picks
        // accumulate.
        if (getArguments().getBoolean("extra:radio")) {
            members.clear();
        }
        members.addAll(data.<OAMemberListBean>getParcelableArrayListExtra("extra:list"));
        StringBuilder names = new StringBuilder();
        for (OAMemberListBean member : members) {
            // Uses name, or nickname when name is empty, joined by "、": a member named "X" and one
            // with only the nickname "Y" give "X、Y".
            names.append(names.length() > 0 ? "、" : "").append(TextUtils.isEmpty(member.name) ? member.nickname : member.name);
        }
        membersView.setText(names);
    }
}
