package com.alretra.chatlibrary.widget.chatrow;

import android.widget.BaseAdapter;

import com.alretra.chatlibrary.model.BaseMessage;

/**
 * Supplies rows for the message types the library does not draw itself.
 */
public interface ChatRowProvider {

    /**
     * How many custom row types getCustomChatRowType can return (types 1 to this count).
     */
    int getCustomChatRowTypeCount();

    /**
     * The custom row type of the message, from 1 to getCustomChatRowTypeCount; 0 for a message the
     * library draws itself.
     */
    int getCustomChatRowType(BaseMessage message);

    /**
     * A new row for a message of a custom type; null falls back to the library's text row.
     */
    BaseChatRow getCustomChatRow(BaseMessage message, int position, BaseAdapter adapter);
}
