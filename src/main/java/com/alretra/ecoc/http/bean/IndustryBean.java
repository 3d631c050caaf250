/*
 * Pairs an industry tag id with its display name.
 */
package com.alretra.ecoc.http.bean;

/**
 * One industry of the industry list.
 */
public class IndustryBean {

    /**
     * A boxed Long, so it is null when absent, and unboxing a null tagId throws
     * NullPointerException.
     */
    private Long tagId;
    private String tagName;

    public Long getTagId() {
        return tagId;
    }

    public void setTagId(Long tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
