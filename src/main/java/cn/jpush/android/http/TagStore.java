/*
 * Reads the stored tag set from the client's tag preferences and wraps each name in a TagEntry.
 */
package cn.jpush.android.http;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.TreeSet;

/**
 * The tags the app set for itself, kept in the push client's preferences; the API that sets them is not
 * part of this program.
 */
public final class TagStore {

	private TagStore() {
	}

	public static ArrayList<TagEntry> loadTags(Context context, boolean sorted) {
		// Copied into a new list so the set the preferences return is never changed; a missing key
		// gives an empty list.
		ArrayList<String> names = new ArrayList<String>(context.getSharedPreferences("cn.jpush.android.tags",
				Context.MODE_PRIVATE).getStringSet("tags", Collections.<String>emptySet()));
		if (sorted) {
			// Unsorted, the order is whatever the stored set gives; sorted uses natural string
			// order, so "b","a" becomes "a","b".
			names = new ArrayList<String>(new TreeSet<String>(names));
		}
		ArrayList<TagEntry> tags = new ArrayList<TagEntry>();
		for (String name : names) {
			tags.add(new TagEntry(name));
		}
		return tags;
	}
}
