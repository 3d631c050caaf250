/*
 * Holds one topic's id, photo, title, display date string, comment count and creator id through
 * plain getters and setters, with no checks.
 */
package com.alretra.ecoc.http.bean.discover;

public class TopicBean {

    private int topicId;
    private String photo;
    private String topicTitle;
    private String displayDate;
    /**
     * Reads 0 until set; nothing here increments it, so it changes only through setCommentNumber.
     */
    private int commentNumber;
    /**
     * A long, while topicId is an int; when unset it reads 0.
     */
    private long createBy;

    public long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(long createBy) {
        this.createBy = createBy;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }
}
