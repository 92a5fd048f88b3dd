/*
 * Snapshot of one stats row, filled by StatsDatabase.readRecord through package-private fields.
 * The getters only return them.
 */
package cn.jpush.android.data;

/**
 * The counts kept for one kind of event: on which network, server and address it happened, how often and
 * how fast.
 */
public class StatRecord {
	String msgId;
	String carrier;
	String si;
	String ip;
	String eventCode;
	/**
	 * StatsDatabase treats a pn above 0 as a summary row and 0 as a detail row.
	 */
	int pn;
	int count;
	int fastCount;
	int mediumCount;
	int slowCount;
	int extraCount;

	public String getMsgId() {
		return msgId;
	}

	public String getCarrier() {
		return carrier;
	}

	public String getSi() {
		return si;
	}

	public String getIp() {
		return ip;
	}

	public String getEventCode() {
		return eventCode;
	}

	public int getPn() {
		return pn;
	}

	public int getCount() {
		return count;
	}

	public int getFastCount() {
		return fastCount;
	}

	public int getMediumCount() {
		return mediumCount;
	}

	public int getSlowCount() {
		return slowCount;
	}

	public int getExtraCount() {
		return extraCount;
	}
}
