package com.alretra.ecoc.chat.widget;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alretra.chatlibrary.model.BaseMessage;
import com.alretra.chatlibrary.widget.chatrow.BaseChatRow;
import com.alretra.ecoc.R;
import com.alretra.ecoc.widget.RobRedDialog;

/**
 * Chat row for a red packet: its greeting on a red bubble. Tapping the bubble opens RobRedDialog,
 * which fetches the packet's state and lets the user open it.
 */
public class ChatRowRedPacket extends BaseChatRow {

    private TextView mTvRedPacketDesc;

    public ChatRowRedPacket(Context context, BaseMessage baseMessage,
                            int position, BaseAdapter adapter) {
        super(context, baseMessage, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // As for forwarded messages, an owner of 0 picks the received-side layout.
        mLayoutInflater.inflate(
                mBaseMessage.getOwner() == 0 ? R.layout.chat_row_received_red_packet
                        : R.layout.chat_row_sent_red_packet, this);
    }

    @Override
    protected void onFindViewById() {
        mTvRedPacketDesc = (TextView) findViewById(R.id.tv_chat_red_packet_desc);
    }

    @Override
    protected void onUpdateView() {
        mBaseAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onSetUpView() {
        // A packet sent without a greeting shows the default one.
        String desc = mBaseMessage.getRedEnvelopsDesc();
        mTvRedPacketDesc.setText(desc == null || desc.isEmpty() ? "恭喜发财，大吉大利！" : desc);
    }

    @Override
    protected void onBubbleClick() {
        new RobRedDialog.Builder(mContext)
                .setRedPacketOwner(mBaseMessage.getOwner())
                .setRedPacketId(mBaseMessage.getRedEnvelopsId())
                .show();
    }
}
