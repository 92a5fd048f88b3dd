package io.rong.imlib.model;

/**
 * Stand-in for the IM SDK's conversation (a hosted chat service that is not rebuilt here).
 */
public class Conversation {

    public enum ConversationType {
        /**
         * Two of the SDK's conversation types; the SDK has more, such as GROUP.
         */
        PRIVATE, CUSTOMER_SERVICE
    }
}
