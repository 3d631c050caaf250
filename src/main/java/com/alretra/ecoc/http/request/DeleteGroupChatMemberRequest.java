/*
 * Carries only the ids of the members to remove; no group id is held here.
 */
package com.alretra.ecoc.http.request;

import java.util.List;

public class DeleteGroupChatMemberRequest {

    private List<Integer> groupMemberIdList;

    public DeleteGroupChatMemberRequest(List<Integer> groupMemberIdList) {
        // The list is kept by reference, so changes the caller makes to it later show through the
        // getter.
        this.groupMemberIdList = groupMemberIdList;
    }

    public List<Integer> getGroupMemberIdList() {
        return groupMemberIdList;
    }

    public void setGroupMemberIdList(List<Integer> groupMemberIdList) {
        this.groupMemberIdList = groupMemberIdList;
    }
}
