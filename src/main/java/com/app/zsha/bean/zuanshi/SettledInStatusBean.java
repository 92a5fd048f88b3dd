/*
 * A page holder. Each page carries both counts alongside dataList, its MyStoryStationBean rows.
 */
package com.app.zsha.bean.zuanshi;

import java.util.List;

/**
 * One page of the settled-in companies, with the count of applications waiting (waitNum) and of
 * companies settled in (overNum).
 */
public class SettledInStatusBean {
    public int waitNum;
    public int overNum;
    public List<MyStoryStationBean> dataList;
}
