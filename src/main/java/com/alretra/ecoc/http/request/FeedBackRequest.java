/*
 * Wraps a single feedback text as the request body, with no length or empty check.
 */
package com.alretra.ecoc.http.request;

/**
 * Sends a feedback text.
 */
public class FeedBackRequest {

    private String content;

    public FeedBackRequest(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
