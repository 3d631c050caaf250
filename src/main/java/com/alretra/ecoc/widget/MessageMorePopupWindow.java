/*
 * Dropdown menu with three entries, each routed to a UIHelper navigation call. showPopupWindow
 * toggles the menu beneath an anchor view. onClick maps the tapped view id to the matching
 * UIHelper call and then closes the menu. No external listener is needed, because navigation
 * starts here from the Context passed to the constructor.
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
import com.alretra.ecoc.util.UIHelper;

public class MessageMorePopupWindow extends PopupWindow implements View.OnClickListener{

    /**
     * Used both to inflate the menu and for each UIHelper call in onClick.
     */
    private Context mContext;


    public MessageMorePopupWindow(Context context) {
        super(context);
        this.mContext = context;
        initPopupWindow();
    }

    private void initPopupWindow() {

        LayoutInflater mLayoutInflater= (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.view_message_add_popupwindow,null);
        TextView tvAddNewFriend = (TextView) view.findViewById(R.id.tv_add_newfriend);
        TextView tvScan = (TextView) view.findViewById(R.id.tv_scan);
        TextView tvStartGroupChat = (TextView) view.findViewById(R.id.tv_start_group_chat);
        tvAddNewFriend.setOnClickListener(this);
        tvScan.setOnClickListener(this);
        tvStartGroupChat.setOnClickListener(this);
        setContentView(view);
        // 140 dp wide, wider than the 100 dp menus in this package, while the height wraps the
        // three entries.
        setWidth(ScreenHelper.dp2px(mContext, 140));  // 设置弹出窗体的宽
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);          // 设置弹出窗体的高
        setFocusable(true);        // 设置弹出窗体可点击
        setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);    // 实例化一个ColorDrawable颜色为透明
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.AnimationMessageAdd);

    }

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
            case R.id.tv_add_newfriend:
                UIHelper.gotoAddNewFriend(mContext);
                break;
            case R.id.tv_scan:
                UIHelper.gotoScan(mContext);
                break;
            case R.id.tv_start_group_chat:
                UIHelper.gotoStartGroupChat(mContext);
                break;
        }
        // Runs after any of the three navigation calls, so the menu is already gone when the user
        // comes back to this screen.
        this.dismiss();
    }
}
