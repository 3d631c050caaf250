/*
 * Carries the text and the picture list of a new feed entry, with no check that either is present.
 */
package com.alretra.ecoc.http.request;

import java.util.List;

/**
 * Releases a feed entry.
 */
public class ReleaseDynamicRequest {

    private String content;
    /**
     * URLs of the uploaded pictures.
     */
    private List<String> picList;

    /**
     * The list is stored by reference, so changes the caller makes to it afterwards are seen here.
     */
    public ReleaseDynamicRequest(String content, List<String> picList) {
        this.content = content;
        this.picList = picList;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }
}
