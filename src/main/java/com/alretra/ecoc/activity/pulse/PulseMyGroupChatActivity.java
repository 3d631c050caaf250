/*
 * Lists the user's group chats with a search box, and either opens a tapped group or forwards
 * shared content into it. Groups load on every resume; the reply builds a new adapter, and the
 * current search text is reapplied through filterData. In forwarding mode a tap stores the group
 * id and type, then shows a confirm dialog whose send button gathers the sender details and calls
 * sendMessage. The presenter reports back through groupMessageResponse, which saves the message
 * locally and closes the screen on success.
 */
package com.alretra.ecoc.activity.pulse;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.basicapi.UserBean;
import com.sudao.basemodule.common.util.GsonHelper;
import com.sudao.basemodule.common.util.ImageHelper;
import com.sudao.basemodule.common.util.LogUtil;
import com.sudao.basemodule.common.util.SPHelper;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.chatlibrary.db.MessageDao;
import com.alretra.chatlibrary.model.BaseMessage;
import com.alretra.chatlibrary.network.request.GroupMessageRequest;
import com.alretra.chatlibrary.network.response.SendMessageResponse;
import com.alretra.chatlibrary.presenter.ISendMessageView;
import com.alretra.chatlibrary.presenter.SendMessagePresenterCompl;
import com.alretra.chatlibrary.utils.ChatUtil;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.PulseMyGroupChatAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.pulse.MyGroupChatBean;
import com.alretra.ecoc.http.request.AddRecentContactRequest;
import com.alretra.ecoc.http.response.PulseMyGroupChatResponse;
import com.alretra.ecoc.util.CharacterParser;
import com.alretra.ecoc.util.ConstantUtil;
import com.alretra.ecoc.util.UIHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class PulseMyGroupChatActivity extends BaseActivity implements View.OnClickListener, ISendMessageView{

    @BindView(R.id.pulse_my_group_chat_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.edt_pulse_group_chat)
    EditText mEdtPulseGroupChat;
    private PulseMyGroupChatAdapter mAdapter;
    private EditText mSearchEdit;
    private ArrayList<MyGroupChatBean> mData;
    private CharacterParser mCharacterParser;
    /**
     * Holds the "forwarding" extra; only the exact value "forwarding" makes a tap show the send
     * dialog instead of opening the chat.
     */
    private String mMessageType;
    private TextView mForwardTitle;
    private String mInfoTitle;
    private ImageView mForwardCover;
    private String mCoverPath;
    private TextView mForwardContent;
    private String mWebUrl;
    private String mContent;
    private TextView mForwardCancel;
    private TextView mForwardSend;
    /**
     * mGroupId and mGroupType are set by the last tapped group and read later by sendMessage and
     * addToRecentContact, so a tap must come before a send.
     */
    private long mGroupId;
    private SendMessagePresenterCompl mSendMessagePresenterCompl;
    /**
     * Extra sender details (photo and name) sent with the message; the map is empty when no user
     * info is stored.
     */
    private HashMap mExtMap;
    private UserBean mUserBean;
    private MessageDao mMessageDao;
    private long mOwnUserId;
    private Dialog mForwardDialog;
    private long mCreatedBy;
    private String mGroupType;



    @Override
    public void layout() {
        setContentView(R.layout.activity_pulse_my_group_chat);

    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mTvToolbarTitle.setText("我的群组");

        Intent intent = getIntent();
        mMessageType = intent.getStringExtra("forwarding");
        mInfoTitle = intent.getStringExtra("info_title");
        mCoverPath = intent.getStringExtra("cover_path");
        mWebUrl = intent.getStringExtra("web_url");
        mContent = intent.getStringExtra("content");
        // Defaults to 0 when the extra is absent; it is copied onto the forwarded message as its
        // creator.
        mCreatedBy = intent.getLongExtra("created_by", 0);
        LogUtil.i("pulse_group_chat", "-------------mCreatedBy: " + mCreatedBy);
        mCharacterParser = CharacterParser.getInstance();
        // Looks up the same view id as the bound mEdtPulseGroupChat field, so both refer to one
        // search box.
        mSearchEdit = (EditText) findViewById(R.id.edt_pulse_group_chat);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).size(1).build());
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Each keystroke refilters the current list; before the first load, filterData
                // returns without effect.
                filterData(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list is refetched and a new adapter is built each time the
        // screen comes back.
        getGroupChatData();

    }

    /**
     * 根据输入框中的值来过滤数据并更新列表
     */
    private void filterData(String filterStr) {
        // the list is not loaded yet
        if (mData == null || mAdapter == null) {
            return;
        }
        ArrayList<MyGroupChatBean> filterDateList = new ArrayList<>();

        // Empty text shows the loaded list itself rather than a copy. Otherwise a group matches
        // when its name contains the text, or when getSelling of the name starts with the text
        // lowercased or uppercased; for "ab" both "ab" and "AB" are tried. Groups with a null name
        // never match.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = mData;
        } else {
            filterDateList.clear();
            for (MyGroupChatBean sortModel : mData) {
                String name = sortModel.getGroupName();
                if (name != null && (name.indexOf(filterStr) != -1 || mCharacterParser.getSelling(name).startsWith(filterStr.toLowerCase()) || mCharacterParser.getSelling(name).startsWith(filterStr.toUpperCase()))) {
                    filterDateList.add(sortModel);
                }
            }
        }
        mAdapter.updateList(filterDateList);
    }

    private void getGroupChatData() {
        Call<PulseMyGroupChatResponse> call = HttpUtil.getPulseService().getMyGroupChat();
        call.enqueue(new CommonCallback<PulseMyGroupChatResponse>() {
            @Override
            public void onResponse(Call<PulseMyGroupChatResponse> call, Response<PulseMyGroupChatResponse> response) {
                super.onResponse(call, response);
                PulseMyGroupChatResponse groupChatResponse = response.body();
                // Only a "200" code with at least one group replaces mData and the list; an empty
                // or failed reply keeps whatever was shown before.
                if (groupChatResponse != null && "200".equals(groupChatResponse.getCode())) {
                    List<MyGroupChatBean> data = groupChatResponse.getData();
                    if (data != null && data.size() > 0) {
                        mData = (ArrayList<MyGroupChatBean>) data;
                        initMyGroupChatList(data);
                        // Reapplying the text typed so far keeps the filter in place after a
                        // reload.
                        filterData(mSearchEdit.getText().toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<PulseMyGroupChatResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    private void initMyGroupChatList(List<MyGroupChatBean> data) {
        mAdapter = new PulseMyGroupChatAdapter(mContext, (ArrayList<MyGroupChatBean>) data);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new PulseMyGroupChatAdapter.GroupChatItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
                MyGroupChatBean groupChatBean = (MyGroupChatBean) object;
                mGroupId = groupChatBean.getGroupId();
                mGroupType = groupChatBean.getGroupType();

                // In forwarding mode the chosen group is kept for the dialog; otherwise the
                // group's chat opens directly with its id and type.
                if ("forwarding".equals(mMessageType)) {
                    showDialog();
                } else {
                    LogUtil.i("pulse_group_chat", "-----------mGroupId: " + mGroupId);
                    UIHelper.gotoChat(mContext, mGroupId, "", mGroupType);
                }
            }
        });
    }


    private void showDialog() {
        // A new dialog and view are built for each tap, and the dialog fields are reassigned to
        // the latest one, so onClick acts on the most recent dialog.
        mForwardDialog = new Dialog(mContext);
        View forwardingDialog = LayoutInflater.from(mContext).inflate(R.layout.layout_forwarding_send_dialog, null);
        mForwardTitle = (TextView) forwardingDialog.findViewById(R.id.tv_forwarding_title);
        mForwardCover = (ImageView) forwardingDialog.findViewById(R.id.ic_forwarding_cover);
        mForwardContent = (TextView) forwardingDialog.findViewById(R.id.tv_forwarding_content);
        mForwardCancel = (TextView) forwardingDialog.findViewById(R.id.tv_forwarding_cancel);
        mForwardSend = (TextView) forwardingDialog.findViewById(R.id.tv_forwarding_send);

        // Title and content are set only when their extras were given; otherwise the layout's own
        // text stays.
        if (mInfoTitle != null) {
            mForwardTitle.setText(mInfoTitle);
        }

        // Without a cover path, the default app image is shown.
        if (mCoverPath != null) {
            ImageHelper.load(mContext, mCoverPath, mForwardCover);
        } else {
            mForwardCover.setImageResource(R.drawable.ic_default_ecoc);
        }

        if (mContent != null) {
            mForwardContent.setText(mContent);
        }

        mForwardCancel.setOnClickListener(this);
        mForwardSend.setOnClickListener(this);

        mForwardDialog.setContentView(forwardingDialog);
        // Not cancelable, so the dialog closes only through the cancel button or when a successful
        // send finishes the screen.
        mForwardDialog.setCancelable(false);

        Window dialogWindow = mForwardDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.ActivityDialog);

        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // The dialog window is widened to the full screen width in pixels.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        dialogWindow.setAttributes(layoutParams);

        mForwardDialog.show();

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_forwarding_send:
                // The DAO, presenter and sender map are created afresh on every send tap, just
                // before sendMessage uses them; groupMessageResponse relies on this mMessageDao.
                mMessageDao = new MessageDao(mContext);
                mSendMessagePresenterCompl = new SendMessagePresenterCompl(this);
                mExtMap = new HashMap();
                String userInfo = SPHelper.getString("user_info", "");
                // Photo and name are added only when user info is stored as a non-empty JSON
                // string; otherwise the map is sent empty.
                if (userInfo.length() > 0) {
                    mUserBean = GsonHelper.fromJson(userInfo, UserBean.class);
                    mExtMap.put("photo", mUserBean.getPhoto());
                    mExtMap.put("name", mUserBean.getName());
                }
                // A missing user id reads as 0 and is used as the sender id.
                mOwnUserId = SPHelper.getLong(ConstantUtil.USER_ID, 0);
                sendMessage();
                break;
            case R.id.tv_forwarding_cancel:
                mForwardDialog.dismiss();
                break;
        }

    }

    private void sendMessage() {
        // The recent-contact request is sent first and runs on its own; its reply does not affect
        // the forward.
        addToRecentContact();

        BaseMessage forward = new BaseMessage();
        // The local copy is marked as owned by this user, already read, sending state 1, and timed
        // now; its id and server time are filled in only after a successful reply.
        forward.setSendingState(1);
        forward.setMessageType("FORWARD");
        forward.setSenderId(mOwnUserId);
        forward.setConversationId(mGroupId);
        forward.setChatGroupId(mGroupId);
        forward.setMessageTarget("GROUP_CHAT");
        forward.setTitle(mInfoTitle);
        forward.setCoverPath(mCoverPath);
        // The local copy stores an empty string for missing content, while the request below
        // carries mContent as it is, possibly null.
        forward.setContent(mContent == null ? "" : mContent);
        forward.setUrl(mWebUrl);
        forward.setShowTime(ChatUtil.getCurrentTime());
        forward.setOwner(1);
        forward.setIsRead(1);
        forward.setExtMap(mExtMap);
        forward.setCreateBy(mCreatedBy);

        GroupMessageRequest forwardRequest = new GroupMessageRequest(); // network request
        forwardRequest.setChatGroupId(mGroupId);
        forwardRequest.setMessageType("FORWARD");
        forwardRequest.setTitle(mInfoTitle);
        forwardRequest.setCoverPath(mCoverPath);
        forwardRequest.setContent(mContent);
        forwardRequest.setUrl(mWebUrl);
        forwardRequest.setExtMap(mExtMap);

        // The presenter sends the request and reports back with this local message and the
        // "FORWARD" type through groupMessageResponse.
        mSendMessagePresenterCompl.sendGroupMessage(forwardRequest, forward, "FORWARD");
    }


    private void addToRecentContact() {
        // Records the chosen group and its type as a recent contact.
        AddRecentContactRequest addRecentContactRequest = new AddRecentContactRequest(mGroupId, mGroupType);
        Call<BaseResponse> call = HttpUtil.getChatOperateService().addRecentContact(addRecentContactRequest);
        call.enqueue(new CommonCallback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);
                BaseResponse body = response.body();
            }
        });
    }

    /**
     * Required by ISendMessageView; this screen sends only group messages, so it has nothing to do
     * here.
     */
    @Override
    public void singleMessageResponse(SendMessageResponse response, BaseMessage forward, String messageType) {

    }

    @Override
    public void groupMessageResponse(SendMessageResponse response, BaseMessage forward, String messageType) {
        SendMessageResponse.MessageData data = response.getData();
        String code = response.getCode();

        // The message is stored with the reply's id and time only when the code is "200".
        if ("FORWARD".equals(messageType) && "200".equals(code)) {
            forward.setMessageId(data.getMessageId());
            forward.setMessageTime(data.getMessageTime());
            mMessageDao.insertMessage(ChatUtil.toChatMessage(forward));
        }

        // On "200" the user is told the forward succeeded, the dialog closes and the screen
        // finishes; any other code leaves the dialog open for another try or a cancel.
        if ("200".equals(code)) {
            ToastHelper.showToast(mContext, "转发成功");
            mForwardDialog.dismiss();
            finish();
        }
    }
}
