package com.alretra.ecoc.http.response.commerce;

import com.alretra.ecoc.http.bean.commerce.ActivityProposerBean;

import java.util.List;

/**
 * One page of an activity's applicants.
 */
public class ActivityProposerResponse {

    private List<ActivityProposerBean> items;
    /**
     * The number of rows on the server, not in items; paging stops when it is reached.
     */
    private int total;

    public List<ActivityProposerBean> getItems() {
        return items;
    }

    public void setItems(List<ActivityProposerBean> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
