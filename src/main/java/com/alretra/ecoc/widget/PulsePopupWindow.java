/*
 * Builds a 140 dp drop-down menu. Each of its two visible entries opens another screen through
 * UIHelper and then closes the menu. The constructor inflates and configures everything once.
 * showPopupWindow toggles the menu under an anchor view, and onClick routes the tapped entry.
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

public class PulsePopupWindow extends PopupWindow implements View.OnClickListener{

    private Context mContext;

    public PulsePopupWindow(Context context) {
        super(context);
        this.mContext = context;

        initPopupWindow();
    }

    private void initPopupWindow() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.view_message_add_popupwindow, null);

        TextView tvAddNewFriend = (TextView) rootView.findViewById(R.id.tv_add_newfriend);
        TextView tvScan = (TextView) rootView.findViewById(R.id.tv_scan);
        // The group chat entry is inflated but hidden, and it gets no click listener, so only the
        // other two entries reach onClick.
        TextView tvGroupChat = (TextView) rootView.findViewById(R.id.tv_start_group_chat);
        //去掉发起群聊
        tvGroupChat.setVisibility(View.GONE);

        tvAddNewFriend.setOnClickListener(this);
        tvScan.setOnClickListener(this);

        this.setContentView(rootView);
        // Width is fixed in dp and converted to pixels for the current screen; height follows the
        // content.
        this.setWidth(ScreenHelper.dp2px(mContext, 140));
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable, with a background drawable set, lets an outside
        // tap or the back key dismiss the menu. The drawable is fully transparent, so only the
        // layout's own background shows.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.AnimationMessageAdd);
    }

    /**
     * Works as a toggle: calling it while the menu is already open closes the menu instead of
     * showing it again.
     */
    public void showPopupWindow(View parent){
        if (!this.isShowing()){
            this.showAsDropDown(parent);
        }else{
            this.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_add_newfriend:
                UIHelper.gotoAddNewFriend(mContext);
                break;
            case R.id.tv_scan:
                UIHelper.gotoScan(mContext);
                break;
            default:
                break;
        }
        // Runs after every click, including unknown ids, so the menu closes after any selection.
        this.dismiss();
    }
}
