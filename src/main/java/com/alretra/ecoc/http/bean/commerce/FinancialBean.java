/*
 * Holds one report's id, title, display date string and info URL through plain getters and
 * setters, with no validation.
 */
package com.alretra.ecoc.http.bean.commerce;

public class FinancialBean {
    /**
     * Stays 0 until setReportsId is called.
     */
    private int reportsId;
    private String reportsTitle;
    /**
     * A ready-made string; this class does no date conversion.
     */
    private String displayDate;
    private String infoUrl;

    public int getReportsId() {
        return reportsId;
    }

    public void setReportsId(int reportsId) {
        this.reportsId = reportsId;
    }

    public String getReportsTitle() {
        return reportsTitle;
    }

    public void setReportsTitle(String reportsTitle) {
        this.reportsTitle = reportsTitle;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }
}
