package com.alretra.chatlibrary.model;

/**
 * A group chat as returned by app/freeGroup/myGroupInfo: its name, this user's mute state ("YES" when
 * muted), the group id, the member count and whether this user is a member of the group.
 */
public class GroupInfo {

    private String groupName;
    private String disturbStatus;
    private int freeGroupId;
    private int groupMemberNumber;
    /**
     * The JSON key is "isGroupUser", the field name.
     */
    private boolean isGroupUser;

    public String getGroupName() {
        return groupName;
    }

    public String getDisturbStatus() {
        return disturbStatus;
    }

    public int getFreeGroupId() {
        return freeGroupId;
    }

    public int getGroupMemberNumber() {
        return groupMemberNumber;
    }

    public boolean isGroupUser() {
        return isGroupUser;
    }
}
