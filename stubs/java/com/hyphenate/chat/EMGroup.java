package com.hyphenate.chat;

/**
 * Stand-in for the Easemob (Hyphenate) chat SDK 3.x: a chat group, its id and name.
 */
public class EMGroup {

    private final String groupId;
    private final String groupName;

    public EMGroup(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }
}
