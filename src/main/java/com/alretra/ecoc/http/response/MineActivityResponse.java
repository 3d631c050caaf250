package com.alretra.ecoc.http.response;

import com.alretra.ecoc.http.bean.MineActivityBean;

import java.util.List;

/**
 * One page of the activities the user joined.
 */
public class MineActivityResponse {

    private List<MineActivityBean> items;
    /**
     * The number of rows on the server, not in items; paging stops when it is reached.
     */
    private int total;

    public List<MineActivityBean> getItems() {
        return items;
    }

    public void setItems(List<MineActivityBean> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
