/*
 * Same shape as OAMyTaskStatusBean: a count and the OATaskMineNewListInfo tasks.
 */
package com.app.zsha.oa.bean;

import java.util.List;

/**
 * The member's tasks in every status: how many there are and the tasks.
 */
public class OAMyTaskAllStasuListBean {
    public int count;
    public List<OATaskMineNewListInfo> data;
}
