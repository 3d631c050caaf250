/*
 * Reads and writes ChatMessage rows of the shared chat database. Writes map every persisted field
 * to its column through toValues. Reads run through query, which turns each cursor row back into a
 * ChatMessage with fromCursor; the list methods then convert these to BaseMessage with ChatUtil
 * for the screens. Single-message writes match rows on messageId, while conversation reads, read
 * marking and deletion match on conversationId plus chatType.
 */
package com.alretra.chatlibrary.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alretra.chatlibrary.model.BaseMessage;
import com.alretra.chatlibrary.model.ChatMessage;
import com.alretra.chatlibrary.utils.ChatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Stored chat messages. A conversation is (conversationId, chatType): the partner's user id with
 * chatType 1, or the group id with chatType 2. Messages are ordered by their server time, or by
 * their local time while they have none.
 */
public class MessageDao {

    /**
     * SQL sort key: a row whose messageTime is 0 sorts by its showTime instead. For example, a row
     * with messageTime 1000 and a row with messageTime 0 and showTime 900 come out local row first
     * in ascending order.
     */
    private static final String ORDER = "CASE messageTime WHEN 0 THEN showTime ELSE messageTime END";

    /**
     * Shared singleton helper; the DAO keeps no other state, so instances are cheap to create.
     */
    private ChatDbHelper mDbHelper;

    public MessageDao(Context context) {
        mDbHelper = ChatDbHelper.getInstance(context);
    }

    /**
     * Stores the message. A message whose server id is already stored replaces that row, so the
     * same message is never stored twice.
     */
    public void insertMessage(ChatMessage message) {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        ContentValues values = toValues(message);
        long messageId = message.realmGet$messageId();
        // Update first, and insert only when nothing matched. A messageId of 0 skips the update,
        // so each unsent message gets a new row, while a known id rewrites the rows that carry it.
        if (messageId != 0 && db.update(ChatDbHelper.TABLE_MESSAGE, values, "messageId = ?",
                new String[]{String.valueOf(messageId)}) > 0) {
            return;
        }
        db.insert(ChatDbHelper.TABLE_MESSAGE, null, values);
    }

    /**
     * True when at least one row has this server id; the limit "1" stops the read at the first
     * match.
     */
    public boolean queryMessageExist(long messageId) {
        Cursor cursor = mDbHelper.getReadableDatabase().query(ChatDbHelper.TABLE_MESSAGE, new String[]{"_id"},
                "messageId = ?", new String[]{String.valueOf(messageId)}, null, null, null, "1");
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * The newest message of the conversation, or null when none is stored.
     */
    public ChatMessage getLatestMessage(long conversationId, int chatType) {
        // Descending on the same key as ORDER. When two messages have equal times, _id DESC picks
        // the one inserted later.
        List<ChatMessage> messages = query("conversationId = ? AND chatType = ?",
                new String[]{String.valueOf(conversationId), String.valueOf(chatType)}, ORDER + " DESC, _id DESC", "1");
        return messages.isEmpty() ? null : messages.get(0);
    }

    /**
     * The conversation's messages, oldest first.
     */
    public List<BaseMessage> getMessages(long conversationId, int chatType) {
        // _id ascending breaks time ties in insertion order.
        return toBaseMessages(query("conversationId = ? AND chatType = ?",
                new String[]{String.valueOf(conversationId), String.valueOf(chatType)}, ORDER + ", _id", null));
    }

    /**
     * The conversation's unread messages, oldest first; an empty list when there are none.
     */
    public List<BaseMessage> getUnreadMessages(long conversationId, int chatType) {
        // Rows set to read by updateConversationReadStatus or updateMessageReadStatus drop out of
        // this list.
        return toBaseMessages(query("conversationId = ? AND chatType = ? AND isRead = 0",
                new String[]{String.valueOf(conversationId), String.valueOf(chatType)}, ORDER + ", _id", null));
    }

    /**
     * Writes the message's read flag to the stored message with the same server id.
     */
    public void updateMessageReadStatus(ChatMessage message) {
        ContentValues values = new ContentValues();
        // Only the read column changes. Every row with this server id is updated, and nothing
        // happens when the id is not stored.
        values.put("isRead", message.realmGet$isRead());
        mDbHelper.getWritableDatabase().update(ChatDbHelper.TABLE_MESSAGE, values, "messageId = ?",
                new String[]{String.valueOf(message.realmGet$messageId())});
    }

    /**
     * Marks every message of the conversation as read.
     */
    public void updateConversationReadStatus(long conversationId, int chatType) {
        ContentValues values = new ContentValues();
        values.put("isRead", 1);
        // The isRead = 0 term leaves rows that are already read untouched.
        mDbHelper.getWritableDatabase().update(ChatDbHelper.TABLE_MESSAGE, values,
                "conversationId = ? AND chatType = ? AND isRead = 0",
                new String[]{String.valueOf(conversationId), String.valueOf(chatType)});
    }

    /**
     * Deletes the conversation's history.
     */
    public void deleteMessages(long conversationId, int chatType) {
        // Removes both sent and received rows of the conversation and leaves the user table alone.
        mDbHelper.getWritableDatabase().delete(ChatDbHelper.TABLE_MESSAGE, "conversationId = ? AND chatType = ?",
                new String[]{String.valueOf(conversationId), String.valueOf(chatType)});
    }

    /**
     * Common reader. Null columns select every column, which fromCursor needs, and a null limit
     * means no limit. Returns an empty list, not null, when nothing matches.
     */
    private List<ChatMessage> query(String selection, String[] args, String orderBy, String limit) {
        List<ChatMessage> messages = new ArrayList<>();
        Cursor cursor = mDbHelper.getReadableDatabase().query(ChatDbHelper.TABLE_MESSAGE, null, selection, args,
                null, null, orderBy, limit);
        try {
            // The cursor starts before the first row, so an empty result skips the loop.
            while (cursor.moveToNext()) {
                messages.add(fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return messages;
    }

    /**
     * Keeps the order of the input list.
     */
    private List<BaseMessage> toBaseMessages(List<ChatMessage> chatMessages) {
        List<BaseMessage> messages = new ArrayList<>();
        for (ChatMessage chatMessage : chatMessages) {
            messages.add(ChatUtil.emMessagetoBaseMessage(chatMessage));
        }
        return messages;
    }

    /**
     * Leaves out _id, so SQLite assigns it on insert and an update keeps it unchanged.
     */
    private ContentValues toValues(ChatMessage message) {
        ContentValues values = new ContentValues();
        values.put("messageId", message.realmGet$messageId());
        values.put("conversationId", message.realmGet$conversationId());
        values.put("senderId", message.realmGet$senderId());
        values.put("receiverId", message.realmGet$receiverId());
        values.put("chatType", message.realmGet$chatType());
        values.put("chatGroupId", message.realmGet$chatGroupId());
        values.put("owner", message.realmGet$owner());
        values.put("messageBody", message.realmGet$messageBody());
        values.put("photo", message.realmGet$photo());
        values.put("nickName", message.realmGet$nickName());
        values.put("messageType", message.realmGet$messageType());
        values.put("messageTime", message.realmGet$messageTime());
        values.put("showTime", message.realmGet$showTime());
        values.put("isDelivered", message.realmGet$isDelivered());
        values.put("isRead", message.realmGet$isRead());
        values.put("sendingState", message.realmGet$sendingState());
        values.put("extMap", message.realmGet$extMap());
        return values;
    }

    /**
     * getColumnIndexOrThrow throws if a column named here is missing from the table built in
     * onCreate. Null TEXT columns come back as null strings.
     */
    private ChatMessage fromCursor(Cursor cursor) {
        ChatMessage message = new ChatMessage();
        message.realmSet$messageId(cursor.getLong(cursor.getColumnIndexOrThrow("messageId")));
        message.realmSet$conversationId(cursor.getLong(cursor.getColumnIndexOrThrow("conversationId")));
        message.realmSet$senderId(cursor.getLong(cursor.getColumnIndexOrThrow("senderId")));
        message.realmSet$receiverId(cursor.getLong(cursor.getColumnIndexOrThrow("receiverId")));
        message.realmSet$chatType(cursor.getInt(cursor.getColumnIndexOrThrow("chatType")));
        message.realmSet$chatGroupId(cursor.getLong(cursor.getColumnIndexOrThrow("chatGroupId")));
        message.realmSet$owner(cursor.getInt(cursor.getColumnIndexOrThrow("owner")));
        message.realmSet$messageBody(cursor.getString(cursor.getColumnIndexOrThrow("messageBody")));
        message.realmSet$photo(cursor.getString(cursor.getColumnIndexOrThrow("photo")));
        message.realmSet$nickName(cursor.getString(cursor.getColumnIndexOrThrow("nickName")));
        message.realmSet$messageType(cursor.getString(cursor.getColumnIndexOrThrow("messageType")));
        message.realmSet$messageTime(cursor.getLong(cursor.getColumnIndexOrThrow("messageTime")));
        message.realmSet$showTime(cursor.getLong(cursor.getColumnIndexOrThrow("showTime")));
        message.realmSet$isDelivered(cursor.getInt(cursor.getColumnIndexOrThrow("isDelivered")));
        message.realmSet$isRead(cursor.getInt(cursor.getColumnIndexOrThrow("isRead")));
        message.realmSet$sendingState(cursor.getInt(cursor.getColumnIndexOrThrow("sendingState")));
        message.realmSet$extMap(cursor.getString(cursor.getColumnIndexOrThrow("extMap")));
        return message;
    }
}
