package com.alretra.chatlibrary.model;

import java.io.Serializable;
import java.util.Map;

/**
 * A chat message as the screens use it. It travels as JSON (Gson, field names as keys) in the push
 * attribute "message", in pulled messages and in the stored row's messageBody; it is Serializable so
 * it can be put into an Intent.
 */
public class BaseMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Id of the push record; acknowledged with receivedBackMessage and used as the pull cursor.
     */
    private long pushMessageId;
    /**
     * Server id of the message; 0 until the server has answered the send.
     */
    private long messageId;
    /**
     * The other side of the chat: the partner's user id in a single chat, the group id in a group chat.
     */
    private long conversationId;
    private long senderId;
    private long receiverId;
    private long chatGroupId;
    /**
     * "SINGAL_CHAT" (spelled so by the server) or "GROUP_CHAT".
     */
    private String messageTarget;
    /**
     * "TEXT", "IMAGE", "AUDIO", "REDBAG" or "FORWARD".
     */
    private String messageType;
    /**
     * The text of a TEXT message, the image URL of an IMAGE message.
     */
    private String messageContent;
    /**
     * Set only on notifications (system messages), which are counted but not shown in a chat.
     */
    private String notifyType;
    /**
     * 1 when the message was sent by this user, 0 when it was received.
     */
    private int owner;
    /**
     * 0 unread, 1 read.
     */
    private int isRead;
    /**
     * 1 sent (or being sent), 2 the send failed.
     */
    private int sendingState;
    /**
     * Local time the message was created on this device (ms).
     */
    private long showTime;
    /**
     * Server time of the message (ms).
     */
    private long messageTime;
    private long redEnvelopsId;
    private String redEnvelopsDesc;
    /**
     * Forwarded card: title, content line, cover image, link and the author's user id.
     */
    private String title;
    private String content;
    private String coverPath;
    private String url;
    private long createBy;
    /**
     * Sender extras: "photo", "name", "specialMarkerStr" (String values), "groupName" in group chats.
     */
    private Map<String, Object> extMap;

    public long getPushMessageId() {
        return pushMessageId;
    }

    public void setPushMessageId(long pushMessageId) {
        this.pushMessageId = pushMessageId;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public long getConversationId() {
        return conversationId;
    }

    public void setConversationId(long conversationId) {
        this.conversationId = conversationId;
    }

    public long getSenderId() {
        return senderId;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public long getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(long receiverId) {
        this.receiverId = receiverId;
    }

    public long getChatGroupId() {
        return chatGroupId;
    }

    public void setChatGroupId(long chatGroupId) {
        this.chatGroupId = chatGroupId;
    }

    public String getMessageTarget() {
        return messageTarget;
    }

    public void setMessageTarget(String messageTarget) {
        this.messageTarget = messageTarget;
    }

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

    public String getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(String notifyType) {
        this.notifyType = notifyType;
    }

    public int getOwner() {
        return owner;
    }

    public void setOwner(int owner) {
        this.owner = owner;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getSendingState() {
        return sendingState;
    }

    public void setSendingState(int sendingState) {
        this.sendingState = sendingState;
    }

    public long getShowTime() {
        return showTime;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public long getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(long messageTime) {
        this.messageTime = messageTime;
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

    public long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(long createBy) {
        this.createBy = createBy;
    }

    public Map<String, Object> getExtMap() {
        return extMap;
    }

    public void setExtMap(Map<String, Object> extMap) {
        this.extMap = extMap;
    }
}
