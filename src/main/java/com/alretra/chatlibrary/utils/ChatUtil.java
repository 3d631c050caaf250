package com.alretra.chatlibrary.utils;

import android.text.TextUtils;

import com.alretra.chatlibrary.model.BaseMessage;
import com.alretra.chatlibrary.model.ChatMessage;
import com.alretra.chatlibrary.network.response.PullMessage;
import com.hyphenate.chat.EMMessage;
import com.sudao.basemodule.common.util.GsonHelper;
import com.sudao.basemodule.common.util.LogUtil;
import com.sudao.basemodule.common.util.SPHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Conversions between the pushed, pulled and stored forms of a message, and small chat helpers.
 * A pushed message carries the BaseMessage JSON in its "message" attribute; a pulled message in its
 * message field; a stored one in its messageBody.
 */
public class ChatUtil {

    private static final String TAG = "ChatUtil";

    /**
     * Push attribute holding the BaseMessage JSON, and the one naming a notification's type.
     */
    private static final String ATTR_MESSAGE = "message";
    private static final String ATTR_NOTIFY_TYPE = "notifyType";

    public static final String TARGET_SINGLE = "SINGAL_CHAT";
    public static final String TARGET_GROUP = "GROUP_CHAT";

    /**
     * sendingState: 1 sent (or being sent), 2 the send failed.
     */
    public static final int SENDING_STATE_SENT = 1;
    public static final int SENDING_STATE_FAILED = 2;

    public static final int CHAT_TYPE_SINGLE = 1;
    public static final int CHAT_TYPE_GROUP = 2;

    /**
     * A received chat message.
     */
    public static BaseMessage emMessagetoBaseMessage(EMMessage emMessage) {
        BaseMessage message = parse(emMessage.getStringAttribute(ATTR_MESSAGE, null));
        if (TextUtils.isEmpty(message.getNotifyType())) {
            message.setNotifyType(emMessage.getStringAttribute(ATTR_NOTIFY_TYPE, null));
        }
        if (message.getMessageTime() == 0) {
            message.setMessageTime(emMessage.getMsgTime());
        }
        return received(message);
    }

    /**
     * A received command message; it carries its message the same way as a chat message.
     */
    public static BaseMessage cmdMessagetoBaseMessage(EMMessage emMessage) {
        return emMessagetoBaseMessage(emMessage);
    }

    public static BaseMessage pullMessagetoBaseMessage(PullMessage pullMessage) {
        BaseMessage message = parse(pullMessage.getMessage());
        if (message.getPushMessageId() == 0) {
            message.setPushMessageId(pullMessage.getPushMessageId());
        }
        return received(message);
    }

    /**
     * A stored message back in its BaseMessage form; the stored columns win over the JSON.
     */
    @SuppressWarnings("unchecked")
    public static BaseMessage emMessagetoBaseMessage(ChatMessage chatMessage) {
        BaseMessage message = parse(chatMessage.realmGet$messageBody());
        message.setMessageId(chatMessage.realmGet$messageId());
        message.setConversationId(chatMessage.realmGet$conversationId());
        message.setSenderId(chatMessage.realmGet$senderId());
        message.setReceiverId(chatMessage.realmGet$receiverId());
        message.setChatGroupId(chatMessage.realmGet$chatGroupId());
        message.setOwner(chatMessage.realmGet$owner());
        message.setMessageType(chatMessage.realmGet$messageType());
        message.setMessageTime(chatMessage.realmGet$messageTime());
        message.setShowTime(chatMessage.realmGet$showTime());
        message.setIsRead(chatMessage.realmGet$isRead());
        message.setSendingState(chatMessage.realmGet$sendingState());
        if (TextUtils.isEmpty(message.getMessageTarget())) {
            message.setMessageTarget(chatMessage.realmGet$chatType() == CHAT_TYPE_GROUP ? TARGET_GROUP : TARGET_SINGLE);
        }
        if (chatMessage.realmGet$extMap() != null) {
            Map<String, Object> extMap = GsonHelper.fromJson(chatMessage.realmGet$extMap(), Map.class);
            if (extMap != null) {
                message.setExtMap(extMap);
            }
        }
        return message;
    }

    /**
     * The stored form of the message. The whole message goes into messageBody as JSON; the columns
     * are the parts the store selects and sorts by.
     */
    public static ChatMessage toChatMessage(BaseMessage message) {
        ChatMessage chatMessage = new ChatMessage();
        int chatType = TARGET_GROUP.equals(message.getMessageTarget()) ? CHAT_TYPE_GROUP : CHAT_TYPE_SINGLE;
        chatMessage.realmSet$messageId(message.getMessageId());
        chatMessage.realmSet$conversationId(message.getConversationId() != 0 ? message.getConversationId()
                : conversationIdOf(message));
        chatMessage.realmSet$senderId(message.getSenderId());
        chatMessage.realmSet$receiverId(message.getReceiverId());
        chatMessage.realmSet$chatType(chatType);
        chatMessage.realmSet$chatGroupId(message.getChatGroupId());
        chatMessage.realmSet$owner(message.getOwner());
        chatMessage.realmSet$messageBody(GsonHelper.toJson(message));
        chatMessage.realmSet$messageType(message.getMessageType());
        chatMessage.realmSet$messageTime(message.getMessageTime());
        chatMessage.realmSet$showTime(message.getShowTime());
        chatMessage.realmSet$isDelivered(message.getMessageId() != 0 ? 1 : 0);
        chatMessage.realmSet$isRead(message.getIsRead());
        chatMessage.realmSet$sendingState(message.getSendingState());
        Map<String, Object> extMap = message.getExtMap();
        if (extMap != null) {
            Object photo = extMap.get("photo");
            Object name = extMap.get("name");
            chatMessage.realmSet$photo(photo != null ? photo.toString() : null);
            chatMessage.realmSet$nickName(name != null ? name.toString() : null);
            chatMessage.realmSet$extMap(GsonHelper.toJson(extMap));
        }
        return chatMessage;
    }

    /**
     * Notifications (system messages such as friend requests) carry a notifyType; chat messages do
     * not.
     */
    public static boolean isNotification(BaseMessage message) {
        return !TextUtils.isEmpty(message.getNotifyType());
    }

    /**
     * Counts one more unread notification of this type (SP key = the notify type).
     */
    public static void saveUnreadNotification(String notifyType) {
        if (TextUtils.isEmpty(notifyType)) {
            return;
        }
        SPHelper.putInt(notifyType, SPHelper.getInt(notifyType, 0) + 1);
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * 1 for a user ("USER"), 2 for any group type ("FREE_GROUP", "CHAMBER_GROUP", ...).
     */
    public static int getChatType(String contactType) {
        return contactType != null && contactType.toUpperCase().contains("GROUP") ? CHAT_TYPE_GROUP : CHAT_TYPE_SINGLE;
    }

    /**
     * The conversation a message belongs to: the group, or the other side of a single chat.
     */
    public static long conversationIdOf(BaseMessage message) {
        if (TARGET_GROUP.equals(message.getMessageTarget())) {
            return message.getChatGroupId();
        }
        return message.getOwner() == 1 ? message.getReceiverId() : message.getSenderId();
    }

    private static BaseMessage parse(String json) {
        BaseMessage message = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                message = GsonHelper.fromJson(json, BaseMessage.class);
            } catch (RuntimeException e) {
                LogUtil.e(TAG, "bad message json: " + e.getMessage());
            }
        }
        if (message == null) {
            message = new BaseMessage();
        }
        if (message.getExtMap() == null) {
            message.setExtMap(new HashMap<String, Object>());
        }
        return message;
    }

    /**
     * A message that came from the server to this user: not its own, and filed under the sender
     * (single chat) or the group.
     */
    private static BaseMessage received(BaseMessage message) {
        message.setOwner(0);
        message.setConversationId(conversationIdOf(message));
        return message;
    }
}
