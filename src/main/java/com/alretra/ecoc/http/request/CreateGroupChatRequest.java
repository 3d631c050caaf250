/*
 * Wraps the member ids for a new group chat.
 */
package com.alretra.ecoc.http.request;

import java.util.List;

public class CreateGroupChatRequest {

    private List<Integer> groupMemberIdList;


    /**
     * Leaves groupMemberIdList null until a list is set, so callers of the getter must allow for
     * null.
     */
    public CreateGroupChatRequest() {
    }

    /**
     * Stores the given list reference as is.
     */
    public CreateGroupChatRequest(List<Integer> groupMemberId) {
        this.groupMemberIdList = groupMemberId;
    }

    public List<Integer> getGroupMemberIdList() {
        return groupMemberIdList;
    }

    public void setGroupMemberIdList(List<Integer> groupMemberId) {
        this.groupMemberIdList = groupMemberId;
    }
}
