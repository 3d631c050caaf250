/*
 * Holds one activity applicant: two ids, name, photo, sex, company, job title, chamber names and
 * review status, set and read through plain accessors with no checks.
 */
package com.alretra.ecoc.http.bean.commerce;

/**
 * One applicant of an activity.
 */
public class ActivityProposerBean {

    /**
     * id and participantId are separate ints that each default to 0 when the reply leaves them
     * out.
     */
    private int id;
    private int participantId;
    private String name;
    private String photo;
    private String sex;
    private String company;
    private String jobTitle;
    /**
     * One string, not a list, so several chambers arrive already joined into one text.
     */
    private String chamberNames;
    /**
     * Review status is text that is never parsed here; callers compare its string value.
     */
    private String checkStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParticipantId() {
        return participantId;
    }

    public void setParticipantId(int participantId) {
        this.participantId = participantId;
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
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

    public String getChamberNames() {
        return chamberNames;
    }

    public void setChamberNames(String chamberNames) {
        this.chamberNames = chamberNames;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }
}
