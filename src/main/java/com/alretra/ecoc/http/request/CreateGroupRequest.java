/*
 * Wraps the member ids for a new group; it differs from CreateGroupChatRequest only in having no
 * no-argument constructor.
 */
package com.alretra.ecoc.http.request;

import java.util.List;

public class CreateGroupRequest {

    private List<Integer> groupMemberIdList;
    public CreateGroupRequest(List<Integer> groupMemberIdList) {
        this.groupMemberIdList = groupMemberIdList;
    }

    public List<Integer> getGroupMemberIdList() {
        return groupMemberIdList;
    }

    public void setGroupMemberIdList(List<Integer> groupMemberId) {
        this.groupMemberIdList = groupMemberId;
    }
}
