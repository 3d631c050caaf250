package com.alretra.ecoc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sudao.basemodule.common.util.ImageHelper;
import com.alretra.chatlibrary.db.MessageDao;
import com.alretra.chatlibrary.model.BaseMessage;
import com.alretra.chatlibrary.model.ChatMessage;
import com.alretra.chatlibrary.utils.ChatUtil;
import com.alretra.chatlibrary.utils.DateUtil;
import com.alretra.chatlibrary.utils.SmileUtils;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.bean.RecentContactBean;
import com.alretra.ecoc.util.DateFormatUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Lists recent contacts. Each bind reads the latest message and the unread messages for the row
 * from the local MessageDao.
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MessageViewHolder> {
    private Context mContext;
    private List<RecentContactBean> mData;
    private MessageItemClickListener mListener;
    private MessageDao mMessageDao;

    public MessageListAdapter(Context context, List<RecentContactBean> data) {
        mContext = context;
        mData = data;
        // One DAO is built from the given context and shared by every row.
        mMessageDao = new MessageDao(context);
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_list_message, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MessageViewHolder holder, final int position) {
        final RecentContactBean recentContactBean = mData.get(position);
        // A null entry skips all binding, including the click handlers.
        if (recentContactBean != null) {
            // Free groups always show the local group icon. Chamber groups load their photo with a
            // chamber default. Any other type is treated as a person, and the faith badge shows
            // only for authCheck "CHECK_PASS".
            if ("FREE_GROUP".equals(recentContactBean.getContactType())) {
                holder.ivUserHead.setImageResource(R.drawable.ic_group_default);
                holder.icFaith.setVisibility(View.GONE);
            } else if ("CHAMBER_GROUP".equals(recentContactBean.getContactType())) {
                ImageHelper.load(mContext, recentContactBean.getPhoto(), R.drawable.ic_default_ecoc, holder.ivUserHead);
                holder.icFaith.setVisibility(View.GONE);
            } else {
                ImageHelper.load(mContext, recentContactBean.getPhoto(), holder.ivUserHead);
                if (recentContactBean.getAuthCheck().equals("CHECK_PASS")) {
                    holder.icFaith.setVisibility(View.VISIBLE);
                } else {
                    holder.icFaith.setVisibility(View.GONE);
                }
            }

            //判断有没有设为消息免打扰
            String disturbStatus = recentContactBean.getDisturbStatus();
            if ("YES".equals(disturbStatus)) {
                holder.icMessageDisturb.setVisibility(View.VISIBLE);
            } else {
                holder.icMessageDisturb.setVisibility(View.GONE);
            }

            holder.tvUserName.setText(recentContactBean.getName() == null ? "" : recentContactBean.getName());
            // Null when no message for this contact and chat type is stored locally.
            ChatMessage chatMessage = mMessageDao.getLatestMessage(recentContactBean.getContactId(), ChatUtil.getChatType(recentContactBean.getContactType()));

            // The latest local message's time wins. The server lastUpdate, passed as its decimal
            // string, is used only when no local message exists.
            long lastUpdate = recentContactBean.getLastUpdate();
            String time = DateFormatUtil.parseFormatGMTDate(lastUpdate + "");
            holder.tvRecentMessageTime.setText(chatMessage != null ? DateUtil.getFormatDate(chatMessage.getMessageTime()) : time);

            // Kept final so the click handler marks exactly the messages counted here as read.
            final List<BaseMessage> unreadMessages = mMessageDao.getUnreadMessages(recentContactBean.getContactId(), ChatUtil.getChatType(recentContactBean.getContactType()));
            if (unreadMessages.size() > 0) {
                holder.tvHintNewMessage.setVisibility(View.VISIBLE);
            } else {
                holder.tvHintNewMessage.setVisibility(View.GONE);
            }
            // Each known type shows a bracketed label, prefixed with the unread count when there
            // is one. For example, 3 unread with a latest image gives "[3条] [图片]".
            if (chatMessage != null) {
                BaseMessage baseMessage = ChatUtil.emMessagetoBaseMessage(chatMessage);
                if ("TEXT".equals(baseMessage.getMessageType())) {
                    String messageContent = baseMessage.getMessageContent();
                    // Replaces emoticon codes in the text with image spans.
                    Spannable span = SmileUtils.getSmiledText(mContext, messageContent);
                    if (unreadMessages.size() > 0) {
                        holder.tvRecentMessage.setText("[" + unreadMessages.size() + "条] " + span, TextView.BufferType.SPANNABLE);
                    } else {
                        holder.tvRecentMessage.setText(span, TextView.BufferType.SPANNABLE);
                    }
                } else if ("IMAGE".equals(baseMessage.getMessageType())) {
                    if (unreadMessages.size() > 0) {
                        holder.tvRecentMessage.setText("[" + unreadMessages.size() + "条] [图片]");
                    } else {
                        holder.tvRecentMessage.setText("[图片]");
                    }
                } else if ("AUDIO".equals(baseMessage.getMessageType())) {
                    if (unreadMessages.size() > 0) {
                        holder.tvRecentMessage.setText("[" + unreadMessages.size() + "条] [语音]");
                    } else {
                        holder.tvRecentMessage.setText("[语音]");
                    }
                } else if ("REDBAG".equals(baseMessage.getMessageType())) {
                    if (unreadMessages.size() > 0) {
                        holder.tvRecentMessage.setText("[" + unreadMessages.size() + "条] [红包]");
                    } else {
                        holder.tvRecentMessage.setText("[红包]");
                    }
                } else if ("FORWARD".equals(baseMessage.getMessageType())) {
                    if (unreadMessages.size() > 0) {
                        holder.tvRecentMessage.setText("[" + unreadMessages.size() + "条] [转发]");
                    } else {
                        holder.tvRecentMessage.setText("[转发]");
                    }
                }
            }

            holder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the badge at once instead of waiting for a rebind.
                    holder.tvHintNewMessage.setVisibility(View.GONE);
                    if (mListener != null) {
                        mListener.onItemClickListener(position, recentContactBean);
                    }
                    // Runs after the listener, so the listener still sees these messages as unread
                    // in the database.
                    makeMessageRead(unreadMessages);
                }
            });
            holder.mLinearLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mListener != null) {
                        mListener.onItemLongClickListener(position, recentContactBean);
                    }
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
    }

    /**
     * 点击联系人使消息变为读状态
     *
     * @param unreadMessages
     */
    private void makeMessageRead(List<BaseMessage> unreadMessages) {
        // Sets the read flag to 1 and writes each message back, one update per message.
        for (BaseMessage unreadMessage : unreadMessages) {
            unreadMessage.setIsRead(1);
            mMessageDao.updateMessageReadStatus(ChatUtil.toChatMessage(unreadMessage));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ivUserHead;
        TextView tvUserName;
        TextView tvRecentMessage;
        TextView tvRecentMessageTime;
        TextView tvHintNewMessage;
        LinearLayout mLinearLayout;
        ImageView icMessageDisturb;
        ImageView icFaith;

        public MessageViewHolder(View itemView) {
            super(itemView);
            ivUserHead = itemView.findViewById(R.id.iv_user_head);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvRecentMessage = itemView.findViewById(R.id.tv_recent_message);
            tvRecentMessageTime = itemView.findViewById(R.id.tv_recent_message_time);
            tvHintNewMessage = itemView.findViewById(R.id.tv_hint_new_message);
            mLinearLayout = itemView.findViewById(R.id.ll_message);
            icMessageDisturb = itemView.findViewById(R.id.ic_message_not_disturb);
            icFaith = itemView.findViewById(R.id.ic_faith);
        }
    }

    public void setMessageItemClickListener(MessageItemClickListener listener) {
        mListener = listener;
    }

    public void setMessageItemLongClickListener(MessageItemClickListener listener) {
        mListener = listener;
    }


    /**
     * Both callbacks receive the adapter position and the bound contact.
     */
    public interface MessageItemClickListener {
        void onItemClickListener(int position, RecentContactBean contact);

        void onItemLongClickListener(int position, RecentContactBean contact);
    }

}
