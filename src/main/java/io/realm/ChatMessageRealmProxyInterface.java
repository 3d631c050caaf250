/*
 * Declares a realmGet$ and realmSet$ accessor pair for each of seventeen chat message fields,
 * which Realm uses to read and write a stored message.
 */
package io.realm;

public interface ChatMessageRealmProxyInterface {
    public long realmGet$messageId();
    public long realmGet$conversationId();
    public long realmGet$senderId();
    public long realmGet$receiverId();
    public int realmGet$chatType();
    public long realmGet$chatGroupId();
    public int realmGet$owner();
    public String realmGet$messageBody();
    public String realmGet$photo();
    public String realmGet$nickName();
    public String realmGet$messageType();
    public long realmGet$messageTime();
    public long realmGet$showTime();
    /**
     * These flags are ints rather than booleans, so this interface does not limit them to two
     * values.
     */
    public int realmGet$isDelivered();
    public int realmGet$isRead();
    public int realmGet$sendingState();
    /**
     * Extra message data is held as a single String, so callers must encode any structure as text.
     */
    public String realmGet$extMap();
    /**
     * Each setter takes the same type that its matching getter returns.
     */
    public void realmSet$messageId(long value);
    public void realmSet$conversationId(long value);
    public void realmSet$senderId(long value);
    public void realmSet$receiverId(long value);
    public void realmSet$chatType(int value);
    public void realmSet$chatGroupId(long value);
    public void realmSet$owner(int value);
    public void realmSet$messageBody(String value);
    public void realmSet$photo(String value);
    public void realmSet$nickName(String value);
    public void realmSet$messageType(String value);
    public void realmSet$messageTime(long value);
    public void realmSet$showTime(long value);
    public void realmSet$isDelivered(int value);
    public void realmSet$isRead(int value);
    public void realmSet$sendingState(int value);
    public void realmSet$extMap(String value);
}
