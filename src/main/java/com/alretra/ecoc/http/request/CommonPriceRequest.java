package com.alretra.ecoc.http.request;

/**
 * Praises a feed entry, a topic or a comment. relationId/relationType name what is praised,
 * targetId/targetType the feed entry or topic it belongs to.
 */
public class CommonPriceRequest {

    private int relationId;
    private String relationType;
    private int targetId;
    private String targetType;

    public CommonPriceRequest(int relationId, String relationType, int targetId, String targetType) {
        this.relationId = relationId;
        this.relationType = relationType;
        this.targetId = targetId;
        this.targetType = targetType;
    }

    public int getRelationId() {
        return relationId;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public String getRelationType() {
        return relationType;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }
}
