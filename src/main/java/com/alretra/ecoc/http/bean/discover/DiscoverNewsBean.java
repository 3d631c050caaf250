/*
 * Holds one news item with its id, title, cover, video and info URL, source name and type text,
 * plus both raw and preformatted forms of its read count and creation time. Getters and setters
 * pass values straight through; no field is derived from another.
 */
package com.alretra.ecoc.http.bean.discover;

public class DiscoverNewsBean {

    private int infoId;
    private String infoTitle;
    /**
     * readNumber and readNumberStr are independent: setting one does not update the other, so the
     * two can disagree if only one is set.
     */
    private int readNumber;
    private String coverPath;
    /**
     * createTime and createTimeStr are likewise stored separately; the string is never computed
     * from the long here.
     */
    private long createTime;
    private String createTimeStr;
    /**
     * Null until set; nothing here checks whether it holds a usable address.
     */
    private String infoVideo;
    private String infoUrl;
    private String readNumberStr;
    private String weMediaName;
    private String infoTypeText;

    public String getWeMediaName() {
        return weMediaName;
    }

    public void setWeMediaName(String weMediaName) {
        this.weMediaName = weMediaName;
    }

    public String getReadNumberStr() {
        return readNumberStr;
    }

    public void setReadNumberStr(String readNumberStr) {
        this.readNumberStr = readNumberStr;
    }

    public int getInfoId() {
        return infoId;
    }

    public void setInfoId(int infoId) {
        this.infoId = infoId;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public int getReadNumber() {
        return readNumber;
    }

    public void setReadNumber(int readNumber) {
        this.readNumber = readNumber;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getInfoVideo() {
        return infoVideo;
    }

    public void setInfoVideo(String infoVideo) {
        this.infoVideo = infoVideo;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }

    public String getInfoTypeText() {
        return infoTypeText;
    }

    public void setInfoTypeText(String infoTypeText) {
        this.infoTypeText = infoTypeText;
    }
}
