/*
 * Describes a red packet to send: the target group and its type, the total amount, the number of
 * shares, the packet type, a description and a password. The values are given once through the
 * constructor, and each can be replaced later through its setter.
 */
package com.alretra.ecoc.http.request;

import java.math.BigDecimal;

public class RedPacketSendRequest {

    private long groupId;
    private String groupType;
    /**
     * BigDecimal, so the total keeps exact decimal digits. For example, 10.05 splits without float
     * rounding.
     */
    private BigDecimal amount;
    /**
     * A boxed Integer, so it can be null, unlike the primitive groupId.
     */
    private Integer size;
    /**
     * The packet type and the group type are free-form strings; nothing here restricts which
     * values they take.
     */
    private String redEnvelopsType;
    private String redEnvelopsDesc;
    private String password;

    /**
     * The seven arguments are stored as given, including null, and nothing here checks that the
     * amount or the share count is positive.
     */
    public RedPacketSendRequest(long groupId, String groupType, BigDecimal amount, Integer size, String redEnvelopsType, String redEnvelopsDesc, String password) {
        this.groupId = groupId;
        this.groupType = groupType;
        this.amount = amount;
        this.size = size;
        this.redEnvelopsType = redEnvelopsType;
        this.redEnvelopsDesc = redEnvelopsDesc;
        this.password = password;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public String getRedEnvelopsType() {
        return redEnvelopsType;
    }

    public void setRedEnvelopsType(String redEnvelopsType) {
        this.redEnvelopsType = redEnvelopsType;
    }

    public String getRedEnvelopsDesc() {
        return redEnvelopsDesc;
    }

    public void setRedEnvelopsDesc(String redEnvelopsDesc) {
        this.redEnvelopsDesc = redEnvelopsDesc;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
