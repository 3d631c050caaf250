/*
 * Holds one chamber survey: id, title, content, total count, status text and detail link, with
 * plain accessors that store and return values unchanged.
 */
package com.alretra.ecoc.http.bean.commerce;

/**
 * One survey of a chamber.
 */
public class SurveyBean {

    private int surveyId;
    private String surveyTitle;
    private String surveyContent;
    /**
     * An int that defaults to 0 when the reply omits it.
     */
    private int totalNum;
    /**
     * Spelled servey, as the getter the adapter calls.
     */
    private String serveyStatusStr;
    /**
     * Stored as given; not checked here.
     */
    private String infoUrl;

    public int getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(int surveyId) {
        this.surveyId = surveyId;
    }

    public String getSurveyTitle() {
        return surveyTitle;
    }

    public void setSurveyTitle(String surveyTitle) {
        this.surveyTitle = surveyTitle;
    }

    public String getSurveyContent() {
        return surveyContent;
    }

    public void setSurveyContent(String surveyContent) {
        this.surveyContent = surveyContent;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * Returns the status text untouched; callers compare strings to decide anything from it.
     */
    public String getServeyStatusStr() {
        return serveyStatusStr;
    }

    public void setServeyStatusStr(String serveyStatusStr) {
        this.serveyStatusStr = serveyStatusStr;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }
}
