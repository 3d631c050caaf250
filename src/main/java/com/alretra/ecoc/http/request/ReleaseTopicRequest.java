/*
 * Carries the title and body text of a new topic, both as plain Strings with no length or empty
 * checks.
 */
package com.alretra.ecoc.http.request;

/**
 * Releases a topic.
 */
public class ReleaseTopicRequest {

    private String topicTitle;
    private String topicContent;

    /**
     * Title first, then content; both are Strings, so a swap compiles.
     */
    public ReleaseTopicRequest(String topicTitle, String topicContent) {
        this.topicTitle = topicTitle;
        this.topicContent = topicContent;
    }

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
}
