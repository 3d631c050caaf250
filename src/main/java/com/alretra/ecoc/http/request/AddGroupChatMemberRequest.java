/*
 * Pairs one group id with the list of member ids to add to that group.
 */
package com.alretra.ecoc.http.request;

import java.util.List;

public class AddGroupChatMemberRequest {

    private long freeGroupId;
    /**
     * Member ids are Integer here while the group id is a long.
     */
    private List<Integer> groupMemberIdList;

    public AddGroupChatMemberRequest(long freeGroupId, List<Integer> groupMemberIdList) {
        this.freeGroupId = freeGroupId;
        // Stores the caller's list reference, not a copy, so later changes to that list show
        // through the getter.
        this.groupMemberIdList = groupMemberIdList;
    }

    public long getFreeGroupId() {
        return freeGroupId;
    }

    public void setFreeGroupId(long freeGroupId) {
        this.freeGroupId = freeGroupId;
    }

    public List<Integer> getGroupMemberIdList() {
        return groupMemberIdList;
    }

    public void setGroupMemberIdList(List<Integer> groupMemberIdList) {
        this.groupMemberIdList = groupMemberIdList;
    }
}
