/*
 * Serializable carrier for a message whose file must be fetched, passed between components in
 * intent extras.
 */
package cn.jpush.android.data;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * A message whose file is to be fetched before it is shown or handed to the app.
 */
public class DownloadRequest implements Serializable {
	private static final long serialVersionUID = 1L;
	public String msgId;
	public String appKey;
	public String packageName;
	public String title;
	public String message;
	public String extras;
	public String contentType;
	public String url;
	public String filePath;

	public boolean hasFilePath() {
		// Null and empty count the same: no file yet.
		return !TextUtils.isEmpty(filePath);
	}

	/** the request an intent carries, under whichever extra. */
	public static DownloadRequest from(Intent intent) {
		// A null intent or one without extras gives null. Otherwise the first extra that is a
		// DownloadRequest is returned, whatever its key.
		Bundle extras = intent == null ? null : intent.getExtras();
		if (extras != null) {
			for (String key : extras.keySet()) {
				if (extras.get(key) instanceof DownloadRequest) {
					return (DownloadRequest) extras.get(key);
				}
			}
		}
		return null;
	}
}
