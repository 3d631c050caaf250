package com.alretra.chatlibrary.widget.chatrow;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alretra.chatlibrary.model.BaseMessage;
import com.alretra.ecoc.R;
import com.sudao.basemodule.common.util.ImageHelper;

/**
 * Image message row. The message content is the image URL, or the local file while it uploads.
 * Tapping an uploaded image opens it in an image viewer.
 */
public class ChatRowImage extends BaseChatRow {

    private ImageView mIvImage;

    public ChatRowImage(Context context, BaseMessage baseMessage, int position, BaseAdapter adapter) {
        super(context, baseMessage, position, adapter);
    }

    @Override
    protected void onInflateView() {
        mLayoutInflater.inflate(mBaseMessage.getOwner() == 0 ? R.layout.chatlib_row_received_image
                : R.layout.chatlib_row_sent_image, this);
    }

    @Override
    protected void onFindViewById() {
        mIvImage = findViewById(R.id.chatlib_iv_chatimage);
    }

    @Override
    protected void onUpdateView() {
        mBaseAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onSetUpView() {
        ImageHelper.load(mContext, mBaseMessage.getMessageContent(), R.drawable.chatlib_default_image, mIvImage);
    }

    @Override
    protected void onBubbleClick() {
        String url = mBaseMessage.getMessageContent();
        // A local file (an image that was never uploaded) is not handed to other apps.
        if (TextUtils.isEmpty(url) || url.startsWith("/")) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "image/*");
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No image viewer installed: the tap does nothing.
        }
    }
}
