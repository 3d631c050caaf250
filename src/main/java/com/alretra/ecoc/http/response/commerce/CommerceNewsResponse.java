package com.alretra.ecoc.http.response.commerce;

import com.alretra.ecoc.http.bean.commerce.CommerceNewsBean;

import java.util.List;

/**
 * One page of a chamber's news.
 */
public class CommerceNewsResponse {

    private List<CommerceNewsBean> items;
    /**
     * The number of rows on the server, not in items; paging stops when it is reached.
     */
    private int total;

    public List<CommerceNewsBean> getItems() {
        return items;
    }

    public void setItems(List<CommerceNewsBean> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
