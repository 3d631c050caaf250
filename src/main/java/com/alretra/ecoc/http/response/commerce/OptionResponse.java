package com.alretra.ecoc.http.response.commerce;

import com.alretra.ecoc.http.bean.commerce.OptionBean;

import java.util.List;

/**
 * One page of a chamber's opinions.
 */
public class OptionResponse {

    private List<OptionBean> items;
    /**
     * The number of rows on the server, not in items; paging stops when it is reached.
     */
    private int total;

    public List<OptionBean> getItems() {
        return items;
    }

    public void setItems(List<OptionBean> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
