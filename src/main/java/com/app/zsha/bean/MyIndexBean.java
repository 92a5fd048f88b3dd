/*
 * A holder with no logic; gender and auth are string codes, so compare them as text, e.g. "2".
 */
package com.app.zsha.bean;

/**
 * The member's own page: head picture, real head picture, gender ("0" secret, "1" male, "2"
 * female), nickname and real-name state ("0" none, "1" verified, "2" waiting, "3" refused).
 */
public class MyIndexBean {
    public String avatar;
    public String face_img;
    public String gender;
    public String nickname;
    public String auth;
}
