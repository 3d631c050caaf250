/*
 * A ListView that, after init, shows a list of messages held by the caller through MessageAdapter.
 * The adapter picks a view type and row for each message, either a provider's custom row or a
 * built-in text or image row split by owner, and hands each row its message, position and the
 * click listener. refresh redraws after the caller changes the list, and refreshMessage updates
 * only rows currently on screen that hold that same message object. Before init, refresh,
 * refreshSelectLast and refreshMessage do nothing.
 */
package com.alretra.chatlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.alretra.chatlibrary.model.BaseMessage;
import com.alretra.chatlibrary.widget.chatrow.BaseChatRow;
import com.alretra.chatlibrary.widget.chatrow.ChatRowImage;
import com.alretra.chatlibrary.widget.chatrow.ChatRowProvider;
import com.alretra.chatlibrary.widget.chatrow.ChatRowText;

import java.util.List;

/**
 * The message list of a chat. It shows the list handed to init, so a message added to that list
 * appears with the next refresh.
 */
public class ChatMessageList extends ListView {

    /**
     * Null until init; each init replaces it.
     */
    private MessageAdapter mAdapter;

    public ChatMessageList(Context context) {
        super(context);
    }

    public ChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param provider rows for the custom message types, or null
     */
    public void init(List<BaseMessage> messages, ChatRowProvider provider, MessageListItemClickListener listener) {
        // The list is held by reference, so changes the caller makes show after refresh.
        mAdapter = new MessageAdapter(getContext(), messages, provider, listener);
        setAdapter(mAdapter);
    }

    public void refresh() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Refreshes and scrolls to the last message.
     */
    public void refreshSelectLast() {
        refresh();
        if (mAdapter != null && mAdapter.getCount() > 0) {
            // The last index, e.g. 9 for 10 messages; an empty list selects nothing.
            setSelection(mAdapter.getCount() - 1);
        }
    }

    /**
     * Tells the row now showing the message that its sending state changed.
     */
    public void refreshMessage(BaseMessage message) {
        // Only attached child views are checked; a message scrolled off screen is rebound through
        // getView when it comes back.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Compared by identity, so an equal but different message object is not matched.
            if (child instanceof BaseChatRow && ((BaseChatRow) child).getMessage() == message) {
                ((BaseChatRow) child).updateView();
            }
        }
    }

    /**
     * Taps on a row. onBubbleClick returns true when it handled the tap, so the row does nothing.
     */
    public interface MessageListItemClickListener {

        boolean onBubbleClick(BaseMessage message);

        void onBubbleLongClick(BaseMessage message);

        void onUserAvatarClick(long userId);

        void onUserAvatarLongClick(long userId);
    }

    /**
     * Row types: the library's four (text and image, received and sent), then the provider's custom
     * types 1..n as view types 4..n+3.
     */
    private static class MessageAdapter extends BaseAdapter {

        /**
         * View types must lie in 0..getViewTypeCount()-1; custom types start after these four.
         */
        private static final int TYPE_RECV_TXT = 0;
        private static final int TYPE_SENT_TXT = 1;
        private static final int TYPE_RECV_IMAGE = 2;
        private static final int TYPE_SENT_IMAGE = 3;
        private static final int TYPE_COUNT = 4;

        private Context mContext;
        private List<BaseMessage> mMessages;
        private ChatRowProvider mProvider;
        private MessageListItemClickListener mListener;

        MessageAdapter(Context context, List<BaseMessage> messages, ChatRowProvider provider,
                       MessageListItemClickListener listener) {
            mContext = context;
            mMessages = messages;
            mProvider = provider;
            mListener = listener;
        }

        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public BaseMessage getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // ListView reads this when the adapter is set, so the provider's count should stay
            // fixed for the adapter's life.
            return TYPE_COUNT + (mProvider != null ? mProvider.getCustomChatRowTypeCount() : 0);
        }

        @Override
        public int getItemViewType(int position) {
            BaseMessage message = getItem(position);
            if (mProvider != null) {
                int customType = mProvider.getCustomChatRowType(message);
                if (customType > 0) {
                    // Custom type 1 becomes 4 and type 2 becomes 5; 0 or less falls through to the
                    // built-in types.
                    return TYPE_COUNT + customType - 1;
                }
            }
            // Owner 1 marks a message sent by this user; any other value is treated as received.
            boolean sent = message.getOwner() == 1;
            // Only the type "IMAGE" gets an image row; every other type, null included, uses a
            // text row.
            if ("IMAGE".equals(message.getMessageType())) {
                return sent ? TYPE_SENT_IMAGE : TYPE_RECV_IMAGE;
            }
            return sent ? TYPE_SENT_TXT : TYPE_RECV_TXT;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BaseMessage message = getItem(position);
            BaseChatRow row;
            // ListView only hands back a recycled view of the same view type, so a reused row fits
            // the message.
            if (convertView instanceof BaseChatRow) {
                row = (BaseChatRow) convertView;
            } else {
                row = createRow(message, position);
            }
            // Runs for new and reused rows alike; it fills the common views and then the
            // subclass's own.
            row.setUpView(message, position, mListener);
            return row;
        }

        private BaseChatRow createRow(BaseMessage message, int position) {
            BaseChatRow row = null;
            // The adapter is passed into each row, which reads the previous item to decide whether
            // to show the time.
            if (mProvider != null && mProvider.getCustomChatRowType(message) > 0) {
                row = mProvider.getCustomChatRow(message, position, this);
            }
            // A provider that returns no row for its own type falls back to the built-in rows.
            if (row == null) {
                if ("IMAGE".equals(message.getMessageType())) {
                    row = new ChatRowImage(mContext, message, position, this);
                } else {
                    row = new ChatRowText(mContext, message, position, this);
                }
            }
            return row;
        }
    }
}
