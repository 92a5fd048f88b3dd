/*
 * Fields are package-private, so PendingActionDbHelper fills them and others only read. An id of
 * -1 marks a record with no row.
 */
package cn.jpush.android.data;

/**
 * One row of the pending actions table, as {@link PendingActionDbHelper#readRecord} last read it.
 */
public class PendingActionRecord {
	long id = -1;
	int count;
	int status;
	String action;
	long triggerTime;
	long createTime;

	public long getId() {
		return id;
	}

	public int getCount() {
		return count;
	}

	public int getStatus() {
		return status;
	}

	public String getAction() {
		return action;
	}

	public long getTriggerTime() {
		return triggerTime;
	}

	public long getCreateTime() {
		return createTime;
	}
}
