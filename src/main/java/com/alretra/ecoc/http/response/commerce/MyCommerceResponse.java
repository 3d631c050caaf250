/*
 * Wraps the user's chambers in a single list with no total count, so it carries no paging
 * information; items is null until set.
 */
package com.alretra.ecoc.http.response.commerce;

import com.alretra.ecoc.http.bean.commerce.MyCommerceBean;

import java.util.List;

/**
 * The chambers the user belongs to.
 */
public class MyCommerceResponse {

    private List<MyCommerceBean> items;

    public List<MyCommerceBean> getItems() {
        return items;
    }

    public void setItems(List<MyCommerceBean> items) {
        this.items = items;
    }
}
