/*
 * status is a string code while task_level is an int; times, score and completion are strings as
 * received, so they need parsing before comparison.
 */
package com.app.zsha.oa.bean;

/**
 * A task as the task lists show it. status: 0 going, 1 waiting for the check, 2 completed;
 * task_level 1 (S) to 5 (D).
 */
public class OATaskMineNewListInfo {
    public String id;
    public String title;
    public String content;
    public String status;
    public int task_level;
    public String charger_id;
    public String checker_id;
    public String start_time;
    public String end_time;
    public String task_complete;
    public String task_score;
    public String member_name;
}
