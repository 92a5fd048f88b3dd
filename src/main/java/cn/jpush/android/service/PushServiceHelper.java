/*
 * Routes push requests either to PushService as Intents or to in-process handlers, using action
 * names and extra keys from a string table built once at class load. Most send methods first call
 * isBlocked, which reads the stored stop state and returns true while it is above zero. stopPush
 * writes that state as 1 and resumePush writes it as 0, each also toggling the receivers and the
 * alarm. Methods that send action entry 11 with a numeric code under entry 12 use the Intent route
 * only when BuildConfigInfo records no active service and the remote service is enabled. Otherwise
 * they call JPushConfig or PushManager directly.
 */
package cn.jpush.android.service;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;

import cn.jpush.android.JPushConfig;
import cn.jpush.android.BuildConfigInfo;
import cn.jpush.android.api.ApiConstants;
import cn.jpush.android.api.PushManager;
import cn.jpush.android.api.RequestTracker;
import cn.jpush.android.data.PushMessage;
import cn.jpush.android.api.TagAliasRequest;
import cn.jpush.android.data.DownloadRequest;
import cn.jpush.android.dispatch.ConnectionInfo;
import cn.jpush.android.http.Logger;
import cn.jpush.android.http.PushUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这个类作为 API 方法或者其他 Service 的中间层.
 * 它的方法包含了 Service 启动的过程.
 */
public class PushServiceHelper {

	/**
	 * Filled once by the static initializer and then read by fixed index throughout, so every
	 * index used below must match the order in which the table is filled.
	 */
	private static final String[] strings;

	private static boolean initialized;

	// Decodes the string table used for actions, extras and log messages.
	static {
		// The table has 44 slots, and index holds the slot written next.
		String[] decoded = new String[44];
		String encoded = "";
		int state = -1;
		int index = 0;
		decoding: while (true) {
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos;
			int decodeNow;
			if (length <= 1) {
				pos = 0;
				decodeNow = 1;
			} else {
				pos = 0;
				decodeNow = 0;
			}
			while (true) {
				if (decodeNow != 0) {
					int keyPos = pos;
					while (true) {
						char ch = chars[pos];
						int key;
						// Each character is XORed with one of five key values picked by its
						// position modulo 5, so the key repeats every five characters.
						switch (keyPos % 5) {
						case 0:
							key = 66;
							break;
						case 1:
							key = 64;
							break;
						case 2:
							key = 74;
							break;
						case 3:
							key = 121;
							break;
						default:
							key = 123;
							break;
						}
						chars[pos] = (char) (ch ^ key);
						keyPos++;
						if (length != 0) {
							break;
						}
						pos = length;
					}
					pos = keyPos;
					decodeNow = 0;
					continue;
				}
				if (length <= pos) {
					decoded[index] = new String(chars).intern();
					// The first entry goes to slot 0 while state is -1, and each later slot is
					// state + 2, giving 1, 2 and so on. The entry stored while state is 42 lands
					// in slot 43, the last of the 44, and ends the loop.
					if (state == 42) {
						break decoding;
					}
					// move on to the next encoded entry
					encoded = "";
					index = state + 2;
					state++;
					break;
				}
				decodeNow = 1;
			}
		}
		// Published only after all 44 slots have been written.
		strings = decoded;
		initialized = false;
	}

	public static String getServiceAction() {
		return strings[18];
	}

	

	/**
	 * 启动 PushService.
	 */
	public static void startPushService(Context ctx) {
		// Does nothing while the stop state is above zero, so this call does not restart a stopped
		// push.
		if (isBlocked(ctx)) {
			return;
		}

		// Security and other exceptions from startService are printed and swallowed, so the caller
		// gets no failure signal.
		try {
			Intent intent = new Intent(ctx, PushService.class);
			intent.setAction(strings[38]);
			intent.putExtra(strings[7], ctx.getPackageName());

			ctx.startService(intent);
		} catch (SecurityException se) {
			se.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 停止 Push.
	 */
	public static void stopPush(Context ctx, int from) {
		// A stop state of 1 means a stop is already recorded, so the method logs and returns
		// without repeating it.
		if (1 == getConnectionCount(ctx)) {
			Logger.info(strings[4], strings[42]);
			return;
		}

		// Receivers and the alarm are turned off before the stop state is saved and the service is
		// sent the stop action.
		setComponentsEnabled(ctx, false);
		
		JPushConfig.setPushStopState(ctx, 1);
		
		Intent intent = new Intent(ctx, PushService.class);
		intent.setAction(strings[41]);
		intent.putExtra(strings[7], ctx.getPackageName());

		ctx.startService(intent);
	}



	/**
	 * 恢复推送
	 */
	public static void resumePush(Context ctx, int from) {
		// A stop state of 0 means push is not stopped, so there is nothing to resume.
		if (getConnectionCount(ctx) == 0) {
			Logger.info(strings[4], strings[5]);
			return;
		}

		setComponentsEnabled(ctx, true);
		JPushConfig.setPushStopState(ctx, 0);
		
		Intent intent = new Intent(ctx, PushService.class);
		intent.setAction(strings[6]);
		intent.putExtra(strings[7], ctx.getPackageName());

		ctx.startService(intent);

	}


	/**
	 * DownloadRequest must be Parcelable or Serializable to be put as an Intent extra under table
	 * entry 43.
	 */
	public static void startDownload(Context context, DownloadRequest request) {
		Logger.logVerbose();
		Intent intent = new Intent(context, DownloadService.class);
		intent.putExtra(strings[43], request);
		context.startService(intent);
	}

	public static void dispatchCallback(Context ctx,
			Integer sequence, PushMessage message) {

		if (ctx == null) {
			Logger.error(strings[4], strings[15]);
			return;
		}

		// The remote route packs code 1, the sequence as text and the message text, while the
		// local route passes the same two strings to JPushConfig. A null sequence becomes the text
		// "null" through string concatenation, and message must be non-null because toString is
		// called on it.
		if (!hasActiveService() && BuildConfigInfo.remoteServiceEnabled) {
			Intent intent = new Intent(ctx, PushService.class);
			intent.setAction(strings[11]); 

			Bundle data = new Bundle();
			data.putInt(strings[12], 1);
			data.putString(strings[14], "" + sequence);
			data.putString(strings[16], message.toString());

			intent.putExtras(data);

			ctx.startService(intent);
		} else {
			JPushConfig.handleCallback(ctx, "" + sequence, message.toString());
		}

	}

	public static void reportString(Context ctx, String data) {
		if (ctx == null) {
			return;
		}

		if (isBlocked(ctx)) {
			return;
		}

		// Returns silently on a null context or a blocked state. Otherwise the data goes out under
		// entry 17 with code 4, or straight to JPushConfig.handleReport.
		if (!hasActiveService() && BuildConfigInfo.remoteServiceEnabled) {
			Intent intent = new Intent(ctx, PushService.class);

			Bundle bundle = new Bundle();
			bundle.putInt(strings[12], 4);
			bundle.putString(strings[17], data);
			intent.setAction(strings[11]);

			intent.putExtras(bundle);
			ctx.startService(intent);
		} else {
			JPushConfig.handleReport(ctx, data);
		}

	}

	/**
	 * No stop-state check is made, and any exception from building or starting the Intent is
	 * swallowed.
	 */
	public static void sendExtras(Context ctx, String coreSdkVer, String appVer) {
		try {
			Intent intent = new Intent(ctx, PushService.class);
			intent.setAction(strings[33]);
			Bundle bundle = new Bundle();
			bundle.putString(strings[34], coreSdkVer);
			bundle.putString(strings[32], appVer);
			
			intent.putExtras(bundle);
			ctx.startService(intent);
		} catch (Exception e) {
		}
	}

	public static void dispatchTagAlias(Context ctx, String tags, String alias, TagAliasRequest request) {
		if (isBlocked(ctx)) {
			return;
		}

		// From here on the application context is used, including for RequestTracker.init and
		// startService.
		if (!(ctx instanceof Application)) {
			ctx = ctx.getApplicationContext();
		}
		
		if (!BuildConfigInfo.isReady(ctx)) {
			return;
		}
		
		// A sequence is taken on every call, but the request is tracked only when it has a
		// callback. It is keyed by the same sequence that is sent under entry 26.
		long sequence = JPushConfig.nextSequence();
		if (null != request && null != request.callback) {
			RequestTracker.getInstance().addRequest(sequence, request);
		}

		new StringBuilder(strings[28]).append(sequence);
		Logger.logInfo();
		RequestTracker.getInstance().init(ctx);
		
		try {
			Intent intent = new Intent(ctx, PushService.class);
			intent.setAction(strings[25]);
			intent.putExtra(strings[27], tags);
			intent.putExtra(strings[24], alias);
			intent.putExtra(strings[26], sequence);
			ctx.startService(intent);
		} catch (SecurityException se) {
			new StringBuilder(strings[29])
				.append(se.getMessage());
			Logger.logWarning();
			
			// When the start fails, the callback gets SERVICE_ERROR with the request's own alias
			// and tags, and the tracker entry for this sequence is removed.
			if (null != request && null != request.callback) {
				request.callback.onResult(ApiConstants.SERVICE_ERROR,
						request.alias, request.tags);
				RequestTracker.getInstance().removeRequest(sequence);
			}
		} catch (Exception e) {
			new StringBuilder(strings[29])
				.append(e.getMessage());
			Logger.logWarning();
			
			if (null != request && null != request.callback) {
				request.callback.onResult(ApiConstants.SERVICE_ERROR,
						request.alias, request.tags);
				RequestTracker.getInstance().removeRequest(sequence);
			}
		}
	}
	
    public static void setPushFlag(Context ctx, boolean stopAction) {
    	if (null == ctx) {
    		return;
    	}
    	// The remote route carries code 5 with the boolean under entry 13.
    	if (!hasActiveService() && BuildConfigInfo.remoteServiceEnabled) {
    		Intent doActionIntent = new Intent(ctx, PushService.class);
    		doActionIntent.setAction(strings[11]);

    		Bundle data = new Bundle();
    		data.putInt(strings[12], 5);
    		data.putBoolean(strings[13], stopAction);

    		doActionIntent.putExtras(data);

    		ctx.startService(doActionIntent);
    	} else {
    		JPushConfig.handlePushFlag(ctx, stopAction);
    	}
    }

    
    /**
     * Returns false only if a JSON put fails. A true result does not mean anything was sent,
     * because reportString returns silently on a null context or a blocked state.
     */
    public static boolean saveStatistics(Context context, int connectCount,
			int disconnectCount, int sentSuccessCount, int sentFailCount) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put(strings[2], connectCount);
			jsonObject.put(strings[1], disconnectCount);
			jsonObject.put(strings[3], sentSuccessCount);
			jsonObject.put(strings[0], sentFailCount);

		} catch (JSONException e) {
			return false;
		}
		reportString(context, jsonObject.toString());
		return true;
	}
    

	public static void sendHeartbeat(Context ctx) {
		if (isBlocked(ctx)) {
			return;
		}

		Intent intent = new Intent(ctx, PushService.class);
		intent.setAction(strings[8]);
		
		Bundle bundle = new Bundle();
		// The marker extra uses the same table string as both key and value. setBadgeNumber sends
		// the same action and marker, plus the count under entry 9.
		bundle.putString(strings[10], strings[10]);
		intent.putExtras(bundle);

		ctx.startService(intent);
	}


	public static void setBadgeNumber(Context context, int badgeNumber) {
		if (isBlocked(context)) {
			return;
		}

		Intent intent = new Intent(context, PushService.class);
		intent.setAction(strings[8]);
		
		Bundle bundle = new Bundle();
		bundle.putString(strings[10], strings[10]);
		bundle.putInt(strings[9], badgeNumber);
		intent.putExtras(bundle);
		
		context.startService(intent);
	}
	
    public static void reportBadgeCount(Context ctx, int badgeCount){
    	if(null == ctx){
			Logger.warn(strings[4], strings[20]);
    		return ;
    	}
		new StringBuilder(strings[22])
			.append(badgeCount);
    	Logger.logVerbose();
    
    	// The remote route carries code 2 with the count under entry 21.
    	if(!hasActiveService() && BuildConfigInfo.remoteServiceEnabled){
			Intent doActionIntent = new Intent(ctx, PushService.class);
			doActionIntent.setAction(strings[11]);

			Bundle data = new Bundle();
			data.putInt(strings[12], 2);
			data.putInt(strings[21], badgeCount);

			doActionIntent.putExtras(data);

			ctx.startService(doActionIntent);
    	} else {
        	int pushCnt = ConnectionInfo.getCount();
    		new StringBuilder(strings[23])
    			.append(pushCnt);
    		Logger.logVerbose();
    		
    		// When the badge count is below ConnectionInfo.getCount(), the difference is
    		// cancelled; for example, a count of 5 with a badge of 2 cancels 3 notifications. The
    		// badge count is passed to JPushConfig either way.
    		if(badgeCount < pushCnt){
    	    	int canceled = pushCnt - badgeCount;
    			new StringBuilder(strings[19])
    				.append(canceled);

				Logger.logVerbose();
    	    	
	    		PushManager.cancelNotifications(ctx, canceled);
    		}
    		
    		JPushConfig.handleBadgeCount(ctx, badgeCount);
    	}

    }

	/**
	 * Returns the stop state saved through JPushConfig, which stopPush sets to 1 and resumePush
	 * sets to 0.
	 */
	private static int getConnectionCount(Context ctx) {
		int connectionCount = JPushConfig.getPushStopState(ctx);

		new StringBuilder(strings[39])
			.append(Process.myPid())
			.append(strings[40])
			.append(connectionCount);
		Logger.logDebug();
		return connectionCount;
	}

	public static boolean isPushRunning(Context ctx) {
		return getConnectionCount(ctx) > 0;
	}
	
	/**
	 * True whenever the stop state is above zero, in which case it logs at info level. Every
	 * caller in this class then returns without sending anything.
	 */
	public static boolean isBlocked(Context context) {
		boolean isRunning = isPushRunning(context);
		
		if (isRunning) {
			Logger.info(strings[4], strings[31]);
		}
		
		return isRunning;
	}

	/**
	 * Sends action entry 36 with the name of ConnectMode.a under entry 35. setConnectionStatus
	 * sends the same action with ConnectMode.b.
	 */
	public static void setConnectionMode(Context ctx) {
		if (isBlocked(ctx)) {
			return;
		}

		Intent doActionIntent = new Intent(ctx, PushService.class);
		doActionIntent.setAction(strings[36]);

		Bundle data = new Bundle();
		data.putString(strings[35],
				ConnectMode.a.name());

		doActionIntent.putExtras(data);

		ctx.startService(doActionIntent);
	}
	
    /**
     * Always takes the Intent route with code 11, without checking the active service, the remote
     * flag or the stop state.
     */
    static void sendNotificationData(Context context, String payload){
    
		Intent intent = new Intent(context, PushService.class);
		intent.setAction(strings[11]);

		Bundle data = new Bundle();
		data.putInt(strings[12], 11);
		data.putString(strings[37], payload);

		intent.putExtras(data);
		
		context.startService(intent);
    }

	public static void setConnectionStatus(Context ctx) {
		if (isBlocked(ctx)) {
			return;
		}

		Intent doActionIntent = new Intent(ctx, PushService.class);
		doActionIntent.setAction(strings[36]);

		Bundle data = new Bundle();
		data.putString(strings[35],
				ConnectMode.b.name());

		doActionIntent.putExtras(data);

		ctx.startService(doActionIntent);
	}
	
	

	/**
	 * 使 Service 相关的 Receiver 生效或失效的标记.
	 */
	public static void setComponentsEnabled(Context ctx, boolean isActive) {
		// The flag 1 passed to setComponentEnabledSetting is PackageManager.DONT_KILL_APP, so
		// changing a component's state does not kill the app process.
		PackageManager packageManager = ctx.getPackageManager();
		ComponentName pushReceiver = new ComponentName(ctx.getApplicationContext(), PushReceiver.class);
		ComponentName eventReceiver = new ComponentName(ctx.getApplicationContext(), AlarmReceiver.class);

		if (!isActive) {
			Logger.logVerbose();
			packageManager.setComponentEnabledSetting(pushReceiver,
					PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 1);
			packageManager.setComponentEnabledSetting(eventReceiver,
					PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 1);
			
			// Cancelling the alarm on disable and scheduling it on enable keeps the alarm in step
			// with AlarmReceiver's enabled state.
			PushUtils.cancelAlarm(ctx.getApplicationContext());
		} else {
			Logger.logVerbose();
			packageManager.setComponentEnabledSetting(pushReceiver,
					PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 1);
			packageManager.setComponentEnabledSetting(eventReceiver,
					PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 1);

			PushUtils.scheduleAlarm(ctx.getApplicationContext());
		}

	}
	
	/**
	 * Every method here that checks this sends its request over the Intent route only when it
	 * returns false and the remote service is enabled.
	 */
	public static boolean hasActiveService() {
		return null != BuildConfigInfo.activeService;
	}

	public static void initPush(Context context) {
    	if (null == context) {
			Logger.warn(strings[4], strings[30]);
    		return;
    	}
    	
    	// The remote route sends code 10 alone, while the local route initializes PushManager with
    	// the application context.
    	if (!hasActiveService() && BuildConfigInfo.remoteServiceEnabled) {
    		Intent doActionIntent = new Intent(context, PushService.class);
    		doActionIntent.setAction(strings[11]);

    		Bundle data = new Bundle();
    		data.putInt(strings[12], 10);

    		doActionIntent.putExtras(data);

    		context.startService(doActionIntent);
    	} else {
    		PushManager.init(context.getApplicationContext());
    	}
	}

}
