package com.alretra.chatlibrary.network.request;

import java.util.Map;

/**
 * Fields shared by the single and the group send bodies. Which fields are set depends on
 * messageType: messageContent for "TEXT" (the text) and "IMAGE" (the uploaded image URL),
 * redEnvelopsId/redEnvelopsDesc for "REDBAG", title/content/coverPath/url for "FORWARD". extMap
 * carries the sender's "photo" and "name".
 */
public abstract class MessageRequest {

    private String messageType;
    private String messageContent;
    private long redEnvelopsId;
    private String redEnvelopsDesc;
    private String title;
    private String content;
    private String coverPath;
    private String url;
    private Map<String, Object> extMap;

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public long getRedEnvelopsId() {
        return redEnvelopsId;
    }

    public void setRedEnvelopsId(long redEnvelopsId) {
        this.redEnvelopsId = redEnvelopsId;
    }

    public String getRedEnvelopsDesc() {
        return redEnvelopsDesc;
    }

    public void setRedEnvelopsDesc(String redEnvelopsDesc) {
        this.redEnvelopsDesc = redEnvelopsDesc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, Object> getExtMap() {
        return extMap;
    }

    public void setExtMap(Map<String, Object> extMap) {
        this.extMap = extMap;
    }
}
