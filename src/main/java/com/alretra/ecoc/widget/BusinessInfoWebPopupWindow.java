/*
 * Dropdown action menu with forward, two share entries and a delete entry; delete appears only
 * when isSelf is true. The constructor stores the flag before inflating so initPopupWindow can
 * hide delete. showPopupWindow toggles the menu under an anchor view. onClick maps the tapped view
 * id to one ForwardingItemClickListener method, then closes the menu whether or not a listener was
 * registered, so a listener never has to dismiss it.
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

public class BusinessInfoWebPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;

    private ForwardingItemClickListener mListener;

    /**
     * Decides once, at construction, whether the delete entry is visible; nothing reads it after
     * initPopupWindow.
     */
    private boolean mIsSelf;

    public BusinessInfoWebPopupWindow(Context context, boolean isSelf) {
        super(context);
        this.mContext = context;
        this.mIsSelf = isSelf;
        initPopupWindow();
    }


    private void initPopupWindow() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_business_info_popupwindow, null);
        TextView forwarding = (TextView) view.findViewById(R.id.tv_business_info_forwarding);
        TextView delete = (TextView) view.findViewById(R.id.tv_business_info_delete);
        TextView weinxin = (TextView) view.findViewById(R.id.tv_share_weixin);
        TextView weixinCircle = (TextView) view.findViewById(R.id.tv_share_weixin_circle);
        if(mIsSelf) {
            delete.setVisibility(View.VISIBLE);
        } else {
            // GONE takes the entry out of the layout, so the wrap-content height excludes it.
            delete.setVisibility(View.GONE);
        }
        forwarding.setOnClickListener(this);
        delete.setOnClickListener(this);
        weinxin.setOnClickListener(this);
        weixinCircle.setOnClickListener(this);
        setContentView(view);
        setWidth(ScreenHelper.dp2px(mContext, 100));  // 设置弹出窗体的宽
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);          // 设置弹出窗体的高
        setFocusable(true);        // 设置弹出窗体可点击
        setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);    // 实例化一个ColorDrawable颜色为透明
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.AnimationMessageAdd);
    }

    /**
     * Calling again while the menu is open closes it, so one anchor button can both open and close
     * the menu.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            showAsDropDown(parent);
        } else {
            this.dismiss();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_business_info_forwarding:
                if (mListener != null) {
                    mListener.onForwardItemClick();
                }
                break;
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
                    mListener.onDeleteItemClick();
                }
                break;
        }
        // Runs after the switch for every tap, including taps made with no listener set, so the
        // menu always closes after a click.
        this.dismiss();
    }

    public void setOnForwardItemClickListener(ForwardingItemClickListener listener) {
        mListener = listener;
    }

    /**
     * One listener receives all four actions. Set it with setOnForwardItemClickListener before the
     * menu is shown, or taps only close the menu.
     */
    public interface ForwardingItemClickListener {
        void onForwardItemClick();

        void onShareWeiXin();

        void onShareWeiXinCircle();

        void onDeleteItemClick();
    }

}
