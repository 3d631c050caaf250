package com.alretra.ecoc.http.response.discover;

import com.alretra.ecoc.http.bean.discover.TopicBean;

import java.util.List;

/**
 * One page of topics.
 */
public class TopicResponse {

    private List<TopicBean> items;
    /**
     * The number of rows on the server, not in items; paging stops when it is reached.
     */
    private int total;

    public List<TopicBean> getItems() {
        return items;
    }

    public void setItems(List<TopicBean> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
