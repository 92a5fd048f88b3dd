/*
 * A read-only holder of a contact: eight string fields with getters and no setters or constructor.
 * Its values can come only from reflection-based filling, or they stay null.
 */
package com.app.zsha.bean;

/**
 * A friend in the member's contacts, as the contacts sync returns it.
 */
public class CommunicationUser {
    private String member_id;
    private String member_name;
    private String name;
    private String nickname;
    private String avatar;
    private String auth;
    /**
     * Kept as a string, like auth, and not parsed into a number or flag.
     */
    private String is_auth_look;
    private String friend_to_realname;

    public String getMember_id() {
        return member_id;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAuth() {
        return auth;
    }

    public String getIs_auth_look() {
        return is_auth_look;
    }

    public String getFriend_to_realname() {
        return friend_to_realname;
    }
}
