/*
 * A holder with no logic: sender, receiving member or store, and time, all as strings.
 */
package com.app.zsha.bean;

/**
 * A message left for a member or a store.
 */
public class Message {
    public String id;
    public String from_member_id;
    public String from_member_name;
    public String member_id;
    public String store_id;
    public String add_time;
}
