/*
 * Draws one chat message as a text row, choosing the received or sent layout and filling a single
 * text view; BaseChatRow drives the inflate, find, set-up and update steps in turn.
 */
package com.alretra.chatlibrary.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alretra.chatlibrary.model.BaseMessage;
import com.alretra.chatlibrary.utils.SmileUtils;
import com.alretra.ecoc.R;

/**
 * Text message row, with its emoticons. Also stands in for message types no row draws.
 */
public class ChatRowText extends BaseChatRow {

    private TextView mTvContent;

    public ChatRowText(Context context, BaseMessage baseMessage, int position, BaseAdapter adapter) {
        super(context, baseMessage, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Owner 0 selects the received layout; any other owner value selects the sent one.
        mLayoutInflater.inflate(mBaseMessage.getOwner() == 0 ? R.layout.chatlib_row_received_text
                : R.layout.chatlib_row_sent_text, this);
    }

    @Override
    protected void onFindViewById() {
        mTvContent = findViewById(R.id.chatlib_tv_chatcontent);
    }

    @Override
    protected void onUpdateView() {
        mBaseAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onSetUpView() {
        // Only type "TEXT" is shown as content, with emoticon spans; any other type, null
        // included, shows the unsupported-message string instead.
        if ("TEXT".equals(mBaseMessage.getMessageType())) {
            mTvContent.setText(SmileUtils.getSmiledText(mContext, mBaseMessage.getMessageContent()),
                    TextView.BufferType.SPANNABLE);
        } else {
            mTvContent.setText(R.string.chatlib_unsupported_message);
        }
    }

    @Override
    protected void onBubbleClick() {
    }
}
