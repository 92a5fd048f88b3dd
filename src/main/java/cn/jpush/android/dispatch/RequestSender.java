/*
 * Tracks outgoing requests by request id until they are answered or time out. send records the
 * packet, writes it on the current connection and queues a delayed handler message carrying the
 * id. removeRequest drops the record and cancels that message; if the message fires first,
 * onRequestTimeout fails the app's request.
 */
package cn.jpush.android.dispatch;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.ApiConstants;
import cn.jpush.android.api.RequestTracker;
import cn.jpush.android.api.TagAliasRequest;
import cn.jpush.android.service.PushConnectionTask;
import cn.jpush.android.service.PushProtocol;
import cn.jpush.protocol.common.packet.Packet;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sends requests over the push connection and gives up on those the server leaves unanswered.
 */
public final class RequestSender {
	private static RequestSender instance;
	private final Handler handler;
	private final Map<Long, Packet> waiting = new ConcurrentHashMap<Long, Packet>();

	private RequestSender(Handler handler) {
		this.handler = handler;
	}

	public static synchronized RequestSender getInstance(Context context, Handler handler) {
		// A call with a different handler replaces the instance, and the new one starts with an
		// empty waiting map.
		if (instance == null || instance.handler != handler) {
			instance = new RequestSender(handler);
		}
		return instance;
	}

	public void send(Packet request, int timeoutMillis) {
		long rid = request.getHead().getRid();
		waiting.put(rid, request);
		sendRequest(PushConnectionTask.connectionId.get(), request);
		// The delay is counted from after the write, and the rid travels as the message's obj.
		handler.sendMessageDelayed(Message.obtain(handler, 7403, rid), timeoutMillis);
	}

	public void sendRequest(long connectionId, Packet request) {
		PushProtocol.IMProtocol(connectionId, request.toBytes(), 0);
	}

	// no answer in time: the app's request fails
	public void onRequestTimeout(Long rid) {
		// Only a request still waiting is failed; one already removed returns here, so a second
		// timeout for the same rid does nothing.
		if (waiting.remove(rid) == null) {
			return;
		}
		TagAliasRequest request = RequestTracker.getInstance().removeRequest(rid);
		if (request != null && request.callback != null) {
			request.callback.onResult(ApiConstants.SERVICE_ERROR, request.alias, request.tags);
		}
	}

	public void removeRequest(Long rid) {
		waiting.remove(rid);
		// Handler matches obj by reference, not by equals; if this Long is not the object send
		// queued, the message still fires, but onRequestTimeout then finds nothing waiting and
		// returns.
		handler.removeMessages(7403, rid);
	}
}
