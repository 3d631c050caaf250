/*
 * Carries a withdrawal request made of an amount, a password and a pay channel, all set in the
 * constructor and changeable through setters.
 */
package com.alretra.ecoc.http.request;

import java.math.BigDecimal;

public class WithdrawRequest {
    /**
     * BigDecimal keeps the amount exact in decimal, without the rounding float or double would
     * add; it is stored as given, with no sign or scale check.
     */
    private BigDecimal withdrawAmount;
    private String password;
    private String payChannels;

    public WithdrawRequest(BigDecimal withdrawAmount, String password, String payChannels) {
        this.withdrawAmount = withdrawAmount;
        this.password = password;
        this.payChannels = payChannels;
    }

    public BigDecimal getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setWithdrawAmount(BigDecimal withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPayChannels() {
        return payChannels;
    }

    public void setPayChannels(String payChannels) {
        this.payChannels = payChannels;
    }
}
