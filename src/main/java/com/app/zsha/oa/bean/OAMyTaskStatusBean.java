/*
 * count covers every task in the status, while data holds only one page.
 */
package com.app.zsha.oa.bean;

import java.util.List;

/**
 * The member's tasks in one status: how many there are and one page of them.
 */
public class OAMyTaskStatusBean {
    public int count;
    public List<OATaskMineNewListInfo> data;
}
