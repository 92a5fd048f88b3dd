/*
 * Runnable that hands its context and reports to JsonFileCache.uploadPending; the work runs on
 * whichever thread executes it.
 */
package cn.jpush.android.http;

import android.content.Context;

import org.json.JSONArray;

/**
 * Adds reports to the upload cache and sends what it holds, off the caller's thread.
 */
final class UploadTask implements Runnable {
	private final Context context;
	private final JSONArray reports;

	UploadTask(Context context, JSONArray reports) {
		this.context = context;
		this.reports = reports;
	}

	@Override
	public void run() {
		JsonFileCache.uploadPending(context, reports);
	}
}
