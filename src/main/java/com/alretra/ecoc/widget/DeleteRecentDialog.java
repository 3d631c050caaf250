/*
 * Dialog with a single delete entry that forwards its tap to a listener set through
 * setOnMessageItemDeleteListener. initDialog sizes the content to the screen width minus 50 dp,
 * with a fixed height of 50 dp. The dialog stays open after the tap, so the listener decides when
 * to dismiss it.
 */
package com.alretra.ecoc.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sudao.basemodule.common.util.ScreenHelper;
import com.alretra.ecoc.R;

public class DeleteRecentDialog extends Dialog {

    private Context mContext;

    private TextView mTvDeleteMessage;

    private MessageItemDeleteListener mListener;

    public DeleteRecentDialog(Context context) {
        super(context, R.style.IOSDialogStyle);
        this.mContext = context;
        initDialog();
    }

    private void initDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_delete_message_dialog,null);
        // E.g. on a 1080 px wide screen at 3x density, 50 dp is 150 px, giving a content area of
        // 930 by 150 px.
        int width = ScreenHelper.getScreenWidth(mContext) - ScreenHelper.dp2px(mContext, 50);
        int height = ScreenHelper.dp2px(mContext,50);
        addContentView(view,new ViewGroup.LayoutParams(width, height));
        // The back key closes the dialog without notifying the listener.
        setCancelable(true);
        mTvDeleteMessage = (TextView) view.findViewById(R.id.tv_message_item_delete);

        mTvDeleteMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener!=null) {

                    mListener.MessageItemDeleteClick();
                }
            }
        });

    }


    public void setOnMessageItemDeleteListener(MessageItemDeleteListener listener){
        this.mListener = listener;
    }

    public interface MessageItemDeleteListener{
        void MessageItemDeleteClick();
    }
}
