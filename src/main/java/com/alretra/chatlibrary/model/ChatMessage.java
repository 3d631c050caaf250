/*
 * Plain holder of one message row. Each private field matches the column of the same name in the
 * message table, except the local _id, which it does not carry. The proxy methods read and write
 * the fields directly, with no checks or conversion. getMessageTime is the one ordinary getter and
 * returns the same value as its proxy getter. MessageDao fills an instance column by column in
 * fromCursor and reads it back the same way in toValues.
 */
package com.alretra.chatlibrary.model;

import io.realm.ChatMessageRealmProxyInterface;

/**
 * A stored message: one row of MessageDao. The realmGet$/realmSet$ pairs are the persisted fields;
 * MessageDao reads and writes the row through them. chatType is 1 for a single chat and 2 for a group
 * chat; messageBody holds the whole BaseMessage as JSON and extMap the sender extras as JSON.
 */
public class ChatMessage implements ChatMessageRealmProxyInterface {

    /**
     * 0 while the message has no server id; insertMessage then adds a new row instead of updating
     * one.
     */
    private long messageId;
    /**
     * Together with chatType it forms the conversation key that the MessageDao queries filter on.
     */
    private long conversationId;
    private long senderId;
    private long receiverId;
    private int chatType;
    private long chatGroupId;
    private int owner;
    private String messageBody;
    private String photo;
    private String nickName;
    private String messageType;
    /**
     * 0 means no server time yet; MessageDao's ordering then falls back to showTime.
     */
    private long messageTime;
    /**
     * Local creation time, the sort key used while messageTime is 0.
     */
    private long showTime;
    private int isDelivered;
    /**
     * 0 is unread, as getUnreadMessages filters it; updateConversationReadStatus sets it to 1.
     */
    private int isRead;
    private int sendingState;
    /**
     * Kept as text so it maps directly onto the TEXT column of the same name.
     */
    private String extMap;

    /**
     * Getter outside the proxy interface, delegating to realmGet$messageTime.
     */
    public long getMessageTime() {
        return realmGet$messageTime();
    }

    /**
     * Each getter returns its field as is, so a freshly built object reads 0 or null until set.
     */
    @Override
    public long realmGet$messageId() {
        return messageId;
    }

    @Override
    public long realmGet$conversationId() {
        return conversationId;
    }

    @Override
    public long realmGet$senderId() {
        return senderId;
    }

    @Override
    public long realmGet$receiverId() {
        return receiverId;
    }

    @Override
    public int realmGet$chatType() {
        return chatType;
    }

    @Override
    public long realmGet$chatGroupId() {
        return chatGroupId;
    }

    @Override
    public int realmGet$owner() {
        return owner;
    }

    @Override
    public String realmGet$messageBody() {
        return messageBody;
    }

    @Override
    public String realmGet$photo() {
        return photo;
    }

    @Override
    public String realmGet$nickName() {
        return nickName;
    }

    @Override
    public String realmGet$messageType() {
        return messageType;
    }

    @Override
    public long realmGet$messageTime() {
        return messageTime;
    }

    @Override
    public long realmGet$showTime() {
        return showTime;
    }

    @Override
    public int realmGet$isDelivered() {
        return isDelivered;
    }

    @Override
    public int realmGet$isRead() {
        return isRead;
    }

    @Override
    public int realmGet$sendingState() {
        return sendingState;
    }

    @Override
    public String realmGet$extMap() {
        return extMap;
    }

    /**
     * Each setter stores the value as given, so a row read by fromCursor comes back exactly as
     * stored, nulls included.
     */
    @Override
    public void realmSet$messageId(long value) {
        this.messageId = value;
    }

    @Override
    public void realmSet$conversationId(long value) {
        this.conversationId = value;
    }

    @Override
    public void realmSet$senderId(long value) {
        this.senderId = value;
    }

    @Override
    public void realmSet$receiverId(long value) {
        this.receiverId = value;
    }

    @Override
    public void realmSet$chatType(int value) {
        this.chatType = value;
    }

    @Override
    public void realmSet$chatGroupId(long value) {
        this.chatGroupId = value;
    }

    @Override
    public void realmSet$owner(int value) {
        this.owner = value;
    }

    @Override
    public void realmSet$messageBody(String value) {
        this.messageBody = value;
    }

    @Override
    public void realmSet$photo(String value) {
        this.photo = value;
    }

    @Override
    public void realmSet$nickName(String value) {
        this.nickName = value;
    }

    @Override
    public void realmSet$messageType(String value) {
        this.messageType = value;
    }

    @Override
    public void realmSet$messageTime(long value) {
        this.messageTime = value;
    }

    @Override
    public void realmSet$showTime(long value) {
        this.showTime = value;
    }

    @Override
    public void realmSet$isDelivered(int value) {
        this.isDelivered = value;
    }

    @Override
    public void realmSet$isRead(int value) {
        this.isRead = value;
    }

    @Override
    public void realmSet$sendingState(int value) {
        this.sendingState = value;
    }

    @Override
    public void realmSet$extMap(String value) {
        this.extMap = value;
    }
}
