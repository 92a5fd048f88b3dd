/*
 * Constant Intent extra keys and request codes. Several names are aliases that hold the very same
 * string, so a value stored under one alias is read back under any other. Because the aliases are
 * equal strings, two aliases can't carry different values in one Intent: putting MID after
 * EXTRA_ID overwrites the first value.
 */
package com.app.zsha.utils;

/**
 * Intent extra keys and request codes shared by the screens. A key names the value, not the screen,
 * so the short and the EXTRA_ names of one value are the same string and match the "extra:..."
 * literals used elsewhere: a screen may put EXTRA_TYPE and the next one read TYPE.
 */
public class IntentKeys {

    /**
     * Every key starts with "extra:". A new key needs its own suffix unless it is meant to alias
     * an existing value.
     */
    public static final String ID = "extra:id";
    public static final String EXTRA_ID = ID;
    /** A post's id: the detail screens get it as EXTRA_ID from the home tab and as MID from search. */
    public static final String MID = ID;
    public static final String TYPE = "extra:type";
    public static final String EXTRA_TYPE = TYPE;
    /** The tab to open first; the dashboard passes it as TYPE. */
    public static final String SELECT_STATUS = TYPE;
    public static final String BEAN = "extra:bean";
    public static final String EXTRA_BEAN = BEAN;
    public static final String COMPANY_ID = "extra:company_id";
    public static final String EXTRA_COMPANY_ID = COMPANY_ID;
    public static final String COMPANY_NAME = "extra:company_name";
    public static final String EXTRA_COMPANY_NAME = COMPANY_NAME;
    /** A store is a company: the settling-in screen reads it as COMPANY_NAME. */
    public static final String EXTRA_STORE_NAME = COMPANY_NAME;
    public static final String MEMBER_ID = "extra:member_id";
    public static final String EXTRA_MEMBER_ID = MEMBER_ID;
    public static final String URL = "extra:url";
    public static final String EXTRA_URL = URL;
    public static final String TITLE = "extra:title";
    public static final String CONTENT = "extra:content";
    /**
     * Year and month have no short aliases; they are distinct keys, so both can travel in one
     * Intent.
     */
    public static final String EXTRA_YEAR = "extra:year";
    public static final String EXTRA_MONTH = "extra:month";
    public static final String TARGET_ID = "extra:target_id";
    public static final String FILTER_TYPE = "extra:filter_type";
    public static final String LIST_TYPE = "extra:list_type";
    public static final String FLOOR_ID = "extra:floor_id";
    public static final String PAGE_TYPE = "extra:page_type";
    public static final String IS_KEFU = "extra:is_kefu";
    /** Not "extra:is_self": the member picker gets both flags. */
    public static final String IS_SELF_FLAG = "extra:is_self_flag";
    public static final String SELECTABLE = "extra:selectable";

    /**
     * The request codes are all distinct, so onActivityResult can tell the answers apart. They
     * also stay within the low 16 bits, which the support library's startActivityForResult from a
     * fragment requires.
     */
    public static final int REQUEST_CODE = 0x1001;
    public static final int REQUEST_CODE_CREATE = 0x1002;
    public static final int REQUEST_CUSTOMER_LIST = 0x1003;
    public static final int REQUEST_SELECT_MEMBERS = 0x1004;
    public static final int REQUEST_CODE_SETTLED_IN = 0x1005;
    public static final int DETAIL_REFRESH = 0x1006;
}
