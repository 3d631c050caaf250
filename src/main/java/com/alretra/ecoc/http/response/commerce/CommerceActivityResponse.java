package com.alretra.ecoc.http.response.commerce;

import com.alretra.ecoc.http.bean.commerce.CommerceActivityBean;

import java.util.List;

/**
 * One page of a chamber's activities.
 */
public class CommerceActivityResponse {

    private List<CommerceActivityBean> items;
    /**
     * The number of rows on the server, not in items; paging stops when it is reached.
     */
    private int total;

    public List<CommerceActivityBean> getItems() {
        return items;
    }

    public void setItems(List<CommerceActivityBean> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
