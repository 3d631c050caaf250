/*
 * Runs a one-to-one or group conversation screen on top of the chat library. On start it reads the
 * arguments and the stored user, loads the conversation's stored messages into the list and marks
 * the conversation read. The input menu and the picture picker build a BaseMessage for the screen
 * and a matching request for the server. SendMessagePresenterCompl sends the request and calls
 * back into this fragment, which takes the server id and time or marks the message failed, then
 * stores text and pictures. Pushed messages are received only between onResume and onPause; each
 * is stored, acknowledged and shown when it belongs to the open chat.
 */
package com.alretra.chatlibrary.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alretra.chatlibrary.db.MessageDao;
import com.alretra.chatlibrary.model.BaseMessage;
import com.alretra.chatlibrary.model.Emojicon;
import com.alretra.chatlibrary.model.GroupInfo;
import com.alretra.chatlibrary.network.HttpHelper;
import com.alretra.chatlibrary.network.request.GroupMessageRequest;
import com.alretra.chatlibrary.network.request.MessageRequest;
import com.alretra.chatlibrary.network.request.SingleMessageRequest;
import com.alretra.chatlibrary.network.response.SendMessageResponse;
import com.alretra.chatlibrary.presenter.ISendMessageView;
import com.alretra.chatlibrary.presenter.SendMessagePresenterCompl;
import com.alretra.chatlibrary.utils.ChatUtil;
import com.alretra.chatlibrary.widget.ChatInputMenu;
import com.alretra.chatlibrary.widget.ChatMessageList;
import com.alretra.chatlibrary.widget.chatrow.ChatRowProvider;
import com.alretra.ecoc.R;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.sudao.basemodule.basicapi.UserBean;
import com.sudao.basemodule.common.util.GsonHelper;
import com.sudao.basemodule.common.util.LogUtil;
import com.sudao.basemodule.common.util.SPHelper;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The conversation screen. Arguments: "chatType" ("USER" for a one-to-one chat, otherwise the
 * group type such as "FREE_GROUP" or "CHAMBER_GROUP"), "userId" (the partner's user id or the group
 * id) and "userName" (the title). It shows the stored messages of the conversation, sends text and
 * pictures through SendMessagePresenterCompl, stores them with the server's id and time once the
 * server has answered, and shows the messages that arrive while it is open.
 */
public class BaseChatFragment extends Fragment implements ISendMessageView {

    private static final String TAG = "BaseChatFragment";

    /**
     * Request code for the picture picker; onActivityResult acts only on results carrying this
     * code.
     */
    protected static final int REQUEST_CODE_LOCAL = 3;
    /**
     * Item id of the picture entry in the extend menu, matched in the menu click listener.
     */
    protected static final int ITEM_PICTURE = 1;

    protected Context mContext;
    protected Toolbar mToolbar;
    protected TextView mTvToolbarTitle;
    protected ChatMessageList mChatMessageList;
    protected ChatInputMenu mChatInputMenu;
    protected ChatInputMenu.ChatExtendMenuItemClickListener mExtendMenuItemClickListener;

    /**
     * "USER" or the group type, as passed in "chatType".
     */
    protected String mContactType;
    /**
     * The partner's user id (single chat) or the group id (group chat).
     */
    protected long mToChatUserId;
    protected String mToChatUserName;
    /**
     * 1 single chat, 2 group chat.
     */
    protected int mChatType;
    /**
     * Taken from the stored "user_id", or from the stored user info when that is 0; set as the
     * sender of each outgoing message.
     */
    protected long mOwnUserId;
    /**
     * Sent with every message: this user's "photo" and "name", in a group chat also "groupName".
     */
    protected Map<String, Object> mExtMap;
    /**
     * Starts as a copy of the stored conversation and grows as messages are sent or arrive in this
     * chat; each add is followed by a list refresh.
     */
    protected List<BaseMessage> mMessages;
    protected MessageDao mMessageDao;
    protected SendMessagePresenterCompl mSendMessagePresenterCompl;

    /**
     * Optional; every use is null-checked, so the screen works without it.
     */
    protected ChatFragmentHelper mChatFragmentHelper;
    protected GroupInfoHelper mGroupInfoHelper;

    /**
     * Converts pushed chat and command messages to BaseMessage and passes each to
     * onMessageArrived; read and delivery acks and changes are ignored.
     */
    private EMMessageListener mMessageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                onMessageArrived(ChatUtil.emMessagetoBaseMessage(message));
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                onMessageArrived(ChatUtil.cmdMessagetoBaseMessage(message));
            }
        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chatlib_fragment_chat, container, false);
        mToolbar = view.findViewById(R.id.toolbar);
        mTvToolbarTitle = view.findViewById(R.id.tv_toolbar_title);
        mChatMessageList = view.findViewById(R.id.chatlib_message_list);
        mChatInputMenu = view.findViewById(R.id.chatlib_input_menu);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        // Missing arguments act as an empty bundle, so the ids read as 0 and the strings as null.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        mContactType = args.getString("chatType");
        if (mContactType == null) {
            mContactType = "USER";
        }
        mToChatUserId = args.getLong("userId");
        mToChatUserName = args.getString("userName");
        // Any chat type other than "USER", including an unknown one, opens a group chat.
        mChatType = "USER".equals(mContactType) ? ChatUtil.CHAT_TYPE_SINGLE : ChatUtil.CHAT_TYPE_GROUP;

        mExtMap = new HashMap<>();
        // The stored user info fills in the own id when "user_id" is missing, and supplies the
        // photo and name sent with every message.
        mOwnUserId = SPHelper.getLong("user_id", 0);
        String userInfoJson = SPHelper.getString("user_info", "");
        if (!TextUtils.isEmpty(userInfoJson)) {
            UserBean userBean = GsonHelper.fromJson(userInfoJson, UserBean.class);
            if (userBean != null) {
                if (mOwnUserId == 0) {
                    mOwnUserId = userBean.getUserId();
                }
                mExtMap.put("photo", userBean.getPhoto());
                mExtMap.put("name", userBean.getName());
            }
        }

        if (mToolbar != null) {
            ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        }
        if (mTvToolbarTitle != null) {
            mTvToolbarTitle.setText(mToChatUserName == null ? "" : mToChatUserName);
            mTvToolbarTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mChatFragmentHelper != null) {
                        mChatFragmentHelper.onEnterToChatDetails();
                    }
                }
            });
        }

        // The DAO must exist before the stored messages are loaded just below.
        mMessageDao = new MessageDao(mContext);
        mSendMessagePresenterCompl = new SendMessagePresenterCompl(this);
        // Loads before marking read, so the loaded copies keep their stored read flags while the
        // conversation is counted as read from now on.
        mMessages = new ArrayList<>(mMessageDao.getMessages(mToChatUserId, mChatType));
        mMessageDao.updateConversationReadStatus(mToChatUserId, mChatType);

        mChatInputMenu.init(null);
        // Assigned before registerExtendMenuItem, which hands this listener to the menu;
        // registering first would register no listener.
        mExtendMenuItemClickListener = new ChatInputMenu.ChatExtendMenuItemClickListener() {
            @Override
            public void onClick(int itemId, View view) {
                // The host gets the first chance at every item; only an unhandled picture item
                // opens the picker here.
                if (mChatFragmentHelper != null && mChatFragmentHelper.onExtendMenuItemClick(itemId, view)) {
                    return;
                }
                if (itemId == ITEM_PICTURE) {
                    selectPicFromLocal();
                }
            }
        };
        registerExtendMenuItem();
        mChatInputMenu.setChatInputMenuListener(new ChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                sendTextMessage(content);
            }

            @Override
            public void onBigExpressionClicked(Emojicon emojicon) {
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // The row provider is asked for only once, here, so a helper set after this point adds no
        // custom rows.
        ChatRowProvider provider = mChatFragmentHelper != null ? mChatFragmentHelper.onSetCustomChatRowProvider() : null;
        mChatMessageList.init(mMessages, provider, new ChatMessageList.MessageListItemClickListener() {
            @Override
            public boolean onBubbleClick(BaseMessage message) {
                return mChatFragmentHelper != null && mChatFragmentHelper.onMessageBubbleClick(message);
            }

            @Override
            public void onBubbleLongClick(BaseMessage message) {
                if (mChatFragmentHelper != null) {
                    mChatFragmentHelper.onMessageBubbleLongClick(message);
                }
            }

            @Override
            public void onUserAvatarClick(long userId) {
                if (mChatFragmentHelper != null) {
                    mChatFragmentHelper.onAvatarClick(userId);
                }
            }

            @Override
            public void onUserAvatarLongClick(long userId) {
                if (mChatFragmentHelper != null) {
                    mChatFragmentHelper.onAvatarLongClick(userId);
                }
            }
        });
        // Scrolls to the newest message after the first fill.
        mChatMessageList.refreshSelectLast();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while the screen is resumed; pushes arriving while it is paused are not
        // handled by this fragment.
        EMClient.getInstance().chatManager().addMessageListener(mMessageListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(mMessageListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs both the result intent and its content URI; a cancelled pick does nothing.
        if (requestCode == REQUEST_CODE_LOCAL && resultCode == Activity.RESULT_OK && data != null
                && data.getData() != null) {
            // The picked content is copied to a cache file first, because the upload takes a file
            // and not a URI.
            File image = copyToCache(data.getData());
            if (image != null) {
                sendImageMessage(image);
            } else {
                ToastHelper.showToast(mContext, R.string.chatlib_image_not_found);
            }
        }
    }

    /**
     * The extend menu's items; a subclass adds its own after calling super.
     */
    protected void registerExtendMenuItem() {
        mChatInputMenu.registerExtendMenuItem(R.string.chatlib_attach_picture, android.R.drawable.ic_menu_gallery,
                ITEM_PICTURE, mExtendMenuItemClickListener);
    }

    /**
     * Hooks other than the row provider are looked up at each event, so setting the helper later
     * still takes effect for them.
     */
    public void setChatFragmentListener(ChatFragmentHelper chatFragmentHelper) {
        mChatFragmentHelper = chatFragmentHelper;
    }

    public void setGroupInfoHelper(GroupInfoHelper groupInfoHelper) {
        mGroupInfoHelper = groupInfoHelper;
    }

    /**
     * Puts the group's name into the extras sent with each message, once the group info is known.
     */
    public void setGroupInfoExtMap() {
        // Does nothing before onActivityCreated (mExtMap is null then) or while the group info is
        // unknown.
        GroupInfo groupInfo = mGroupInfoHelper != null ? mGroupInfoHelper.obtainGroupInfo() : null;
        if (groupInfo != null && mExtMap != null) {
            // mExtMap is the same map object set on each new request, so the group name goes out
            // with the requests created after this call.
            mExtMap.put("groupName", groupInfo.getGroupName());
        }
    }

    protected void sendTextMessage(String content) {
        // The message is shown at once; its id and time come only from the server's reply.
        BaseMessage message = createSendMessage("TEXT");
        message.setMessageContent(content);
        MessageRequest request = createRequest("TEXT");
        request.setMessageContent(content);
        showSending(message);
        // createRequest already chose the request class by the chat type, so this test sends it
        // the matching way.
        if (request instanceof GroupMessageRequest) {
            mSendMessagePresenterCompl.sendGroupMessage((GroupMessageRequest) request, message, "TEXT");
        } else {
            mSendMessagePresenterCompl.sendSingleMessage((SingleMessageRequest) request, message, "TEXT");
        }
    }

    /**
     * Shows the picture at once (from the local file) and sends it once it is uploaded.
     */
    protected void sendImageMessage(File image) {
        BaseMessage message = createSendMessage("IMAGE");
        // Shows the local file until the presenter swaps in the uploaded URL; if the upload fails,
        // the message is stored failed with this local path.
        message.setMessageContent(image.getAbsolutePath());
        showSending(message);
        mSendMessagePresenterCompl.sendImageMessage(image, createRequest("IMAGE"), message, "IMAGE");
    }

    protected void selectPicFromLocal() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    /**
     * Sets the conversation fields both ways: single chat sets receiver and single target, group
     * chat sets group id and group target, and the conversation id is the partner or group id in
     * both.
     */
    private BaseMessage createSendMessage(String messageType) {
        BaseMessage message = new BaseMessage();
        message.setSendingState(ChatUtil.SENDING_STATE_SENT);
        message.setMessageType(messageType);
        message.setSenderId(mOwnUserId);
        message.setConversationId(mToChatUserId);
        if (mChatType == ChatUtil.CHAT_TYPE_SINGLE) {
            message.setReceiverId(mToChatUserId);
            message.setMessageTarget(ChatUtil.TARGET_SINGLE);
        } else {
            message.setChatGroupId(mToChatUserId);
            message.setMessageTarget(ChatUtil.TARGET_GROUP);
        }
        message.setShowTime(ChatUtil.getCurrentTime());
        // Owner 1 and read 1 mark the message as this user's own and already read.
        message.setOwner(1);
        message.setIsRead(1);
        message.setExtMap(mExtMap);
        // The hook runs last, so it can override any field set above.
        if (mChatFragmentHelper != null) {
            mChatFragmentHelper.onSetMessageAttributes(message);
        }
        return message;
    }

    /**
     * Single chats get a SingleMessageRequest with the receiver id; group chats get a
     * GroupMessageRequest with the group id.
     */
    private MessageRequest createRequest(String messageType) {
        MessageRequest request;
        if (mChatType == ChatUtil.CHAT_TYPE_SINGLE) {
            SingleMessageRequest single = new SingleMessageRequest();
            single.setReceiverId(mToChatUserId);
            request = single;
        } else {
            GroupMessageRequest group = new GroupMessageRequest();
            group.setChatGroupId(mToChatUserId);
            request = group;
        }
        request.setMessageType(messageType);
        request.setExtMap(mExtMap);
        return request;
    }

    /**
     * Adds the message to the list before the server answers, so the reply later updates this same
     * object in place.
     */
    private void showSending(BaseMessage message) {
        if (mChatFragmentHelper != null) {
            mChatFragmentHelper.addToRecentContact();
        }
        mMessages.add(message);
        mChatMessageList.refreshSelectLast();
    }

    /**
     * The single and the group reply share one handler, because the message already carries its
     * target.
     */
    @Override
    public void singleMessageResponse(SendMessageResponse response, BaseMessage baseMessage, String messageType) {
        onMessageResponse(response, baseMessage, messageType);
    }

    @Override
    public void groupMessageResponse(SendMessageResponse response, BaseMessage baseMessage, String messageType) {
        onMessageResponse(response, baseMessage, messageType);
    }

    /**
     * Takes the server's id and time, or marks the message failed; text and pictures are stored
     * here (the subclass stores its own types).
     */
    private void onMessageResponse(SendMessageResponse response, BaseMessage baseMessage, String messageType) {
        // The presenter always hands over a response with data, so the data needs no null check
        // here.
        if (response.isOk()) {
            baseMessage.setMessageId(response.getData().getMessageId());
            baseMessage.setMessageTime(response.getData().getMessageTime());
            baseMessage.setSendingState(ChatUtil.SENDING_STATE_SENT);
        } else {
            baseMessage.setSendingState(ChatUtil.SENDING_STATE_FAILED);
            // isAdded keeps a late reply from showing a toast after the fragment has been
            // detached.
            if (isAdded() && !TextUtils.isEmpty(response.getMessage())) {
                ToastHelper.showToast(mContext, response.getMessage());
            }
        }
        // Only text and picture messages are stored here; any other message type is left to the
        // subclass to store.
        if ("TEXT".equals(messageType) || "IMAGE".equals(messageType)) {
            mMessageDao.insertMessage(ChatUtil.toChatMessage(baseMessage));
        }
        if (mChatMessageList != null) {
            mChatMessageList.refreshMessage(baseMessage);
        }
    }

    /**
     * A pushed message while this screen is open: stored (read when it belongs to this chat),
     * acknowledged, and shown when it belongs to this chat. Arrives on the push service's thread.
     */
    private void onMessageArrived(final BaseMessage message) {
        // A detached fragment has no activity, so the message is then neither stored nor
        // acknowledged here.
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Notifications only raise the unread notification count; they are not stored as
                // chat messages.
                if (ChatUtil.isNotification(message)) {
                    ChatUtil.saveUnreadNotification(message.getNotifyType());
                } else {
                    int chatType = ChatUtil.TARGET_GROUP.equals(message.getMessageTarget())
                            ? ChatUtil.CHAT_TYPE_GROUP : ChatUtil.CHAT_TYPE_SINGLE;
                    // Both type and id must match: group 5 is not the chat with user 5.
                    boolean inThisChat = chatType == mChatType && message.getConversationId() == mToChatUserId;
                    message.setIsRead(inThisChat ? 1 : 0);
                    // A message with id 0 cannot be checked for duplicates and is always stored; a
                    // known id is stored and shown only once.
                    if (message.getMessageId() == 0 || !mMessageDao.queryMessageExist(message.getMessageId())) {
                        mMessageDao.insertMessage(ChatUtil.toChatMessage(message));
                        if (inThisChat && mChatMessageList != null) {
                            mMessages.add(message);
                            mChatMessageList.refreshSelectLast();
                        }
                    }
                }
                // Acknowledges every handled push, including notifications and duplicates, so the
                // server can drop it.
                receivedBackMessage(message.getPushMessageId());
            }
        });
    }

    private void receivedBackMessage(long pushMessageId) {
        // The callback does nothing with the result; a failed acknowledgment is not retried.
        HttpHelper.getChatService().receivedBackMessage(pushMessageId).enqueue(new CommonCallback<BaseResponse>());
    }

    /**
     * Copies the picked picture into the app's cache, so that it can be uploaded as a file.
     */
    private File copyToCache(Uri uri) {
        File dir = new File(mContext.getCacheDir(), "chat_images");
        // Fails with null when the cache folder cannot be created, which onActivityResult reports
        // with a toast.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The file name uses the current time in milliseconds, so each pick gets its own file.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = mContext.getContentResolver().openInputStream(uri);
            // The resolver can return null for an unreadable URI, treated like a missing picture.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB blocks until read returns -1 at the end of the stream.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return file;
        } catch (Exception e) {
            LogUtil.e(TAG, "copy picture failed: " + e.getMessage());
            return null;
        } finally {
            // Both streams are closed in every case; close errors are ignored since the copy
            // result is already decided.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Hooks of the screen that uses this fragment.
     */
    public interface ChatFragmentHelper {

        /**
         * Last chance to change a message before it is sent.
         */
        void onSetMessageAttributes(BaseMessage message);

        /**
         * Rows for the message types the library does not draw; null for none.
         */
        ChatRowProvider onSetCustomChatRowProvider();

        /**
         * The title was tapped.
         */
        void onEnterToChatDetails();

        /**
         * The avatar was tapped; userId is that row's user.
         */
        void onAvatarClick(long userId);

        /**
         * The avatar was long-pressed; userId is that row's user.
         */
        void onAvatarLongClick(long userId);

        /**
         * True when the tap was handled (the row then does nothing).
         */
        boolean onMessageBubbleClick(BaseMessage message);

        /**
         * A message bubble was long-pressed; nothing else is done with the press.
         */
        void onMessageBubbleLongClick(BaseMessage message);

        /**
         * True when the item was handled (the fragment then does nothing).
         */
        boolean onExtendMenuItemClick(int itemId, View view);

        /**
         * Called before each message this fragment sends.
         */
        void addToRecentContact();
    }

    /**
     * Supplies the group's info once it is known (null until then).
     */
    public interface GroupInfoHelper {

        /**
         * Called by setGroupInfoExtMap; null leaves the extras unchanged.
         */
        GroupInfo obtainGroupInfo();
    }
}
