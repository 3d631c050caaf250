/*
 * Builds a dropdown menu with two share entries and a delete entry; delete is shown only when the
 * constructor's isSelf flag is true. The flag is stored before initView runs because initView
 * reads mIsSelf. In onClick, each tap is routed by view id to the matching ActivityShareListener
 * method. There is no show helper, so callers show it through the PopupWindow methods, and it does
 * not dismiss itself after a tap.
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

public class ActivityShareDialog extends PopupWindow implements View.OnClickListener {

    private boolean mIsSelf;
    private ActivityShareListener mListener;
    public ActivityShareDialog(Context context, boolean isSelf) {
        super(context);
        this.mIsSelf = isSelf;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_share_activity_dialog,null);
        TextView weixin = (TextView) view.findViewById(R.id.tv_share_weixin);
        TextView weixinCircle = (TextView) view.findViewById(R.id.tv_share_weixin_circle);
        TextView delete = (TextView) view.findViewById(R.id.tv_business_info_delete);
        // GONE rather than INVISIBLE, so a hidden delete entry takes no space and the wrap-content
        // height shrinks to the two share entries.
        if(mIsSelf) {
            delete.setVisibility(View.VISIBLE);
        } else {
            delete.setVisibility(View.GONE);
        }
        weixin.setOnClickListener(this);
        weixinCircle.setOnClickListener(this);
        delete.setOnClickListener(this);
        setContentView(view);
        setWidth(ScreenHelper.dp2px(context, 100));  // 设置弹出窗体的宽
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);          // 设置弹出窗体的高
        setFocusable(true);        // 设置弹出窗体可点击
        setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);    // 实例化一个ColorDrawable颜色为透明
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.AnimationMessageAdd);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the tapped view id. Each branch calls the listener only if one was set
        // with setActivityShareListener; otherwise the tap does nothing.
        switch (view.getId()) {
            case R.id.tv_share_weixin:
                if(mListener!=null) {
                    mListener.onShareWeiXin();
                }
                break;
            case R.id.tv_share_weixin_circle:
                if(mListener!=null) {
                    mListener.onShareWeiXinCircle();
                }
                break;
            case R.id.tv_business_info_delete:
                if(mListener!=null) {
                    mListener.onDelete();
                }
                break;
        }
    }

    public void setActivityShareListener(ActivityShareListener listener){
        this.mListener = listener;
    }

    public interface ActivityShareListener{
        void onShareWeiXin();

        void onShareWeiXinCircle();

        void onDelete();
    }
}
