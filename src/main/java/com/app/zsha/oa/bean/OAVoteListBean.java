/*
 * Carries the few fields of a vote that a list row needs; only is_voted is an int.
 */
package com.app.zsha.oa.bean;

/**
 * A vote as the vote lists show it; is_voted 1 once the member has voted.
 */
public class OAVoteListBean {
    public String id;
    public String subject;
    public String member_name;
    public String time_start;
    public String time_end;
    public String status;
    public int is_voted;
}
