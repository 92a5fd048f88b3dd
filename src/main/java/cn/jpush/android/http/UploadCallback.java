/*
 * Callback type through which an upload reports its single result code.
 */
package cn.jpush.android.http;

/**
 * Hears how an upload ended: 0 sent, -1 not.
 */
public interface UploadCallback {
	void onResult(int code);
}
