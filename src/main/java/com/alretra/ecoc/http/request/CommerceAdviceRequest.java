/*
 * Carries a question sent to a chamber: the chamber id, a type, the question text and an anonymity
 * flag.
 */
package com.alretra.ecoc.http.request;

public class CommerceAdviceRequest {

    /**
     * An int here, while AddCommerceMemberRequest holds the chamber id as a long.
     */
    private int chamberId;
    private String type;
    private String question;
    /**
     * Held as a String rather than a boolean, so this class accepts any text here; only the
     * receiver decides which values are meaningful.
     */
    private String anonymousStatus;

    public CommerceAdviceRequest(int chamberId, String type, String question, String anonymousStatus) {
        this.chamberId = chamberId;
        this.type = type;
        this.question = question;
        this.anonymousStatus = anonymousStatus;
    }

    public int getChamberId() {
        return chamberId;
    }

    public void setChamberId(int chamberId) {
        this.chamberId = chamberId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnonymousStatus() {
        return anonymousStatus;
    }

    public void setAnonymousStatus(String anonymousStatus) {
        this.anonymousStatus = anonymousStatus;
    }
}
