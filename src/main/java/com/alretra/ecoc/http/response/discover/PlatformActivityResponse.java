package com.alretra.ecoc.http.response.discover;

import com.alretra.ecoc.http.bean.discover.HotActivityBean;

import java.util.List;

/**
 * One page of platform activities.
 */
public class PlatformActivityResponse {

    private List<HotActivityBean> items;
    /**
     * The number of rows on the server, not in items; paging stops when it is reached.
     */
    private int total;

    public List<HotActivityBean> getItems() {
        return items;
    }

    public void setItems(List<HotActivityBean> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
