package com.alretra.ecoc.http.request;

/**
 * Posts a comment on a feed entry or a topic.
 */
public class DiscoverPluseCommentRequest {

    private String comment;
    private String relationType;
    /**
     * The id as text, as the callers build it.
     */
    private String relationId;

    public DiscoverPluseCommentRequest(String comment, String relationType, String relationId) {
        this.comment = comment;
        this.relationType = relationType;
        this.relationId = relationId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getRelationType() {
        return relationType;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }
}
