package com.alretra.chatlibrary.network.request;

/**
 * Body of a group send: the group id plus the shared message fields.
 */
public class GroupMessageRequest extends MessageRequest {

    private long chatGroupId;

    public long getChatGroupId() {
        return chatGroupId;
    }

    public void setChatGroupId(long chatGroupId) {
        this.chatGroupId = chatGroupId;
    }
}
