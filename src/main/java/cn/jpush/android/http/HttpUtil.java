/*
 * Sends a JSON payload and downloads text or bytes over HttpURLConnection. postData checks an
 * endpoint taken from JsonFileCache, opens it through openConnection2, adds app-key and
 * signed-token headers, gzips the body and maps the response to a small set of return codes.
 * fetchString and the fetchBytes/downloadBytes pair send requests with the default method and
 * retry only when an exception is thrown. Every method reads its header names, values and result
 * markers by index from one shared 50-entry string table, which the static initializer builds
 * once. isBlank recognises the marker strings that fetchString returns on failure.
 */
package cn.jpush.android.http;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.webkit.URLUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.json.JSONObject;

/**
 * Holds only static members and state, so every caller shares the same string table and flag.
 */
public final class HttpUtil {
	/**
	 * Table filled once in the static initializer; each method reads it by fixed index and never
	 * writes to it.
	 */
	private static final String[] strings;
	public static boolean enabled;

	// Initializer
	static {
		// Each pass of the outer loop transforms the current source string and interns it, and the
		// stage switch stores it in the next slot. decodeStage starts at -1, so the first result
		// goes to slot 0 through the default branch. Stages 0 to 47 then fill slots 1 to 48, and
		// stage 48 fills slot 49 and leaves the labelled loop.
		String obfuscated = "";
		int decodeStage = -1;
		String[] result = new String[50];

		decode: do {
			String temp = obfuscated;
			char[] chars = temp.toCharArray();
			int length = chars.length;
			int index = 0;

			// XOR each character with a key chosen by its position
			do {
				char c = chars[index];
				char mask = 0;

				// The masks repeat every five characters, so characters 0, 5 and 10 share a mask,
				// as do characters 1, 6 and 11.
				switch (index % 5) {
				case 0:
					mask = 55;
					break;
				case 1:
					mask = 51;
					break;
				case 2:
					mask = 37;
					break;
				case 3:
					mask = 15;
					break;
				default:
					mask = 83;
				}

				chars[index] = (char) (c ^ mask);
				index++;
			} while (index < length);

			String s = new String(chars).intern();

			switch (decodeStage) {
			case 0:
				result[1] = s;
				obfuscated = "";
				decodeStage = 1;
				break;
			case 1:
				result[2] = s;
				obfuscated = "";
				decodeStage = 2;
				break;
			case 2:
				result[3] = s;
				obfuscated = "";
				decodeStage = 3;
				break;
			case 3:
				result[4] = s;
				obfuscated = "";
				decodeStage = 4;
				break;
			case 4:
				result[5] = s;
				obfuscated = "";
				decodeStage = 5;
				break;
			case 5:
				result[6] = s;
				obfuscated = "";
				decodeStage = 6;
				break;
			case 6:
				result[7] = s;
				obfuscated = "";
				decodeStage = 7;
				break;
			case 7:
				result[8] = s;
				obfuscated = "";
				decodeStage = 8;
				break;
			case 8:
				result[9] = s;
				obfuscated = "";
				decodeStage = 9;
				break;
			case 9:
				result[10] = s;
				obfuscated = "";
				decodeStage = 10;
				break;
			case 10:
				result[11] = s;
				obfuscated = "";
				decodeStage = 11;
				break;
			case 11:
				result[12] = s;
				obfuscated = "";
				decodeStage = 12;
				break;
			case 12:
				result[13] = s;
				obfuscated = "";
				decodeStage = 13;
				break;
			case 13:
				result[14] = s;
				obfuscated = "";
				decodeStage = 14;
				break;
			case 14:
				result[15] = s;
				obfuscated = "";
				decodeStage = 15;
				break;
			case 15:
				result[16] = s;
				obfuscated = "";
				decodeStage = 16;
				break;
			case 16:
				result[17] = s;
				obfuscated = "";
				decodeStage = 17;
				break;
			case 17:
				result[18] = s;
				obfuscated = "";
				decodeStage = 18;
				break;
			case 18:
				result[19] = s;
				obfuscated = "";
				decodeStage = 19;
				break;
			case 19:
				result[20] = s;
				obfuscated = "";
				decodeStage = 20;
				break;
			case 20:
				result[21] = s;
				obfuscated = "";
				decodeStage = 21;
				break;
			case 21:
				result[22] = s;
				obfuscated = "";
				decodeStage = 22;
				break;
			case 22:
				result[23] = s;
				obfuscated = "";
				decodeStage = 23;
				break;
			case 23:
				result[24] = s;
				obfuscated = "";
				decodeStage = 24;
				break;
			case 24:
				result[25] = s;
				obfuscated = "";
				decodeStage = 25;
				break;
			case 25:
				result[26] = s;
				obfuscated = "";
				decodeStage = 26;
				break;
			case 26:
				result[27] = s;
				obfuscated = "";
				decodeStage = 27;
				break;
			case 27:
				result[28] = s;
				obfuscated = "";
				decodeStage = 28;
				break;
			case 28:
				result[29] = s;
				obfuscated = "";
				decodeStage = 29;
				break;
			case 29:
				result[30] = s;
				obfuscated = "";
				decodeStage = 30;
				break;
			case 30:
				result[31] = s;
				obfuscated = "";
				decodeStage = 31;
				break;
			case 31:
				result[32] = s;
				obfuscated = "";
				decodeStage = 32;
				break;
			case 32:
				result[33] = s;
				obfuscated = "";
				decodeStage = 33;
				break;
			case 33:
				result[34] = s;
				obfuscated = "";
				decodeStage = 34;
				break;
			case 34:
				result[35] = s;
				obfuscated = "";
				decodeStage = 35;
				break;
			case 35:
				result[36] = s;
				obfuscated = "";
				decodeStage = 36;
				break;
			case 36:
				result[37] = s;
				obfuscated = "";
				decodeStage = 37;
				break;
			case 37:
				result[38] = s;
				obfuscated = "";
				decodeStage = 38;
				break;
			case 38:
				result[39] = s;
				obfuscated = "";
				decodeStage = 39;
				break;
			case 39:
				result[40] = s;
				obfuscated = "";
				decodeStage = 40;
				break;
			case 40:
				result[41] = s;
				obfuscated = "";
				decodeStage = 41;
				break;
			case 41:
				result[42] = s;
				obfuscated = "";
				decodeStage = 42;
				break;
			case 42:
				result[43] = s;
				obfuscated = "";
				decodeStage = 43;
				break;
			case 43:
				result[44] = s;
				obfuscated = "";
				decodeStage = 44;
				break;
			case 44:
				result[45] = s;
				obfuscated = "";
				decodeStage = 45;
				break;
			case 45:
				result[46] = s;
				obfuscated = "";
				decodeStage = 46;
				break;
			case 46:
				result[47] = s;
				obfuscated = "";
				decodeStage = 47;
				break;
			case 47:
				result[48] = s;
				obfuscated = "";
				decodeStage = 48;
				break;
			case 48:
				result[49] = s;
				break decode;
			default:
				result[0] = s;
				obfuscated = "";
				decodeStage = 0;
			}
		} while (true);
		// The table is published only after all 50 slots have been filled.
		strings = result;
		enabled = false;
	}

	/**
	 * 拼装json数据, gzip压缩后通过HttpUrlConnection发送, 返回 200、401、404、429、500 或负数错误值
	 * 
	 * @param context
	 * @param data
	 * @param force
	 * @return 响应结果值
	 */
	public static int postData(final Context context, final JSONObject data, final boolean force) {
		// Slot 2 selects the endpoint, and the same 2 is passed to createSignedToken below.
		final String url = JsonFileCache.resolveEndpoint(2);
		new StringBuilder(strings[45]).append(url);
		Logger.verbose();
		Logger.verbose();

		boolean validUrl;
		if (!StringUtils.isEmpty(url)) {
			// When JsonFileCache.isEndpoint reports true, an http URL is required. Otherwise the
			// URL must be https, and an http one is logged and rejected.
			if (JsonFileCache.isEndpoint(url) ? URLUtil.isHttpUrl(url) : URLUtil.isHttpsUrl(url)) {
				validUrl = true;
			} else {
				Logger.error();
				validUrl = false;
			}
		} else {
			validUrl = false;
		}
		// Returns -1 for an empty or rejected URL before any connection is opened.
		if (!validUrl)
			return (-1);

		HttpURLConnection connection = null;
		// openConnection2 may route through an HTTP proxy on some non-Wi-Fi networks.
		connection = openConnection2(context, url);

		// Timeouts: 30 sec
		connection.setConnectTimeout(30 * 1000);
		connection.setReadTimeout(30 * 1000);

		connection.setDoOutput(true);
		connection.setDoInput(true); // accept any response
		connection.setUseCaches(false);

		// Below API level 8 this sets a process-wide system property, so it also affects every
		// later connection in the process.
		if (Integer.parseInt(android.os.Build.VERSION.SDK) < 8) {
			System.setProperty(strings[22], strings[24]);
		}

		try {
			// A ProtocolException is only printed, so the request goes on with the connection's
			// current method.
			connection.setRequestMethod(strings[9]);
		} catch (ProtocolException pException) {
			pException.printStackTrace();
		}

		String dataStr = "";
		if (data != null)
			dataStr = data.toString();

		// Returns -2 when data is null or serialises to an empty string.
		if (StringUtils.isEmpty(dataStr)) {
			Logger.debug();
			return (-2);
		}

		boolean success = true;
		if (connection == null) {
			Logger.error();
			success = false;
		}

		if (success) {
			// Three fixed headers come from the table, then the app key from PushUtils is added as
			// a fourth.
			connection.setRequestProperty(strings[37], strings[47]);
			connection.setRequestProperty(strings[17], strings[39]);
			connection.setRequestProperty(strings[40], strings[39]);
			connection.setRequestProperty(strings[42], PushUtils.getAppKey(context));

			String jwt = null;
			if (dataStr == null) {
				// just sign the token itself
				jwt = JsonFileCache.createToken();
			} else {
				// The token is derived from dataStr, the same string that is compressed and
				// written below.
				jwt = JsonFileCache.createSignedToken(dataStr, 2);
			}
			if (StringUtils.isEmpty(jwt)) {
				Logger.debug();
				success = false;
			}
			if (success) {
				String encodedString = JsonFileCache.encode(jwt);
				if (StringUtils.isEmpty(encodedString)) {
					Logger.debug();
					success = false;
				} else {
					// The header value is the table prefix strings[38] followed by the encoded
					// token.
					connection.setRequestProperty(strings[48], new StringBuilder(strings[38]).append(encodedString)
							.toString());
					connection.setRequestProperty(strings[41], strings[6]);
					success = true;
				}
			}
		}
		// Returns -3 when the token or its encoding is empty; no body bytes have been written yet.
		if (!success) {
			Logger.debug();
			return (-3);
		}

		try {
			byte[] dataBytes = dataStr.getBytes(strings[6]);
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			GZIPOutputStream gos = new GZIPOutputStream(os);
			gos.write(dataBytes);
			// Closing the gzip stream writes its trailer, so it must happen before toByteArray, or
			// the copied bytes would be an incomplete gzip stream.
			gos.close();
			byte[] compressed = os.toByteArray();
			os.close();

			int contentLength = compressed.length;
			// The length header carries the compressed size: a 1000-byte JSON string that
			// compresses to 300 bytes sends 300.
			connection.setRequestProperty(strings[44], String.valueOf(contentLength));
			OutputStream wr = connection.getOutputStream();
			wr.write(compressed);
			wr.flush();
			wr.close();

		} catch (UnsupportedEncodingException ueException) {
			ueException.printStackTrace();
			return (-4);
		} catch (IOException ioException) {
			ioException.printStackTrace();
			return (-4);
		}

		try {

			// 获取响应码
			int resCode = connection.getResponseCode();
			new StringBuilder(strings[43]).append(resCode);
			Logger.debug();

			switch (resCode) {
			case 200:
				return (200);
			case 401:
				Logger.warn();
				return (401);
			case 404:
				return (404);
			case 429:
				return (429);
			default: // 获取资源，错误处理
				// Any other code is grouped by its hundreds digit: 503 / 100 = 5 returns 500,
				// while 302 / 100 = 3 returns -5.
				int logCode = (int) (resCode / 100);
				if (logCode == 5)
					return (500);
				else
					return (-5);
			}
		} catch (ProtocolException pException) {
			new StringBuilder(strings[46]).append(pException.getMessage());
			Logger.error();
		} catch (IOException ioException) {
			new StringBuilder(strings[36]).append(ioException.getMessage());
			Logger.error();
		} catch (AssertionError ae) {
			new StringBuilder(strings[28]).append(ae.toString());
			Logger.error();
		} finally {
			// Runs on every exit from this try block, including the returns inside the switch.
			if (connection != null) {
				connection.disconnect();
			}
		}
		// Reached only when reading the response code threw one of the caught types.
		return (-1);
	}

	/**
	 * maxReTries is not read. The loop allows the first attempt plus 5 retries, so at most 6
	 * attempts, waiting the same timeInterval before each retry.
	 */
	public static String fetchString(final String src, final int maxReTries, long timeInterval) {
		new StringBuilder(strings[34]).append(src);
		Logger.debug();

		HttpURLConnection connection = null;
		int reTries = 0;
		// Out-of-range intervals fall back to 2 seconds: 100 becomes 2000, while 60000 is kept.
		if (timeInterval < 200 || timeInterval > 60000) {
			timeInterval = 2 * 1000;
		}
		InputStream is = null;
		String result = null;

		while (true) {
			try {
				connection = (HttpURLConnection) new URL(src)
						.openConnection();
				connection.addRequestProperty(strings[11], strings[20]);
				connection.setRequestProperty(strings[17], strings[23]);

				if (Integer.parseInt(android.os.Build.VERSION.SDK) < 8) {
					System.setProperty(strings[22], strings[24]);
				}

				// 获取响应码
				int resCode = connection.getResponseCode();
				new StringBuilder(strings[18]).append(resCode);
				Logger.verbose();

				is = resCode >= 200 && resCode < 300 ? connection.getInputStream() : null;
				String buffer = is != null ? new String(StreamUtil.readBytes(is), strings[6]) : null;
				if (is != null) {
					try {
						is.close();
					} catch (IOException ioException) {
						ioException.printStackTrace();
					}
				}
				// The stream and connection are released before the status is handled; the finally
				// block repeats this for paths that throw.
				if (connection != null) {
					connection.disconnect();
				}
				if (resCode >= 200 && resCode < 300)
					result = buffer;
				else if (resCode >= 400 && resCode < 500) {
					// 400 gives strings[25], while 401, 404, 406, 408 and 409 give strings[27].
					// Any other 4xx code leaves result as it was, which is null here.
					if (400 == resCode) { // Bad request
						new StringBuilder(strings[29]).append(src);
						Logger.debug();
						result = strings[25];
					} else if (401 == resCode) { // Unauthorized. No user
													// credentials or invalid
													// user credentials
						new StringBuilder(strings[30]).append(src);
						Logger.debug();
						result = strings[27];
					} else if (404 == resCode) { // Resource not found
						new StringBuilder(strings[21]).append(src);
						Logger.debug();
						result = strings[27];
					} else if (406 == resCode) { // Not acceptable or not
													// the quality/type of
													// document you wanted
						new StringBuilder(strings[31]).append(src);
						Logger.debug();
						result = strings[27];
					} else if (408 == resCode) { // Request time-out.
													// Sender did not produce
													// a request in the time
													// that the server was
													// prepared to wait.
						new StringBuilder(strings[35]).append(src);
						Logger.debug();
						result = strings[27];
					} else if (409 == resCode) { // Conflict. The request
													// could not be processed
													// because of conflict in
													// the request, such as
													// an edit conflict
													// between multiple
													// simultaneous updates.
						new StringBuilder(strings[33]).append(src);
						Logger.debug();
						result = strings[27];
					}
				} else if (resCode >= 500 && resCode < 600) {
					// 501 Not Implemented表示对应的URL地址并不具备请求访问的功能,系统
					// 所返回的错误消息并不打算被任何用户看到,系统也不建议任何重复访问
					// 这样的请求
					new StringBuilder(strings[32]).append(resCode).append(strings[19]).append(src);
					Logger.debug();
					result = strings[27];
				} else {
					// Wow you found a status code not listed !!
					// Treat as error
					new StringBuilder(strings[13]).append(resCode).append(strings[19]).append(src);
					Logger.debug();
					result = strings[27];
				}
				// Any status code returns here, so only a thrown exception reaches the retry step.
				return (result);
			} catch (SSLPeerUnverifiedException sslPeException) {
				// This catch must come before the general Exception catch, so that a
				// peer-verification failure gets its own log call.
				Logger.printError(strings[12], strings[15]);
			} catch (Exception e) {
				Logger.reportException();
			} catch (AssertionError ae) {
				// AssertionError is an Error, not an Exception, so it needs its own catch to reach
				// the retry step.
				new StringBuilder(strings[28]).append(ae.toString());
				Logger.error();
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException ioException) {
						ioException.printStackTrace();
					}
				}
				if (connection != null) {
					connection.disconnect();
				}
			}

			// After the fifth retry fails, the method returns strings[26]. An interrupt during the
			// wait is swallowed, and the next attempt still runs.
			if (reTries >= 5) {
				result = strings[26];
				break;
			} else {
				reTries++;
				try {
					Thread.sleep(timeInterval);
				} catch (InterruptedException e) {
				}
			}
		}

		return result;
	}

	/**
	 * Opens a connection to url, through an HTTP proxy when the app holds the permission named by
	 * strings[4], the active network is not Wi-Fi, and its extra info matches one of three table
	 * entries. Returns null if the URL is malformed or opening fails.
	 */
	public static HttpURLConnection openConnection2(Context context, String url) {
		try {
			URL remoteURL = new URL(url);
			// 判断接入点类型
			if (context.getPackageManager().checkPermission(strings[4], context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
				ConnectivityManager cm = (ConnectivityManager) context.getSystemService(strings[2]);
				NetworkInfo ni = cm.getActiveNetworkInfo();
				// No active network, or a Wi-Fi network, leads straight to the direct connection.
				if (ni != null && ni.getType() != ConnectivityManager.TYPE_WIFI) {
					// 非 Wifi
					String exInfo = ni.getExtraInfo();
					if (exInfo != null) {
						if (exInfo.equals(strings[5])
								|| exInfo.equals(strings[0])
								|| exInfo.equals(strings[3])) {
							// The proxy host comes from strings[1] and always uses port 80.
							InetSocketAddress isa = new InetSocketAddress(strings[1], 80);
							HttpURLConnection connection = (HttpURLConnection) remoteURL.openConnection(new Proxy(
									java.net.Proxy.Type.HTTP, isa));
							return (connection);
						}
					}
				}
			}
			// Reached whenever any of the proxy conditions fails.
			return (HttpURLConnection) remoteURL.openConnection();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return (null);
	}

	/**
	 * 设置默认的HttpURLConnection
	 * 
	 * @param connection
	 *            受配置影响的HttpURLConnection
	 * @param isOutPutEnabled
	 *            设置 doOutPut 是否可写
	 */
	public static void configureConnection(HttpURLConnection connection, boolean isOutPutEnabled) {
		// A null connection is logged and left untouched.
		if (connection == null) {
			Logger.error();
			return;
		}

		if (isOutPutEnabled) {
			try {
				connection.setDoOutput(true);
				connection.setDoInput(true); // accept any response
				// A ProtocolException is only printed, so the caching, header and timeout settings
				// below are still applied.
				connection.setRequestMethod(strings[9]);
			} catch (ProtocolException pException) {
				pException.printStackTrace();
			}
		}

		// These settings apply whether or not output is enabled.
		connection.setUseCaches(false);
		connection.setRequestProperty(strings[8], strings[10]);
		connection.setRequestProperty(strings[7], strings[6]);

		// Timeouts: 30 sec
		connection.setConnectTimeout(30 * 1000);
		connection.setReadTimeout(30 * 1000);
	}

	/**
	 * Checks whether the given String is null, empty, or equal to one of the marker strings.
	 * 
	 * @param string
	 *            String to check.
	 * @return True if the string qualifies as empty; false otherwise.
	 */
	public static boolean isBlank(String string) {
		// TextUtils.isEmpty runs first, so null never reaches equals. Entries 25, 26 and 27 are
		// the markers fetchString returns on failure, so those results count as blank.
		return (TextUtils.isEmpty(string) || string.equals(strings[27])
				|| string.equals(strings[25])
				|| string.equals(strings[26])
				|| string.equals(strings[49]));
	}

	/**
	 * Fetch the data, trying up to four times
	 * 
	 * @param fullUrl
	 *            Full URL from where the data is to be fetched
	 * @param maxReTries
	 *            not used
	 * @param timeInterval
	 *            not used
	 * @return byte[] containing the data, or null on failure
	 */
	public static byte[] fetchBytes(final String fullUrl, final int maxReTries, final long timeInterval,
			final int vSN) {

		// The loop stops at the first non-null result, after at most 4 downloadBytes calls. Each
		// call gets 5 retries with a 5000 ms base, so the worst case is 4 × 6 = 24 HTTP attempts.
		// A call that ends on an error status returns null at once, and the next call starts with
		// no wait.
		byte[] data = null;
		boolean fetched = false;
		int retry = 0;

		while (!fetched && retry < 4) {

			data = downloadBytes(fullUrl, 5, 5000);

			// no data was fetched
			if (data == null) {
				retry++;
				continue;
			} else {

				// data was fetched
				fetched = true;
				break;
			}
		}

		return (data);
	}

	/**
	 * Fetch the data with retries on failure
	 * 
	 * @param fullUrl
	 *            Full URL from where the data is to be fetched
	 * @param maxReTries
	 *            how many times should the HTTP get be retried
	 * @param timeInterval
	 *            Interval for subsequent retries. The n-th retry waits n * timeInterval
	 * @return byte[] containing the data, or null on failure
	 */
	private static byte[] downloadBytes(final String fullUrl, int maxReTries, long timeInterval) {

		// Out-of-range counts become 1: with 0 or 11 the method makes 2 attempts in all.
		if (maxReTries <= 0 || maxReTries > 10) {
			maxReTries = 1;
		}
		// Out-of-range intervals fall back to 2000 ms.
		if (timeInterval < 200 || timeInterval > 60000) {
			timeInterval = 2 * 1000;
		}

		new StringBuilder(strings[14]).append(fullUrl);
		Logger.debug();

		HttpURLConnection connection = null;
		InputStream is = null;
		int reTries = 0;
		byte[] result = null;

		// With maxReTries 5 and an interval of 5000, the retry waits are 5000, 10000, 15000, 20000
		// and 25000 ms, which is 75000 ms in the worst case.
		while (true) {
			try {

				connection = (HttpURLConnection) new URL(fullUrl)
						.openConnection();
				connection.setRequestProperty(strings[17], strings[23]);
				connection.addRequestProperty(strings[11], strings[20]);

				if (Integer.parseInt(android.os.Build.VERSION.SDK) < 8) {
					System.setProperty(strings[22], strings[24]);
				}
				// 获取响应码
				int resCode = connection.getResponseCode();
				new StringBuilder(strings[18]).append(resCode);
				Logger.verbose();

				// getContentLength returns -1 when the length is unknown; the check below relies
				// on this.
				int numBytes = connection.getContentLength();
				is = resCode == HttpURLConnection.HTTP_OK ? connection.getInputStream() : null;
				byte[] data = null;
				if (is != null) {
					data = StreamUtil.readBytes(is);
				}
				if (is != null) {
					try {
						is.close();
					} catch (IOException ioException) {
					}
				}
				if (connection != null) {
					connection.disconnect();
				}
				if (HttpURLConnection.HTTP_OK == resCode) {
					try {
						// A length of 0 is rejected. Unknown length (-1) accepts any data.
						// Otherwise the bytes read must reach the header value: a header of 1024
						// with 1000 bytes read gives null.
						if (numBytes != 0) {
							if (data.length >= numBytes) {
								result = data;
							} else {
								Logger.debug();
								result = null;
							}
						} else {
							Logger.debug();
							result = null;
						}
					} catch (Exception e) {
						Logger.reportException();
						result = null;
					}
				} else if (HttpURLConnection.HTTP_BAD_REQUEST == resCode) {
					// 400
					new StringBuilder(strings[16]).append(fullUrl);
					Logger.debug();
					break;
				} else if (HttpURLConnection.HTTP_NOT_FOUND == resCode) {
					// 404
					new StringBuilder(strings[21]).append(fullUrl);
					Logger.debug();
					break;
				} else {
					// Treat all status codes not listed as error
					new StringBuilder(strings[13]).append(resCode).append(strings[19]).append(fullUrl);
					Logger.debug();
					break;
				}
				// A 200 response returns here even when result is null, so it never triggers a
				// retry.
				return (result);

			} catch (SSLPeerUnverifiedException sslPeException) {
				Logger.printError(strings[12], strings[15]);
			} catch (Exception e) {
				Logger.reportException();
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException ioException) {
					}
				}
				if (connection != null) {
					connection.disconnect();
				}
			}

			// Reached only after an exception; once maxReTries retries are used, the method
			// returns null.
			if (reTries >= maxReTries) {
				result = null;
				break;
			} else {
				reTries++;
				try {
					Thread.sleep(reTries * timeInterval);
				} catch (InterruptedException e) {
				}
			}
		}

		return result;
	}
}
