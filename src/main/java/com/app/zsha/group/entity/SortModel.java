/*
 * A plain data row filled elsewhere. letter drives both the order in PinyinComparator and the
 * headers in SortedContactAdapter.
 */
package com.app.zsha.group.entity;

/**
 * A row of the contacts list: a friend and the letter of the section it is filed under.
 */
public class SortModel {
    public String id;
    public String name;
    public String nickname;
    public String auth;
    public String isAuthLook;
    public String avatar;
    public String phone;
    public String friend_to_realname;
    /** "A" to "Z", or "#" for anything else. */
    public String letter;
}
