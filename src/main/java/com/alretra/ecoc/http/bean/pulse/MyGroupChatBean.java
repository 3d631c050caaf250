/*
 * Holds one group chat as plain data: its id, name, logo and type, each read and written through a
 * getter and setter with no checks.
 */
package com.alretra.ecoc.http.bean.pulse;

/**
 * One group chat the user belongs to.
 */
public class MyGroupChatBean {

    /**
     * A long, unlike the int ids of the feed beans.
     */
    private long groupId;
    private String groupName;
    private String groupLogo;
    /**
     * Free text; nothing here restricts which values are allowed.
     */
    private String groupType;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupLogo() {
        return groupLogo;
    }

    public void setGroupLogo(String groupLogo) {
        this.groupLogo = groupLogo;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }
}
