/*
 * Fetches the message list with GET requests in four variants, which differ in whether they carry
 * a member id, a time and a page size. It can also post a store message. Every reply, including
 * the store-message one, goes through the same onResponse and is parsed as a list of Message for a
 * MessageListCallback. Each GET passes its values next to a URL template whose {…} placeholders
 * match those values in order.
 */
package com.app.zsha.api;

import android.text.TextUtils;

import com.app.zsha.bean.Message;
import com.app.zsha.common.DaoSharedPreferences;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取消息列表
 */
public class MessageListRequest extends HttpBiz {
    private MessageListCallback listener;

    public MessageListRequest(MessageListCallback listener) {
        this.listener = listener;
    }

    /**
     * Sends only the page size, with no member id and no time.
     */
    public void requestMessageList(int size) {
        doGet("index.php?act=message&op=messageList&pageSize={pageSize}", size);
    }

    /**
     * The arguments fill id, time and pageSize in that order. For example, memberId "12", time 0
     * and size 20 fill the three placeholders as 12, 0 and 20.
     */
    public void requestMessageListPaged(String memberId, long time, int size) {
        doGet("index.php?act=message&op=messageList&id={id}&time={time}&pageSize={pageSize}",
                memberId, time, size);
    }

    /**
     * Sends the bare list URL, with no placeholders and no arguments.
     */
    public void requestMessageList() {
        doGet("index.php?act=message&op=messageList");
    }

    /**
     * Same as the paged variant above but without pageSize.
     */
    public void requestMessageListPaged(String memberId, long time) {
        doGet("index.php?act=message&op=messageList&id={id}&time={time}", memberId, time);
    }

    /**
     * storeId and memberId are each added only when non-empty, so either may be null. The reply is
     * still parsed as a Message list by onResponse.
     */
    public void storeMessage(String storeId, String memberId) {
        JSONObject data = new JSONObject();
        try {
            data.put("key", DaoSharedPreferences.getInstance().getUserKey());
            if (!TextUtils.isEmpty(storeId)) {
                data.put("store_id", storeId);
            }
            if (!TextUtils.isEmpty(memberId)) {
                data.put("member_id", memberId);
            }
            doPost("index.php?act=message&op=store_message", data);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String result, int requestCode) {
        List<Message> messages = new ArrayList<>();
        if (listener != null) {
            // The TypeToken keeps the element type, so each entry becomes a Message.
            messages = parseList(result, new TypeToken<List<Message>>() {
            }.getType());
            listener.onSuccess(messages);
        }
    }

    @Override
    public void onFailure(String errorMsg, int errorCode, int requestCode) {
        if (listener != null) {
            listener.onFail(errorMsg, errorCode);
        }
    }

    public interface MessageListCallback {
        void onSuccess(List<Message> messageList);

        void onFail(String msg, int code);
    }

}
