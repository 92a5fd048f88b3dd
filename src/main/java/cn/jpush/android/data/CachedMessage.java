/*
 * Key for remembering delivered messages. Two entries are equal when both the message id and the
 * target package match, and hashCode agrees with equals, so the class works in hash sets and maps.
 */
package cn.jpush.android.data;

/**
 * The identity of a message already delivered: its id and the package it went to.
 */
public class CachedMessage {
	private final String msgId;
	private final String packageName;

	/**
	 * Takes the id from one message and the package from the other. PushMessage starts both as
	 * empty strings, so neither is null unless set so.
	 */
	public CachedMessage(PushMessage message, PushMessage target) {
		this.msgId = message.msgId;
		this.packageName = target.packageName;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof CachedMessage)) {
			return false;
		}
		CachedMessage cached = (CachedMessage) other;
		return msgId.equals(cached.msgId) && packageName.equals(cached.packageName);
	}

	@Override
	public int hashCode() {
		return msgId.hashCode() * 31 + packageName.hashCode();
	}

	@Override
	public String toString() {
		return msgId + "@" + packageName;
	}
}
