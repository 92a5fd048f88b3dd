/*
 * Carries one task; OATaskStatusNewFragment groups these by isCanGet and then by taskLevel for the
 * task hall tabs.
 */
package com.app.zsha.oa.bean;

/**
 * A task of the task hall. isCanGet: 1 a reward task that can be claimed, 2 one already claimed;
 * taskLevel 1 (S) to 5 (D); isNew 1 for a task released in the last day.
 */
public class TaskListBean {
    public String id;
    public String title;
    public int taskLevel;
    public int isCanGet;
    public int isNew;
}
