package com.alretra.chatlibrary.network.request;

/**
 * Body of a one-to-one send: the receiver's user id plus the shared message fields.
 */
public class SingleMessageRequest extends MessageRequest {

    private long receiverId;

    public long getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(long receiverId) {
        this.receiverId = receiverId;
    }
}
