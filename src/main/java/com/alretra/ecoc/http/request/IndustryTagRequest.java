package com.alretra.ecoc.http.request;

import java.util.List;

/**
 * Saves the user's industries (first level) and tags (second level), under the names MineInfoBean
 * reads them back with.
 */
public class IndustryTagRequest {

    private List<String> industrys;
    private List<String> tagNames;

    public IndustryTagRequest(List<String> industrys, List<String> tagNames) {
        this.industrys = industrys;
        this.tagNames = tagNames;
    }

    public List<String> getIndustrys() {
        return industrys;
    }

    public void setIndustrys(List<String> industrys) {
        this.industrys = industrys;
    }

    public List<String> getTagNames() {
        return tagNames;
    }

    public void setTagNames(List<String> tagNames) {
        this.tagNames = tagNames;
    }
}
