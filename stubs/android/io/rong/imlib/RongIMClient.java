package io.rong.imlib;

/**
 * Stand-in for the IM SDK's client types (a hosted chat service that is not rebuilt here).
 */
public class RongIMClient {

    public enum ErrorCode {
        /**
         * Only UNKNOWN here, while the SDK's ErrorCode has many codes.
         */
        UNKNOWN
    }

    /** Told the sent message's id, or the error that kept it from being sent. */
    public interface SendMessageCallback {

        void onSuccess(Integer messageId);

        void onError(Integer messageId, ErrorCode errorCode);
    }
}
