package com.alretra.chatlibrary.widget.chatrow;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alretra.chatlibrary.model.BaseMessage;
import com.alretra.chatlibrary.utils.ChatUtil;
import com.alretra.chatlibrary.utils.DateUtil;
import com.alretra.chatlibrary.widget.ChatMessageList;
import com.alretra.ecoc.R;
import com.sudao.basemodule.common.util.ImageHelper;

import java.util.Map;

/**
 * One row of the message list. A subclass inflates its layout into this row (onInflateView), finds
 * its views (onFindViewById) and fills them for the current message (onSetUpView). The row fills
 * these common views when the layout has them: the time (R.id.timestamp), the avatar
 * (R.id.iv_userhead), the sender name (R.id.tv_userid, group chats only) and the
 * failed-send mark (R.id.msg_status). A tap on the bubble (R.id.bubble, or the
 * whole row when the layout has none) goes to the list's listener first and, unless it handled the
 * tap, to onBubbleClick.
 */
public abstract class BaseChatRow extends LinearLayout {

    /**
     * The time is shown above a message more than this long after the one before it.
     */
    private static final long TIMESTAMP_GAP = 5 * 60 * 1000;

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected BaseMessage mBaseMessage;
    protected int mPosition;
    protected BaseAdapter mBaseAdapter;
    protected ChatMessageList.MessageListItemClickListener mItemClickListener;

    protected TextView mTvTimestamp;
    protected ImageView mIvUserhead;
    protected TextView mTvUsername;
    protected View mBubbleLayout;
    protected View mMsgStatusView;

    public BaseChatRow(Context context, BaseMessage baseMessage, int position, BaseAdapter adapter) {
        super(context);
        mContext = context;
        mBaseMessage = baseMessage;
        mPosition = position;
        mBaseAdapter = adapter;
        mLayoutInflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
        onInflateView();
        mTvTimestamp = findViewById(R.id.timestamp);
        mIvUserhead = findViewById(R.id.iv_userhead);
        mTvUsername = findViewById(R.id.tv_userid);
        mBubbleLayout = findViewById(R.id.bubble);
        mMsgStatusView = findViewById(R.id.msg_status);
        onFindViewById();
    }

    public BaseMessage getMessage() {
        return mBaseMessage;
    }

    /**
     * Shows the message at this position (rows are reused for other messages of the same type).
     */
    public void setUpView(BaseMessage message, int position, ChatMessageList.MessageListItemClickListener listener) {
        mBaseMessage = message;
        mPosition = position;
        mItemClickListener = listener;
        setUpBaseView();
        onSetUpView();
    }

    /**
     * The message's sending state changed.
     */
    public void updateView() {
        setUpMsgStatus();
        onUpdateView();
    }

    private void setUpBaseView() {
        if (mTvTimestamp != null) {
            long time = timeOf(mBaseMessage);
            Object previous = mPosition > 0 ? mBaseAdapter.getItem(mPosition - 1) : null;
            if (previous instanceof BaseMessage && Math.abs(time - timeOf((BaseMessage) previous)) <= TIMESTAMP_GAP) {
                mTvTimestamp.setVisibility(GONE);
            } else {
                mTvTimestamp.setText(DateUtil.getFormatDate(time));
                mTvTimestamp.setVisibility(VISIBLE);
            }
        }
        Map<String, Object> extMap = mBaseMessage.getExtMap();
        if (mIvUserhead != null) {
            Object photo = extMap != null ? extMap.get("photo") : null;
            if (photo != null && !TextUtils.isEmpty(photo.toString())) {
                ImageHelper.load(mContext, photo.toString(), R.drawable.ic_default_user_photo, mIvUserhead);
            } else {
                mIvUserhead.setImageResource(R.drawable.ic_default_user_photo);
            }
            mIvUserhead.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onUserAvatarClick(mBaseMessage.getSenderId());
                    }
                }
            });
            mIvUserhead.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onUserAvatarLongClick(mBaseMessage.getSenderId());
                    }
                    return true;
                }
            });
        }
        if (mTvUsername != null) {
            Object name = extMap != null ? extMap.get("name") : null;
            if (ChatUtil.TARGET_GROUP.equals(mBaseMessage.getMessageTarget()) && name != null) {
                mTvUsername.setText(name.toString());
                mTvUsername.setVisibility(VISIBLE);
            } else {
                mTvUsername.setVisibility(GONE);
            }
        }
        setUpMsgStatus();
        View bubble = mBubbleLayout != null ? mBubbleLayout : this;
        bubble.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener == null || !mItemClickListener.onBubbleClick(mBaseMessage)) {
                    onBubbleClick();
                }
            }
        });
        bubble.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onBubbleLongClick(mBaseMessage);
                }
                return true;
            }
        });
    }

    private void setUpMsgStatus() {
        if (mMsgStatusView != null) {
            boolean failed = mBaseMessage.getOwner() == 1 && mBaseMessage.getSendingState() == ChatUtil.SENDING_STATE_FAILED;
            mMsgStatusView.setVisibility(failed ? VISIBLE : GONE);
        }
    }

    private static long timeOf(BaseMessage message) {
        return message.getMessageTime() != 0 ? message.getMessageTime() : message.getShowTime();
    }

    /**
     * Inflates the row's layout into this row (mLayoutInflater.inflate(layout, this)).
     */
    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    /**
     * Called when the message's sending state changed.
     */
    protected abstract void onUpdateView();

    /**
     * Fills the row's own views from mBaseMessage.
     */
    protected abstract void onSetUpView();

    /**
     * The bubble was tapped and the list's listener did not handle it.
     */
    protected abstract void onBubbleClick();
}
