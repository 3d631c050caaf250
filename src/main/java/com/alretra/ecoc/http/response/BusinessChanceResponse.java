package com.alretra.ecoc.http.response;

import com.alretra.ecoc.http.bean.discover.LatestBusinessChanceBean;

import java.util.List;

/**
 * One page of a user's business chances.
 */
public class BusinessChanceResponse {

    private List<LatestBusinessChanceBean> items;
    /**
     * The number of rows on the server, not in items; paging stops when it is reached.
     */
    private int total;

    public List<LatestBusinessChanceBean> getItems() {
        return items;
    }

    public void setItems(List<LatestBusinessChanceBean> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
