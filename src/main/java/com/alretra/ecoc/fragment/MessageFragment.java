/*
 * Drives the message tab from two server calls. The recent contact call fills mData behind the
 * adapter and toggles the empty hint; the unread system message count drives a small counter
 * badge. Both run on each onResume and on each NotificationEvent while the views exist. The
 * binding's unbind sets the view fields to null, so the callbacks check them before touching any
 * view. A tap on a row opens its chat, a long press asks to delete it, and the row is removed
 * locally once the server answers ok.
 */
package com.alretra.ecoc.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sudao.basemodule.base.BaseFragment;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.MessageListAdapter;
import com.alretra.ecoc.event.NotificationEvent;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.RecentContactBean;
import com.alretra.ecoc.http.response.RecentContactResponse;
import com.alretra.ecoc.http.response.SystemMessageRedResponse;
import com.alretra.ecoc.util.UIHelper;
import com.alretra.ecoc.widget.DeleteRecentDialog;
import com.alretra.ecoc.widget.MessageMorePopupWindow;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 消息 tab: entries for system messages, comments and friend requests, then the recent
 * conversations. The list is loaded on every resume and again whenever a NotificationEvent is
 * posted (a message or notification arrived).
 */
public class MessageFragment extends BaseFragment {

    /**
     * The fields below are filled by MessageFragment_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right_image)
    ImageView mTvToolbarRightImage;
    @BindView(R.id.tv_system_message_hint)
    TextView mTvSystemMessageHint;
    @BindView(R.id.rv_recent_contact)
    RecyclerView mRecyclerView;
    @BindView(R.id.common_no_data_hint)
    RelativeLayout mNoDataHint;

    /**
     * Number of recent contacts asked for in one request.
     */
    private static final int RECENT_CONTACT_LIMIT = 100;

    /**
     * Changed only in place (clear, addAll, remove), and every change is followed by
     * notifyDataSetChanged on mAdapter.
     */
    private List<RecentContactBean> mData = new ArrayList<>();
    private MessageListAdapter mAdapter;
    /**
     * Created on the first toolbar tap and reused after that.
     */
    private MessageMorePopupWindow mPopupWindow;
    /**
     * Replaced by a new dialog on each long press. The delete callback dismisses the dialog held
     * here.
     */
    private DeleteRecentDialog mDeleteDialog;

    public static MessageFragment newInstance() {
        MessageFragment fragment = new MessageFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events also arrive while the views are
        // unbound; the handler checks for that.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initView() {
        ToolbarUtil.setupHomeToolbar(mContext, mToolbar);
        mTvToolbarTitle.setText("消息");
        mTvToolbarRightImage.setVisibility(View.VISIBLE);
        mTvToolbarRightImage.setImageResource(R.drawable.ic_add_member);

        // The adapter is given mData itself, and later reloads refill that same list.
        mAdapter = new MessageListAdapter(mContext, mData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        // Draws a 1-pixel divider between rows.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .size(1)
                .build());
        mAdapter.setMessageItemClickListener(new MessageListAdapter.MessageItemClickListener() {
            @Override
            public void onItemClickListener(int position, RecentContactBean contact) {
                UIHelper.gotoChat(mContext, contact.getContactId(), contact.getName(), contact.getContactType());
            }

            @Override
            public void onItemLongClickListener(int position, RecentContactBean contact) {
                showDeleteDialog(contact);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Two independent requests with no throttling; they can finish in either order.
        getRecentContact();
        getSystemUnreadMessage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificationEvent(NotificationEvent event) {
        // Events can arrive while the tab is not shown; the views are then gone and onResume
        // loads anyway.
        if (mRecyclerView != null) {
            getRecentContact();
            getSystemUnreadMessage();
        }
    }

    /**
     * 最近联系人
     */
    private void getRecentContact() {
        // Asks for up to RECENT_CONTACT_LIMIT (100) contacts in one request.
        Call<BaseResponse<RecentContactResponse>> call = HttpUtil.getChatOperateService().getRecentContact(RECENT_CONTACT_LIMIT);
        call.enqueue(new CommonCallback<BaseResponse<RecentContactResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<RecentContactResponse>> call, Response<BaseResponse<RecentContactResponse>> response) {
                super.onResponse(call, response);
                BaseResponse<RecentContactResponse> body = response.body();
                // A failed call keeps the rows already shown.
                if (body != null && body.isOk() && mRecyclerView != null) {
                    // The list is cleared only after a successful answer and then refilled. A null
                    // data or items value leaves the list empty, so the no-data hint shows.
                    mData.clear();
                    RecentContactResponse data = body.getData();
                    if (data != null && data.getItems() != null) {
                        mData.addAll(data.getItems());
                    }
                    mAdapter.notifyDataSetChanged();
                    // For example, 3 items hide the hint and 0 items show it.
                    mNoDataHint.setVisibility(mData.size() > 0 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<RecentContactResponse>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * 未读系统消息: the red point on the system message entry shows while the count is above 0.
     */
    private void getSystemUnreadMessage() {
        Call<SystemMessageRedResponse> call = HttpUtil.getChatOperateService().getSystemUnreadMessage();
        call.enqueue(new CommonCallback<SystemMessageRedResponse>() {
            @Override
            public void onResponse(Call<SystemMessageRedResponse> call, Response<SystemMessageRedResponse> response) {
                super.onResponse(call, response);
                SystemMessageRedResponse body = response.body();
                // This endpoint is judged by its code string being "200", not by isOk. A failed
                // answer leaves the badge as it was.
                if (body != null && "200".equals(body.getCode()) && mTvSystemMessageHint != null) {
                    Object count = body.getData();
                    // The count arrives as an untyped Object, so it is read as a Number. For
                    // example, 5.0 shows "5", while 0 or a value that is not a Number hides the
                    // badge.
                    if (count instanceof Number && ((Number) count).intValue() > 0) {
                        mTvSystemMessageHint.setVisibility(View.VISIBLE);
                        mTvSystemMessageHint.setText(String.valueOf(((Number) count).intValue()));
                    } else {
                        mTvSystemMessageHint.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<SystemMessageRedResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    private void showDeleteDialog(final RecentContactBean contact) {
        // A fresh dialog per long press. Its listener captures this contact, so it deletes the row
        // that was pressed.
        mDeleteDialog = new DeleteRecentDialog(mContext);
        mDeleteDialog.setOnMessageItemDeleteListener(new DeleteRecentDialog.MessageItemDeleteListener() {
            @Override
            public void MessageItemDeleteClick() {
                // The dialog does not close itself.
                mDeleteDialog.dismiss();
                deleteRecentContact(contact);
            }
        });
        mDeleteDialog.show();
    }

    /**
     * 删除最近联系人; the row goes only after the server agrees.
     */
    private void deleteRecentContact(final RecentContactBean contact) {
        // The contact id is cast to int for this request.
        Call<BaseResponse> call = HttpUtil.getChatOperateService().deleteRecentContactList((int) contact.getContactId());
        call.enqueue(new CommonCallback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);
                BaseResponse body = response.body();
                if (body != null) {
                    if (body.isOk()) {
                        // Removes the captured object from mData. If a reload refilled the list in
                        // between, only an element equal to it by equals is removed.
                        mData.remove(contact);
                        mAdapter.notifyDataSetChanged();
                        if (mNoDataHint != null) {
                            mNoDataHint.setVisibility(mData.size() > 0 ? View.GONE : View.VISIBLE);
                        }
                    } else {
                        // A refused delete shows the server's message and leaves the row in place.
                        ToastHelper.showToast(mContext, body.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * MessageFragment_ViewBinding calls this with the tapped view, and the switch picks the action
     * from its id.
     */
    @OnClick({R.id.tv_toolbar_right_image, R.id.rl_message_system, R.id.rl_message_comment,
            R.id.rl_message_friend_request})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right_image:
                if (mPopupWindow == null) {
                    mPopupWindow = new MessageMorePopupWindow(mContext);
                }
                mPopupWindow.showPopupWindow(mTvToolbarRightImage);
                break;
            case R.id.rl_message_system:
                // The badge is hidden at once. The next load, on returning to this tab, sets it
                // again from the server count.
                mTvSystemMessageHint.setVisibility(View.GONE);
                UIHelper.gotoSystemMessageActivity(mContext);
                break;
            case R.id.rl_message_comment:
                UIHelper.gotoCommentMessageActivity(mContext);
                break;
            case R.id.rl_message_friend_request:
                UIHelper.gotoFriendRequestList(mContext);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so a destroyed fragment gets no more events.
        EventBus.getDefault().unregister(this);
    }
}
