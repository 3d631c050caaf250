/*
 * Pulls chat messages from the server in pages keyed by a stored message cursor and files them
 * locally. pullNewMessage reads the signed-in user id from stored JSON, builds the DAOs and hands
 * the first request to a single worker thread. pullMessage stores each new non-notification
 * message, saves its sender as a contact, registers a recent contact with the server and
 * broadcasts the message, while notification messages only update unread counts. Pages chain while
 * the server reports more and the cursor advances. The cursor and flags live in shared preferences
 * under push_message_id, newMessage and one key per contact.
 */
package com.alretra.ecoc.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sudao.basemodule.base.StanceEventbus;
import com.sudao.basemodule.basicapi.UserBean;
import com.sudao.basemodule.common.util.GsonHelper;
import com.sudao.basemodule.common.util.LogUtil;
import com.sudao.basemodule.common.util.SPHelper;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.chatlibrary.db.MessageDao;
import com.alretra.chatlibrary.db.UserDao;
import com.alretra.chatlibrary.model.BaseMessage;
import com.alretra.chatlibrary.model.UserInfo;
import com.alretra.chatlibrary.network.HttpHelper;
import com.alretra.chatlibrary.network.response.PullMessage;
import com.alretra.chatlibrary.network.response.PullMessageBean;
import com.alretra.chatlibrary.network.response.PullMessageResponse;
import com.alretra.chatlibrary.utils.ChatUtil;
import com.alretra.ecoc.event.NotificationEvent;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.request.AddRecentContactRequest;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class PullMessageUtil {

    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static PullMessageUtil sPullMessageUtil;

    /**
     * Application context, used to build the DAOs, to name the broadcast package and to send
     * broadcasts.
     */
    private Context mContext;
    /**
     * Signed-in user id read in pullNewMessage; it ends every recent-contact key built in
     * addToRecentContact.
     */
    private long mOwnUserId;

    private MessageDao mMessageDao;
    private UserDao mUserDao;

    /**
     * Page size sent with every pull request.
     */
    private int mLimit = 100;
    /**
     * Offset sent with every pull request; this class never changes it, so paging moves forward
     * through the message cursor instead.
     */
    private int mOffset = 0;
    private long userId = SPHelper.getLong(ConstantUtil.USER_ID, 0);
    private ExecutorService executorService;
    private PullMessageUtil(Context context) {
        mContext = context;

    }

    public static synchronized PullMessageUtil getInstance(Context context) {
        if (sPullMessageUtil == null) {
            // Stores the application context so the long-lived instance keeps no reference to the
            // caller's activity or service.
            sPullMessageUtil = new PullMessageUtil(context.getApplicationContext());
        }
        return sPullMessageUtil;
    }

    public void pullNewMessage() {
        LogUtil.i("initView-3", "" + Thread.currentThread().getId());
        String userInfoJson = SPHelper.getString("user_info", "");

        try {
            // An empty stored JSON skips this check, so the pull goes ahead with whatever
            // mOwnUserId already holds, which is 0 on the first call.
            if (userInfoJson.length() > 0) {
                UserBean userBean = GsonHelper.fromJson(userInfoJson, UserBean.class);
                mOwnUserId = userBean.getUserId();
                // A parsed id of zero or below stops the pull before any request is made.
                if (mOwnUserId <= 0) {
                    return;
                }
            }
        } catch (Exception e) {
            // Any parse failure is logged and ends the pull.
            LogUtil.e("pullNewMessage", e.getMessage());

            return;
        }

        // The DAOs are rebuilt on each call, and pullMessage uses whichever pair was set last.
        mMessageDao = new MessageDao(mContext);
        mUserDao = new UserDao(mContext);

        // A single-thread executor is created on the first call and reused; the first request is
        // issued from its thread.
        if (executorService == null) {
            executorService = Executors.newSingleThreadExecutor();
        }
        //子线程运行

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.i("initView-4", "" + Thread.currentThread().getId());
                // Reads the cursor of the last filed message; it is 0 when none has been stored
                // yet.
                long pushMessageId = SPHelper.getLong("push_message_id", 0);
                pullMessage(pushMessageId);
            }
        });

    }

    private void pullMessage(final long pushMessageId) {
        // Asks for up to mLimit messages after pushMessageId; the result arrives in the callback
        // below.
        Call<PullMessageResponse> call = HttpHelper.getChatService().pullMessage(pushMessageId, mOffset, mLimit);

        call.enqueue(new CommonCallback<PullMessageResponse>() {
            @Override
            public void onResponse(Call<PullMessageResponse> call, Response<PullMessageResponse> response) {
                super.onResponse(call, response);
                {
                    LogUtil.i("initView-5", "" + Thread.currentThread().getId());
                    PullMessageResponse body = response.body();
                    if (body != null) {
                        boolean isVaild = false;
                        // Success is judged by the code string in the body, not by the HTTP
                        // status, so only a body whose code is "200" is processed.
                        isVaild = "200".equals(body.getCode());
                        if (isVaild) {
                            PullMessageBean data = body.getData();
                            if (data != null) {
                                boolean hasMore = data.isHasMore();
                                List<PullMessage> pullMessageList = data.getPullMessageList();
                                // A null or empty list skips straight to the hasMore check.
                                if (pullMessageList != null && pullMessageList.size() > 0) {
                                    for (PullMessage message : pullMessageList) {
                                        BaseMessage baseMessage = ChatUtil.pullMessagetoBaseMessage(message);
                                        // The cursor is saved after each message, so it ends at
                                        // the id of the last message in the list, and a later pull
                                        // resumes from there.
                                        SPHelper.putLong("push_message_id", baseMessage.getPushMessageId());

                                        //是否已读 0：未读，1：已读
                                        baseMessage.setIsRead(0);
                                        // Notification messages bypass the database and contact
                                        // handling below.
                                        if (!ChatUtil.isNotification(baseMessage)) {
                                            // A message already stored under its id is skipped
                                            // entirely, so a repeated page neither inserts a
                                            // duplicate nor broadcasts it again.
                                            boolean isExist = mMessageDao.queryMessageExist(baseMessage.getMessageId());
                                            LogUtil.i("queryMessageExist", "--------isExist-------" + isExist);
                                            if (!isExist) {
                                                mMessageDao.insertMessage(ChatUtil.toChatMessage(baseMessage));
                                                //获取映射信息
                                                Map<String, Object> extMap = baseMessage.getExtMap();
                                                // photo, name and specialMarkerStr come from the
                                                // message's extension map, each cast to String.
                                                String photo = (String) extMap.get("photo");

                                                String name = (String) extMap.get("name");
                                                String specialMarkerStr = (String) extMap.get("specialMarkerStr");
                                                // Registers the chat with the server at most once
                                                // per contact key; see addToRecentContact.
                                                addToRecentContact(baseMessage);
                                                UserInfo userInfo = new UserInfo();
                                                // The contact id is the sender id plus "user", e.g.
                                                // sender 42 gives "42user"; every sender saved here
                                                // gets contact type 1.
                                                userInfo.setContactId(baseMessage.getSenderId() + "user");
                                                userInfo.setUserId(baseMessage.getSenderId());
                                                userInfo.setContactType(1);
                                                userInfo.setPhoto(photo);
                                                // Only when the marker equals NOT_PAY_CHAMBER_FEE is
                                                // the fixed suffix z1h2u3 appended to the saved
                                                // name; a null or empty marker keeps the plain name.
                                                if (!TextUtils.isEmpty(specialMarkerStr) && specialMarkerStr.equals("NOT_PAY_CHAMBER_FEE")) {
                                                    userInfo.setName(name + "z1h2u3");
                                                } else {
                                                    userInfo.setName(name);
                                                }
                                                mUserDao.insertUser(userInfo);
                                                //将这个消息向外广播出去
                                                Intent intent = new Intent();
                                                intent.setAction("pull_message_action");
                                                // Limiting the intent to this app's package keeps
                                                // the broadcast within the app's own receivers.
                                                intent.setPackage(mContext.getPackageName());
                                                intent.putExtra("pull_message", baseMessage);
                                                mContext.sendBroadcast(intent);
                                            }
                                        } else {
                                            //处理通知消息
                                            ChatUtil.saveUnreadNotification(baseMessage.getNotifyType());
                                            EventBus.getDefault().post(new NotificationEvent());

                                        }


                                        // Runs for every pulled message, notification or not: an
                                        // event is posted and newMessage is set to 1 in
                                        // preferences.
                                        EventBus.getDefault().post(new NotificationEvent());
                                        SPHelper.putInt("newMessage", 1);

                                    }
                                }
                                // A further page is requested only when the server reports more
                                // and the stored cursor has moved past the one just used. For
                                // example, a request from 500 whose last message is 620 leads to a
                                // request from 620, while an unchanged cursor ends the chain
                                // instead of fetching the same page again.
                                if (hasMore) {
                                    //这里用了递归
                                    //hasMore 是否有新的信息
                                    long newPushMessageId = SPHelper.getLong("push_message_id", 0);
                                    if (newPushMessageId > pushMessageId) {
                                        // Later pages are requested from inside this callback, not
                                        // through the executor.
                                        pullMessage(newPushMessageId);
                                    }
                                }
                            }
                        }
                    }
                }


            }

            @Override
            public void onFailure(Call<PullMessageResponse> call, Throwable t) {
                // A failed request only reaches the superclass; the chain stops and the cursor
                // stays at the last saved message.
                super.onFailure(call, t);
            }
        });
    }

    @Subscribe
    public void onEventMainThread(StanceEventbus object) {

    }

    /**
     * Tells the server about the chat a message belongs to, using one preference flag per contact
     * key to avoid repeat requests.
     */
    public void addToRecentContact(BaseMessage baseMessage) {
        String roomType;
        long chatId;
        // Only the target SINGAL_CHAT counts as a one-to-one chat keyed by sender id; any other
        // value, null included, is treated as a group keyed by chat group id.
        if ("SINGAL_CHAT".equals(baseMessage.getMessageTarget())) {
            roomType = "USER";
            chatId = baseMessage.getSenderId();
        } else {
            roomType = "GROUP";
            chatId = baseMessage.getChatGroupId();
        }
        //规则是 contactId,contactType,ownUserId
        String contactId = chatId + ("USER".equals(roomType) ? "user" : "group") + mOwnUserId;
        //通知服务端添加联系人
        boolean aBoolean = SPHelper.getBoolean(contactId, false);
        // The key joins chat id, kind and own user id, e.g. chat 42 in a USER room for user 7
        // gives "42user7"; a true flag means a request was already sent or is still in flight.
        if (!aBoolean) {
            // The flag is set before the request is sent and cleared again if the request fails,
            // so a failed request is sent again for this key later.
            SPHelper.putBoolean(contactId, true);
            // The request carries the chat id and the room type, USER or GROUP.
            AddRecentContactRequest request = new AddRecentContactRequest(chatId, roomType);
            Call<BaseResponse> call = HttpUtil.getChatOperateService().addRecentContact(request);
            call.enqueue(new CommonCallback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    super.onResponse(call, response);
                    // A non-2xx HTTP status clears the flag just as a network failure does; the
                    // event below is posted whatever the status.
                    if (!response.isSuccessful()) {
                        SPHelper.putBoolean(contactId, false);
                    }
                    BaseResponse response1 = response.body();
                    {
                        EventBus.getDefault().post(new NotificationEvent());
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    super.onFailure(call, t);
                    SPHelper.putBoolean(contactId, false);
                }
            });
        }

    }

}
