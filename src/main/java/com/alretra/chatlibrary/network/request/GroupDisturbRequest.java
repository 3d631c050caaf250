package com.alretra.chatlibrary.network.request;

/**
 * Tells the push service that a user toggled the mute state of a group.
 */
public class GroupDisturbRequest {

    private long groupId;
    private long userId;

    public GroupDisturbRequest(long groupId, long userId) {
        this.groupId = groupId;
        this.userId = userId;
    }

    public long getGroupId() {
        return groupId;
    }

    public long getUserId() {
        return userId;
    }
}
