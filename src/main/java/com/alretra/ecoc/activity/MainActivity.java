package com.alretra.ecoc.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.base.BaseFragment;
import com.sudao.basemodule.basicapi.UserBean;
import com.sudao.basemodule.common.util.AppHelper;
import com.sudao.basemodule.common.util.GsonHelper;
import com.sudao.basemodule.common.util.LogUtil;
import com.sudao.basemodule.common.util.SPHelper;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.chatlibrary.constroller.ChatUI;
import com.alretra.chatlibrary.db.MessageDao;
import com.alretra.chatlibrary.db.UserDao;
import com.alretra.chatlibrary.model.BaseMessage;
import com.alretra.chatlibrary.model.UserInfo;
import com.alretra.chatlibrary.network.HttpHelper;
import com.alretra.chatlibrary.utils.ChatUtil;
import com.alretra.ecoc.R;
import com.alretra.ecoc.chat.util.ChatHelper;
import com.alretra.ecoc.event.HideRedPointEvent;
import com.alretra.ecoc.event.NotificationEvent;
import com.alretra.ecoc.fragment.CommerceFragment;
import com.alretra.ecoc.fragment.DiscoverFragment;
import com.alretra.ecoc.fragment.MessageFragment;
import com.alretra.ecoc.fragment.PulseFragment;
import com.alretra.ecoc.fragment.UserFragment;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.commerce.LastCommerceBean;
import com.alretra.ecoc.http.request.AddRecentContactRequest;
import com.alretra.ecoc.http.response.commerce.LastCommerceResponse;
import com.alretra.ecoc.util.ConstantUtil;
import com.alretra.ecoc.util.PullMessageUtil;
import com.alretra.ecoc.util.UIHelper;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class MainActivity extends BaseActivity {

    @BindView(R.id.tv_hint_new_message)
    TextView mTvHintNewMessage;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.home_fragment_container)
    FrameLayout mHomeFragmentContainer;
    @BindView(R.id.iv_commerce)
    ImageView mIvCommerce;
    @BindView(R.id.rl_commerce)
    RelativeLayout mRlCommerce;
    @BindView(R.id.iv_connection)
    ImageView mIvConnection;
    @BindView(R.id.rl_connection)
    RelativeLayout mRlConnection;
    @BindView(R.id.iv_discovery)
    ImageView mIvDiscovery;
    @BindView(R.id.rl_discovery)
    RelativeLayout mRlDiscovery;
    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    @BindView(R.id.rl_message)
    RelativeLayout mRlMessage;
    @BindView(R.id.iv_mine)
    ImageView mIvMine;
    @BindView(R.id.rl_mine)
    RelativeLayout mRlMine;
    @BindView(R.id.ic_publish)
    ImageView mIcPublish;

    private  FragmentManager mFragmentManager;
    private MessageDao mMessageDao;
    private long mOwnUserId;
    private UserDao mUserDao;

    BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                LogUtil.e("BroadcastReceiver", "--------isAvailable----------");
            } else {
                LogUtil.e("BroadcastReceiver", "--------unAvailable----------");
            }
        }
    };

    private CommerceFragment mCommerceFragment = null;
    private DiscoverFragment mDiscoverFragment = null;
    private PulseFragment mPulseFragment = null;
    private MessageFragment mMessageFragment = null;
    private UserFragment mUserFragment = null;
    private BaseFragment mFragment = null;

    private boolean mFlag = false;

    EMMessageListener mMessageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> msgs) {
            for (EMMessage emm : msgs) {
                BaseMessage baseMientionManagerssage = ChatUtil.emMessagetoBaseMessage(emm);
                baseMientionManagerssage.setIsRead(0);
                if (!ChatUtil.isNotification(baseMientionManagerssage)) {
                    ChatHelper.getInstance().getNotifier().onNewMsg(baseMientionManagerssage);
                    mMessageDao.insertMessage(ChatUtil.toChatMessage(baseMientionManagerssage));
                    Map<String, Object> extMap = baseMientionManagerssage.getExtMap();
                    String photo = (String) extMap.get("photo");
                    String name = (String) extMap.get("name");
                    String specialMarkerStr = (String) extMap.get("specialMarkerStr");
                    addToRecentContact(baseMientionManagerssage);
                    UserInfo userInfo = new UserInfo();
                    userInfo.setContactId(baseMientionManagerssage.getSenderId() + "user");
                    userInfo.setUserId(baseMientionManagerssage.getSenderId());
                    userInfo.setContactType(1);
                    userInfo.setPhoto(photo);
                    // Senders who have not paid the chamber fee get a marker suffix on their name
                    if (!TextUtils.isEmpty(specialMarkerStr) && specialMarkerStr.equals("NOT_PAY_CHAMBER_FEE")) {
                        userInfo.setName(name+"z1h2u3");
                    }else {
                        userInfo.setName(name);
                    }
                    mUserDao.insertUser(userInfo);
                } else {
                    ChatHelper.getInstance().getNotifier().onNewNotification(baseMientionManagerssage);
                    ChatUtil.saveUnreadNotification(baseMientionManagerssage.getNotifyType());
                    EventBus.getDefault().post(new NotificationEvent());
                }
                EventBus.getDefault().post(new NotificationEvent());
                if (!mFlag) {
                    showMessageRedHint();
                    SPHelper.putInt("newMessage", 1);
                }
                receivedBackMessage(baseMientionManagerssage.getPushMessageId());
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                BaseMessage baseMientionManagerssage = ChatUtil.cmdMessagetoBaseMessage(message);
                baseMientionManagerssage.setIsRead(0);
                if (!ChatUtil.isNotification(baseMientionManagerssage)) {
                    mMessageDao.insertMessage(ChatUtil.toChatMessage(baseMientionManagerssage));
                    Map<String, Object> extMap = baseMientionManagerssage.getExtMap();
                    String photo = (String) extMap.get("photo");
                    String name = (String) extMap.get("name");
                    String specialMarkerStr = (String) extMap.get("specialMarkerStr");
                    addToRecentContact(baseMientionManagerssage);
                    UserInfo userInfo = new UserInfo();
                    userInfo.setContactId(baseMientionManagerssage.getSenderId() + "user");
                    userInfo.setUserId(baseMientionManagerssage.getSenderId());
                    userInfo.setContactType(1);
                    userInfo.setPhoto(photo);
                    if (!TextUtils.isEmpty(specialMarkerStr) && specialMarkerStr.equals("NOT_PAY_CHAMBER_FEE")) {
                        userInfo.setName(name+"z1h2u3");
                    }else {
                        userInfo.setName(name);
                    }
                    mUserDao.insertUser(userInfo);
                } else {
                    ChatUtil.saveUnreadNotification(baseMientionManagerssage.getNotifyType());
                }
                EventBus.getDefault().post(new NotificationEvent());
                if (!mFlag) {
                    showMessageRedHint();
                    SPHelper.putInt("newMessage", 1);
                }
                receivedBackMessage(baseMientionManagerssage.getPushMessageId());
            }
        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> list) {

        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> list) {

        }

        @Override
        public void onMessageChanged(EMMessage emMessage, Object o) {

        }
    };

    private void receivedBackMessage(long messageId) {
        Call<BaseResponse> call = HttpHelper.getChatService().receivedBackMessage(messageId);
        call.enqueue(new CommonCallback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);
                BaseResponse body = response.body();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    public void addToRecentContact(BaseMessage message) {
        String type;
        long contactId;
        if ("SINGAL_CHAT".equals(message.getMessageTarget())) {
            type = "USER";
            contactId = message.getSenderId();
        }else {
            type = "GROUP";
            contactId = message.getChatGroupId();
        }
        String contactType = "USER".equals(type)? "user" : "group";
        // Each contact is reported to the server only once per logged-in user
        final String spKey = contactId + contactType + mOwnUserId;
        boolean aBoolean = SPHelper.getBoolean(spKey, false);
        if(!aBoolean) {
            SPHelper.putBoolean(spKey,true);
            AddRecentContactRequest request = new AddRecentContactRequest(contactId, type);
            Call<BaseResponse> call = HttpUtil.getChatOperateService().addRecentContact(request);
            call.enqueue(new CommonCallback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    super.onResponse(call, response);
                    BaseResponse body = response.body();
                    EventBus.getDefault().post(new NotificationEvent());
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    super.onFailure(call, t);
                    SPHelper.putBoolean(spKey, false);
                }
            });
        }
    }

    @Override
    public void layout() {
        setContentView(R.layout.activity_main);
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        String userInfo = SPHelper.getString("user_info", "");
        if (userInfo.length() > 0) {
            UserBean userBean = GsonHelper.fromJson(userInfo, UserBean.class);
            mOwnUserId = userBean.getUserId();
        }
        SPHelper.putBoolean("hasLogin", true);
        ChatHelper.getInstance().init(mContext);
        PullMessageUtil.getInstance(mContext).pullNewMessage();
        mMessageDao = new MessageDao(mContext);
        mUserDao = new UserDao(mContext);
        mDiscoverFragment = DiscoverFragment.newInstance();
        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.replace(R.id.home_fragment_container, mDiscoverFragment);
        transaction.commit();
        mIvDiscovery.setSelected(true);
        mIcPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.gotoReleaseActivity(mContext);
            }
        });
        int commerceId = SPHelper.getInt(ConstantUtil.LAST_MAIN_COMMERCE_ID, -1);
        getLastCommerceData(commerceId);
    }

    private void getLastCommerceData(int commerceId) {
        Call<LastCommerceResponse> call = HttpUtil.getCommerceService().getLastCommerce(commerceId);
        call.enqueue(new CommonCallback<LastCommerceResponse>() {
            @Override
            public void onResponse(Call<LastCommerceResponse> call, Response<LastCommerceResponse> response) {
                super.onResponse(call, response);
                LastCommerceResponse body = response.body();
                if (body != null){
                    String code = body.getCode();
                    if ("200".equals(code)){
                        LastCommerceBean data = body.getData();
                        if (data != null){
                            String specialMarkerStr = data.getSpecialMarkerStr();
                            SPHelper.putString("specialMarkerStr",specialMarkerStr);
                        }
                    }else if ("403".equals(code)){
                        UIHelper.gotoMyCommerceActivity(mContext,false,false);
                    }
                }
            }

            @Override
            public void onFailure(Call<LastCommerceResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    @OnClick({R.id.rl_commerce, R.id.rl_connection, R.id.rl_discovery, R.id.rl_message, R.id.rl_mine})
    public void onClick(View view) {
        hideAll();
        switch (view.getId()) {
            case R.id.rl_commerce:
                mFlag = false;
                if (mCommerceFragment == null) {
                    mCommerceFragment = CommerceFragment.newInstance();
                }
                mFragment = mCommerceFragment;
                mIvCommerce.setSelected(true);

                break;
            case R.id.rl_connection:
                mFlag = false;
                if (mPulseFragment == null) {
                    mPulseFragment = PulseFragment.newInstance();
                }
                mFragment = mPulseFragment;
                mIvConnection.setSelected(true);
                break;
            case R.id.rl_discovery:
                mFlag = false;
                if (mDiscoverFragment == null) {
                    mDiscoverFragment = DiscoverFragment.newInstance();
                }
                mFragment = mDiscoverFragment;
                mIvDiscovery.setSelected(true);
                mIcPublish.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_message:
                mFlag = true;
                if (mMessageFragment == null) {
                    mMessageFragment = MessageFragment.newInstance();
                }
                mFragment = mMessageFragment;
                mIvMessage.setSelected(true);
                mTvHintNewMessage.setVisibility(View.GONE);
                SPHelper.putInt("newMessage", 0);

                break;
            case R.id.rl_mine:
                mFlag = false;
                if (mUserFragment == null) {
                    mUserFragment = UserFragment.newInstance();
                }
                mFragment = mUserFragment;
                mIvMine.setSelected(true);
                break;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.replace(R.id.home_fragment_container, mFragment);
        transaction.commit();
    }

    private void showMessageRedHint() {
        mContext.runOnUiThread(new Runnable() {
            public void run() {
                mTvHintNewMessage.setVisibility(View.VISIBLE);
            }
        });
    }

    private void hideAll() {
        mIvCommerce.setSelected(false);
        mIvConnection.setSelected(false);
        mIvDiscovery.setSelected(false);
        mIvMessage.setSelected(false);
        mIvMine.setSelected(false);
        mIcPublish.setVisibility(View.GONE);
    }

    @Subscribe
    public void showRedPoint(NotificationEvent event) {
        if (SPHelper.getInt("newMessage", 0) > 0 && !mFlag) {
            showMessageRedHint();
        }
    }

    @Subscribe
    public void hideRedPoint(HideRedPointEvent event) {
        mTvHintNewMessage.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(mMessageListener);
        ChatHelper sdkHelper = ChatHelper.getInstance();
        sdkHelper.pushActivity(this);
        ChatUI.getInstance().getNotifier().reset();
        checkUnreadMessages();
    }

    private void checkUnreadMessages() {
        if (SPHelper.getInt("newMessage", 0) > 0) {
            mTvHintNewMessage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EMClient.getInstance().chatManager().removeMessageListener(mMessageListener);
        ChatHelper sdkHelper = ChatHelper.getInstance();
        sdkHelper.popActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppHelper.exitBy2Click(mContext);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (ConstantUtil.IS_CHAMBER) {
            if (mCommerceFragment == null) {
                mCommerceFragment = CommerceFragment.newInstance();
            }
            hideAll();
            mIvCommerce.setSelected(true);
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            transaction.replace(R.id.home_fragment_container, mCommerceFragment);
            transaction.commit();
        }
        ConstantUtil.IS_CHAMBER = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
        EventBus.getDefault().unregister(this);
        EMClient.getInstance().chatManager().removeMessageListener(mMessageListener);
    }
}
