/*
 * Entry points for the app. init reads the app's package details and starts the push service only
 * if that works. The other methods cancel shown notifications or fill a notification's title, text
 * and tap intent.
 */
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import cn.jpush.android.BuildConfigInfo;
import cn.jpush.android.dispatch.ConnectionInfo;
import cn.jpush.android.service.PushServiceHelper;

/**
 * What the app calls on the push client: start it and manage the notifications it shows.
 */
public final class PushManager {

	private PushManager() {
	}

	public static void init(Context context) {
		if (BuildConfigInfo.initialize(context)) {
			PushServiceHelper.startPushService(context);
		}
	}

	// drops the oldest notifications shown
	public static void cancelNotifications(Context context, int count) {
		// Stops early once ConnectionInfo has no ids left, so asking for more than were shown just
		// cancels what is there. A count of 0 or less cancels nothing.
		for (int i = 0; i < count && ConnectionInfo.getCount() > 0; i++) {
			resendRequest(context, ConnectionInfo.poll());
		}
	}

	// takes back one notification shown
	public static void resendRequest(Context context, int notificationId) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(notificationId);
	}

	public static void setLatestEventInfo(Notification notification, Context context, String title, String text,
			PendingIntent intent) {
		// Writes straight into the extras bundle and contentIntent, replacing any earlier title or
		// text. The context is unused.
		notification.extras.putCharSequence(Notification.EXTRA_TITLE, title);
		notification.extras.putCharSequence(Notification.EXTRA_TEXT, text);
		notification.contentIntent = intent;
	}
}
