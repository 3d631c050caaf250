/*
 * Holds one recommended feed item: id, title, cover path, read-count text, source name, detail
 * URL, feed-type text, display date and abstract. There are only plain accessors, so values pass
 * through unchanged, and fields missing from the sample stay null until set.
 */
package com.alretra.ecoc.http.bean;

public class RecommendBean {

    /**
     * id : 732
     * title : 上海自贸区：数字贸易规范顶层设计已基本形成
     * readNumberStr : 1
     * weMediaName : 首页推荐
     * feedTypeStr : 展示单图
     */

    private int id;
    private String title;
    private String coverPath;
    /**
     * The read count is kept as text, as in the sample "1". It is shown as delivered and must be
     * parsed before any arithmetic.
     */
    private String readNumberStr;
    private String weMediaName;
    private String infoUrl;
    /**
     * The layout type arrives as descriptive text rather than a numeric code. The sample reads
     * "show a single image".
     */
    private String feedTypeStr;
    /**
     * The date is a String, and no parsing or formatting happens in this class.
     */
    private String displayDate;
    private String abstractContent;

    /**
     * The item id is an int. The sample gives 732.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getReadNumberStr() {
        return readNumberStr;
    }

    public void setReadNumberStr(String readNumberStr) {
        this.readNumberStr = readNumberStr;
    }

    public String getWeMediaName() {
        return weMediaName;
    }

    public void setWeMediaName(String weMediaName) {
        this.weMediaName = weMediaName;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }

    public String getFeedTypeStr() {
        return feedTypeStr;
    }

    public void setFeedTypeStr(String feedTypeStr) {
        this.feedTypeStr = feedTypeStr;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    public String getAbstractContent() {
        return abstractContent;
    }

    public void setAbstractContent(String abstractContent) {
        this.abstractContent = abstractContent;
    }
}
