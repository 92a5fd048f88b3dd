/*
 * Process-wide singleton mapping each tag/alias request's sequence number to the request until its
 * answer arrives. addRequest stores, removeRequest takes out, and clear fails everything still
 * waiting.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The tag and alias requests the app made that wait for their answer, by sequence number.
 */
public final class RequestTracker {
	private static final RequestTracker instance = new RequestTracker();
	/**
	 * A concurrent map, so one thread can remove entries while another adds them. A second request
	 * under the same sequence replaces the first.
	 */
	private final Map<Long, TagAliasRequest> requests = new ConcurrentHashMap<Long, TagAliasRequest>();

	private RequestTracker() {
	}

	public static RequestTracker getInstance() {
		return instance;
	}

	// the answers come back through the push service: nothing to set up here
	public void init(Context context) {
	}

	public void addRequest(long sequence, TagAliasRequest request) {
		requests.put(sequence, request);
	}

	public TagAliasRequest removeRequest(long sequence) {
		return requests.remove(sequence);
	}

	// the service gave up on every request: their callers hear so
	public void clear(Context context) {
		for (Long sequence : requests.keySet()) {
			// Removing through the map means only one remover gets each request back, so no
			// callback hears twice. Iterating the key set while removing does not throw here.
			TagAliasRequest request = removeRequest(sequence);
			if (request != null && request.callback != null) {
				request.callback.onResult(ApiConstants.SERVICE_ERROR, request.alias, request.tags);
			}
		}
	}
}
