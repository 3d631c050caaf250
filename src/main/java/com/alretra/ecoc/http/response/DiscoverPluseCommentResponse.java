package com.alretra.ecoc.http.response;

import com.alretra.ecoc.http.bean.pulse.DiscoverPulseCommentListBean;

import java.util.List;

/**
 * One page of comments on a feed entry or a topic.
 */
public class DiscoverPluseCommentResponse {

    private List<DiscoverPulseCommentListBean> items;
    /**
     * The number of rows on the server, not in items; paging stops when it is reached.
     */
    private int total;

    public List<DiscoverPulseCommentListBean> getItems() {
        return items;
    }

    public void setItems(List<DiscoverPulseCommentListBean> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
