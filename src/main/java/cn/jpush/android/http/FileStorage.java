/*
 * Finds and creates storage directories for the app, on external storage when it is mounted and
 * under the internal files directory otherwise. The external layout sits under an app folder name
 * chosen on first use and kept in the default shared preferences. The log, data and cache paths
 * all build on that name, and ensureDirs creates the whole tree when a path is missing. Internal
 * cache directories sit under baseDir, and once that folder holds more than ten entries one is
 * removed.
 */
package cn.jpush.android.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;
import java.util.regex.Pattern;

public final class FileStorage {
	private static final String[] parts;

	/**
	 * Wrapped in separators on both sides, so getFilesDir() + baseDir + name forms a child path of
	 * the files directory.
	 */
	public static final String baseDir;
	/**
	 * Returns the external directory built from parts[0] with a trailing separator, or an empty
	 * string when external storage is not mounted; it calls ensureDirs only if the directory is
	 * missing.
	 */
	public static String getExternalDir(Context context) {
		String tw = "";
		if (PushUtils.isExternalStorageMounted()) {
			String tt = withSeparator(Environment.getExternalStorageDirectory().getAbsolutePath());

			String ty = getAppDirName(context);
			tt += ty + parts[0];
			File tu = new File(tt);
			if (!tu.isDirectory()) {
				ensureDirs(context);
			}
			tw = tt + File.separator;
		}
		return tw;
	}

	/**
	 * Joins name straight onto the files directory with no separator, so name must bring its own.
	 * mkdir creates only the last level, and the path is returned even if creation fails.
	 */
	public static String getInternalDir(Context context, String name) {
		String path = context.getFilesDir() + "" + name;
		try {
			File file = new File(path);
			if (!file.exists()) {
				file.mkdir();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return path + "";
	}

	/**
	 * Adds a separator unless the last one sits at index 0. "/storage/emulated/0" becomes
	 * "/storage/emulated/0/", while "/sdcard" is returned unchanged.
	 */
	private static String withSeparator(String path) {
		if (TextUtils.isEmpty(path)) return "";
		if (path.lastIndexOf(File.separator) != 0)
			return path + File.separator;
		return path;
	}

	/**
	 * Returns false for a missing path. A file is deleted directly, and for a directory the
	 * children go first, depth first.
	 */
	private static boolean deleteRecursively(File dir) {
		try {
			if (!dir.exists()) {
				return false;
			}

			if (dir.isFile()) {
				return dir.delete();
			}

			// File.list returns null on an I/O error; the loop then throws inside the try and the
			// method returns false.
			String[] names = dir.list();
			for (String name : names) {
				File child = new File(dir, name);
				if (child.isDirectory()) {
					deleteRecursively(child);
				} else {
					child.delete();
				}
			}

			// Results from the children are ignored, so this delete fails and returns false if any
			// child survived.
			return dir.delete();
		} catch (Exception e) {
			Logger.error();
			return false;
		}
	}

	/**
	 * Returns the stored folder name. When it is empty, it picks a name, persists it and returns
	 * it, so later calls reuse the same name.
	 */
	private static String getAppDirName(Context context) {
		String writen = "";
		SharedPreferences s = PreferenceManager.getDefaultSharedPreferences(context);
		writen = s.getString(parts[3], "");
		if (TextUtils.isEmpty(writen)) {
			String rootName = Environment.getExternalStorageDirectory().getAbsolutePath() + parts[1];
			File appPool = new File(rootName);
			try {
				if (appPool.exists()) {
					ArrayList<String> futrue = new ArrayList<String>();
					for (File f : appPool.listFiles()) {
						if (f.isDirectory()) {
							futrue.add(f.getName());
							new StringBuilder(parts[2]).append(f.getName());
							Logger.debug();
						}
					}
					int size = futrue.size();
					if (size > 0) {
						// The pick uses listing order, which is not sorted: with five
						// subdirectories the one at index 2 is chosen.
						rootName = futrue.get(size / 2);
						writen = parts[1] + rootName;
					} else {
						// Takes the first five characters of a random UUID, for example "3f2a9"
						// from "3f2a9c1e-...".
						String uuid = UUID.randomUUID().toString().substring(0, 5);
						writen = parts[1] + uuid;
					}
				} else {
					appPool.mkdirs();
					String uuid = UUID.randomUUID().toString().substring(0, 5);
					writen = parts[1] + uuid;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			new StringBuilder(parts[4]).append(writen);
			Logger.info();
			// If the scan threw, writen may still be empty; that empty value is stored and the
			// next call picks a name again.
			s.edit().putString(parts[3], writen).commit();
		}

		return writen;
	}

	/**
	 * Like getExternalDir but for the parts[5] directory and without a trailing separator; returns
	 * an empty string when external storage is not mounted.
	 */
	public static String getExternalDataDir(Context context) {
		String dataDirName = "";
		if (PushUtils.isExternalStorageMounted()) {

			dataDirName = withSeparator(Environment.getExternalStorageDirectory().getAbsolutePath());
			String appName = getAppDirName(context);
			dataDirName += appName + parts[5];
			File dir = new File(dataDirName);
			boolean isExist = dir.isDirectory();
			if (!isExist) {
				ensureDirs(context);
			}
			dataDirName += "";
		}
		return dataDirName;
	}

	/**
	 * Returns a cache directory named name: an external path ending in a separator, or an internal
	 * path without one. Any exception yields an empty string.
	 */
	public static String getCacheDir(Context context, String name) {

		String filepath = "";
		try {
			if (PushUtils.isExternalStorageMounted()) {
				filepath = Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ parts[1]
						+ context.getPackageName()
						+ File.separator + name + File.separator;
				File file = new File(filepath);
				if (!file.exists()) {
					file.mkdirs();
				}
			} else {
				filepath = context.getFilesDir() + baseDir;
				File files = new File(filepath);
				if (files.exists() && files.isDirectory()) {
					File[] fileList = files.listFiles();
					// With more than ten entries, the one that sorts last under FileAgeComparator
					// is deleted, so each call removes at most one.
					if (fileList.length > 10) {
						Arrays.sort(fileList, new FileAgeComparator());
						File oldFile = fileList[fileList.length - 1];
						deleteRecursively(oldFile);
					}

				}
				filepath = createInternalDir(context, name);
			}
		} catch (Exception e) {
			e.printStackTrace();
			filepath = "";
		}
		return filepath;
	}

	/**
	 * mkdirs creates any missing parents under the files directory; the path is returned even if
	 * creation fails.
	 */
	private static String createInternalDir(Context context, String name) {
		String makedir = context.getFilesDir() + baseDir + name;
		try {
			File dir = new File(makedir);
			if (!dir.exists()) {
				dir.mkdirs();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return makedir + "";
	}


	/**
	 * Deletes each entry in the files directory whose whole name matches the parts[6] regular
	 * expression; an error stops the scan without propagating.
	 */
	public static void deleteMatchingFiles(Context context) {
		try {
			File f = context.getFilesDir();
			for (File files : f.listFiles()) {
				String name = files.getName();
				if (TextUtils.isEmpty(name)) {
					continue;
				}
				if (Pattern.compile(parts[6]).matcher(name).matches()) {
					FileUtils.deleteRecursively(files.getAbsolutePath());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates the app folder and its parts[0], parts[5] and package-name subfolders on external
	 * storage. It returns early if storage is not mounted, and each mkdirs runs only for a missing
	 * folder.
	 */
	private static void ensureDirs(Context context) {
		try {

			if (!PushUtils.isExternalStorageMounted()) {
				Logger.error();
				return;
			}
			String appdirname = getAppDirName(context);

			String sdcardPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			File f = new File(sdcardPath + appdirname);
			if (!f.isDirectory()) {
				f.mkdirs();

			}
			File logFile = new File(sdcardPath + appdirname + parts[0]);
			if (!logFile.isDirectory()) {
				logFile.mkdirs();

			}
			File dataFile = new File(sdcardPath + appdirname + parts[5]);
			if (!dataFile.isDirectory()) {
				dataFile.mkdirs();

			}

			File cacheFile = new File(sdcardPath + appdirname + File.separator + context.getPackageName());
			if (!cacheFile.isDirectory()) {
				cacheFile.mkdirs();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// XOR-decodes an obfuscated string constant with a rotating five-value key.
	private static String decode(String s) {
		char[] c = s.toCharArray();
		int j = 0;
		// Same XOR scheme as DeviceInfo, with a different set of five key values.
		do {
			int k;
			switch (j % 5) {
			case 0:
				k = 102;
				break;
			case 1:
				k = 83;
				break;
			case 2:
				k = 106;
				break;
			case 3:
				k = 82;
				break;
			default:
				k = 9;
				break;
			}
			c[j] = (char) (c[j] ^ k);
			j++;
		} while (j < c.length);
		return new String(c).intern();
	}

	static {
		String[] encoded = { "", "", "", "", "", "", "" };
		String[] decoded = new String[7];
		for (int n = 0; n < encoded.length; n++) {
			decoded[n] = decode(encoded[n]);
		}
		parts = decoded;

		// Built after parts so that baseDir is ready before any method uses it.
		baseDir = File.separator + decode("") + File.separator;
	}
}
