/*
 * Holds red-envelope details tied to one sender: display date, type, sender name and photo,
 * creator id, description, remaining balance, action text and count. There are only plain
 * accessors. The balance is a BigDecimal that the sample shows as null, so readers must handle a
 * missing amount before doing any arithmetic on it.
 */
package com.alretra.ecoc.http.bean;

import java.math.BigDecimal;

public class RedUserBean {

    /**
     * createBy : 100000
     * redEnvelopsDesc : 今天你真帅
     * redEnvelopsBalance : null
     */

    private String displayDate;
    /**
     * Type, and likewise action, are free text. No set of allowed values is enforced here.
     */
    private String redEnvelopsType;
    private String name;
    /**
     * The creator's id is a long. The sample gives 100000.
     */
    private long createBy;
    private String redEnvelopsDesc;
    /**
     * A BigDecimal keeps decimal money values exact, and it stays null when absent, as in the
     * sample.
     */
    private BigDecimal redEnvelopsBalance;
    private String redEnvelopsAction;
    /**
     * The number of envelopes is an int, and it reads as 0 when never set.
     */
    private int redEnvelopsNumber;
    private String photo;

    public String getDisplayDate() {
        return displayDate;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    public String getRedEnvelopsType() {
        return redEnvelopsType;
    }

    public void setRedEnvelopsType(String redEnvelopsType) {
        this.redEnvelopsType = redEnvelopsType;
    }

    public int getRedEnvelopsNumber() {
        return redEnvelopsNumber;
    }

    public void setRedEnvelopsNumber(int redEnvelopsNumber) {
        this.redEnvelopsNumber = redEnvelopsNumber;
    }

    public long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(long createBy) {
        this.createBy = createBy;
    }

    public String getRedEnvelopsDesc() {
        return redEnvelopsDesc;
    }

    public void setRedEnvelopsDesc(String redEnvelopsDesc) {
        this.redEnvelopsDesc = redEnvelopsDesc;
    }

    public String getRedEnvelopsAction() {
        return redEnvelopsAction;
    }

    public void setRedEnvelopsAction(String redEnvelopsAction) {
        this.redEnvelopsAction = redEnvelopsAction;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getRedEnvelopsBalance() {
        return redEnvelopsBalance;
    }

    public void setRedEnvelopsBalance(BigDecimal redEnvelopsBalance) {
        this.redEnvelopsBalance = redEnvelopsBalance;
    }
}
