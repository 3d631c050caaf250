/*
 * Carries one decision on one activity applicant: the participant id and the status to apply.
 */
package com.alretra.ecoc.http.request;

/**
 * Accepts or refuses one activity applicant.
 */
public class CheckSignUpPeopleRequest {

    private int participantId;
    /**
     * Free text; this class does not limit which statuses may be sent.
     */
    private String checkStatus;

    /**
     * The id is an int, so ids beyond the int range cannot be carried.
     */
    public CheckSignUpPeopleRequest(int participantId, String checkStatus) {
        this.participantId = participantId;
        this.checkStatus = checkStatus;
    }

    public int getParticipantId() {
        return participantId;
    }

    public void setParticipantId(int participantId) {
        this.participantId = participantId;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }
}
