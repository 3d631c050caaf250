package com.alretra.ecoc.http.response;

import com.alretra.ecoc.http.bean.pulse.DiscoverPulseDetailBean;

import java.util.List;

/**
 * One page of feed entries.
 */
public class DiscoverPulseResponse {

    private List<DiscoverPulseDetailBean> items;
    /**
     * The number of rows on the server, not in items; paging stops when it is reached.
     */
    private int total;

    public List<DiscoverPulseDetailBean> getItems() {
        return items;
    }

    public void setItems(List<DiscoverPulseDetailBean> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
