/*
 * Single shared holder of one wake lock reference; it never acquires or releases the lock, and
 * both accessors lock the instance so a lock set on one thread is seen by the others.
 */
package cn.jpush.android.service;

import android.os.PowerManager;

/**
 * Holds the wake lock the push client takes while it handles a command.
 */
public final class WakeLockManager {
	private static final WakeLockManager instance = new WakeLockManager();
	private PowerManager.WakeLock wakeLock;

	private WakeLockManager() {
	}

	public static WakeLockManager getInstance() {
		return instance;
	}

	public synchronized PowerManager.WakeLock getWakeLock() {
		return wakeLock;
	}

	public synchronized void setWakeLock(PowerManager.WakeLock wakeLock) {
		this.wakeLock = wakeLock;
	}
}
