/*
 * Handles each download request on the IntentService worker thread, one at a time, then broadcasts
 * the message to the app whether or not the file was saved.
 */
package cn.jpush.android.service;

import android.app.IntentService;
import android.content.Intent;

import cn.jpush.android.data.DownloadRequest;
import cn.jpush.android.http.FileStorage;
import cn.jpush.android.http.FileUtils;
import cn.jpush.android.http.HttpUtil;
import cn.jpush.android.http.Logger;
import cn.jpush.android.http.PushUtils;

import java.io.IOException;

/**
 * Fetches the file of a message, then hands the message to the app.
 */
public class DownloadService extends IntentService {

	public DownloadService() {
		super("DownloadService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		DownloadRequest request = DownloadRequest.from(intent);
		if (request == null) {
			return;
		}
		// Without a url nothing is fetched, and the message goes on as it came.
		if (request.url != null && request.url.length() > 0) {
			byte[] data = HttpUtil.fetchBytes(request.url, 5, 5000, 0);
			if (data != null) {
				String path = FileStorage.getCacheDir(this, request.msgId) + FileUtils.getFileName(request.url);
				try {
					if (FileUtils.writeBytes(path, data)) {
						// filePath is set only when the write reports success; a failed fetch or
						// write leaves it as received.
						request.filePath = path;
					}
				} catch (IOException e) {
					Logger.ioError();
				}
			}
		}
		PushUtils.broadcastMessage(this, request);
	}
}
