package com.alretra.ecoc.http.response;

import java.util.List;

/**
 * The members of a group chat, of which only the ids are read.
 */
public class GroupChatMemberResponse {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One member of a group chat.
     */
    public static class ItemsBean {

        private int groupMemberId;

        public int getGroupMemberId() {
            return groupMemberId;
        }

        public void setGroupMemberId(int groupMemberId) {
            this.groupMemberId = groupMemberId;
        }
    }
}
