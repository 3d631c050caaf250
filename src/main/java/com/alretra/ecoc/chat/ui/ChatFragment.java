/*
 * Turns the shared chat screen into this app's chat for a single user or a group, adding a
 * red-packet entry to the input's extend menu and custom rows for red-packet and forwarded
 * messages. For any contact type other than "USER", group details are fetched in onActivityCreated
 * and again in every onResume. Each successful fetch fills the toolbar title and backs the
 * group-info helper. Tapping the red-packet entry opens a group or single send screen for a
 * result. An OK result appends a local REDBAG message, refreshes the list and sends it through the
 * presenter. When the server answers, its message id and time are copied onto that message and it
 * is stored through mMessageDao. Sending also reports the contact as recent once, guarded by a
 * flag kept through SPHelper.
 */
package com.alretra.ecoc.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.sudao.basemodule.common.util.SPHelper;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.chatlibrary.model.BaseMessage;
import com.alretra.chatlibrary.model.GroupInfo;
import com.alretra.chatlibrary.network.request.GroupMessageRequest;
import com.alretra.chatlibrary.network.request.SingleMessageRequest;
import com.alretra.chatlibrary.network.response.SendMessageResponse;
import com.alretra.chatlibrary.ui.BaseChatFragment;
import com.alretra.chatlibrary.utils.ChatUtil;
import com.alretra.chatlibrary.widget.chatrow.BaseChatRow;
import com.alretra.chatlibrary.widget.chatrow.ChatRowProvider;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.redpacket.GroupRedSendActivity;
import com.alretra.ecoc.activity.redpacket.SingleRedSendActivity;
import com.alretra.ecoc.chat.widget.ChatRowForward;
import com.alretra.ecoc.chat.widget.ChatRowRedPacket;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.request.AddRecentContactRequest;
import com.alretra.ecoc.util.UIHelper;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The fragment is both its own ChatFragmentHelper and its own GroupInfoHelper, and both are
 * registered in onActivityCreated.
 */
public class ChatFragment extends BaseChatFragment implements BaseChatFragment.ChatFragmentHelper,
    BaseChatFragment.GroupInfoHelper {

	/**
	 * Both the group and the single send screens are started with this code, so onActivityResult
	 * handles their results the same way.
	 */
	private final static int REQUEST_CODE_SEND_GROUP_RED_PACKET = 11;//发红包请求码
	/**
	 * This is the id given to registerExtendMenuItem, and onExtendMenuItemClick matches on it.
	 */
	private final static int ITEM_RED_PACKET		            = 10;//红包

	/**
	 * These are the view types returned by CustomChatRowProvider, which returns 0 for any other
	 * message; getCustomChatRowTypeCount reports these four.
	 */
	private final static int MESSAGE_TYPE_RECV_RED_PACKET		= 1;//接收红包样式
	private final static int MESSAGE_TYPE_SEND_RED_PACKET		= 2;//发送红包样式
	private final static int MESSAGE_TYPE_RECV_FORWARD			= 3;//接收转发信息样式
	private final static int MESSAGE_TYPE_SEND_FORWARD			= 4;//发送转发信息样式

	/**
	 * It stays null until the first successful group-info response. Until then
	 * onExtendMenuItemClick ignores red packets for groups, and obtainGroupInfo returns null.
	 */
	private GroupInfo mGroupInfo;

	/**
	 * The three values go into the argument bundle under the keys chatType, userId and userName.
	 */
	public static ChatFragment newInstance(long chatUserId, String chatUserName, String chatType) {
		ChatFragment chatFragment=new ChatFragment();
		Bundle bundle=new Bundle();
		bundle.putString("chatType",chatType);
		bundle.putLong("userId",chatUserId);
		bundle.putString("userName",chatUserName);
		chatFragment.setArguments(bundle);
		return chatFragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置工具栏右边的布局
		setHasOptionsMenu(true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The listener is set before the base class runs its own setup in super.onActivityCreated.
		setChatFragmentListener(this);
		super.onActivityCreated(savedInstanceState);
		//判断聊天类型
		if (!mContactType.equals("USER")) {
			//群聊信息获取
			getGroupInfo();
		}
		// This registration comes after the request is queued, and a later successful response
		// replaces it with a lambda that returns mGroupInfo.
		setGroupInfoHelper(this);
	}

	/**
	 * 获取群组信息（昵称和群属性）
	 */
	private void getGroupInfo() {
		// The request runs asynchronously with the chat id and contact type. A null or non-ok body
		// changes nothing, so the title and mGroupInfo keep their earlier values.
		Call<BaseResponse<GroupInfo>> call = HttpUtil.getChatOperateService().getGroupInfo(mToChatUserId, mContactType);
		call.enqueue(new CommonCallback<BaseResponse<GroupInfo>>() {
			@Override
			public void onResponse(Call<BaseResponse<GroupInfo>> call, Response<BaseResponse<GroupInfo>> response) {
				super.onResponse(call, response);
				BaseResponse<GroupInfo> body = response.body();
				//成功
				if (body != null && body.isOk()) {
					//得到群组信息
					mGroupInfo = body.getData();
					//把群昵称设置到标题
					mTvToolbarTitle.setText(mGroupInfo.getGroupName());
					//提供群组信息
					setGroupInfoHelper(() -> mGroupInfo);
					// This is called only after mGroupInfo has been assigned from the response.
					setGroupInfoExtMap();
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// On the first display the group info is requested twice, once from onActivityCreated and
		// once here.
		if (!mContactType.equals("USER")) {
			getGroupInfo();
		}
	}

	@Override
	protected void registerExtendMenuItem() {
		super.registerExtendMenuItem();
		// The red-packet entry is added after the base items and is routed through
		// mExtendMenuItemClickListener under ITEM_RED_PACKET.
		mChatInputMenu.registerExtendMenuItem(R.string.attach_red_packet, R.drawable.selector_chat_red_packet,
		    ITEM_RED_PACKET, mExtendMenuItemClickListener);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only OK results are handled. The id extra falls back to -1 when the result does not
		// carry it.
		if (resultCode==Activity.RESULT_OK){
			switch (requestCode){
				//发红包
				case REQUEST_CODE_SEND_GROUP_RED_PACKET:
					long redPacketId=data.getLongExtra("groupRedPacketId",-1);
					String redPacketDesc=data.getStringExtra("redPacketDesc");
					sendRedPacketMessage(redPacketId,redPacketDesc);
					break;
			}
		}
	}

	/**
	 * 单聊红包和群发红包发送
	 * @param redPacketId 红包id
	 * @param redPacketDesc 发送的内容
	 */
	private void sendRedPacketMessage(long redPacketId, String redPacketDesc) {
		//添加到最近联系人
		addToRecentContact();
		// The message is built and shown before the request is sent. The server's id and time are
		// filled in later by singleMessageResponse or groupMessageResponse on this same object.
		BaseMessage baseMessage=new BaseMessage();
		baseMessage.setSendingState(1);
		baseMessage.setMessageType("REDBAG");
		baseMessage.setSenderId(mOwnUserId);
		baseMessage.setConversationId(mToChatUserId);
		//判断是单聊还是群聊
		if(mChatType==1){
			baseMessage.setReceiverId(mToChatUserId);
			baseMessage.setMessageTarget("SINGAL_CHAT");
		}else {
			baseMessage.setChatGroupId(mToChatUserId);
			baseMessage.setMessageTarget("GROUP_CHAT");
		}
		baseMessage.setRedEnvelopsId(redPacketId);
		baseMessage.setRedEnvelopsDesc(redPacketDesc);
		baseMessage.setShowTime(ChatUtil.getCurrentTime());
		//自己是发送者
		baseMessage.setOwner(1);
		baseMessage.setIsRead(1);
		baseMessage.setExtMap(mExtMap);
		mMessages.add(baseMessage);
		//刷新列表并定位到最后一条
		mChatMessageList.refreshSelectLast();
		// The request repeats the fields of the local message, and the same baseMessage is passed
		// along so the response callback updates the shown message in place.
		if (mChatType==1){
			SingleMessageRequest request=new SingleMessageRequest();
			request.setReceiverId(mToChatUserId);
			request.setMessageType("REDBAG");
			request.setRedEnvelopsId(redPacketId);
			request.setRedEnvelopsDesc(redPacketDesc);
			request.setExtMap(mExtMap);
			mSendMessagePresenterCompl.sendSingleMessage(request,baseMessage,"REDBAG");
		}else {
			GroupMessageRequest request=new GroupMessageRequest();
			request.setChatGroupId(mToChatUserId);
			request.setMessageType("REDBAG");
			request.setRedEnvelopsId(redPacketId);
			request.setRedEnvelopsDesc(redPacketDesc);
			request.setExtMap(mExtMap);
			mSendMessagePresenterCompl.sendGroupMessage(request,baseMessage,"REDBAG");
		}
	}

	@Override
	public void singleMessageResponse(SendMessageResponse response, BaseMessage baseMessage, String messageType) {
		super.singleMessageResponse(response,baseMessage,messageType);
		// Types other than REDBAG are left to the base class. For REDBAG, the server-assigned id
		// and time are set before the message is converted by ChatUtil.toChatMessage and inserted,
		// so the stored record carries them.
		SendMessageResponse.MessageData data=response.getData();
		if ("REDBAG".equals(messageType)){
			baseMessage.setMessageId(data.getMessageId());
			baseMessage.setMessageTime(data.getMessageTime());
			mMessageDao.insertMessage(ChatUtil.toChatMessage(baseMessage));
		}
	}

	@Override
	public void groupMessageResponse(SendMessageResponse response, BaseMessage baseMessage, String messageType) {
		super.groupMessageResponse(response,baseMessage,messageType);
		// This follows singleMessageResponse for group sends.
		SendMessageResponse.MessageData data=response.getData();
		if ("REDBAG".equals(messageType)){
			baseMessage.setMessageId(data.getMessageId());
			baseMessage.setMessageTime(data.getMessageTime());
			mMessageDao.insertMessage(ChatUtil.toChatMessage(baseMessage));
		}
	}



	@Override
	public void onSetMessageAttributes(BaseMessage message) {

	}

	@Override
	public CustomChatRowProvider onSetCustomChatRowProvider() {
		return new CustomChatRowProvider();
	}

	@Override
	public void onEnterToChatDetails() {
		if (mChatType == 2) {
			// The group is looked up in the Hyphenate client by the chat id as a string. Only a
			// missing group leads to any action, which is a toast.
			EMGroup group = EMClient.getInstance().groupManager().getGroup(String.valueOf(mToChatUserId));
			if (group == null) {
				Toast.makeText(getActivity(), R.string.group_not_found, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onAvatarClick(long userId) {
		UIHelper.gotoPersonalActivity(mContext,userId);
	}

	@Override
	public void onAvatarLongClick(long userId) {

	}

	@Override
	public boolean onMessageBubbleClick(BaseMessage message) {
		return false;
	}

	@Override
	public void onMessageBubbleLongClick(BaseMessage message) {

	}

	@Override
	public boolean onExtendMenuItemClick(int itemId, View view) {
		switch (itemId) {
			case ITEM_RED_PACKET:
				// A group send needs mGroupInfo for the group id and member count, so the tap does
				// nothing until the group info has loaded.
				if (!"USER".equals(mContactType) && mGroupInfo == null) {
					break;
				}
				if (!"USER".equals(mContactType)){
					// The group id passed on comes from getFreeGroupId. The contact type and the
					// member count go along with it.
					Intent intent=new Intent(mContext, GroupRedSendActivity.class);
					//群id
					intent.putExtra("groupId",mGroupInfo.getFreeGroupId());
					//群类型
					intent.putExtra("groupType",mContactType);
					//群成员数量
					intent.putExtra("groupMemberCount",mGroupInfo.getGroupMemberNumber());
					startActivityForResult(intent,REQUEST_CODE_SEND_GROUP_RED_PACKET);
				}else {
					Intent intent=new Intent(mContext,SingleRedSendActivity.class);
					intent.putExtra("userId",mToChatUserId);
					startActivityForResult(intent,REQUEST_CODE_SEND_GROUP_RED_PACKET);
				}
				break;
		}
		// The method returns false for every item, including the red packet.
		return false;
	}

	@Override
	public void addToRecentContact() {
		String type;
		// Any contact type other than "USER" is keyed as a group.
		if ("USER".equals(mContactType)){
			type = "user";
		}else {
			type = "group";
		}
		// The key is the target id plus "user" or "group" plus the own user id, as MainActivity
		// writes it, so a contact is reported once per logged-in user whichever screen meets it first.
		final String spKey = mToChatUserId + type + mOwnUserId;
		boolean isAddRecentContact = SPHelper.getBoolean(spKey, false);
		if (!isAddRecentContact) {
			// The flag is stored before the request is sent and cleared again if the request fails,
			// so a failed request is sent again for this key later.
			SPHelper.putBoolean(spKey, true);
			AddRecentContactRequest request=new AddRecentContactRequest(mToChatUserId,mContactType);
			Call<BaseResponse> call = HttpUtil.getChatOperateService().addRecentContact(request);
			call.enqueue(new CommonCallback<BaseResponse>() {
				@Override
				public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
					super.onResponse(call, response);
					// Only a non-2xx HTTP status clears the flag. A 2xx response leaves it set
					// whatever its body reports.
					if (!response.isSuccessful()) {
						SPHelper.putBoolean(spKey, false);
					}
					BaseResponse body = response.body();
				}

				@Override
				public void onFailure(Call<BaseResponse> call, Throwable t) {
					super.onFailure(call, t);
					SPHelper.putBoolean(spKey, false);
				}
			});
		}
	}
	//设置工具栏右边的布局
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// The group-member menu is inflated only when mChatType is 2, so action_group_member can
		// be chosen only in group chats.
		if (mChatType == 2) {
			inflater.inflate(R.menu.menu_chat, menu);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The member list opens, and the item is still passed on to the base class.
		if (item.getItemId() == R.id.action_group_member) {
			UIHelper.gotoGroupMember(mContext,mToChatUserId,mContactType);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public GroupInfo obtainGroupInfo() {
		return mGroupInfo;
	}
	//自定义聊天界面消息样式
	private final class CustomChatRowProvider implements ChatRowProvider {

		@Override
		public int getCustomChatRowTypeCount() {
			//红包和转发消息的收发样式
			return 4;
		}

		@Override
		public int getCustomChatRowType(BaseMessage message) {
			// REDBAG with owner 1 gives 2 and any other REDBAG gives 1. FORWARD gives 4 or 3 by
			// the same rule, and every other type gives 0.
			int intType=0;
			//类型是红包
			if ("REDBAG".equals(message.getMessageType())){
				//自己是消息发送者
				if (1==message.getOwner()){
					intType=MESSAGE_TYPE_SEND_RED_PACKET;
				}else {
					intType=MESSAGE_TYPE_RECV_RED_PACKET;
				}
			}else if ("FORWARD".equals(message.getMessageType())) {
				if (1==message.getOwner()) {
					intType=MESSAGE_TYPE_SEND_FORWARD;
				}else {
					intType=MESSAGE_TYPE_RECV_FORWARD;
				}
			}
			return  intType;
		}

		@Override
		public BaseChatRow getCustomChatRow(BaseMessage message, int position, BaseAdapter adapter) {
			// Types other than REDBAG and FORWARD get null, the same messages that
			// getCustomChatRowType maps to 0.
			BaseChatRow baseChatRow = null;
			if ("REDBAG".equals(message.getMessageType())) {
				baseChatRow = new ChatRowRedPacket(mContext, message, position, adapter);
			}else if ("FORWARD".equals(message.getMessageType())) {
				baseChatRow = new ChatRowForward(mContext,message,position,adapter);
			}
			return baseChatRow;
		}
	}
}
