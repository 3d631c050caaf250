package com.alretra.ecoc.http.bean;

/**
 * Alipay part of the recharge credential. orderInfo is the signed order string handed to the Alipay
 * PayTask as it is.
 */
public class AlipayBean {

    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
