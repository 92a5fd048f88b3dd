/*
 * Wraps one tag name; toString returns that name unchanged.
 */
package cn.jpush.android.http;

/**
 * A tag the app set for itself.
 */
public final class TagEntry {
	public final String name;

	TagEntry(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
