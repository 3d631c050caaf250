package com.alretra.chatlibrary.network.response;

/**
 * One pulled message: its push record id and, in message, the same BaseMessage JSON that the push
 * carries in its "message" attribute.
 */
public class PullMessage {

    private long pushMessageId;
    private String message;

    public long getPushMessageId() {
        return pushMessageId;
    }

    public String getMessage() {
        return message;
    }
}
