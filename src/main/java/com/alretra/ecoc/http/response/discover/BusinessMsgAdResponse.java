/*
 * Wraps the banners in a single list field with no total count; items stays null until it is set,
 * so check it first.
 */
package com.alretra.ecoc.http.response.discover;

import com.alretra.ecoc.http.bean.discover.BannerBean;

import java.util.List;

/**
 * The banners of the business-news page.
 */
public class BusinessMsgAdResponse {

    private List<BannerBean> items;

    public List<BannerBean> getItems() {
        return items;
    }

    public void setItems(List<BannerBean> items) {
        this.items = items;
    }
}
