package com.alretra.ecoc.http.response.discover;

import com.alretra.ecoc.http.bean.discover.DiscoverNewsBean;

import java.util.List;

/**
 * One page of business news, policies or courses.
 */
public class BusinessNewsResponse {

    private List<DiscoverNewsBean> items;
    /**
     * The number of rows on the server, not in items; paging stops when it is reached.
     */
    private int total;

    public List<DiscoverNewsBean> getItems() {
        return items;
    }

    public void setItems(List<DiscoverNewsBean> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
