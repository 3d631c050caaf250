/*
 * Holds one comment as plain data: who wrote it (id, name, photo, authCheck), its text, its date
 * text, its praise count and whether the current user praised it. Values go in and out only
 * through the getter and setter pairs, with no checks, so null strings, zero counts and false stay
 * as they are.
 */
package com.alretra.ecoc.http.bean.pulse;

/**
 * One comment under a feed entry or a topic.
 */
public class DiscoverPulseCommentListBean {

    /**
     * An int here, while the author id in createBy is a long.
     */
    private int commentId;
    private String comment;
    private long createBy;
    private String name;
    private String photo;
    private String authCheck;
    /**
     * Already text; nothing here parses or formats a date.
     */
    private String displayDate;
    /**
     * Not kept in step with praise: flipping praise does not change this count, so callers update
     * both.
     */
    private int praiseNumber;
    /**
     * True when the current user has praised this comment.
     */
    private boolean praise;

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(long createBy) {
        this.createBy = createBy;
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

    public String getAuthCheck() {
        return authCheck;
    }

    public void setAuthCheck(String authCheck) {
        this.authCheck = authCheck;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    public int getPraiseNumber() {
        return praiseNumber;
    }

    public void setPraiseNumber(int praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }
}
