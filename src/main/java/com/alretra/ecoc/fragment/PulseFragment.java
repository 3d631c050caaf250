/*
 * Shows the 人脉 tab: a titled toolbar with an add icon, and entry rows that each open another
 * screen through UIHelper. Every click arrives at one onClick, which switches on the view id; an
 * id outside the switch does nothing. The toolbar popup is the only state the fragment keeps
 * between clicks.
 */
package com.alretra.ecoc.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sudao.basemodule.base.BaseFragment;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.alretra.ecoc.R;
import com.alretra.ecoc.util.UIHelper;
import com.alretra.ecoc.widget.PulsePopupWindow;

/**
 * 人脉 tab: entries for the pulse screens, and the toolbar menu with add friend and scan.
 */
public class PulseFragment extends BaseFragment {

    /**
     * Filled by PulseFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right_image)
    ImageView mTvToolbarRightImage;

    /**
     * Null until the toolbar icon is first tapped.
     */
    private PulsePopupWindow mPopupWindow;

    /**
     * No arguments are set, so every instance starts the same way.
     */
    public static PulseFragment newInstance() {
        PulseFragment fragment = new PulseFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pulse;
    }

    @Override
    public void initView() {
        ToolbarUtil.setupHomeToolbar(mContext, mToolbar);
        mTvToolbarTitle.setText("人脉");
        mTvToolbarRightImage.setVisibility(View.VISIBLE);
        mTvToolbarRightImage.setImageResource(R.drawable.ic_add_member);
    }

    /**
     * These ids must match the listeners set up in PulseFragment_ViewBinding, which passes in the
     * tapped view.
     */
    @OnClick({R.id.tv_toolbar_right_image, R.id.rl_pulse_find_business, R.id.rl_pulse_who_look_me,
            R.id.rl_pulse_my_friends, R.id.rl_pulse_search_friends, R.id.rl_pulse_my_business_friends, R.id.rl_pulse_my_group_chat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right_image:
                // Built once; a second tap while it shows closes it.
                if (mPopupWindow == null) {
                    mPopupWindow = new PulsePopupWindow(mContext);
                }
                mPopupWindow.showPopupWindow(mTvToolbarRightImage);
                break;
            case R.id.rl_pulse_find_business:
                UIHelper.gotoFindBusinessActivity(mContext);
                break;
            case R.id.rl_pulse_who_look_me:
                UIHelper.gotoWhoLookMeActivity(mContext);
                break;
            case R.id.rl_pulse_my_friends:
                // Not "forwarding": a tap on a friend opens the friend's page.
                UIHelper.gotoPulseMyFriendsActivity(mContext, "", "", "", "", "", 0);
                break;
            case R.id.rl_pulse_search_friends:
                UIHelper.gotoPulseSearchFriends(mContext);
                break;
            case R.id.rl_pulse_my_business_friends:
                UIHelper.gotoPulseMyBusiness(mContext);
                break;
            case R.id.rl_pulse_my_group_chat:
                // Passes the same empty strings and 0 as the friends entry above.
                UIHelper.gotoPulseMyGroupChat(mContext, "", "", "", "", "", 0);
                break;
        }
    }
}
