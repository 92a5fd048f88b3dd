/*
 * Holder of an alias, a tag set and a callback, all final. The callback may be null, which
 * RequestTracker.clear checks before calling it.
 */
package cn.jpush.android.api;

import java.util.Set;

/**
 * A request of the app to set its tags and alias, with the callback that hears the result.
 */
public class TagAliasRequest {
	public final String alias;
	public final Set<String> tags;
	public final Callback callback;

	public TagAliasRequest(String alias, Set<String> tags, Callback callback) {
		this.alias = alias;
		this.tags = tags;
		this.callback = callback;
	}

	public interface Callback {
		void onResult(int code, String alias, Set<String> tags);
	}
}
