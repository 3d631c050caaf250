package com.alretra.ecoc.http.response;

import com.alretra.ecoc.http.bean.PersonalActivityBean;

import java.util.List;

/**
 * One page of the activities the user released.
 */
public class MineReleaseActiveResponse {

    private List<PersonalActivityBean> items;
    /**
     * The number of rows on the server, not in items; paging stops when it is reached.
     */
    private int total;

    public List<PersonalActivityBean> getItems() {
        return items;
    }

    public void setItems(List<PersonalActivityBean> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
