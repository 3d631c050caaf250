package com.alretra.ecoc.http.request;

import java.util.List;

/**
 * Releases a business chance.
 */
public class ReleaseBusinessRequest {

    /**
     * Carries a new business chance: type, title, content, cover, pictures, city and tags. All
     * seven are set by the constructor and can be replaced through the setters; no value is
     * checked or copied here.
     */
    private String opportunityType;
    private String opportunityTitle;
    private String opportunityContent;
    /**
     * The cover picture for this request; the activity request names its cover thumbnail instead.
     */
    private String coverPath;
    /**
     * URLs of the uploaded pictures.
     */
    private List<String> picList;
    /**
     * The city code as text.
     */
    private String areaCode;
    /**
     * Kept separate from picList even though both are List<String>.
     */
    private List<String> tagNames;

    /**
     * Four Strings, then the picture list, then the area code, then the tag list. Because picList
     * and tagNames share a type, swapping them compiles but sends pictures as tags. Both lists are
     * stored by reference, so later changes by the caller show here.
     */
    public ReleaseBusinessRequest(String opportunityType, String opportunityTitle, String opportunityContent, String coverPath, List<String> picList, String areaCode, List<String> tagNames) {
        this.opportunityType = opportunityType;
        this.opportunityTitle = opportunityTitle;
        this.opportunityContent = opportunityContent;
        this.coverPath = coverPath;
        this.picList = picList;
        this.areaCode = areaCode;
        this.tagNames = tagNames;
    }

    public String getOpportunityType() {
        return opportunityType;
    }

    public void setOpportunityType(String opportunityType) {
        this.opportunityType = opportunityType;
    }

    public String getOpportunityTitle() {
        return opportunityTitle;
    }

    public void setOpportunityTitle(String opportunityTitle) {
        this.opportunityTitle = opportunityTitle;
    }

    public String getOpportunityContent() {
        return opportunityContent;
    }

    public void setOpportunityContent(String opportunityContent) {
        this.opportunityContent = opportunityContent;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public List<String> getTagNames() {
        return tagNames;
    }

    public void setTagNames(List<String> tagNames) {
        this.tagNames = tagNames;
    }
}
