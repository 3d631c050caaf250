package com.alretra.ecoc.http.bean;

import java.util.List;

/**
 * A first-level industry tag with its second-level tags.
 */
public class Level01IndustryBean {

    private String tagName;
    /**
     * Spelled childrens, as the server sends it.
     */
    private List<Level02IndustryBean> childrens;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public List<Level02IndustryBean> getChildrens() {
        return childrens;
    }

    public void setChildrens(List<Level02IndustryBean> childrens) {
        this.childrens = childrens;
    }
}
