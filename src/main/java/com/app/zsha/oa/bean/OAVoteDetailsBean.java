/*
 * Carries one vote's details as parsed from the server reply, with the vote's options nested as
 * OptionBean entries. Counts are ints, while ids, times and flags such as multi and anonymous stay
 * strings.
 */
package com.app.zsha.oa.bean;

import java.util.List;

/**
 * A vote with its options and their ballots; total is the number of members who voted.
 */
public class OAVoteDetailsBean {
    public String id;
    public String subject;
    public String member_id;
    public String member_name;
    public String member_in;
    public String time_start;
    public String time_end;
    public String multi;
    public String anonymous;
    public String status;
    public int is_voted;
    public int total;
    public List<OptionBean> options;

    public static class OptionBean {
        public String id;
        public String title;
        public String image;
        public int num;
    }
}
