/*
 * Lists the user's friends alphabetically, with a letter side bar and a live name filter, and in
 * forwarding mode sends a shared item to a tapped friend as a chat message. initView reads the
 * forwarded item's details from the intent and fetches the friend groups. initMyFriendsList
 * flattens the groups, getData builds pinyin-indexed copies, and the adapter and side bar are
 * wired to that list. A tap opens the friend's profile, or, when the forwarding extra equals
 * "forwarding", a confirmation dialog whose send button loads the sender's identity and posts the
 * message through SendMessagePresenterCompl. The presenter replies through singleMessageResponse,
 * which stores the message and closes the screen on code "200".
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
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.sudao.basemodule.component.dialog.CustomIOSDialog;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.chatlibrary.db.MessageDao;
import com.alretra.chatlibrary.model.BaseMessage;
import com.alretra.chatlibrary.network.request.SingleMessageRequest;
import com.alretra.chatlibrary.network.response.SendMessageResponse;
import com.alretra.chatlibrary.presenter.ISendMessageView;
import com.alretra.chatlibrary.presenter.SendMessagePresenterCompl;
import com.alretra.chatlibrary.utils.ChatUtil;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.pulse.PulseMyFriendsAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.commerce.CommerceMemberBean;
import com.alretra.ecoc.http.bean.commerce.CommerceMemberGroupBean;
import com.alretra.ecoc.http.request.AddRecentContactRequest;
import com.alretra.ecoc.http.response.PulseMyFriendsResponse;
import com.alretra.ecoc.util.CharacterParser;
import com.alretra.ecoc.util.ConstantUtil;
import com.alretra.ecoc.util.PinyinUtils;
import com.alretra.ecoc.util.UIHelper;
import com.alretra.ecoc.widget.SideBar;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class PulseMyFriendsActivity extends BaseActivity implements View.OnClickListener, ISendMessageView {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.edt_pulse_my_friends)
    EditText mEdtPulseMyFriends;
    @BindView(R.id.rl_my_good_friends)
    RelativeLayout mRlMyGoodFriends;
    @BindView(R.id.common_no_data_hint)
    RelativeLayout mNoDataHint;
    @BindView(R.id.pulse_my_friends_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.pulse_my_friends_sidebar)
    SideBar mSideBar;
    @BindView(R.id.tv_pulse_my_friends_dialog)
    TextView mDialog;
    private CustomIOSDialog progressDialog;
    private PulseMyFriendsAdapter mAdapter;
    private CharacterParser mCharacterParser;
    /**
     * Full indexed friend list. Once loaded it is replaced by getData's result and serves as the
     * source for every filter pass.
     */
    private ArrayList<CommerceMemberBean> mData = new ArrayList<>();
    /**
     * Holds the forwarding extra. Only the value "forwarding" makes an item tap open the send
     * dialog instead of the profile.
     */
    private String mFlag;
    /**
     * Title, cover, link and text of the forwarded item, taken from the intent. They are copied
     * into both the dialog and the outgoing message.
     */
    private String mInfoTitle;
    private String mCoverPath;
    private String mWebUrl;
    private String mContent;
    /**
     * Id of the last tapped friend. It is used as the receiver, the conversation id and the
     * recent-contact target when sending.
     */
    private long mToChatUserId;
    /**
     * From the create_by extra, or 0 when absent. It is set only on the local message copy.
     */
    private long mCreatedBy;
    /**
     * Sender name and photo attached to the message. onClick fills it from the stored user_info
     * JSON and leaves it empty when none is stored.
     */
    private HashMap<String, Object> mExtMap;
    /**
     * Created in onClick before sending. singleMessageResponse uses it to store the sent message.
     */
    private MessageDao mMessageDao;
    private UserBean mUserBean;
    private long mOwnUserId;
    private Dialog mForwardDialog;
    private TextView mForwardTitle;
    private ImageView mForwardCover;
    private TextView mForwardContent;
    private TextView mForwardCancel;
    private TextView mForwardSend;
    private SendMessagePresenterCompl mSendMessagePresenterCompl;

    @Override
    public void layout() {
        setContentView(R.layout.activity_pulse_my_friends);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mTvToolbarTitle.setText("我的好友");
        Intent intent = getIntent();
        mFlag = intent.getStringExtra("forwarding");
        mInfoTitle = intent.getStringExtra("info_title");
        mCoverPath = intent.getStringExtra("cover_path");
        mWebUrl = intent.getStringExtra("web_url");
        mContent = intent.getStringExtra("content");
        mCreatedBy = intent.getLongExtra("create_by", 0);
        LogUtil.i("pulse_debug", "-----------mCreatedBy: " + mCreatedBy);
        mCharacterParser = CharacterParser.getInstance();
        getMyFriendsData();
        mEdtPulseMyFriends.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke. Deleting back to an empty field restores the full
                // list.
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 模糊查询
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        ArrayList<CommerceMemberBean> filterList = new ArrayList<>();

        // An empty filter hands the adapter mData itself rather than a copy.
        if (TextUtils.isEmpty(filterStr)) {
            filterList = mData;
        } else {
            filterList.clear();
            for (CommerceMemberBean memberBean : mData) {
                String name = memberBean.getName();
                // A member matches when its name contains the text as typed, or when
                // mCharacterParser.getSelling of the name starts with the text in lower or upper
                // case. Members with a null name never match.
                if (name != null && (name.indexOf(filterStr) != -1 || mCharacterParser.getSelling(name).startsWith
                        (filterStr.toLowerCase()) || mCharacterParser.getSelling(name).startsWith(filterStr
                        .toUpperCase()))) {
                    filterList.add(memberBean);
                }
            }
        }
        // the adapter only exists once the friend list has been loaded
        if (mAdapter != null) {
            mAdapter.updateList(filterList);
        }
    }

    private void showProgress() {
        CustomIOSDialog.Builder builder = new CustomIOSDialog.Builder(mContext);
        builder.setMessage("请等待");
        // Kept in a field so every callback of getMyFriendsData can dismiss it. It is assigned
        // before the request is queued, so it is set by the time any callback runs.
        progressDialog = builder.createIOSProgressDialog();
        progressDialog.show();
    }

    /**
     * 请求我的好友
     */
    private void getMyFriendsData() {
        showProgress();
        Call<PulseMyFriendsResponse> call = HttpUtil.getPulseService().getMyFriends();
        call.enqueue(new CommonCallback<PulseMyFriendsResponse>() {
            @Override
            public void onResponse(Call<PulseMyFriendsResponse> call, Response<PulseMyFriendsResponse> response) {
                super.onResponse(call, response);
                PulseMyFriendsResponse myFriendsResponse = response.body();
                // Only a non-null body with code "200" counts as success. The progress dialog is
                // dismissed on this path, on the error path and in onFailure.
                if (myFriendsResponse != null && "200".equals(myFriendsResponse.getCode())) {
                    List<CommerceMemberGroupBean> list = myFriendsResponse.getData();
                    if (list != null && list.size() > 0) {
                        // The side bar is shown only once there are friends to index.
                        mSideBar.setVisibility(View.VISIBLE);
                        initMyFriendsList(list);
                    } else {
                        // A successful but empty result shows the no-data hint and hides the
                        // friend section.
                        mNoDataHint.setVisibility(View.VISIBLE);
                        mRlMyGoodFriends.setVisibility(View.GONE);
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // A null body only closes the dialog. Otherwise the server's message is shown.
                    if (myFriendsResponse != null) {
                        ToastHelper.showToast(mContext, myFriendsResponse.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<PulseMyFriendsResponse> call, Throwable t) {
                super.onFailure(call, t);
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * 初始化好友列表
     *
     * @param list
     */
    private void initMyFriendsList(List<CommerceMemberGroupBean> list) {
        // Merges every group's members into one flat list in group order. Null groups, empty
        // member lists and null members are skipped.
        ArrayList<CommerceMemberBean> data = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            CommerceMemberGroupBean bean = list.get(i);
            if (bean != null) {
                List<CommerceMemberBean> memberList = bean.getUserFriendVos();
                if (memberList != null && memberList.size() > 0) {
                    int memberSize = memberList.size();
                    for (int j = 0; j < memberSize; j++) {
                        CommerceMemberBean member = memberList.get(j);
                        if (member != null) {
                            data.add(member);
                        }
                    }
                }
            }
        }
        // The adapter, the side bar and the filter all work on getData's rebuilt copies, not on
        // the beans from the response.
        ArrayList<CommerceMemberBean> listData = getData(data);
        mData = listData;
        mAdapter = new PulseMyFriendsAdapter(mContext, listData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).size(1).build());
        mAdapter.setPulseMyFriendsItemClickListener(new PulseMyFriendsAdapter.PulseMyFriendsItemClickListener() {
            @Override
            public void OnItemClick(int position, Object object) {
                // The adapter passes the tapped bean as object, and the cast expects a
                // CommerceMemberBean.
                CommerceMemberBean bean = (CommerceMemberBean) object;
                // Saved in a field because the dialog's send button, not this callback, builds the
                // message.
                mToChatUserId = bean.getUserId();
                LogUtil.i("pulse_debug", "---------mUserId: " + mToChatUserId);
                if ("forwarding".equals(mFlag)) {
                    showDialog();
                } else {
                    UIHelper.gotoPersonalActivity(mContext, mToChatUserId);
                }
            }
        });
        mSideBar.setTextView(mDialog);
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched label is used. A result of -1 means no
                // friend is under that letter, so the list does not scroll.
                int position = mAdapter.getPositionForSelection(s.charAt(0));
                if (position != -1) {
                    mRecyclerView.scrollToPosition(position);
                }
            }
        });
    }

    /**
     * Builds a fresh bean for each member with a non-empty name. It copies name, photo, company,
     * job title, chamber names, user id and auth check, then adds the full pinyin and a one-letter
     * index. No other field of the source bean is carried over, and members with a null or empty
     * name are dropped.
     */
    private ArrayList<CommerceMemberBean> getData(List<CommerceMemberBean> listDate) {
        ArrayList<CommerceMemberBean> listarray = new ArrayList<>();
        int length = listDate.size();
        for (int i = 0; i < length; i++) {
            if (listDate.get(i).getName() != null && listDate.get(i).getName().length() > 0) {
                String pinyin = PinyinUtils.getPingYin(listDate.get(i).getName());
                String Fpinyin = pinyin.substring(0, 1).toUpperCase();

                CommerceMemberBean person = new CommerceMemberBean();
                person.setName(listDate.get(i).getName());
                person.setPinYin(pinyin);
                person.setPhoto(listDate.get(i).getPhoto());
                person.setCompnay(listDate.get(i).getCompnay());
                person.setJobTitle(listDate.get(i).getJobTitle());
                person.setChamberNames(listDate.get(i).getChamberNames());
                person.setUserId(listDate.get(i).getUserId());
                person.setAuthCheck(listDate.get(i).getAuthCheck());
                // The index is the uppercased first pinyin character when it is A-Z, otherwise
                // "#". Pinyin starting with "w" gives "W", and pinyin starting with "8" gives "#".
                if (Fpinyin.matches("[A-Z]")) {
                    person.setFirstPinYin(Fpinyin);
                } else {
                    person.setFirstPinYin("#");
                }
                listarray.add(person);
            }
        }

        return listarray;
    }

    private void showDialog() {
        // Every tap builds a new dialog and view and repoints the mForward fields to the new
        // widgets. onClick reaches this dialog through mForwardDialog.
        mForwardDialog = new Dialog(mContext);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.layout_forwarding_send_dialog, null);
        mForwardTitle = (TextView) view.findViewById(R.id.tv_forwarding_title);
        mForwardCover = (ImageView) view.findViewById(R.id.ic_forwarding_cover);
        mForwardContent = (TextView) view.findViewById(R.id.tv_forwarding_content);
        mForwardCancel = (TextView) view.findViewById(R.id.tv_forwarding_cancel);
        mForwardSend = (TextView) view.findViewById(R.id.tv_forwarding_send);

        // A missing title or missing content leaves the layout's own text. A missing cover path
        // falls back to the app's default image.
        if (mInfoTitle != null) {
            mForwardTitle.setText(mInfoTitle);
        }
        if (mCoverPath != null) {
            ImageHelper.load(mContext, mCoverPath, mForwardCover);
        } else {
            mForwardCover.setImageResource(R.drawable.ic_default_ecoc);
        }
        if (mContent != null) {
            mForwardContent.setText(mContent);
        }
        // Both buttons route to this activity's onClick, which tells them apart by view id.
        mForwardCancel.setOnClickListener(this);
        mForwardSend.setOnClickListener(this);

        mForwardDialog.setContentView(view);
        // Back and outside taps do not close the dialog. Only the cancel button or a successful
        // send does.
        mForwardDialog.setCancelable(false);
        Window dialogWindow = mForwardDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.ActivityDialog); //添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        DisplayMetrics d = getResources().getDisplayMetrics();
        // Stretches the centered dialog to the full screen width in pixels.
        lp.width = d.widthPixels;
        dialogWindow.setAttributes(lp);
        mForwardDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_forwarding_cancel:
                mForwardDialog.dismiss();
                break;
            case R.id.tv_forwarding_send:
                // The DAO and presenter are created here, before sendMessage, because
                // singleMessageResponse needs mMessageDao to store the reply.
                mMessageDao = new MessageDao(mContext);
                mSendMessagePresenterCompl = new SendMessagePresenterCompl(this);
                mExtMap = new HashMap<>();
                String userInfoJson = SPHelper.getString("user_info", "");
                // With no stored user_info, the ext map stays empty and the message carries no
                // sender name or photo.
                if (userInfoJson.length() > 0) {
                    mUserBean = GsonHelper.fromJson(userInfoJson, UserBean.class);
                    mExtMap.put("photo", mUserBean.getPhoto());
                    mExtMap.put("name", mUserBean.getName());
                }
                // Sender id from shared preferences, or 0 when none is stored.
                mOwnUserId = SPHelper.getLong(ConstantUtil.USER_ID, 0);
                sendMessage();
                break;
        }
    }

    private void sendMessage() {
        // Queued first and on its own. Its result is not checked and does not affect the send.
        addToRecentContact();
        // The local copy uses the receiver id as its conversation id, sets owner and read to 1 and
        // takes the current time from ChatUtil. singleMessageResponse fills in the message id and
        // server time later.
        BaseMessage baseMessage = new BaseMessage();
        baseMessage.setSendingState(1);
        baseMessage.setMessageType("FORWARD");
        baseMessage.setSenderId(mOwnUserId);
        baseMessage.setConversationId(mToChatUserId);
        baseMessage.setReceiverId(mToChatUserId);
        baseMessage.setMessageTarget("SINGAL_CHAT");
        baseMessage.setTitle(mInfoTitle);
        // The local copy gets an empty string for missing content, while the request below sends
        // mContent as it is, possibly null.
        baseMessage.setContent(mContent == null ? "" : mContent);
        baseMessage.setCoverPath(mCoverPath);
        baseMessage.setUrl(mWebUrl);
        baseMessage.setShowTime(ChatUtil.getCurrentTime());
        baseMessage.setOwner(1);
        baseMessage.setIsRead(1);
        baseMessage.setCreateBy(mCreatedBy);
        baseMessage.setExtMap(mExtMap);
        // The request carries receiver, type, title, content, cover, url and ext map. Sender id,
        // create_by and sending state exist only on the local copy.
        SingleMessageRequest singleMessageRequest = new SingleMessageRequest();
        singleMessageRequest.setReceiverId(mToChatUserId);
        singleMessageRequest.setMessageType("FORWARD");
        singleMessageRequest.setTitle(mInfoTitle);
        singleMessageRequest.setContent(mContent);
        singleMessageRequest.setCoverPath(mCoverPath);
        singleMessageRequest.setUrl(mWebUrl);
        singleMessageRequest.setExtMap(mExtMap);
        // The "FORWARD" type is passed through so that singleMessageResponse stores the message.
        mSendMessagePresenterCompl.sendSingleMessage(singleMessageRequest, baseMessage, "FORWARD");
    }

    /**
     * 添加到最近联系人
     */
    private void addToRecentContact() {
        AddRecentContactRequest addContactRequest = new AddRecentContactRequest(mToChatUserId, "USER");
        Call<BaseResponse> recentContact = HttpUtil.getChatOperateService().addRecentContact(addContactRequest);
        recentContact.enqueue(new CommonCallback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);
                // The body is read, but nothing is done with it.
                BaseResponse baseResponse = response.body();
            }
        });
    }

    @Override
    public void singleMessageResponse(SendMessageResponse sendMessageResponse, BaseMessage baseMessage, String
            messageType) {
        SendMessageResponse.MessageData messageData = sendMessageResponse.getData();
        String code = sendMessageResponse.getCode();
        // A FORWARD reply is saved locally with the server's message id and time only when the code
        // is "200". Only code "200" closes the dialog and finishes the screen.
        if ("FORWARD".equals(messageType) && "200".equals(code)) {
            // The server-assigned id and time are set on the local copy before ChatUtil converts
            // it for the DAO.
            baseMessage.setMessageId(messageData.getMessageId());  //消息id
            baseMessage.setMessageTime(messageData.getMessageTime());//消息时间
            mMessageDao.insertMessage(ChatUtil.toChatMessage(baseMessage));
        }
        if ("200".equals(code)) {
            mForwardDialog.dismiss();
            ToastHelper.showToast(mContext, "转发成功");
            finish();
        }
    }

    /**
     * Nothing in this screen sends group messages. The empty body only satisfies ISendMessageView.
     */
    @Override
    public void groupMessageResponse(SendMessageResponse sendMessageResponse, BaseMessage baseMessage, String
            messageType) {

    }

}
