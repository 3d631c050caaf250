package com.alretra.ecoc.http.response;

import com.alretra.ecoc.http.bean.RecentContactBean;

import java.util.List;

/**
 * The recent contacts. Named only by ChatOperateService.getRecentContact, which nothing calls.
 */
public class RecentContactResponse {

    private List<RecentContactBean> items;

    public List<RecentContactBean> getItems() {
        return items;
    }

    public void setItems(List<RecentContactBean> items) {
        this.items = items;
    }
}
