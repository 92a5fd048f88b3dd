/*
 * Plain constants. The first three alias IntentKeys, so both classes name one extra, and the
 * others are new keys prefixed "extra:". The two request codes differ, so onActivityResult can
 * tell their results apart.
 */
package com.app.zsha.utils;

/**
 * Intent extra keys and request codes of the complaint screens. A key that the screens before them
 * write under IntentKeys is the same string here.
 */
public class IntentConfig {

    public static final String ID = IntentKeys.ID;
    public static final String IS_KEFU = IntentKeys.IS_KEFU;
    public static final String CONTENT = IntentKeys.CONTENT;
    public static final String IS_SELECT = "extra:is_select";
    public static final String CUSTOMER_BEAN = "extra:customer_bean";
    public static final String COMPLAIN_ID = "extra:complain_id";

    public static final int REQUEST_SELECT_CUSTOMER = 0x1101;
    public static final int REQUEST_TASK_RELEASE = 0x1102;
}
