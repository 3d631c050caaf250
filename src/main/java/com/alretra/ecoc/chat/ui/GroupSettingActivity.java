/*
 * Settings screen for one group. It reads the user id from the stored profile JSON, and the group
 * id, type and creator flag from the intent, and uses them to choose which rows and buttons are
 * visible. Each onResume fetches the group info, which fills the name and the mute state kept in
 * mGroupInfo and isMute. Clicks rename the group once the info is loaded, toggle mute through two
 * chained requests, toggle the top icon locally, open a popup that deletes this group's locally
 * stored messages, or delete or leave the group behind a progress dialog. Rename and exit do
 * nothing until getGroupInfo has succeeded.
 */
package com.alretra.ecoc.chat.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.basicapi.UserBean;
import com.sudao.basemodule.common.util.GsonHelper;
import com.sudao.basemodule.common.util.SPHelper;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.component.dialog.CustomIOSDialog;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.chatlibrary.db.MessageDao;
import com.alretra.chatlibrary.model.GroupInfo;
import com.alretra.chatlibrary.network.HttpHelper;
import com.alretra.chatlibrary.network.request.DontDisturbRequest;
import com.alretra.chatlibrary.network.request.GroupDisturbRequest;
import com.alretra.chatlibrary.utils.ChatUtil;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.util.UIHelper;

import retrofit2.Call;
import retrofit2.Response;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

public class GroupSettingActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.tv_group_name)
    TextView mTvGroupName;
    @BindView(R.id.rl_transfer_group)
    RelativeLayout mRlTransferGroup;
    @BindView(R.id.iv_mute)
    ImageView mIvMute;
    @BindView(R.id.iv_top)
    ImageView mIvTop;
    @BindView(R.id.rl_empty_history)
    RelativeLayout mRlEmptyHistory;
    @BindView(R.id.rl_group_name)
    RelativeLayout mRlGroupName;
    @BindView(R.id.btn_operate)
    Button mBtnOperate;

    /**
     * Created only by showProgress, which exitGroup calls; both of that request's callbacks close
     * it.
     */
    private CustomIOSDialog progressDialog;

    /**
     * From the intent and used only for the rename row; exitGroup instead uses the creator flag in
     * the fetched group info.
     */
    private boolean mIsGroupUser;
    private GroupInfo mGroupInfo;
    private long mGroupId;
    /**
     * Mirrors the selected state of mIvMute. getGroupInfo sets it, and it flips only after both
     * mute requests succeed.
     */
    private boolean isMute = false;
    private boolean isTop = false;

    /**
     * Stays 0 when no profile is stored; it is sent in the second mute request.
     */
    private long mUserId;
    private UserBean mUserBean;
    private String mGroupType;

    @Override
    public void layout() {
        setContentView(R.layout.activity_group_setting);

    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mTvToolbarTitle.setText("群设置");
        // An empty default skips parsing, so a missing profile leaves mUserBean null and mUserId
        // 0.
        String userInfoJson = SPHelper.getString("user_info", "");
        if (userInfoJson.length() > 0) {
            mUserBean = GsonHelper.fromJson(userInfoJson, UserBean.class);
            mUserId = mUserBean.getUserId();
        }
        Intent intent = getIntent();
        mGroupId = intent.getLongExtra("groupId", 0);
        mGroupType = intent.getStringExtra("groupType");
        mIsGroupUser = intent.getBooleanExtra("isGroupUser", false);
        // The transfer row is hidden in both branches. The rename row's visibility set here is
        // replaced by the creator check below, so in effect only mIsGroupUser decides it.
        if ("FREE_GROUP".equals(mGroupType)) {
//            自由群
//            显示名称控件
            mRlTransferGroup.setVisibility(View.GONE);
            mRlGroupName.setVisibility(View.VISIBLE);
        } else {
//            商会群
            mRlTransferGroup.setVisibility(View.GONE);
            mRlGroupName.setVisibility(View.GONE);
        }
//        群的创建者才显示群名称控件
        if (mIsGroupUser) {
            mRlGroupName.setVisibility(View.VISIBLE);
        } else {
            mRlGroupName.setVisibility(View.GONE);
        }

        // Chamber groups get no leave or delete button.
        if (mGroupType.equals("CHAMBER_GROUP")) {
            mBtnOperate.setVisibility(View.GONE);
        } else {
            mBtnOperate.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetched on every resume, so a name changed on the rename screen shows when the user
        // returns.
        getGroupInfo();
    }

    private void showProgress() {
        CustomIOSDialog.Builder builder = new CustomIOSDialog.Builder(mContext);
        builder.setMessage("请等待。。。。。。");
        progressDialog = builder.createIOSProgressDialog();
        progressDialog.show();
    }

    private void getGroupInfo() {
        Call<BaseResponse<GroupInfo>> call =
                HttpUtil.getChatOperateService().getGroupInfo(mGroupId, mGroupType);
        call.enqueue(new CommonCallback<BaseResponse<GroupInfo>>() {
            @Override
            public void onResponse(Call<BaseResponse<GroupInfo>> call, Response<BaseResponse<GroupInfo>> response) {
                super.onResponse(call, response);
                BaseResponse<GroupInfo> body = response.body();
                if (body != null && body.isOk()) {
                    mGroupInfo = body.getData();
                    mTvGroupName.setText(mGroupInfo.getGroupName());
//                    设置免打扰状态
                    if ("YES".equals(mGroupInfo.getDisturbStatus())) {
                        mIvMute.setSelected(true);
                        isMute = true;
                    } else {
                        mIvMute.setSelected(false);
                        isMute = false;
                    }
                }
            }
        });

    }

    @OnClick({R.id.rl_group_name, R.id.rl_transfer_group, R.id.iv_mute, R.id.iv_top, R.id.rl_empty_history, R.id.btn_operate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_group_name:
                // The rename screen is given the current name, so taps before the group info loads
                // are ignored.
                if (mGroupInfo == null) {
                    break;
                }
                UIHelper.gotoModifyGroupName(mContext, mGroupId, mGroupInfo.getGroupName());
                break;
            case R.id.iv_mute:
//                设置免打扰
                setMessageNotDisturb();
                break;
            case R.id.iv_top:
                // Changes only the icon state; no request is made and nothing else reads it.
                mIvTop.setSelected(!mIvTop.isSelected());
                break;
            case R.id.rl_empty_history:
//                显示提示信息
                showEmptyHistoryWindow();
                break;
            case R.id.btn_operate:
                exitGroup();
            default:
                break;
        }
    }
    //    退群或者删除群

    private void exitGroup() {
        // The group info is required because it decides between delete and leave and supplies the
        // free group id that both requests use.
        if (mGroupInfo == null) {
            return;
        }
        showProgress();

        Call<BaseResponse> call;
        // The creator deletes the group; anyone else only leaves it.
        if (mGroupInfo.isGroupUser()) {
            call = HttpUtil.getChatOperateService().deleteGroup(mGroupInfo.getFreeGroupId());
        } else {
            call = HttpUtil.getChatOperateService().exitGroup(mGroupInfo.getFreeGroupId());
        }
        call.enqueue(new CommonCallback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);
                BaseResponse body = response.body();
                // The dialog is closed on any response or when the call fails. Success here
                // means the code "200", not isOk.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (body != null) {
                    String code = body.getCode();
                    if ("200".equals(code)) {
//                        跳到自由群首页
                        UIHelper.gotoPulseMyGroupChat(mContext,"","","","","",0);
                    } else {
                        ToastHelper.showToast(mContext, body.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });

    }

    private void setMessageNotDisturb() {
        // The request asks for the opposite of the current state: when muted it sends "NO",
        // otherwise "YES". Chamber groups and other groups use different endpoints.
        DontDisturbRequest request = new DontDisturbRequest(isMute ? "NO" : "YES");
        Call<BaseResponse> call;
        if (mGroupType.equals("CHAMBER_GROUP")) {
//            商会群
            call = HttpUtil.getChatOperateService().dontCommerceDisturb(mGroupId, request);
        } else {
            call = HttpUtil.getChatOperateService().dontFreeDisturb(mGroupId, request);
        }
        call.enqueue(new CommonCallback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);
                BaseResponse body = response.body();
                if (body == null) {
                    return;
                }
                // The mute change is shown only after this first request and the chat library
                // request that follows both succeed. A failure here is silent, while a failure of
                // the second request shows a retry toast.
                if (body.isOk()) {
                    setGroupDisturbStatus();
                }
            }
        });
    }

    private void setGroupDisturbStatus() {
        // The chat library's service is told the group id and the user id, and mUserId is 0 if no
        // profile was stored.
        Call<BaseResponse> call =
                HttpHelper.getChatService().dontDisturb(new GroupDisturbRequest(mGroupId, mUserId));

        call.enqueue(new CommonCallback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);
                BaseResponse body = response.body();
                if (body != null) {
                    if (body.isOk()) {
                        // The icon and isMute are each inverted rather than set from a value, so
                        // they stay correct only while they already agree.
                        mIvMute.setSelected(!mIvMute.isSelected());
                        isMute = isMute ? false : true;
                    } else {
                        ToastHelper.showToast(mContext, "请稍后重试");
                    }
                }
            }
        });
    }

    /**
     * A full-screen popup at the bottom of the clear-history row. The button bar and the whole
     * view fade in. The clean button deletes the group's stored messages and closes it; cancel only
     * closes it.
     */
    private void showEmptyHistoryWindow() {
        View view = mContext.getLayoutInflater().inflate(R.layout.pop_up_window_empty_history, null);
        // A new popup is built on each open; it is full-screen and local to this call, and the
        // button listeners close it.
        PopupWindow mCleanHistoryWindow = new PopupWindow(view, MATCH_PARENT, MATCH_PARENT);
        LinearLayout mLlButton = (LinearLayout) view.findViewById(R.id.ll_button);

        Button mBtnClean = (Button) view.findViewById(R.id.btn_clean);
        Button mBtnCancel = (Button) view.findViewById(R.id.btn_cancel);
        mBtnClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes only the messages stored on the device for this group id under the group
                // chat type; no server request is made.
                new MessageDao(mContext).deleteMessages(mGroupId, ChatUtil.CHAT_TYPE_GROUP);
                mCleanHistoryWindow.dismiss();
            }
        });
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCleanHistoryWindow.dismiss();
            }
        });

        mLlButton.startAnimation(
                AnimationUtils.loadAnimation(
                        mContext, R.anim.fade_in_group_setting_popupwindow));

        view.startAnimation(
                AnimationUtils.loadAnimation(mContext, R.anim.fade_in_alpha_group_setting));

//        设置背景图为一个空的bitmap
        mCleanHistoryWindow.setBackgroundDrawable(new BitmapDrawable());
        mCleanHistoryWindow.setFocusable(true);
//        设置外面可以触摸
        mCleanHistoryWindow.setOutsideTouchable(true);
        mCleanHistoryWindow.setContentView(view);
        // showAtLocation uses the row only for its window token. With a full-screen size, bottom
        // gravity and zero offsets, the popup covers the whole window.
        mCleanHistoryWindow.showAtLocation(mRlEmptyHistory, Gravity.BOTTOM, 0, 0);
        mCleanHistoryWindow.update();
    }


}
