/*
 * Sorts by last-modified time, newest first; files that do not exist report 0 and so sort last.
 */
package cn.jpush.android.http;

import java.io.File;
import java.util.Comparator;

/**
 * Newest file first, oldest last.
 */
final class FileAgeComparator implements Comparator<File> {
	@Override
	public int compare(File a, File b) {
		return Long.compare(b.lastModified(), a.lastModified());
	}
}
