/*
 * Holds one opinion's type, question, answer and display date as plain strings with no checks.
 */
package com.alretra.ecoc.http.bean.commerce;

/**
 * One opinion and its answer.
 */
public class OptionBean {

    private String type;
    private String question;
    /**
     * Stays null until the reply includes an answer.
     */
    private String answer;
    /**
     * Kept as text; nothing here parses the date.
     */
    private String displayDate;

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

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }
}
