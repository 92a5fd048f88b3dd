/*
 * Keeps one process-wide queue of shown notification ids behind the class lock, so counting,
 * checking, adding and taking the oldest never interleave between threads.
 */
package cn.jpush.android.dispatch;

import java.util.ArrayDeque;

/**
 * The ids of the notifications shown, oldest first.
 */
public final class ConnectionInfo {
	private static final ArrayDeque<Integer> shown = new ArrayDeque<Integer>();

	private ConnectionInfo() {
	}

	public static synchronized int getCount() {
		return shown.size();
	}

	public static synchronized boolean contains(int id) {
		return shown.contains(id);
	}

	/**
	 * add does not check for duplicates, so the same id can sit in the queue twice.
	 */
	public static synchronized void add(int id) {
		shown.add(id);
	}

	/** the oldest id, taken off the list; 0 when there is none. */
	public static synchronized int poll() {
		Integer id = shown.poll();
		return id == null ? 0 : id;
	}
}
