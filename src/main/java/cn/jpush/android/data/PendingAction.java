/*
 * Immutable, serializable record of an action string, its id and its trigger time, with no logic
 * of its own.
 */
package cn.jpush.android.data;

import java.io.Serializable;

/**
 * An action the app asked to have broadcast back to it at a given time.
 */
public class PendingAction implements Serializable {
	private static final long serialVersionUID = 1L;
	private final long id;
	private final String action;
	private final long triggerTime;

	public PendingAction(long id, String action, long triggerTime) {
		this.id = id;
		this.action = action;
		this.triggerTime = triggerTime;
	}

	public long getId() {
		return id;
	}

	public String getAction() {
		return action;
	}

	public long getTriggerTime() {
		return triggerTime;
	}
}
