/*
 * Carries a recharge amount and the channel for the order.
 */
package com.alretra.ecoc.http.request;

import java.math.BigDecimal;

public class RechargeRequest {

    /**
     * BigDecimal keeps the amount exact. For example, 0.1 stays 0.1 instead of the nearest binary
     * double, so no rounding error builds up in the sum.
     */
    private BigDecimal balance;
    private String orderChannel;

    public RechargeRequest(BigDecimal balance, String orderChannel) {
        this.balance = balance;
        this.orderChannel = orderChannel;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public String getOrderChannel() {
        return orderChannel;
    }

    public void setOrderChannel(String orderChannel) {
        this.orderChannel = orderChannel;
    }
}
