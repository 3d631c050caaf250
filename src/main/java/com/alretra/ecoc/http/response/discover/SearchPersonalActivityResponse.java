package com.alretra.ecoc.http.response.discover;

import com.alretra.ecoc.http.bean.discover.SearchPersonalActivityBean;

import java.util.List;

/**
 * One page of activities found by a search.
 */
public class SearchPersonalActivityResponse {

    private List<SearchPersonalActivityBean> items;
    /**
     * The number of rows on the server, not in items; paging stops when it is reached.
     */
    private int total;

    public List<SearchPersonalActivityBean> getItems() {
        return items;
    }

    public void setItems(List<SearchPersonalActivityBean> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
