/*
 * Small 100 dp popup with a single delete entry. showPopupWindow shows or hides it under an anchor
 * view. A delete tap is forwarded to a registered TopicDeleteListener.
 */
package com.alretra.ecoc.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sudao.basemodule.common.util.ScreenHelper;
import com.alretra.ecoc.R;

public class TopicPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;

    private boolean mIsSelf;

    private TopicDeleteListener mListener;

    public TopicPopupWindow(Context context, boolean isSelf) {
        super(context);
        this.mContext = context;
        this.mIsSelf = isSelf;
        initPopupWindow();
    }

    private void initPopupWindow() {
        LayoutInflater inflater;
        View rootView;
        inflater = LayoutInflater.from(mContext);
        rootView = inflater.inflate(R.layout.layout_topic_delete, null);

        TextView delete = (TextView) rootView.findViewById(R.id.tv_topic_delete);
        delete.setOnClickListener(this);

        this.setContentView(rootView);
        this.setWidth(ScreenHelper.dp2px(mContext, 100));
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable, with a fully transparent background, lets an
        // outside tap or the back key close the popup without changing its look.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.AnimationMessageAdd);
    }

    /**
     * Works as a toggle: calling it while the popup is open closes it instead.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            this.showAsDropDown(parent);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_topic_delete:
                if (mListener != null) {
                    mListener.onDeleteItemClick();
                }
                break;
        }
    }

    public void setOnDeleteItemClickListener(TopicDeleteListener listener){
        this.mListener = listener;
    }

    public interface TopicDeleteListener{
        public void onDeleteItemClick();
    }

}
