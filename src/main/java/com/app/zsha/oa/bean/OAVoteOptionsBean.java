/*
 * Carries one option typed in for a new vote, with both fields as strings.
 */
package com.app.zsha.oa.bean;

/**
 * An option of a new vote: its text and an optional picture.
 */
public class OAVoteOptionsBean {
    public String option;
    public String image;
}
