/*
 * Wraps a list of RecommendBean items, and the list is stored and returned as given, so a caller
 * and this object share the same list.
 */
package com.alretra.ecoc.http.response;

import com.alretra.ecoc.http.bean.RecommendBean;

import java.util.List;

public class RecommendDataResponse {
    private List<RecommendBean> items;

    public List<RecommendBean> getItems() {
        return items;
    }

    public void setItems(List<RecommendBean> items) {
        this.items = items;
    }


}
