package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/**
 * Stand-in for the IM SDK's entry point (a hosted chat service and its chat screens, not rebuilt
 * here). sendMessage sends nothing anywhere: it gives the message an id and tells the callback on
 * the main thread that it was sent, unless failNextSend asked for the next send to fail. The
 * start... calls open no screen; they record the conversation they were asked to open.
 */
public class RongIM {

    private static final RongIM INSTANCE = new RongIM();
    private static final List<Class<? extends MessageContent>> MESSAGE_TYPES = new ArrayList<>();

    /**
     * These fields back hooks that exist only in this stub (failNextSend, getLastMessage,
     * getLastConversationType, getLastTargetId, getLastTitle); the SDK has none of them.
     */
    private int lastMessageId;
    private RongIMClient.ErrorCode nextSendError;
    private MessageContent lastMessage;
    private Conversation.ConversationType lastConversationType;
    private String lastTargetId;
    private String lastTitle;
    private UserInfo currentUserInfo;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        if (!MESSAGE_TYPES.contains(type)) {
            MESSAGE_TYPES.add(type);
        }
    }

    public static List<Class<? extends MessageContent>> getRegisteredMessageTypes() {
        return MESSAGE_TYPES;
    }

    /**
     * pushContent and pushData are ignored here, while the SDK uses them for the push notification
     * that an offline receiver gets.
     */
    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, final RongIMClient.SendMessageCallback callback) {
        final Integer messageId = ++lastMessageId;
        final RongIMClient.ErrorCode error = nextSendError;
        nextSendError = null;
        if (error == null) {
            lastMessage = content;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (error == null) {
                    callback.onSuccess(messageId);
                } else {
                    callback.onError(messageId, error);
                }
            }
        });
    }

    /** Makes the next sendMessage fail with the given error. */
    public void failNextSend(RongIMClient.ErrorCode error) {
        nextSendError = error;
    }

    /** The content of the last message sent successfully, or null. */
    public MessageContent getLastMessage() {
        return lastMessage;
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        lastConversationType = type;
        lastTargetId = targetId;
        lastTitle = title;
    }

    public void startCustomerServiceChat(Context context, String serviceId, String title, CSCustomServiceInfo info) {
        startConversation(context, Conversation.ConversationType.CUSTOMER_SERVICE, serviceId, title);
    }

    public Conversation.ConversationType getLastConversationType() {
        return lastConversationType;
    }

    public String getLastTargetId() {
        return lastTargetId;
    }

    public String getLastTitle() {
        return lastTitle;
    }

    /**
     * Only stored here: sendMessage never attaches it to the content, which the SDK can do when
     * attaching user info to messages is turned on.
     */
    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
    }

    public UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }
}
