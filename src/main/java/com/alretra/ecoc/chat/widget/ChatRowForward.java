/*
 * Shows a forwarded message in a chat list as a card with a title, a cover image and a text body,
 * and opens a detail screen when its bubble is tapped. The base row calls the steps in turn: it
 * inflates a layout, looks up the three views, then fills them from the message.
 */
package com.alretra.ecoc.chat.widget;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sudao.basemodule.common.util.ImageHelper;
import com.sudao.basemodule.common.util.LogUtil;
import com.alretra.chatlibrary.model.BaseMessage;
import com.alretra.chatlibrary.widget.chatrow.BaseChatRow;
import com.alretra.ecoc.R;
import com.alretra.ecoc.util.UIHelper;

public class ChatRowForward extends BaseChatRow {

    private TextView mTvInfoTitle;
    private ImageView mIcCover;
    private TextView mTvContent;

    public ChatRowForward(Context context, BaseMessage baseMessage,
                          int position, BaseAdapter adapter) {
        super(context, baseMessage, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // An owner of 0 picks the received layout and any other value picks the sent one; both
        // layouts need the three ids looked up below, or those fields are null.
        mLayoutInflater.inflate(
                mBaseMessage.getOwner() == 0 ? R.layout.chat_row_received_forward
                        : R.layout.chat_row_sent_forward, this);
    }

    @Override
    protected void onFindViewById() {
        mTvInfoTitle = (TextView) findViewById(R.id.tv_chat_forward_title);
        mIcCover = (ImageView) findViewById(R.id.ic_chat_forward_cover);
        mTvContent = (TextView) findViewById(R.id.tv_chat_forward_content);
    }

    @Override
    protected void onUpdateView() {
        // Redraws the whole list through the adapter, not just this row.
        mBaseAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onSetUpView() {
        mTvInfoTitle.setText(mBaseMessage.getTitle() == null ? "" : mBaseMessage.getTitle());
        mTvContent.setText(mBaseMessage.getContent() == null ? "" : mBaseMessage.getContent());
        // Without a cover path the row falls back to the app's default icon.
        if (mBaseMessage.getCoverPath() != null) {
            ImageHelper.load(mContext,mBaseMessage.getCoverPath(),mIcCover);
        } else {
            mIcCover.setImageResource(R.drawable.ic_default_ecoc);
        }
    }

    @Override
    protected void onBubbleClick() {
        LogUtil.i("devtrace","-------------mBaseMessage.getCreateBy(): " + mBaseMessage.getCreateBy());
        // Passes -1 as the third argument, and the message's url, title, cover, content and
        // creator go through as they are, nulls included.
        UIHelper.gotoBusinessDetailActivity(mContext, mBaseMessage.getUrl(), -1, mBaseMessage.getTitle(),
                mBaseMessage.getCoverPath(), mBaseMessage.getContent(),mBaseMessage.getCreateBy());
    }
}
