package com.alretra.ecoc.http.bean;

/**
 * A second-level industry tag.
 */
public class Level02IndustryBean {

    private String tagName;
    /**
     * Selection state on the tag screens.
     */
    private boolean flag;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
