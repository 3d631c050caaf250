package com.alretra.ecoc.http.response.commerce;

import com.alretra.ecoc.http.bean.commerce.SurveyBean;

import java.util.List;

/**
 * One page of a chamber's surveys.
 */
public class SurveyResponse {

    private List<SurveyBean> items;
    /**
     * The number of rows on the server, not in items; paging stops when it is reached.
     */
    private int total;

    public List<SurveyBean> getItems() {
        return items;
    }

    public void setItems(List<SurveyBean> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
