package com.alretra.ecoc.http.response;

import com.alretra.ecoc.http.bean.ChamberUserBean;

import java.util.List;

/**
 * The users found by a friend search, or the friend applications received.
 */
public class SearchFriendResponse {

    private List<ChamberUserBean> items;

    public List<ChamberUserBean> getItems() {
        return items;
    }

    public void setItems(List<ChamberUserBean> items) {
        this.items = items;
    }
}
