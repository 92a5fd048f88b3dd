/*
 * Holds only a static memberId, shared across the whole process and kept until something replaces
 * it.
 */
package com.app.zsha.oa.activity;

import android.app.Activity;

/**
 * The HR archives of one member. While it is the context, ApproveListBiz lists the approvals of
 * memberId.
 */
public class OAArchivesHRTypeActivity extends Activity {

    public static String memberId;
}
