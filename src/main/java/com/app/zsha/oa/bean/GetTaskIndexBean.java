/*
 * The four counts cover the whole hall, whichever page or kind data holds; isDone is a count, not
 * a flag.
 */
package com.app.zsha.oa.bean;

import java.util.List;

/**
 * The company's task hall: how many tasks there are in all, to claim, going and done, and one page
 * of the tasks of the kind asked.
 */
public class GetTaskIndexBean {
    public int allTaskNum;
    public int canGetNum;
    public int goingTask;
    public int isDone;
    public List<TaskListBean> data;
}
