package com.alretra.ecoc.http.response;

import com.alretra.ecoc.http.bean.GroupMemberBean;

import java.util.List;

/**
 * One page of the members of a group chat.
 */
public class GroupMemberResponse {

    private List<GroupMemberBean> items;
    /**
     * The number of rows on the server, not in items; paging stops when it is reached.
     */
    private int total;

    public List<GroupMemberBean> getItems() {
        return items;
    }

    public void setItems(List<GroupMemberBean> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
