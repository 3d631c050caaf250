package com.alretra.ecoc.http.response;

import com.alretra.ecoc.http.bean.pulse.WhoLookMeBean;

import java.util.List;

/**
 * One page of a pulse list.
 */
public class PulseListResponse {

    private List<WhoLookMeBean> items;
    /**
     * The number of rows on the server, not in items; paging stops when it is reached.
     */
    private int total;

    public List<WhoLookMeBean> getItems() {
        return items;
    }

    public void setItems(List<WhoLookMeBean> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
