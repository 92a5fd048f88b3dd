/*
 * A plain public-field holder. Callers read status for the settle-in state and use id only when a
 * station record exists.
 */
package com.app.zsha.bean.zuanshi;

/**
 * A company's settle-in state: status 0 not settled in, 1 settled in, 2 refused, 3 under review;
 * id is its station record (empty when there is none).
 */
public class MyStoreStationCheckStatusBean {
    public int status;
    public String id;
}
