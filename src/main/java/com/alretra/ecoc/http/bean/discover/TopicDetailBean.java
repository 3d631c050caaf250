/*
 * Holds the head of a topic detail page: the topic's title and content, the author's name, photo,
 * company, job title and verification state, a display date and a comment count. Each accessor
 * reads or writes its field with no checks. Strings stay null and the count 0 when the reply omits
 * them.
 */
package com.alretra.ecoc.http.bean.discover;

/**
 * The head of a topic detail page.
 */
public class TopicDetailBean {

    private String topicTitle;
    private String topicContent;
    private String name;
    private String photo;
    private String company;
    private String jobTitle;
    /**
     * Verification state is text, so callers compare its string value.
     */
    private String authCheck;
    /**
     * Kept as text and never parsed here.
     */
    private String displayDate;
    /**
     * An int that reads 0 both when there are no comments and when the value is missing.
     */
    private int commentNumber;

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getAuthCheck() {
        return authCheck;
    }

    public void setAuthCheck(String authCheck) {
        this.authCheck = authCheck;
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

    /**
     * Only stores the value; it is not checked against the number of comments actually loaded.
     */
    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }
}
