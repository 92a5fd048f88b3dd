/*
 * A holder with no logic, filled from the reply's keys.
 */
package com.app.zsha.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A member looking for a job, and the job wanted.
 */
public class HotJobSeekerBean {
    @SerializedName("member_id")
    public String memberId;
    public String avatar;
    public String name;
    @SerializedName("want_join_job")
    public WantJoinJob wantJoinJob;

    /**
     * Nested object of want_join_job; when that key is absent, wantJoinJob stays null, so check it
     * before reading jobName.
     */
    public static class WantJoinJob {
        @SerializedName("job_name")
        public String jobName;
    }
}
