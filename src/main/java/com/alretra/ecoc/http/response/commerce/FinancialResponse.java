package com.alretra.ecoc.http.response.commerce;

import com.alretra.ecoc.http.bean.commerce.FinancialBean;

import java.util.List;

/**
 * One page of a chamber's financial reports.
 */
public class FinancialResponse {

    private List<FinancialBean> items;
    /**
     * The number of rows on the server, not in items; paging stops when it is reached.
     */
    private int total;

    public List<FinancialBean> getItems() {
        return items;
    }

    public void setItems(List<FinancialBean> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
