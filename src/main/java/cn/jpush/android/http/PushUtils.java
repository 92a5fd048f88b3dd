/*
 * Static helpers for the push SDK: resolving and persisting a device id, checking the app's
 * manifest for required components and permissions, sending package-scoped broadcasts, showing a
 * notification, scheduling the heartbeat alarm and reading device and network state. A device id
 * is looked up in layers (in-memory config, a system settings entry, a file on external storage),
 * otherwise generated, and every value found or made is copied back into the other stores.
 * checkComponents records flags on BuildConfigInfo and may register a runtime PushReceiver, which
 * unregisterPushReceiver and onServiceDestroyed later remove. The shared wake lock lives in
 * WakeLockManager, and wakeLockStartTime ties acquireWakeLock to releaseWakeLock. Every key,
 * action and permission name is read from the strings table built by the static initializer before
 * any method can run.
 */
package cn.jpush.android.http;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.webkit.WebSettings;

import cn.jpush.android.BuildConfigInfo;
import cn.jpush.android.JPushConfig;
import cn.jpush.android.api.InstrumentedActivity;
import cn.jpush.android.api.InstrumentedListActivity;
import cn.jpush.android.api.PushManager;
import cn.jpush.android.data.DownloadRequest;
import cn.jpush.android.dispatch.ActionHandler;
import cn.jpush.android.service.AlarmReceiver;
import cn.jpush.android.service.DaemonService;
import cn.jpush.android.service.DownloadService;
import cn.jpush.android.service.PushReceiver;
import cn.jpush.android.service.PushService;
import cn.jpush.android.service.SystemPropertyUtils;
import cn.jpush.android.service.WakeLockManager;
import cn.jpush.android.ui.PopWinActivity;
import cn.jpush.android.ui.PushActivity;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.security.auth.x500.X500Principal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PushUtils {
	/**
	 * The single runtime-registered receiver; registerPushReceiver creates it lazily and reuses
	 * it, and unregisterPushReceiver removes it only when the manifest does not declare
	 * PushReceiver.
	 */
	private static PushReceiver pushReceiver;
	/**
	 * Read by position throughout the class; the highest index used is 184 (signaturePrincipal),
	 * so the table must hold at least 185 entries, and moving an entry changes the meaning of
	 * every index after it.
	 */
	private static final String[] strings;
	/**
	 * Set by resolveDeviceId to a DeviceIdSource constant minus one, telling callers which tier
	 * produced the last id; starts at 1 before any resolution.
	 */
	public static int idSource;
	/**
	 * Values isValidDeviceId rejects when a candidate id equals or starts with one of them.
	 */
	private static List<String> ignoredPrefixes;
	/**
	 * Permissions checkComponents only warns about, adding an extra suffix to the warning; their
	 * absence never fails the check.
	 */
	private static final ArrayList<String> optionalPermissions;
	/**
	 * Subject compared with each signing certificate in hasMatchingSignature; it needs
	 * strings[184], so it can only be built after the strings table.
	 */
	private static final X500Principal signaturePrincipal;
	/**
	 * Millisecond time of the last real acquire; releaseWakeLock subtracts it to log how long the
	 * lock was held and then resets it to 0.
	 */
	private static long wakeLockStartTime;
	/**
	 * Permissions that fail checkComponents when missing; checkComponents appends the app-specific
	 * permission each time it reaches that step, so the list gains one entry per such call.
	 */
	private static final ArrayList<String> requiredPermissions;
	/**
	 * Permissions checkComponents logs a warning for when missing, without failing.
	 */
	private static final ArrayList<String> recommendedPermissions;

	static {
		strings = new String[] {
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode("") };
		idSource = 1;
		ignoredPrefixes = new ArrayList<>();
		ignoredPrefixes.add(decode(""));
		ignoredPrefixes.add(decode(""));
		ignoredPrefixes.add(decode(""));
		ignoredPrefixes.add(decode(""));
		// Depends on the strings array assigned above; the initializer order must keep the table
		// first.
		signaturePrincipal = new X500Principal(strings[184]);
		wakeLockStartTime = 0L;
		requiredPermissions = new ArrayList<>();
		recommendedPermissions = new ArrayList<>();
		requiredPermissions.add(decode(""));
		requiredPermissions.add(decode(""));
		recommendedPermissions.add(decode(""));
		recommendedPermissions.add(decode(""));
		recommendedPermissions.add(decode(""));
		optionalPermissions = new ArrayList<>();
		optionalPermissions.add(decode(""));
		optionalPermissions.add(decode(""));
		optionalPermissions.add(decode(""));
		// Reuses the permission getMacAddress2 and getMacDeviceId require before reading the MAC
		// address.
		optionalPermissions.add(strings[20]);
	}

	// Strings are kept XOR-masked with a repeating five-value key and unmasked once at class load.
	private static String decode(String encoded) {
		// Works on a copy of the characters; the key position is n % 5, so the character at index
		// 6 uses key slot 1 (84). XOR is its own inverse, so running decode twice returns the
		// input.
		char[] chars = encoded.toCharArray();
		for (int n = 0; n < chars.length; n++) {
			int mask;
			switch (n % 5) {
			case 0:
				mask = 57;
				break;
			case 1:
				mask = 84;
				break;
			case 2:
				mask = 54;
				break;
			case 3:
				mask = 42;
				break;
			default:
				mask = 58;
				break;
			}
			chars[n] = (char) (chars[n] ^ mask);
		}
		// Interned so identical decoded strings share one instance and can be compared by
		// identity.
		return new String(chars).intern();
	}

	/**
	 * Tries each id store in turn: config, system settings, the external-storage file, then a new
	 * hash; each hit is written back to the stores it was not read from, and idSource records
	 * which tier answered.
	 */
	public static String resolveDeviceId(Context paramContext) {
		String str3 = JPushConfig.getDeviceId();
		if (!StringUtils.isEmpty(str3)) {
			// The cached config value wins outright and nothing is written back, since every other
			// store was filled when this value was first set.
			idSource = DeviceIdSource.CACHED - 1;
			return str3;
		}

		// str3 is empty here, so a missing settings permission returns that empty default and the
		// lookup moves on to the file.
		String str4 = getSystemSettingsId(paramContext, str3);
		if (!StringUtils.isEmpty(str4)) {
			idSource = DeviceIdSource.SYSTEM_SETTINGS - 1;
			// The value came from settings, so only the file and the config cache are refreshed.
			persistDeviceId(paramContext, str4);
			JPushConfig.setDeviceId(str4);
			return str4;
		}

		String str1 = null;
		// Without mounted storage the file is skipped and str1 stays null; otherwise strings[40]
		// is needed, plus strings[41] from API 23 on.
		if (!isExternalStorageMounted()) {
			Logger.error();
		} else if (hasPermission(paramContext, strings[40])
				&& (Build.VERSION.SDK_INT < 23
						|| hasPermission(paramContext, strings[40]) && hasPermission(paramContext, strings[41]))) {
			str1 = readDeviceIdFromFile();
		}
		if (!StringUtils.isEmpty(str1)) {
			idSource = DeviceIdSource.SD_CARD - 1;
			// A file hit is copied into system settings and the config cache; the file itself is
			// left unchanged.
			setSystemSettingsId(paramContext, str1);
			JPushConfig.setDeviceId(str1);
			return str1;
		}

		// The IMEI is only read below API 23; from 23 on it contributes an empty string to the
		// hash input.
		if(Build.VERSION.SDK_INT < 23){
			str1 = getImei(paramContext, str1);
		}
		else {
			str1 = "";
		}

		String str5 = getAndroidId(paramContext);

		// Passes an empty default, so a missing permission or failed read contributes nothing;
		// from API 23 getMacAddress2 ignores the default and runs a shell command instead.
		String str2 = getMacAddress2(paramContext, "");
		String str6 = UUID.randomUUID().toString();
		// The random UUID makes each generated id unique even on identical hardware; a null IMEI
		// or Android id becomes the text "null" through string concatenation.
		str1 = md5(str1 + str5 + str2 + str6);
		// md5 returns an empty string when hashing fails, in which case the raw UUID is used as
		// the id.
		if (StringUtils.isEmpty(str1)) {
			str1 = str6;
		}
		JPushConfig.setDeviceId(str1);
		idSource = DeviceIdSource.GENERATED - 1;
		// A generated id is pushed to all three stores so later calls stop at the config tier.
		setSystemSettingsId(paramContext, str1);
		persistDeviceId(paramContext, str1);

		return str1;
	}

	/**
	 * Hashes the low byte of each char (the cast drops the high byte) rather than a charset
	 * encoding, so results differ from md5Utf8 for any char above 255; for example U+4E2D is
	 * hashed as the single byte 0x2D.
	 */
	public static String md5(String paramString) {
		try {
			MessageDigest localMessageDigest = MessageDigest.getInstance(strings[19]);
			byte[] arrayOfByte1 = new byte[paramString.toCharArray().length];
			for (int i = 0; i < paramString.toCharArray().length; i++)
				arrayOfByte1[i] = ((byte) paramString.toCharArray()[i]);
			byte[] arrayOfByte2 = localMessageDigest.digest(arrayOfByte1);
			StringBuffer localStringBuffer = new StringBuffer();
			// The loop has no exit condition of its own; it ends by returning once every digest
			// byte has been appended.
			for (int j = 0;; j++) {
				if (j >= arrayOfByte2.length)
					return localStringBuffer.toString();
				// Masking turns the signed byte into 0..255 so toHexString prints it without a
				// sign; byte -1 becomes ff.
				int k = 0xFF & arrayOfByte2[j];
				if (k < 16)
					localStringBuffer.append("");
				localStringBuffer.append(Integer.toHexString(k));
			}
		} catch (Exception localException) {
			Logger.debug();
		}
		// Reached only after an exception, such as a null input or an unavailable digest algorithm
		// named by strings[19].
		return "";
	}

	/**
	 * Writes the id into the same three stores resolveDeviceId fills; an empty id is ignored so
	 * existing stores are not overwritten with nothing.
	 */
	public static void saveDeviceId(Context paramContext,
			String paramString) {
		if (StringUtils.isEmpty(paramString))
			return;
		setSystemSettingsId(paramContext, paramString);
		persistDeviceId(paramContext, paramString);
		JPushConfig.setDeviceId(paramString);
	}

	/**
	 * Fallback chain used when hardware ids are unusable: the shared-preferences value, then
	 * (without mounted storage) a preferences-generated UUID, then the config uuid, then the
	 * storage file when permitted, and otherwise the preferences UUID.
	 */
	private static String resolveStoredDeviceId(Context paramContext) {
		Logger.debug();
		SharedPreferences localSharedPreferences = paramContext.getSharedPreferences(strings[26], 0);
		String str1 = localSharedPreferences.getString(strings[25], null);
		if (!StringUtils.isEmpty(str1))
			return str1;
		if (!isExternalStorageMounted())
			return generatePrefsDeviceId(paramContext);
		String str2 = JPushConfig.getUuid(paramContext);
		if (str2 != null)
			return str2;
		// Below API 23 the file path is taken without checking permissions; from 23 on both
		// strings[40] and strings[41] must be granted.
		if ((Build.VERSION.SDK_INT < 23) || (
		(hasPermission(paramContext, strings[40])
				&& hasPermission(paramContext, strings[41]))))
			return writeDeviceIdFile(paramContext);
		return generatePrefsDeviceId(paramContext);
	}

	/**
	 * Reads the first line of the id file under the storage path; if there is none, creates an id
	 * from the current time, caches it in config and tries to write it to that file, returning the
	 * id even when writing fails.
	 */
	private static String writeDeviceIdFile(Context paramContext) {
		String str1 = getExternalStoragePath();
		File localFile = null;
		try {
			if (str1 != null) {
				// The concatenation is never null, so this only guards an empty path; a null
				// storage path leaves localFile null and skips both reading and writing.
				localFile = !StringUtils.isEmpty(str1+ strings[9])? new File(str1+ strings[9]) : null;
			}

			if ((localFile != null)
					&& (localFile.exists())) {
				FileInputStream localFileInputStream = new FileInputStream(localFile);
				ArrayList<String> localArrayList = FileUtils.readLines(localFileInputStream);
				// Only the first line counts; an existing but empty file falls through to
				// generation and is then overwritten.
				if (localArrayList.size() > 0) {
					String str3 = localArrayList.get(0);
                    JPushConfig.setUuid(paramContext,str3);
					new StringBuilder(strings[8]).append(str3);
					Logger.info();
					return str3;
				}
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}

		// A name-based UUID over the current millisecond text, so two calls within the same
		// millisecond produce the same id.
		String str2 = StringUtils.hash(
				UUID.nameUUIDFromBytes(("" + System.currentTimeMillis()).getBytes()).toString());
		JPushConfig.setUuid(paramContext,str2);

		// No storage path: the id lives only in config for now.
		if(localFile == null){
			Logger.error();
			return str2;
		}
		try {
			// createNewFile returns false for an existing file without throwing, so an empty
			// existing file is still written below.
			localFile.createNewFile();
		} catch (IOException localIOException) {
			Logger.logException();
			return str2;
		}

		FileOutputStream localFileOutputStream = null;
		try {
			localFileOutputStream = new FileOutputStream(localFile);
			localFileOutputStream.write(str2.getBytes());
			localFileOutputStream.flush();
			Logger.info();
		} catch (IOException localIOException3) {
			Logger.logException();
		} finally {
			if (localFileOutputStream != null) {
				try {
					localFileOutputStream.close();
				} catch (IOException localIOException4) {
				}
			}
		}

		// Returned whether or not the write succeeded; write failures are only logged.
		return str2;
	}

	/**
	 * Reads the same preferences file and key resolveStoredDeviceId checks first; a UUID is
	 * created only when the key is absent, and commit writes it synchronously so the next call
	 * returns the same value.
	 */
	private static String generatePrefsDeviceId(Context paramContext) {
		SharedPreferences localSharedPreferences = paramContext
				.getSharedPreferences(strings[26], 0);
		String str = localSharedPreferences.getString(strings[25], null);
		if (str == null) {
			str = UUID.randomUUID().toString();
			SharedPreferences.Editor localEditor = localSharedPreferences.edit();
			localEditor.putString(strings[25], str);
			localEditor.commit();
		}
		return str;
	}

	/**
	 * Multiplies by the display density and truncates toward zero: 10dp at density 1.5 gives 15,
	 * 3dp gives 4.5 and becomes 4.
	 */
	public static int dpToPx(Context paramContext, float paramFloat) {
		float f = paramContext.getResources().getDisplayMetrics().density;
		return (int) (paramFloat * f);
	}

	/**
	 * Explicit intent for PopWinActivity; the request travels under strings[72], the same key
	 * createMessageIntent uses, so either activity reads it the same way.
	 */
	public static Intent createPopWinIntent(Context paramContext,
			DownloadRequest paramDownloadRequest) {
		Intent localIntent = new Intent(paramContext, PopWinActivity.class);
		localIntent.putExtra(strings[72], paramDownloadRequest);
		localIntent.addFlags(335544320);
		return localIntent;
	}

	/**
	 * Implicit intent for action strings[73] narrowed by the app's package category;
	 * checkComponents fails when no activity handles this pair, so a passing check means this
	 * intent can resolve.
	 */
	public static Intent createMessageIntent(Context paramContext,
			DownloadRequest paramDownloadRequest, boolean paramBoolean) {
		Intent localIntent = new Intent();
		localIntent.putExtra(strings[71], paramBoolean);
		localIntent.putExtra(strings[72], paramDownloadRequest);
		localIntent.setAction(strings[73]);
		localIntent.addCategory(paramContext.getPackageName());
		localIntent.addFlags(335544320);
		return localIntent;
	}

	/**
	 * Groups codes: 1, 2 and 8 map to strings[15]; 4 through 7 to strings[16]; 13 to strings[17];
	 * every other code, including 3 and 9 to 12, keeps strings[14].
	 */
	public static String getCodeMessage(int paramInt) {
		String str = strings[14];
		switch (paramInt) {
		case 1:
		case 2:
		case 8:
			str = strings[15];
			break;
		case 4:
		case 5:
		case 6:
		case 7:
			str = strings[16];
			break;
		case 13:
			str = strings[17];
		}
		return str;
	}

	/**
	 * Null metrics yield the fixed strings[33]; otherwise width comes before height.
	 */
	public static String getScreenResolution(Context paramContext) {
		DisplayMetrics localDisplayMetrics = paramContext.getResources().getDisplayMetrics();
		if (localDisplayMetrics == null) {
			return strings[33];
		}
		return String.valueOf(localDisplayMetrics.widthPixels) + "" + localDisplayMetrics.heightPixels;
	}

	/**
	 * Joins, each followed by strings[7]: release plus SDK level, model, system property
	 * strings[3] (default strings[5]), device, device tag, the caller's value and an
	 * install-location flag, then the screen resolution with no trailing separator.
	 */
	public static String getDeviceInfo(Context paramContext,
			String paramString) {
		String str3 = Build.VERSION.RELEASE + ""
				+ Integer.toString(Build.VERSION.SDK_INT);
		String str4 = Build.MODEL;
		String str5 = SystemPropertyUtils.get(paramContext,
				strings[3], strings[5]);
		String str6 = Build.DEVICE;
		String str7 = JPushConfig.getDeviceTag();
		// A single space keeps the tag field from being empty between separators.
		if (StringUtils.isEmpty(str7))
			str7 = " ";
		StringBuilder localStringBuilder1 = new StringBuilder()
				.append(str3).append(strings[7])
				.append(str4).append(strings[7]).append(str5)
				.append(strings[7]).append(str6)
				.append(strings[7]).append(str7)
				.append(strings[7]).append(paramString)
				.append(strings[7]);

		ApplicationInfo localApplicationInfo = paramContext.getApplicationInfo();
		// The flag is 1 only when sourceDir starts with strings[6]; an empty sourceDir, a
		// strings[4] prefix or any other prefix all leave it 0.
		int i = 0;
		String str9 = localApplicationInfo.sourceDir;
		if (StringUtils.isEmpty(str9)) {
			Logger.error();
		} else {
			new StringBuilder(strings[2]).append(str9);
			Logger.debug();
			if (str9.startsWith(strings[6])) {
				i = 1;
			} else if (str9.startsWith(strings[4])) {
				i = 0;
			} else {
				Logger.info();
			}
		}
		StringBuilder localStringBuilder2 = localStringBuilder1
				.append(i)
				.append(strings[7]);
		localStringBuilder2.append(getScreenResolution(paramContext));
		return localStringBuilder2.toString();
	}

	public static boolean isExternalStorageMounted() {
		// Compares the storage state with strings[75] and logs when storage is unavailable.
		boolean bool = Environment.getExternalStorageState().equals(
				strings[75]);

		if (!bool) {
			Logger.debug();
		}
		return bool;
	}

	/**
	 * queryBroadcastReceivers sees only manifest-declared receivers, so this reports whether the
	 * manifest declares the class, not whether one is registered at runtime.
	 */
	private static boolean hasBroadcastReceiver(Context paramContext,
			Class<?> paramClass) {
		Intent localIntent = new Intent(paramContext, paramClass);
		return !paramContext.getPackageManager()
				.queryBroadcastReceivers(localIntent, 0).isEmpty();
	}

	/**
	 * Creates the shared lock once (level 1, tagged with the package name and strings[31]) and
	 * acquires it only if not already held, so repeated calls neither stack nor move
	 * wakeLockStartTime.
	 */
	public static void acquireWakeLock(Context paramContext) {
		try {
			PowerManager localPowerManager = (PowerManager) paramContext
					.getSystemService(strings[30]);
			if (WakeLockManager.getInstance().getWakeLock() == null) {
				PowerManager.WakeLock localWakeLock = localPowerManager
						.newWakeLock(1, BuildConfigInfo.packageName
								+ strings[31]);
				// Not reference-counted: a single release frees the lock however many times
				// acquire was reached.
				localWakeLock.setReferenceCounted(false);
				WakeLockManager.getInstance().setWakeLock(localWakeLock);
			}

			if (WakeLockManager.getInstance().getWakeLock().isHeld()) {
				Logger.verbose();
				return;
			}
			WakeLockManager.getInstance().getWakeLock().acquire();
			// Set only on a real acquire, so the duration logged on release counts from the first
			// acquire.
			wakeLockStartTime = System.currentTimeMillis();
			Logger.verbose();
		} catch (IllegalStateException localIllegalStateException) {
			localIllegalStateException.printStackTrace();
			Logger.debug();
		} catch (Exception localException) {
			localException.printStackTrace();
			Logger.debug();
		}
	}

	/**
	 * Releases the shared lock if it exists and is held, computing how long it was held: acquired
	 * at 1000 and released at 4500 gives 3500 ms.
	 */
	public static void releaseWakeLock() {
		try {
			PowerManager.WakeLock localWakeLock = WakeLockManager
					.getInstance().getWakeLock();
			if (localWakeLock != null) {
				if (localWakeLock.isHeld()) {
					try {
						localWakeLock.release();
						long l = System.currentTimeMillis()
								- wakeLockStartTime;
						// Reset so a release without a fresh acquire does not report time from an
						// old start.
						wakeLockStartTime = 0L;
						new StringBuilder(strings[139]).append(l);
						Logger.verbose();
					} catch (RuntimeException localRuntimeException) {
						// A failing release is logged; wakeLockStartTime has not been reset on
						// this path.
						Logger.logRuntimeFailure();
					}
				} else {
					Logger.verbose();
				}
			}
		} catch (IllegalStateException localIllegalStateException) {
			localIllegalStateException.printStackTrace();
			Logger.debug();
		} catch (Exception localException) {
			localException.printStackTrace();
			Logger.debug();
		}
	}

	/**
	 * Returns null when msgId is null or empty or a put fails; otherwise msgId goes under
	 * strings[78], title under strings[76] and the config uid under strings[77].
	 */
	public static JSONObject buildJsonPayload(String title, String msgId) {
		if (msgId != null && msgId.length() != 0) {
			JSONObject localJSONObject = new JSONObject();
			try {
				localJSONObject.put(strings[78], msgId);
				localJSONObject.put(strings[76], title);
				localJSONObject.put(strings[77], JPushConfig.getUid());
				return localJSONObject;
			} catch (Exception localException) {
				localException.getMessage();
				Logger.error();
				return null;
			}
		}
		return null;
	}

	/**
	 * Same layout as the other overload, but strings[78] holds the array and strings[76] the
	 * message id; a null or empty array yields null.
	 */
	public static JSONObject buildJsonPayload(String msgId,
			JSONArray msgParam) {
		if (msgParam != null && msgParam.length() != 0) {
			JSONObject localJSONObject = new JSONObject();
			try {
				localJSONObject.put(strings[78], msgParam);
				localJSONObject.put(strings[76], msgId);
				localJSONObject.put(strings[77], JPushConfig.getUid());
				return localJSONObject;
			} catch (Exception localException) {
				localException.getMessage();
				Logger.error();
				return null;
			}
		}
		return null;
	}

	/**
	 * False when there is no active network, it is not connected, or the lookup throws.
	 */
	public static boolean isNetworkConnected(Context paramContext) {
		try {
			ConnectivityManager localConnectivityManager = (ConnectivityManager) paramContext
					.getSystemService(strings[68]);
			NetworkInfo localNetworkInfo = localConnectivityManager
					.getActiveNetworkInfo();
			return (localNetworkInfo != null)
					&& (localNetworkInfo.isConnected());
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return false;
	}

	/**
	 * Explicit-intent query against the manifest: true when the class is declared as a service.
	 */
	private static boolean hasServiceComponent(Context paramContext,
			Class<?> paramClass) {
		Intent localIntent = new Intent(paramContext, paramClass);
		return !paramContext.getPackageManager()
				.queryIntentServices(localIntent, 0).isEmpty();
	}

	/**
	 * With flag set, only services whose filter also accepts the app's own package as a category
	 * count.
	 */
	private static boolean hasServiceForAction(Context ctx,
			String action, boolean flag) {
		PackageManager localPackageManager = ctx.getPackageManager();
		Intent localIntent = new Intent(action);
		if (flag)
			localIntent.addCategory(ctx.getPackageName());
		return !localPackageManager.queryIntentServices(localIntent, 0)
				.isEmpty();
	}

	/**
	 * Packs three parts from the split as major << 16, minor << 8 and patch: parts 1, 2, 3 give
	 * 65536 + 512 + 3 = 66051. Fewer than three parts throws ArrayIndexOutOfBoundsException and
	 * non-numbers throw NumberFormatException; a part above 255 overlaps the next field, so minor
	 * 256 equals major + 1 with minor 0.
	 */
	public static int parseVersionCode(String version) {
		String[] arrayOfString = version.split(strings[111]);
		return (Integer.parseInt(arrayOfString[0]) << 16)
				+ (Integer.parseInt(arrayOfString[1]) << 8) + Integer
				.parseInt(arrayOfString[2]);
	}

	/**
	 * Scans the file strings[165] for lines containing strings[166] and appends the trimmed text
	 * after the delimiter found on each, with no separator between matches; a missing file gives
	 * an empty string and an IOException returns whatever was collected.
	 */
	public static String readSystemInfo() {
		StringBuffer localStringBuffer = new StringBuffer();
		if (new File(strings[165]).exists()) {
			try {
				BufferedReader localBufferedReader = new BufferedReader(new FileReader(new File(
						strings[165])));
				while (true) {
					String str2 = localBufferedReader.readLine();
					if (str2 == null)
						break;
					if (str2.contains(strings[166])) {
						int i = str2.indexOf("");
						// Skips lines where the delimiter is missing or is the last character, so
						// no empty value is appended.
						if ((i >= 0) && (i < -1 + str2.length()))
							localStringBuffer.append(str2.substring(i + 1).trim());
					}
				}
				localBufferedReader.close();
			} catch (IOException localIOException) {
			}
		}
		return localStringBuffer.toString();
	}

	public static void unregisterPushReceiver(Context paramContext) {
		// registerPushReceiver is only used when the manifest lacks PushReceiver, so a declared
		// receiver means there is no runtime registration to undo; pushReceiver itself is kept for
		// reuse.
		if ((pushReceiver != null) && (!isReceiverDeclared(paramContext, PushReceiver.class.getCanonicalName())))
			try {
				paramContext.unregisterReceiver(pushReceiver);
			} catch (Exception localException) {
				localException.getMessage();
				Logger.error();
			}
	}

	/**
	 * True when the service's declared process name contains the package name plus the literal
	 * suffix; an unknown component returns false, and a null process name raises the
	 * NullPointerException handled below.
	 */
	private static boolean isServiceInProcess(Context context,
			String servicename) {
		PackageManager packageManager = context.getPackageManager();
		ComponentName cn = new ComponentName(context.getPackageName(),
				servicename);
		try {
			ServiceInfo si = packageManager.getServiceInfo(cn,
					PackageManager.GET_META_DATA);
			new StringBuilder(strings[163])
					.append(si.processName);
			Logger.verbose();
			return si.processName.contains(context.getPackageName() + "");
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		} catch (NullPointerException e) {
			new StringBuilder(strings[162])
					.append(servicename);
			Logger.verbose();
		}
		return false;
	}

	/**
	 * Returns the code of the first pattern that matches the whole id, tested in the order
	 * strings[154] (0), strings[153] (1), strings[155] (2); empty or unmatched ids return 0.
	 */
	private static int classifyDeviceId(String fileId) {
		int ret = 0;

		if(StringUtils.isEmpty(fileId)) {
			Logger.warn();
			ret =0;
		}else if (Pattern.matches(strings[154], fileId))
		{
			ret = 0;
			Logger.info();
		} else if (Pattern.matches(strings[153], fileId))
		{
			ret = 1;
			Logger.info();
		} else if(Pattern.matches(strings[155], fileId)){
			Logger.info();
			ret = 2;
		}
		return ret;
	}

	/**
	 * The file saveToSdCard writes and readDeviceIdFromFile reads; null when no storage path is
	 * available.
	 */
	private static String getDeviceIdFilePath(){
		String filePath;
		if((filePath = getExternalStoragePath()) == null){
			return null;
		}else{
			filePath +=  strings[32];
		}
		return filePath;
	}

	public static String getMacAddress2(Context context,
			String macAddress) {
		// Below API 23 the Wi-Fi manager is used and requires strings[20]; a missing permission,
		// an exception or an empty address returns the caller's default.
		if(Build.VERSION.SDK_INT < 23){
			if (!hasPermission(context, strings[20]))
				return macAddress;
			String res;
			boolean empty;
			try {
				WifiManager wifi = (WifiManager) context
						.getSystemService(strings[51]);
				res = wifi.getConnectionInfo().getMacAddress();
				empty = StringUtils.isEmpty(res);
			} catch (Exception e) {
				Logger.logException();
				return macAddress;
			}
			if (empty) {
				return macAddress;
			}
			return res;
		}else{
			// From API 23 the first trimmed output line of command strings[50] is returned, or an
			// empty string; this branch neither checks permissions nor uses the caller's default.
			String Mac = "";
			try {
				Process pp = Runtime.getRuntime().exec(strings[50]);
				InputStreamReader ir = new InputStreamReader(
						pp.getInputStream());
				LineNumberReader input = new LineNumberReader(ir);
				String str = input.readLine();
				if(!TextUtils.isEmpty(str)){
					Mac = str.trim();
					new StringBuilder(strings[52]).append(Mac);
					Logger.debug();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return Mac;
		}
	}

	/**
	 * The build-time key wins; otherwise the manifest meta-data strings[27] is read, and the
	 * result may still be null or empty.
	 */
	public static String getAppKey(Context context) {
		String key = BuildConfigInfo.appKey;
		if (StringUtils.isEmpty(key)) {
			PackageManager packageManager = context.getPackageManager();
			try {
				ApplicationInfo ai = packageManager.getApplicationInfo(
						context.getPackageName(), PackageManager.GET_META_DATA);
				if (ai != null && ai.metaData != null) {
					key = ai.metaData.getString(strings[27]);
				}
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		return key;
	}

	/**
	 * No active network gives strings[14]; type 1 gives strings[51]; for type 0 the subtype is
	 * grouped into strings[171], strings[169] or strings[170]; any other type or subtype leaves an
	 * empty string.
	 */
	public static String getNetworkType(Context context) {
		String type = "";
		try {
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(strings[68]);
			NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
			if (activeNetwork == null) {
				type = strings[14];
			} else if (activeNetwork.getType() == 1) {
				type = strings[51];
			} else if (activeNetwork.getType() == 0) {
				switch (activeNetwork.getSubtype()) {
				case 3:
				case 5:
				case 6:
				case 8:
				case 12:
					type = strings[171];
					break;
				case 4:
				case 1:
				case 2:
					type = strings[169];
					break;
				case 13:
					// Case 13 falls into the shared break below; its value is already set.
					type = strings[170];
				case 7:
				case 9:
				case 10:
				case 11:
				default:
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return type;
	}

	/**
	 * Finds services in other packages that handle action strings[70] and pass isValidPackage. No
	 * resolved service at all returns null, while services that are all filtered out return an
	 * empty list, so callers must handle both.
	 */
	public static List<ComponentName> getPushServices(Context ctx) {
		Logger.debug();
		List result = new ArrayList();

		PackageManager localPackageManager = ctx.getPackageManager();
		Intent it = new Intent();
		it.setAction(strings[70]);
		List localList = localPackageManager.queryIntentServices(it, 0);
		if ((localList == null) || (localList.size() == 0)) {
			return null;
		}
		for (int k = 0; k < localList.size(); k++) {
			ResolveInfo localResolveInfo = (ResolveInfo) localList.get(k);
			ServiceInfo localServiceInfo = localResolveInfo.serviceInfo;
			String serviceName = localServiceInfo.name;
			String pkgName = localServiceInfo.packageName;
			// Drops unnamed, unexported or disabled services, the SDK's own package and packages
			// failing isValidPackage.
			if ((serviceName == null)
					|| (pkgName == null)
					|| (StringUtils.isEmpty(serviceName))
					|| (StringUtils.isEmpty(pkgName))
					|| (!localServiceInfo.exported)
					|| (!localServiceInfo.enabled)
					|| (BuildConfigInfo.packageName
							.equals(pkgName))
					|| (!isValidPackage(localPackageManager, pkgName)))
				continue;
			new StringBuilder(strings[69])
					.append(pkgName).append("")
					.append(serviceName).append("");
			Logger.debug();
			ComponentName localComponentName = new ComponentName(pkgName,
					serviceName);
			result.add(localComponentName);
		}

		return result;
	}

	/**
	 * A package counts only if it holds its own package name plus strings[123] permission,
	 * declares a service named strings[140], and its strings[27] meta-data is exactly 24
	 * characters; missing meta-data throws and returns false.
	 */
	private static boolean isValidPackage(
			PackageManager paramPackageManager, String paramString) {
		try {
			int i = paramPackageManager.checkPermission(paramString
					+ strings[123], paramString);
			ApplicationInfo localApplicationInfo = paramPackageManager
					.getApplicationInfo(paramString, 128);
			String str = localApplicationInfo.metaData
					.getString(strings[27]);
			Intent localIntent = new Intent();
			localIntent.setClassName(paramString, strings[140]);
			List localList = paramPackageManager.queryIntentServices(
					localIntent, 0);
			new StringBuilder(strings[141])
					.append(i)
					.append(strings[145])
					.append(str)
					.append(strings[143])
					.append(localList == null ? (Object) strings[142]
							: (Object) Integer.valueOf(localList.size()));
			Logger.info();
			return (i == 0) && (localList != null) && (localList.size() != 0)
					&& (!str.isEmpty()) && (str.length() == 24);
		} catch (PackageManager.NameNotFoundException localNameNotFoundException) {
			new StringBuilder(strings[144])
					.append(paramString);
			Logger.warn();
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return false;
	}

	/**
	 * Checks that the permission is defined on the device, not that it is granted; unlike
	 * hasPermission, null or empty input throws to the caller.
	 */
	private static boolean hasPermissionDefined(Context paramContext,
			String paramString) {
		if ((paramContext == null) || (TextUtils.isEmpty(paramString)))
			throw new IllegalArgumentException(strings[74]);
		PackageManager localPackageManager = paramContext.getPackageManager();
		try {
			localPackageManager.getPermissionInfo(paramString, 128);
			return true;
		} catch (PackageManager.NameNotFoundException localNameNotFoundException) {
		}
		return false;
	}

	/**
	 * The argument check throws inside the try, so a null context or empty name is caught and
	 * returns false after a stack trace; a result of 0 from checkPermission counts as granted.
	 */
	public static boolean hasPermission(Context paramContext,
			String paramString) {
		try {
			if ((paramContext == null) || (TextUtils.isEmpty(paramString))) {
				throw new IllegalArgumentException(strings[74]);
			}
			int i = paramContext.getPackageManager().checkPermission(paramString,
					paramContext.getPackageName());
			if (i == 0)
				return true;
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return false;
	}

	/**
	 * Validates the manifest step by step inside the labeled block: a failing required step stores
	 * a message and breaks out, leaving componentsValid false. It also sets BuildConfigInfo flags
	 * and may register PushReceiver at runtime; the app-key and launcher checks after the block
	 * run in every case, and both parts must pass for a true result.
	 */
	public static boolean checkComponents(Context paramContext) {
		Logger.debug(strings[23], strings[122]);
		boolean componentsValid = false;
		String message = null;
		check: {
			if (!hasServiceComponent(paramContext, PushService.class)) {
				message = new StringBuilder(strings[133]).append(PushService.class.getCanonicalName()).toString();
				break check;
			}
			// Records whether PushService runs in the app's own process for later code that reads
			// this flag.
			if(isServiceInProcess(paramContext,PushService.class.getCanonicalName())) {
				Logger.verbose();
				BuildConfigInfo.pushServiceInAppProcess = true;
			}else {
				Logger.verbose();
				BuildConfigInfo.pushServiceInAppProcess = false;
			}

			// Services for actions strings[135] and strings[127] are required; either missing
			// fails the check.
			if (!hasServiceForAction(paramContext, strings[135], false)) {
				message = strings[119];
				break check;
			}
			if (!hasServiceForAction(paramContext, strings[127], false)) {
				message = strings[125];
				break check;
			}

			// Daemon mode needs both DaemonService and a service for action strings[70] filtered
			// on the app's category, the same action getPushServices scans in other packages;
			// otherwise it is turned off with a warning.
			if (!hasServiceComponent(paramContext, DaemonService.class)) {
				Logger.warn(strings[23], new StringBuilder(strings[133])
						.append(DaemonService.class.getCanonicalName()).toString());
				BuildConfigInfo.daemonEnabled = false;
			}else if(hasServiceForAction(paramContext, strings[70], true)){
				BuildConfigInfo.daemonEnabled = true;
			}else {
				Logger.warn(strings[23],strings[126]);
				BuildConfigInfo.daemonEnabled = false;
			}

			// A missing DownloadService only warns.
			if (!hasServiceComponent(paramContext, DownloadService.class))
				Logger.warn(strings[23], new StringBuilder(strings[133]).append(DownloadService.class.getCanonicalName()).toString());

			// With PushReceiver declared, the receiver-side requirements below apply; without it
			// the receiver is registered at runtime and the components still count as valid.
			if (hasBroadcastReceiver(paramContext, PushReceiver.class)) {
				if(isReceiverRegistered(paramContext,PushReceiver.class.getCanonicalName(),strings[134]))
					Logger.warn(strings[23], strings[118]);

				// The receiver must handle action strings[54] with the app's category, the same
				// filter registerPushReceiver installs with priority 1000.
				if (!hasBroadcastReceiverForAction(paramContext, strings[54], true)) {
					message = strings[137];
					break check;
				}
				if (!hasBroadcastReceiver(paramContext, AlarmReceiver.class)) {
					message = new StringBuilder(strings[117]).append(AlarmReceiver.class.getCanonicalName()).toString();
					break check;
				}
				if (paramContext.getPackageManager().queryIntentActivities(new Intent(paramContext, PushActivity.class), 0).isEmpty()) {
					message = new StringBuilder(strings[132]).append(PushActivity.class.getCanonicalName()).toString();
					break check;
				}
				// This action and category pair is what createMessageIntent sends.
				String str1 = strings[73];
				PackageManager localPackageManager = paramContext.getPackageManager();
				Intent localIntent = new Intent(str1);
				localIntent.addCategory(paramContext.getPackageName());
				if (localPackageManager.queryIntentActivities(localIntent, 0).isEmpty()) {
					message = strings[136];
					break check;
				}

				String str2 = paramContext.getPackageName() + strings[123];
				// An undefined app permission fails the check by logging directly, leaving message
				// null so it is not logged twice.
				if (!hasPermissionDefined(paramContext, str2)) {
					Logger.error(strings[23], new StringBuilder(strings[138]).append(str2).toString());
					break check;
				}
				// Added on every call that gets this far, so the list holds one copy per call and
				// the loop checks each copy.
				requiredPermissions.add(str2);
				for (String permis : requiredPermissions) {
					if (!hasPermission(paramContext.getApplicationContext(), permis)) {
						message = new StringBuilder(strings[128]).append(permis).toString();
						break check;
					}
				}
				// Below API 23, strings[40] and strings[35] are also required; strings[35] is the
				// permission guarding the system-settings id.
				if(Build.VERSION.SDK_INT < 23) {
					if (!hasPermission(paramContext.getApplicationContext(), strings[40])) {
						message = strings[130];
						break check;
					}
					if (!hasPermission(paramContext.getApplicationContext(), strings[35])) {
						message = strings[129];
						break check;
					}
				}
				for (String nm1 : recommendedPermissions) {
					if(!hasPermission(paramContext.getApplicationContext(), nm1)) {
						new StringBuilder(strings[120]).append(nm1);
						Logger.warn();
					}
				}
				for (String nm2 : optionalPermissions) {
					if(!hasPermission(paramContext.getApplicationContext(), nm2)) {
						new StringBuilder(strings[120]).append(nm2).append(strings[121]);
						Logger.warn();
					}
				}
			} else {
				Logger.error(strings[23], new StringBuilder(strings[117])
						.append(PushReceiver.class.getCanonicalName()).toString());
				registerPushReceiver(paramContext);
			}
			componentsValid = true;
		}
		if (message != null) {
			Logger.error(strings[23], message);
		}

		boolean bool1 = true;
		// A missing config key is filled from the build-time key; only when both are empty does
		// the result become false.
		if(StringUtils.isEmpty(JPushConfig.getAppKey())){
			if(StringUtils.isEmpty(BuildConfigInfo.appKey)){
				Logger.warn(strings[23], strings[124]);
				bool1 = false;
			} else {
				JPushConfig.setAppKey(BuildConfigInfo.appKey);
			}
		}

		// The launcher activity not extending an instrumented base only produces a warning.
		if(!BuildConfigInfo.skipInstrumentedCheck && !isInstrumentedActivityDeclared(paramContext)) {
			Logger.warn(strings[23], strings[131]);
		}

		return bool1 && componentsValid;
	}

	/**
	 * Always adds the app's package as category, so only receivers filtering on that category
	 * count.
	 */
	public static boolean hasBroadcastReceiverForAction(Context paramContext, String paramString, boolean paramBoolean) {
		PackageManager localPackageManager = paramContext.getPackageManager();
		Intent localIntent = new Intent(paramString);
		localIntent.addCategory(paramContext.getPackageName());
		return !localPackageManager.queryBroadcastReceivers(localIntent, 0).isEmpty();
	}

	/**
	 * Registers the one receiver for five filters; the first two registrations sit outside the
	 * try, so their exceptions reach the caller, while failures in the last three are swallowed.
	 */
	private static void registerPushReceiver(
			Context paramContext) {
		Logger.info();
		if (pushReceiver == null)
			pushReceiver = new PushReceiver();
		paramContext.registerReceiver(pushReceiver, new IntentFilter(strings[53]));
		paramContext.registerReceiver(pushReceiver, new IntentFilter(strings[57]));
		try {
			IntentFilter localIntentFilter1 = new IntentFilter(strings[55]);
			// Filters one and two also require data scheme strings[56], so they match only intents
			// that carry that scheme.
			localIntentFilter1.addDataScheme(strings[56]);
			IntentFilter localIntentFilter2 = new IntentFilter(strings[58]);
			localIntentFilter2.addDataScheme(strings[56]);
			IntentFilter localIntentFilter3 = new IntentFilter(strings[54]);
			localIntentFilter3.setPriority(1000);
			localIntentFilter3.addCategory(paramContext.getPackageName());
			paramContext.registerReceiver(pushReceiver, localIntentFilter1);
			paramContext.registerReceiver(pushReceiver, localIntentFilter2);
			paramContext.registerReceiver(pushReceiver, localIntentFilter3);
		} catch (Exception localException) {
		}
	}

	/**
	 * The flag goes into a JSON object under strings[116], whose text is put in the bundle under
	 * strings[113] and broadcast as action strings[112].
	 */
	public static void broadcastConnectionState(Context paramContext,
			boolean paramBoolean) {
		Logger.debug(strings[23], strings[114]);
		try {
			Bundle localBundle = new Bundle();
			JSONObject localJSONObject = new JSONObject();
			localJSONObject.put(strings[116], paramBoolean);
			localBundle.putString(strings[113], localJSONObject.toString());
			broadcastBundle(paramContext, strings[112], localBundle);
		} catch (JSONException localJSONException) {
			new StringBuilder(strings[115]).append(localJSONException.getMessage());
			Logger.warn();
		}
	}

	/**
	 * Adds the app key to the caller's bundle under strings[65], targets the app's package
	 * category and limits delivery to receivers holding the permission formatted from strings[64]
	 * with the package name; a null bundle sends nothing.
	 */
	public static void broadcastBundle(Context paramContext,
			String paramString, Bundle paramBundle) {
		if (paramBundle == null) {
			Logger.error(strings[23], strings[182]);
			return;
		}
		Intent localIntent = new Intent(paramString);
		paramBundle.putString(strings[65], JPushConfig.getAppKey());
		localIntent.putExtras(paramBundle);
		String str = paramContext.getPackageName();

		localIntent.addCategory(str);
		paramContext.sendBroadcast(localIntent, String.format(strings[64], str));
	}

	/**
	 * Appends strings[173] to the storage root; any exception, including
	 * ArrayIndexOutOfBoundsException, leaves null.
	 */
	private static String getExternalStoragePath() {
		String str = null;
		try {
			str = Environment.getExternalStorageDirectory().getPath();
		} catch (ArrayIndexOutOfBoundsException localArrayIndexOutOfBoundsException) {
			localArrayIndexOutOfBoundsException.printStackTrace();
		} catch (Exception localException) {
		}
		if (!StringUtils.isEmpty(str))
			str = str + strings[173];
		return str;
	}

	/**
	 * Creates the directory (one level, so its parent must exist), deletes any old id file, then
	 * writes the id in the default charset; returns the id on success and null on each failure
	 * path.
	 */
	private static String saveToSdCard(String paramString) {
		String storagePath = getExternalStoragePath();
		if (StringUtils.isEmpty(storagePath)) {
			Logger.error();
			return null;
		}
		File dir = new File(storagePath);
		if (!dir.exists()) {
			try {
				dir.mkdir();
			} catch (Exception e) {
				Logger.logException();
			}
		}

		if(StringUtils.isEmpty(getDeviceIdFilePath())){
			Logger.error(strings[23], strings[24]);
			return null;
		}
		File deviceFile = new File(storagePath + strings[32]);
		// A failed delete (false return) is not checked; FileOutputStream truncates an existing
		// file anyway.
		if(deviceFile.exists()){
			try{
				deviceFile.delete();
			}catch (SecurityException e) {
				return null;
			}
		}

		try {
			deviceFile.createNewFile();
		} catch (IOException localIOException) {
			Logger.logException();
			return null;
		}

		FileOutputStream fileout = null;
		try {
			fileout = new FileOutputStream(deviceFile);
			fileout.write(paramString.getBytes());
			fileout.flush();
			Logger.info();
		}catch (IOException localIOException) {
			Logger.logException();
			return null;
		} finally {
			if (fileout != null) {
				try {
					fileout.close();
				} catch (IOException localIOException) {
				}
			}
		}
		return paramString;
	}

	/**
	 * Writes the id file only with mounted storage and strings[40], plus strings[41] from API 23;
	 * returns null when nothing was written.
	 */
	private static String persistDeviceId(Context ctx,
			String paramString) {
		if ((isExternalStorageMounted()) && (hasPermission(ctx, strings[40]))) {
			if(Build.VERSION.SDK_INT < 23) {
				return saveToSdCard(paramString);
			}else if ((hasPermission(ctx, strings[40]))
					&& (hasPermission(ctx, strings[41]))) {
				return saveToSdCard(paramString);
			}
		}
		return null;
	}

	/**
	 * Returns byte 3 as an unsigned value (byte -1 gives 255); null or fewer than 20 bytes gives
	 * -1.
	 */
	public static int getPacketType(byte[] paramArrayOfByte) {
		if ((paramArrayOfByte == null) || (paramArrayOfByte.length < 20))
			return -1;
		return 0xFF & paramArrayOfByte[3];
	}

	public static void launchMainActivity(Context context) {
		launchPushActivity(context, null);
	}

	/**
	 * Resolves the app's own activity for action strings[28] and category strings[29], the pair
	 * isInstrumentedActivityDeclared also checks, then starts it by class name in a new task; the
	 * message travels under strings[36] when non-empty.
	 */
	public static void launchPushActivity(Context context, String message) {
		Intent localIntent = new Intent(strings[28]);
		String packageName = context.getPackageName();
		localIntent.setPackage(packageName);
		if (!StringUtils.isEmpty(message)) {
			localIntent.putExtra(strings[36], message);
		}
		localIntent.addCategory(strings[29]);
		// A null resolution throws NullPointerException on the next access, and nothing here
		// catches it.
		ResolveInfo localResolveInfo = context.getPackageManager()
				.resolveActivity(localIntent, 0);
		new StringBuilder(strings[37])
				.append(localResolveInfo.activityInfo.name);
		Logger.info();
		localIntent.setClassName(packageName,
				localResolveInfo.activityInfo.name);
		localIntent.setFlags(268435456);
		context.startActivity(localIntent);
	}

	/**
	 * Same device fields as getDeviceInfo but as a JSON object, with the network type name added
	 * and no install flag or resolution; a JSONException leaves whatever was put so far.
	 */
	public static String buildDeviceJson(Context context,
			String paramString) {
		String str3 = Build.VERSION.RELEASE + ""
				+ Integer.toString(Build.VERSION.SDK_INT);
		String str4 = Build.MODEL;
		String str5 = SystemPropertyUtils.get(context,
				strings[3], strings[5]);
		String str6 = Build.DEVICE;
		String str7 = JPushConfig.getDeviceTag();
		if (StringUtils.isEmpty(str7))
			str7 = " ";

		String network = getNetworkTypeName(context);
		JSONObject localJSONObject = new JSONObject();
		try {
			localJSONObject.put(strings[160], str3);
			localJSONObject.put(strings[159], str4);
			localJSONObject.put(strings[5], str5);
			localJSONObject.put(strings[161], str6);
			localJSONObject.put(strings[157], str7);
			localJSONObject.put(strings[156], network);
			localJSONObject.put(strings[158], paramString);
		} catch (JSONException localException) {
		}
		return localJSONObject.toString();
	}

	/**
	 * Hashes the bytes of the charset named by strings[18], unlike md5(String), which truncates
	 * each char; an unsupported charset or null input returns an empty string.
	 */
	public static String md5Utf8(String paramString) {
		try {
			byte[] arrayOfByte = MessageDigest.getInstance(strings[19])
					.digest(paramString.getBytes(strings[18]));
			StringBuffer localStringBuffer = new StringBuffer();
			for (int j = 0; j < arrayOfByte.length; j++) {
				int k = 0xFF & arrayOfByte[j];
				if (k < 16)
					localStringBuffer.append("");
				localStringBuffer.append(Integer.toHexString(k));
			}
			return localStringBuffer.toString();
		} catch (Exception localException) {
			Logger.debug();
			return "";
		}
	}

	/**
	 * Digest of the raw bytes in hex; any exception returns an empty string.
	 */
	public static String md5(byte[] paramArrayOfByte) {
		try {
			byte[] arrayOfByte = MessageDigest.getInstance(strings[19])
					.digest(paramArrayOfByte);
			StringBuffer localStringBuffer = new StringBuffer();
			for (int j = 0; j < arrayOfByte.length; j++) {
				int k = 0xFF & arrayOfByte[j];
				if (k < 16)
					localStringBuffer.append("");
				localStringBuffer.append(Integer.toHexString(k));
			}
			return localStringBuffer.toString();
		} catch (Exception localException) {
			Logger.debug();
			return "";
		}
	}

	/**
	 * Returns false only when property strings[47] equals strings[44], property strings[42] is
	 * non-empty and property strings[46] starts with strings[45]; every other combination returns
	 * true.
	 */
	public static boolean checkSystemProperties(
			Context paramContext) {
		String str = SystemPropertyUtils.get(paramContext, strings[47]);

		new StringBuilder(strings[43]).append(str);
		Logger.debug();

		String otherValue = SystemPropertyUtils.get(paramContext, strings[42]);
		if ((!TextUtils.isEmpty(str)) && (strings[44].equals(str))
				&& (!TextUtils.isEmpty(otherValue))) {
			String prefixValue = SystemPropertyUtils.get(paramContext, strings[46]);
			if (!TextUtils.isEmpty(prefixValue) && prefixValue.startsWith(strings[45])) {
				Logger.warn();
				return false;
			}
		}
		return true;
	}

	/**
	 * Diagonal in inches from pixel size and dpi: for an Activity the display size (real size from
	 * API 17, getSize from 13, width and height before), otherwise the metrics' pixel counts. For
	 * example 1080 x 1920 at 480 dpi gives 2.25 and 4.0, and sqrt(5.0625 + 16) is about 4.59.
	 */
	public static double getScreenSizeInches(Context paramContext) {
		Point localPoint = new Point();
		if ((paramContext instanceof Activity)) {
			Display localDisplay = ((Activity) paramContext).getWindowManager()
					.getDefaultDisplay();
			if(Build.VERSION.SDK_INT >= 17){
				localDisplay.getRealSize(localPoint);
			}else if(Build.VERSION.SDK_INT >= 13){
				localDisplay.getSize(localPoint);
			}else{
				localPoint.x = localDisplay.getWidth();
				localPoint.y = localDisplay.getHeight();
			}
			new StringBuilder(strings[180])
					.append(localPoint.x)
					.append(strings[179]).append(localPoint.y);
			Logger.debug();
		}
		DisplayMetrics localDisplayMetrics = paramContext.getResources()
				.getDisplayMetrics();

		new StringBuilder(strings[177])
				.append(localDisplayMetrics.xdpi)
				.append(strings[176])
				.append(localDisplayMetrics.ydpi);
		Logger.debug();
		double sizeX;
		if ((paramContext instanceof Activity)) {
			// xdpi is a float, so the division is not integer division.
			sizeX = Math.pow(localPoint.x / localDisplayMetrics.xdpi, 2.0D);
			sizeX += Math.pow(localPoint.y / localDisplayMetrics.ydpi, 2.0D);
			sizeX = Math.sqrt(sizeX);
		}else {
			new StringBuilder(strings[175])
					.append(localDisplayMetrics.widthPixels)
					.append(strings[174])
					.append(localDisplayMetrics.heightPixels);
			Logger.debug();
			sizeX = Math.pow(localDisplayMetrics.widthPixels
					/ localDisplayMetrics.xdpi, 2.0D);
			sizeX += Math.pow(localDisplayMetrics.heightPixels
					/ localDisplayMetrics.ydpi, 2.0D);
			sizeX = Math.sqrt(sizeX);
		}

		new StringBuilder(strings[178]).append(sizeX);
		Logger.debug();
		return sizeX;
	}

	public static boolean isPackageInstalled(Context context,
			String packageName) {
		try {
			context.getPackageManager().getApplicationInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Does nothing unless hasMatchingSignature passes; builds a broadcast back to PushReceiver and
	 * posts a notification whose id is paramString1's hash, so a second call with the same ticker
	 * text replaces the first.
	 */
	public static void showNotification(Context paramContext,
			String paramString1, String paramString2, int paramInt) {
		if (!hasMatchingSignature(paramContext))
			return;
		Logger.debug();
		Object localObject = new Intent(paramContext, PushReceiver.class);
		((Intent) localObject).setAction(strings[84]);
		((Intent) localObject).putExtra(strings[89], true);
		((Intent) localObject).putExtra(-1 == paramInt ? strings[85]
				: strings[87], paramString2);
		((Intent) localObject).putExtra(strings[76], paramInt);
		PendingIntent localPendingIntent = PendingIntent.getBroadcast(
				paramContext, 0, (Intent) localObject, 134217728);

		NotificationManager localNotificationManager = (NotificationManager) paramContext
				.getSystemService(strings[80]);
		// Icon lookup falls back from the named resource strings[88] to the app icon, and then to
		// a fixed platform resource id if that lookup throws.
		int i = paramContext.getApplicationContext().getResources()
				.getIdentifier(strings[88], strings[81],
						paramContext.getApplicationContext().getPackageName());
		if (i == 0)
			try {
				i = paramContext.getPackageManager().getApplicationInfo(
						paramContext.getApplicationContext().getPackageName(),
						0).icon;
			} catch (Exception localException1) {
				Logger.debug(strings[23], strings[82], localException1);
				i = 17301586;
			}

		String str1;
		String localObject2;
		if (-1 == paramInt) {
			str1 = strings[86];
			localObject2 = strings[90];
		}else {
			str1 = strings[83];
			localObject2 = strings[79];
		}
		long l = System.currentTimeMillis();

		Notification localNotification;
		// From API 11 the builder is used; older versions build the notification directly and set
		// its content through PushManager.
		if (Build.VERSION.SDK_INT >= 11) {
			Notification.Builder builder = new Notification.Builder(paramContext.getApplicationContext())
					.setContentTitle(str1).setContentText((CharSequence) localObject2)
					.setContentIntent(localPendingIntent).setSmallIcon(i)
					.setTicker(paramString1).setWhen(l);
			localNotification = builder.getNotification();
			localNotification.flags = 34;

		}else {
			localNotification = new Notification(i, paramString1, l);
			localNotification.flags = 34;
			PushManager.setLatestEventInfo(localNotification, paramContext, str1,
					(String) localObject2, localPendingIntent);
		}
		if (localNotification != null)
			localNotificationManager.notify(paramString1.hashCode(),
					localNotification);
	}

	/**
	 * Parses each signing certificate with the factory for strings[38] and compares its subject
	 * with signaturePrincipal; the first match returns true, and any parsing or lookup exception
	 * returns false.
	 */
	public static boolean hasMatchingSignature(Context context) {
		boolean matched = false;
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(context
					.getPackageName(), PackageManager.GET_SIGNATURES);

			Signature[] signatures = packageInfo.signatures;

			CertificateFactory certFactory = CertificateFactory
					.getInstance(strings[38]);
			for (Signature signature : signatures) {
				InputStream inStream = new ByteArrayInputStream(signature
						.toByteArray());
				X509Certificate cert = (X509Certificate) certFactory
						.generateCertificate(inStream);

				X500Principal certPrincipal = cert.getSubjectX500Principal();
				if (certPrincipal.equals(signaturePrincipal)) {
					matched = true;
					break;
				}
			}
		} catch (Exception e) {
			matched = false;
		}
		return matched;
	}

	/**
	 * Requires strings[1]; without it, or on an exception, the default is returned, but with it
	 * the telephony result is returned as is, which may be null.
	 */
	public static String getSimSerial(Context context,
			String defaultVal) {
		try {
			if (hasPermission(context, strings[1])) {
				TelephonyManager telephonyManager = (TelephonyManager) context
						.getSystemService(strings[0]);
				return telephonyManager.getSimSerialNumber();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defaultVal;
	}

	/**
	 * Same permission and fallback rules as getSimSerial; resolveDeviceId, checkDeviceIdChange and
	 * resolveDeviceIdFromSources all read the id through here.
	 */
	public static String getImei(Context context, String defaultValue) {
		try {
			if (hasPermission(context, strings[1])) {
				TelephonyManager localTelephonyManager = (TelephonyManager) context
						.getSystemService(strings[0]);
				return localTelephonyManager.getDeviceId();
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return defaultValue;
	}

	/**
	 * Same permission and fallback rules as getSimSerial.
	 */
	public static String getImsi(Context context, String defaultVal) {
		try {
			if (hasPermission(context, strings[1])) {
				TelephonyManager telephonyManager = (TelephonyManager) context
						.getSystemService(strings[0]);
				return telephonyManager.getSubscriberId();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defaultVal;
	}

	/**
	 * Reads secure setting strings[164]; an exception leaves an empty string, but a missing
	 * setting returns null.
	 */
	public static String getAndroidId(Context context) {
		String androidId = "";
		try {
			androidId = Settings.Secure.getString(
					context.getContentResolver(), strings[164]);
		} catch (Exception localException) {
		}
		return androidId;
	}

	/**
	 * With strings[35] granted, returns setting strings[34], which is null when the setting is
	 * absent; without the permission or on an exception, the default.
	 */
	private static String getSystemSettingsId(Context context,
			String defaultVal) {
		if (hasPermission(context, strings[35])) {
			try {
				defaultVal = Settings.System.getString(
						context.getContentResolver(), strings[34]);
				return defaultVal;
			} catch (Exception localException) {
				Logger.error();
			}
		}
		return defaultVal;
	}

	/**
	 * Returns the written value only when the write reports success, otherwise null; callers in
	 * this class ignore the result.
	 */
	private static String setSystemSettingsId(
			Context context, String paramString) {
		if (hasPermission(context, strings[35])) {
			try {
				boolean bool = Settings.System.putString(
						context.getContentResolver(), strings[34], paramString);

				if (bool) {
					return paramString;
				}
			} catch (Exception localException) {
				Logger.error();
			}
		}
		return null;
	}

	/**
	 * Returns the first line of the id file, or null when the path is missing, the file does not
	 * exist, it has no lines or reading throws.
	 */
	private static String readDeviceIdFromFile(
			) {
		String filePath = getDeviceIdFilePath();
		if (StringUtils.isEmpty(filePath)){
			Logger.error(strings[23], strings[24]);
			return null;
		}
		File localFile = new File(filePath);
		if (localFile.exists()) {
			try {
				FileInputStream localFileInputStream = new FileInputStream(
						localFile);
				ArrayList<String> devices = FileUtils
						.readLines(localFileInputStream);
				if (devices.size() > 0) {
					String str = devices.get(0);
					new StringBuilder(strings[22])
							.append(str);
					Logger.info();
					return str;
				}
			} catch (Exception e) {
			}
		}
		return null;
	}

	/**
	 * Compares the current IMEI with the cached one by pattern class and, when the device no
	 * longer matches the stored identity, clears the config ids and blanks the settings entry and
	 * the id file.
	 */
	public static void checkDeviceIdChange(Context ctx) {
		if (JPushConfig.isDeviceCheckDisabled())
			return;
		String deviceId = getImei(ctx, "");
		String cachedId = JPushConfig.getImei();

		String androidId = getAndroidId(ctx);
		if (StringUtils.isEmpty(androidId)) {
			// Blank fallbacks ensure the config comparisons receive non-null values: an empty
			// Android id and a single-space MAC.
			androidId = "";
		}
		String mac = getMacAddress2(ctx, "");
		if (StringUtils.isEmpty(mac)) {
			mac = " ";
		}
		int type0 = classifyDeviceId(cachedId);
		int type1 = classifyDeviceId(deviceId);

		// Both ids classified: classes 1 and 2 in either order are accepted as is; equal classes
		// need either an equal IMEI matching the stored Android id, or a different IMEI whose
		// Android id and MAC still match.
		if ((type0 != 0) && (type1 != 0)) {
			if (((type0 == 1) && (type1 == 2)) || ((type0 == 2) && (type1 == 1))) {
				return;
			}
			if (type0 == type1) {
				if (deviceId.equals(cachedId)) {
					if (JPushConfig.matchesImeiAndAndroidId(deviceId, androidId)) {
						return;
					}
				} else if (JPushConfig.matchesAndroidIdAndMac(androidId, mac)) {
					return;
				}
			}
		} else if (JPushConfig.matchesAndroidIdAndMac(androidId, mac)) {
			return;
		}

		Logger.debug();
		JPushConfig.clearDeviceIds();
		setSystemSettingsId(ctx,"");
		// An empty string is written, so the id file is overwritten rather than deleted.
		persistDeviceId(ctx,"");
	}

	/**
	 * Repeats roughly every heartbeat interval, converted from seconds to milliseconds: 280 s
	 * gives 280000 ms, with the first trigger at now plus 280000. Request code 0 and flags 0 match
	 * cancelAlarm, so cancel finds this alarm.
	 */
	public static void scheduleAlarm(Context context) {
		Logger.debug();
		long pkgTime = JPushConfig.getHeartbeatInterval() * 1000;
		long triggerTime = System.currentTimeMillis() + pkgTime;
		new StringBuilder(strings[168]).append(pkgTime)
				.append(strings[167]);
		Logger.info();
		Intent intent = new Intent(context,AlarmReceiver.class);
		PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent,0);
		AlarmManager am = (AlarmManager) context.getSystemService(strings[39]);
		am.setInexactRepeating(AlarmManager.RTC_WAKEUP, triggerTime, pkgTime,sender);
	}

	public static void cancelAlarm(Context context) {
		Intent intent = new Intent(context, AlarmReceiver.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,intent,0);
		try {
			AlarmManager am = (AlarmManager) context.getSystemService(strings[39]);
			am.cancel(pendingIntent);
		}catch (Exception e) {
			Logger.warn();
			e.printStackTrace();
		}
	}

	/**
	 * Reads the silence window from JSON (begin hour and minute bh/bm, end hour and minute eh/em);
	 * a missing or out-of-range field, or invalid JSON, means not quiet.
	 */
	public static boolean isInQuietHours(Context ctx) {
		Logger.debug();
		String interval = JPushConfig.getSilenceTime(ctx);
		if (TextUtils.isEmpty(interval))
			return false;
		try {
			JSONObject jsonInterval = new JSONObject(interval);
			int bh = jsonInterval.optInt(strings[101], -1);
			int bm = jsonInterval.optInt(strings[106], -1);
			int eh = jsonInterval.optInt(strings[110], -1);
			int em = jsonInterval.optInt(strings[103], -1);
			if ((bh >= 0) && (bm >= 0) && (eh >= 0) && (em >= 0)
					&& (bm <= 59) && (em <= 59) && (eh <= 23)
					&& (bh <= 23)) {
				Calendar c = Calendar.getInstance();
				int hour = c.get(11);
				int minute = c.get(12);
				new StringBuilder(strings[104])
						.append( hour).append(strings[109])
						.append(minute).append(strings[100]).append(bh)
						.append(strings[102]).append(bm).append(strings[105]).append(eh)
						.append(strings[99]).append(em);
				Logger.verbose();
				// Same-day window with both ends inclusive: for 09:30 to 17:15, 12:00 and 17:15
				// are quiet while 09:10 and 17:16 are not.
				if (bh < eh) {
					if (((hour <= bh) || (hour >= eh)) && ((hour != bh) || (minute < bm))
							&& ((hour != eh) || (minute > em)))
						return false;
				} else if (bh == eh) {
					if (bm >= em) {
						if ((hour == bh) && (minute > em) && (minute < bm))
							return false;
					} else if ((hour != bh) || (minute < bm) || (minute > em)) {
						return false;
					}
				} else if ((bh <= eh) || ((hour <= bh) || (hour > 23)) && ((hour < 0) || (hour >= eh))
						&& ((hour != bh) || (minute < bm)) && ((hour != eh) || (minute > em))) {
					return false;
				}

				Logger.info(strings[23],
						new StringBuilder(strings[108])
								.append(bh).append("").append(bm)
								.append(strings[107]).append(eh).append("").append(em)
								.toString());

				return true;
			}
		} catch (JSONException localJSONException) {
		}
		return false;
	}

	/**
	 * Upper-cases the active network's type name in the default locale; no network or an exception
	 * gives an empty string.
	 */
	public static String getNetworkTypeUpperCase(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(strings[68]);
			NetworkInfo info = cm.getActiveNetworkInfo();
			return info == null ? "" : info.getTypeName().toUpperCase(Locale.getDefault());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Resolves the app's own activity for strings[28] and strings[29], loads its class and checks
	 * whether it extends either instrumented base; an unresolved activity or unloadable class
	 * returns false.
	 */
	private static boolean isInstrumentedActivityDeclared(Context context) {
		boolean ret = false;
		try {
			Intent intent = new Intent(strings[28]);
			intent.setPackage(context.getPackageName());
			intent.addCategory(strings[29]);
			ResolveInfo ri = context.getPackageManager().resolveActivity(intent, 0);

			ActivityInfo activityInfo = ri.activityInfo;
			if (activityInfo != null) {
				String clsName = activityInfo.name;
				Class<?> cls = Class.forName(clsName);
				if (cls == null) {
					ret = false;
				} else {
					ret =  InstrumentedActivity.class.isAssignableFrom(cls)
							|| InstrumentedListActivity.class.isAssignableFrom(cls);
				}
			}

		} catch (Exception e) {
			ret = false;
		}

		return ret;
	}

	/**
	 * Queries manifest receivers in the app's package for the action and returns true only when
	 * one has exactly the given class name.
	 */
	private static boolean isReceiverRegistered(Context context,
                                                String receiverName, String action) {
		PackageManager packageManager = context.getPackageManager();
		Intent intent = new Intent(action);
		intent.setPackage(context.getPackageName());
		boolean registered = false;
		for (ResolveInfo info : packageManager.queryBroadcastReceivers(intent, 0)) {
			if (info.activityInfo != null && info.activityInfo.name.equals(receiverName)) {
				registered = true;
				break;
			}
		}
		return registered;
	}

	/**
	 * Returns the first non-loopback IPv4 address in interface enumeration order, or an empty
	 * string when there is none or enumeration fails.
	 */
	public static String getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if ((!inetAddress.isLoopbackAddress())
							&& ((inetAddress instanceof Inet4Address))) {
						String ipAddress = inetAddress.getHostAddress()
								.toString();
						return ipAddress;
					}
				}

			}

		} catch (Exception ex) {
			Logger.warn();
			ex.printStackTrace();
		}
		return "";
	}

	/**
	 * Wraps an intent for action strings[93] on the URI inside a strings[97] broadcast carrying
	 * the name, the icon resource and strings[95] set to false.
	 */
	public static void createShortcut(Context context, String name, String paramString, int resId) {
		Uri uri = Uri.parse(paramString);
		if(uri == null){
			new StringBuilder(strings[96]).append(paramString);
			Logger.debug();
			return;
		}
		Intent useIntent = new Intent(strings[93],uri);
		useIntent.setFlags(335544320);
		Intent.ShortcutIconResource localShortcutIconResource = Intent.ShortcutIconResource.fromContext(context,resId);
		Intent ret = new Intent(strings[97]);
		ret.putExtra(strings[95],false);
		ret.putExtra(strings[92],name);
		ret.putExtra(strings[91],useIntent);
		ret.putExtra(strings[94],localShortcutIconResource);

		context.sendBroadcast(ret);
	}

	/**
	 * Uses key strings[36], the same key launchPushActivity and broadcastMessage use for message
	 * text.
	 */
	public static void broadcastStringValue(Context paramContext,
			String paramString1, String paramString2) {
		broadcastStringExtra(paramContext, paramString1, strings[36],
				paramString2);
	}

	public static void broadcastStringExtra(Context context,
			String eventName, String keyName, String message) {
		Bundle b = new Bundle();
		// With a null key the bundle is broadcast without the value, carrying only the app key
		// broadcastBundle adds.
		if (keyName != null) {
			b.putString(keyName, message);
		}
		broadcastBundle(context, eventName, b);
	}

	public static void broadcastBytesExtra(Context paramContext,
			String paramString1, String paramString2, byte[] paramArrayOfByte) {
		Bundle localBundle = new Bundle();
		// Stored as a Serializable; a null key or array sends the broadcast without it.
		if ((paramString2 != null) && (paramArrayOfByte != null))
			localBundle.putSerializable(paramString2, paramArrayOfByte);
		broadcastBundle(paramContext, paramString1, localBundle);
	}

	/**
	 * True when the manifest declares a receiver with this class name in the app's own package.
	 */
	public static boolean isReceiverDeclared(Context context,
			String name) {
		PackageManager packageManager = context.getPackageManager();
		ComponentName component = new ComponentName(context.getPackageName(),
				name);
		try {
			packageManager.getReceiverInfo(component,
					PackageManager.GET_META_DATA);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return false;
	}

	/**
	 * Rejects empty ids, ids under 10 characters and any id equal to or starting with an ignored
	 * prefix; a 9-character id fails on length alone.
	 */
	private static boolean isValidDeviceId(String str) {
		if (StringUtils.isEmpty(str)) {
			return false;
		}

		if (str.length() < 10) {
			return false;
		}
		for (int i = 0; i < ignoredPrefixes.size(); i++) {
			if(str.equals(ignoredPrefixes.get(i))
					|| str.startsWith(ignoredPrefixes.get(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * A stored valid udid is reused as is, so once one is saved the hardware sources are not read
	 * again.
	 */
	public static String getOrCreateRegistrationId(Context ctx) {
		String str1;
		String str2 = JPushConfig.getUdid(ctx);
		if ((StringUtils.isEmpty(str2)) || (!isValidDeviceId(str2)))
		{
			str1 = resolveDeviceIdFromSources(ctx);
			JPushConfig.setUdid(ctx, str1);
		}else{
			str1 = str2;
		}

		return str1;
	}

	/**
	 * Picks the first valid id in the order IMEI, Android id (unless it lower-cases to
	 * strings[172]), MAC hash, then the stored or generated fallback; a null fallback becomes a
	 * single space.
	 */
	private static String resolveDeviceIdFromSources(Context ctx) {
		try {
			String str1 = getImei(ctx, "");

			if (isValidDeviceId(str1)) {
				return str1;
			}

			String str3 = getAndroidId(ctx);

			if ((!StringUtils.isEmpty(str3))
					&& (isValidDeviceId(str3))
					&& (!strings[172].equals(str3.toLowerCase(Locale.getDefault())))) {
				return str3;
			}

			String str5 = getMacDeviceId(ctx);

			if ((!StringUtils.isEmpty(str5)) && (isValidDeviceId(str5))) {
				return str5;
			}
			String str2 = resolveStoredDeviceId(ctx);
			return str2 == null ? " " : str2;
		} catch (Exception localException) {
			Logger.logException();
			// After an exception the fallback chain is tried directly, and an exception there
			// reaches the caller.
			return resolveStoredDeviceId(ctx);
		}
	}

	private static String getMacDeviceId(Context ctx){
		// Checks strings[20] even on API 23 and later, where getMacAddress2 itself checks no
		// permission.
		if (!hasPermission(ctx, strings[20])) {
			return null;
		}
		try {
			String mac = getMacAddress2(ctx, "");
			String ret;
			if (mac == null || mac.equals("")) {
				ret = null;
			} else {
				new StringBuilder(strings[21]).append(mac);
				Logger.info();
				// The id is the hash of the MAC address and the model, not the raw address.
				ret = md5(mac + Build.MODEL);
			}
			return ret;
		} catch (Exception e) {
			Logger.logException();
			return null;
		}

	}

	/**
	 * Starts the package's launch activity, or falls back to the named class with category
	 * strings[29] when there is none; a null context throws, and an empty package, missing class
	 * name or failed start returns false.
	 */
	public static boolean startAppActivity(Context context,
			String packageName, String name) {
		if (context == null) {
			throw new IllegalArgumentException(strings[49]);
		}
		if (TextUtils.isEmpty(packageName)) {
			new StringBuilder(strings[48]).append(packageName);
			Logger.warn();
			return false;
		}
		Intent intent = getLaunchIntent(context, packageName);
		try {
			if (intent == null) {
				if (TextUtils.isEmpty(name)) {
					Logger.debug();
					return false;
				}
				intent = new Intent();
				intent.setClassName(packageName, name);
				intent.addCategory(strings[29]);
			}
			intent.setFlags(268435456);
			context.startActivity(intent);
		} catch (Exception localException) {
			Logger.logFailure();
			return false;
		}
		return true;
	}

	/**
	 * Returns null when the package is not installed; getLaunchIntentForPackage can also return
	 * null for an installed package.
	 */
	private static Intent getLaunchIntent(Context context,
			String packageName) {
		try {
			PackageManager pm = context.getPackageManager();
			if (pm.getPackageInfo(packageName, 256) != null) {
				return pm.getLaunchIntentForPackage(packageName);
			}
		} catch (PackageManager.NameNotFoundException localNameNotFoundException) {
		}
		return null;
	}

	/**
	 * One object per installed app with name, package, version name and version code; a
	 * JSONException stops the loop and returns the apps added so far.
	 */
	public static JSONArray getAppListJson(Context context) {
		ArrayList<AppEntry> apps = AppListUtils.getInstalledApps(context, true);
		JSONArray array = new JSONArray();
		try {
			for (AppEntry app : apps) {
				JSONObject object = new JSONObject();
				object.put(strings[12], app.name);
				object.put(strings[11], app.packageName);
				object.put(strings[13], app.versionName);
				object.put(strings[10], app.versionCode);
				array.put(object);
			}
		} catch (JSONException e) {
		}
		return array;
	}

	/**
	 * Sends the message to the target package's category, restricted by the permission formatted
	 * from strings[64], and only then reports action 1018 for the message id; any exception skips
	 * the report.
	 */
	public static void broadcastMessage(Context context, DownloadRequest dr) {
		try {
			Intent intent = new Intent(strings[62]);
			intent.putExtra(strings[65], dr.appKey);
			intent.putExtra(strings[60], dr.title);
			intent.putExtra(strings[67], dr.contentType);
			intent.putExtra(strings[59], dr.extras);
			intent.putExtra(strings[36], dr.message);

			intent.putExtra(strings[61], dr.msgId);
			// The file path is added only when the request has one.
			if (dr.hasFilePath()) {
				intent.putExtra(strings[66], dr.filePath);
			}

			intent.addCategory(dr.packageName);
			context.sendBroadcast(intent,
					String.format(strings[64], dr.packageName));
			new StringBuilder(strings[63])
					.append(String.format(strings[64], dr.packageName));
			Logger.info();
			ActionHandler.reportAction(dr.msgId, 1018, context);
		} catch (Exception e) {
			e.getMessage();
			Logger.error();
		}
	}

	/**
	 * Type name with the subtype appended when one exists; no network, a null type name or an
	 * exception gives strings[181].
	 */
	public static String getNetworkTypeName(Context context) {
		try {
			ConnectivityManager conn = (ConnectivityManager) context
					.getSystemService(strings[68]);
			NetworkInfo info = conn.getActiveNetworkInfo();
			if (info == null) {
				return strings[181];
			}
			String typeName = info.getTypeName();
			String subType = info.getSubtypeName();
			if (typeName == null) {
				typeName = strings[181];
			} else if (!StringUtils.isEmpty(subType)) {
				typeName = typeName + "" + subType;
			}
			return typeName;
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return strings[181];
	}

	/**
	 * Disabled push time returns false, an empty schedule returns true, and any parse error also
	 * returns true, so a malformed setting lets pushes through.
	 */
	public static boolean isInPushSchedule(Context ctx) {
		try {
			if (!JPushConfig.isPushTimeEnabled(ctx)) {
				Logger.info(strings[23], strings[150]);
				return false;
			}

			String key = JPushConfig.getPushTime(ctx);
			if (StringUtils.isEmpty(key)) {
				Logger.info();
				return true;
			}
			new StringBuilder(strings[152]).append(key);
			Logger.info();
			// The setting holds a day part and an hour part; each day is one digit and the hour
			// part is split by strings[151] into start and end hours.
			String[] scheduleArr = key.split("");
			String days = scheduleArr[0];
			String hours = scheduleArr[1];
			char[] dayArr = days.toCharArray();
			String[] hourArr = hours.split(strings[151]);
			Calendar cal = Calendar.getInstance();
			int currentDay = cal.get(Calendar.DAY_OF_WEEK);
			int currentHour = cal.get(Calendar.HOUR_OF_DAY);
			for (char ch : dayArr) {
				// Digit d matches day-of-week value d + 1, so digit 0 matches Calendar's first day
				// value 1 (Sunday); the hour range is inclusive, so 8 to 22 covers 08:00 through
				// 22:59.
				if (currentDay == Integer.valueOf(String.valueOf(ch)).intValue() + 1) {
					int hour0 = Integer.valueOf(hourArr[0]);
					int hour1 = Integer.valueOf(hourArr[1]);
					if ((currentHour >= hour0) && (currentHour <= hour1)) {
						return true;
					}
				}
			}
			Logger.info(
					strings[23],
					new StringBuilder(strings[149]).append(key)
							.toString());
			return false;
		} catch (Exception localException) {
			return true;
		}
	}

	/**
	 * Reads the sticky broadcast for strings[148] by registering a null receiver; returns the
	 * level extra only when the status extra is 2 or 5, and -1 otherwise, for a null context, or
	 * when no broadcast is available.
	 */
	public static int getChargingBatteryLevel(Context context) {
		if (context == null) {
			return -1;
		}
		Intent batteryBroadcast = null;
		IntentFilter batteryFilter = new IntentFilter(strings[148]);
		try {
			batteryBroadcast = context.registerReceiver(null, batteryFilter);
		} catch (SecurityException localSecurityException) {
			localSecurityException.printStackTrace();
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		if (batteryBroadcast == null) {
			return -1;
		}
		int chargingStatus = batteryBroadcast.getIntExtra(strings[147],
				-1);
		boolean isCharging = (chargingStatus == 2) || (chargingStatus == 5);
		if (!isCharging) {
			return -1;
		}
		return batteryBroadcast.getIntExtra(strings[146], -1);
	}

	/**
	 * Opens the file with action strings[93] and type strings[183] in a new task; startActivity
	 * exceptions reach the caller.
	 */
	public static void installApk(Context context, String apkPath) {
		Intent intent = new Intent();
		intent.addFlags(268435456);
		intent.setAction(strings[93]);
		Uri uri = Uri.fromFile(new File(apkPath));
		intent.setDataAndType(uri, strings[183]);
		context.startActivity(intent);
	}

	/**
	 * Enables JavaScript and zoom, sets the encoding to strings[98] and cache mode 2, and turns
	 * off saving of form data and passwords.
	 */
	public static void configureWebSettings(WebSettings paramWebSettings) {
		paramWebSettings.setJavaScriptEnabled(true);
		paramWebSettings.setDefaultTextEncodingName(strings[98]);
		paramWebSettings.setSupportZoom(true);
		paramWebSettings.setCacheMode(2);
		paramWebSettings.setSaveFormData(false);
		paramWebSettings.setSavePassword(false);
	}

	/**
	 * Treats an empty key the same as a missing one and returns the default.
	 */
	public static String getAppKey(Context context, String defaultValue) {
		String key = getAppKey(context);
		return StringUtils.isEmpty(key) ? defaultValue : key;
	}

	public static String getSecret(Context context, String defaultValue) {
		return getMetaData(context, "push_secret", defaultValue);
	}

	public static String getChannel(Context context, String defaultValue) {
		return getMetaData(context, "push_channel", defaultValue);
	}

	// a value the app declares in its manifest's meta-data, or the default
	private static String getMetaData(Context context, String name, String defaultValue) {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			String value = metaData == null ? null : metaData.getString(name);
			// A non-string meta-data value makes getString return null, so the default is used.
			return StringUtils.isEmpty(value) ? defaultValue : value;
		} catch (PackageManager.NameNotFoundException e) {
			return defaultValue;
		}
	}

	public static String getDeviceModel(Context context) {
		return Build.MODEL;
	}

	/**
	 * Must be paired with onServiceDestroyed, which clears the stored context and removes any
	 * runtime receiver.
	 */
	public static void onServiceCreated(Context context) {
		BuildConfigInfo.activeService = context;
		JPushConfig.setSavedPackageName(context.getPackageName());
	}

	public static void onServiceDestroyed(Context context) {
		BuildConfigInfo.activeService = null;
		unregisterPushReceiver(context);
	}

	public static void showNotification(Context context, cn.jpush.android.data.PushMessage message) {
		// Passes the message type through, so type -1 selects the alternate title, text and extra
		// key.
		showNotification(context, message.title, message.body, message.type);
	}

}
