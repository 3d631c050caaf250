/*
 * Carries one news item's title, content, cover path, ids, read count, display date and info URL
 * as mutable fields with paired getters and setters. No method derives or checks anything; every
 * getter returns exactly what the last setter stored.
 */
package com.alretra.ecoc.http.bean.commerce;

public class CommerceNewsBean {

    private String newsContent;
    private String coverPath;
    private String newsTitle;
    /**
     * The int ids and the read count read 0 until set, so a 0 here cannot be told apart from a
     * value that was never supplied.
     */
    private int newsId;
    private int chamberId;
    private int readNumber;
    /**
     * Kept as a ready-made string rather than a timestamp, so this class does no date parsing or
     * formatting.
     */
    private String displayDate;
    private String infoUrl;

    public String getNewsContent() {
        return newsContent;
    }

    public void setNewsContent(String newsContent) {
        this.newsContent = newsContent;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public int getNewsId() {
        return newsId;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public int getChamberId() {
        return chamberId;
    }

    public void setChamberId(int chamberId) {
        this.chamberId = chamberId;
    }

    public int getReadNumber() {
        return readNumber;
    }

    public void setReadNumber(int readNumber) {
        this.readNumber = readNumber;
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
