/*
 * Turns the contacts screen into a name-card sender by filling its own intent with share extras
 * before the parent sets up.
 */
package com.app.zsha.activity;

import android.os.Bundle;

import com.app.zsha.bean.UserInfo;

/**
 * 分享名片: the contacts in share mode, sending the card of "extra:user_info" as a name card
 * (share type 6) to the friend picked.
 */
public class CommunicationCheckFriendActivity extends CommunicationContactsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState, String title) {
        UserInfo user = (UserInfo) getIntent().getSerializableExtra("extra:user_info");
        // The extras are written before super.onCreate, so the contacts code that reads this
        // intent sees share mode; the card's member_id, name and avatar become the share id, title
        // and image.
        getIntent().putExtra("extra:is_share", true).putExtra("extra:share_type", 6)
                .putExtra("extra:share_id", user.member_id).putExtra("extra:share_title", user.name)
                .putExtra("extra:share_image_url", user.avatar);
        super.onCreate(savedInstanceState, title);
    }
}
