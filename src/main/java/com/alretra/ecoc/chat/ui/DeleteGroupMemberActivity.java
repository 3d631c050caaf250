/*
 * Lets the user pick members of a group and remove them with one request. initView wires a search
 * box and loads one page of up to 500 members for the group id in the "id" extra. The loaded
 * members form the master list mContactBeanList, while mList holds the rows on screen and is
 * refilled by refreshList on each search or tap. Tapping a row toggles its selected flag and adds
 * it to or removes it from mSelectedContactList, which feeds the horizontal selection strip. The
 * confirm button sends the selected members' group-member ids and closes the screen when the
 * server reports success.
 */
package com.alretra.ecoc.chat.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.listview.OnItemClickListener;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.DeleteMemberListAdapter;
import com.alretra.ecoc.adapter.DeleteMemberSelectionListAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.GroupMemberBean;
import com.alretra.ecoc.http.request.DeleteGroupChatMemberRequest;
import com.alretra.ecoc.http.response.CreateGroupChatResponse;
import com.alretra.ecoc.http.response.GroupMemberResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class DeleteGroupMemberActivity extends BaseActivity {

	@BindView(R.id.iv_cancel)
	ImageView mIvCancel;
	@BindView(R.id.tv_start)
	TextView mTvStart;
	@BindView(R.id.edt_search)
	EditText mEdtSearch;
	@BindView(R.id.list_contact)
	RecyclerView               mListContact;
	@BindView(R.id.recyclerview_selection)
	RecyclerView               mListSelection;
	@BindView(R.id.activity_start_group_chat)
	LinearLayout               mActivityStartGroupChat;
	private   DeleteMemberListAdapter mListAdapter;
	private   DeleteMemberSelectionListAdapter mSelectionListAdapter;
	private   InputMethodManager               mInputMethodManager;
	/**
	 * mOffset stays 0 and only one request is made, so at most this many members are listed.
	 */
	private   int                              mLimit                = 500;//请求群成员个数
	private   int                              mOffset               = 0;//请求群成员偏移量

	private List<Boolean>                   mSelectionList           = new ArrayList<>();
	/**
	 * Members are kept in the order they were tapped. This list is shared with the strip's adapter
	 * and read when deleting.
	 */
	private List<GroupMemberBean> mSelectedContactList = new ArrayList<>();
	/**
	 * This list is replaced, not filled, once the members load. Searching filters it but never
	 * changes it.
	 */
	private List<GroupMemberBean> mContactBeanList     = new ArrayList<>();
	/**
	 * This is the instance given to DeleteMemberListAdapter. refreshList clears and refills it in
	 * place, so the adapter keeps showing it.
	 */
	private List<GroupMemberBean> mList                = new ArrayList<>();
	private List<GroupMemberBean> mSearchList          = new ArrayList<>();

	@Override
	public void layout() {
		setContentView(R.layout.activity_delete_group_chat_member);
	}

	@Override
	public void initView() {
		mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		mEdtSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The search is a case-sensitive substring match on the trimmed text, and members
				// without a name never match. For example, " An" matches "Annie" but not "joan",
				// and text of only spaces trims to "" and matches every named member.
				if (s.length() > 0) {
					String filedStr = mEdtSearch.getText().toString().trim();
					List<GroupMemberBean> filedDataList = new ArrayList<>();
					for (GroupMemberBean bean : mContactBeanList) {
						if (bean.getName() != null && bean.getName().contains(filedStr)) {
							filedDataList.add(bean);
						}
					}
					refreshList(filedDataList);
				} else {
					refreshList(mContactBeanList);
				}
			}


			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		getGroupChatMemberList();
		initSelectionList();
	}

	//获取自由群成员列表
	private void getGroupChatMemberList() {
		// The group id comes from the "id" extra, or -1 if that extra is absent, and the group
		// type is fixed to FREE_GROUP.
		Call<BaseResponse<GroupMemberResponse>> call = HttpUtil.getChatOperateService().getGroupMemberList(getIntent().getLongExtra("id",-1), "FREE_GROUP", mOffset, mLimit);
		call.enqueue(new CommonCallback<BaseResponse<GroupMemberResponse>>() {
			@Override
			public void onResponse(Call<BaseResponse<GroupMemberResponse>> call, Response<BaseResponse<GroupMemberResponse>> response) {
				super.onResponse(call, response);
				BaseResponse<GroupMemberResponse> body = response.body();
				// Success here means the code string "200". An empty or missing item list leaves
				// mListAdapter null and the list unbound.
				if (body != null && "200".equals(body.getCode())) {
					List<GroupMemberBean> items = body.getData().getItems();
					if (items != null && items.size() > 0) {
						initFriendList(items);
					}
				}
			}
		});
	}

	/**
	 * 初始化选择列表
	 */
	private void initSelectionList() {
		// The strip is built before the members arrive and bound to mSelectedContactList itself,
		// so later adds and removes appear after notifyDataSetChanged. A change duration of 0
		// turns off the change animation.
		mSelectionListAdapter = new DeleteMemberSelectionListAdapter(mContext, R.layout.item_list_contact_selection, mSelectedContactList);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
		mListSelection.setLayoutManager(linearLayoutManager);
		mListSelection.getItemAnimator().setChangeDuration(0);
		mListSelection.setAdapter(mSelectionListAdapter);
		mSelectionListAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(ViewGroup parent, View view, Object data, int position) {

			}

			@Override
			public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
				return false;
			}
		});
	}

	/**
	 * 初始化群成员列表
	 */
	private void initFriendList(List<GroupMemberBean> items) {
		// Null entries are dropped here.
		ArrayList<GroupMemberBean> data = new ArrayList<>();
		for (int i = 0, size = items.size(); i < size; i++) {
			GroupMemberBean itemsBean = items.get(i);
			if (itemsBean!=null) {
				data.add(itemsBean);
			}
		}
		mContactBeanList = data;
		// mList starts as a copy of every loaded, non-null member.
		mList.addAll(mContactBeanList);
		for (int i = 0; i < mContactBeanList.size(); i++) {
			mSelectionList.add(false);
		}
		mListAdapter = new DeleteMemberListAdapter(mContext, R.layout.item_list_contacts, mList);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
		mListContact.setLayoutManager(linearLayoutManager);

		mListContact.setAdapter(mListAdapter);
		mListAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(ViewGroup parent, View view, Object data, int position) {
				// A tap toggles the member's selected flag and keeps mSelectedContactList in step:
				// it is added when it was unselected and removed when it was selected. The position
				// indexes mList, the rows shown (the search result while the box holds text).
				GroupMemberBean bean = mList.get(position);
				boolean selected = bean.isSelected();
				if (selected) {
					if (mSelectedContactList.contains(bean)) {
						mSelectedContactList.remove(bean);
					}
				} else {
					mSelectedContactList.add(bean);
				}
				bean.setSelected(!selected);

				// After each tap the keyboard is hidden and the search is cleared, so the full
				// member list shows again.
				mInputMethodManager.hideSoftInputFromWindow(mEdtSearch.getWindowToken(), 0);
				mEdtSearch.setText("");
				refreshList(mContactBeanList);
				mSelectionListAdapter.notifyDataSetChanged();
				mListSelection.scrollToPosition(mSelectedContactList.size() - 1);
			}

			@Override
			public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
				return false;
			}
		});
	}

	private void refreshList(List<GroupMemberBean> contactList) {
		mList.clear();
		mList.addAll(contactList);
		// The adapter is null until the members load, so text typed earlier only changes mList.
		if (mListAdapter != null) {
			mListAdapter.notifyDataSetChanged();
		}
	}


	@OnClick({R.id.iv_cancel, R.id.tv_start})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_cancel:
				finish();
				break;
			case R.id.tv_start:
				//确定删除成员
				deleteGroupChatMember();
				break;
		}
	}

	/**
	 * 确定删除成员
	 */
	private void deleteGroupChatMember() {
			// The ids are collected in selection order. An empty selection still sends a request
			// with an empty list.
			List<Integer> list=new ArrayList<>();
 			for (GroupMemberBean commerceMemberBean : mSelectedContactList) {
				list.add(commerceMemberBean.getGroupMemberId());
			}
		DeleteGroupChatMemberRequest request=new DeleteGroupChatMemberRequest(list);
		Call<BaseResponse> call = HttpUtil.getChatOperateService().deleteGroupChatMember(request, getIntent().getLongExtra("id", -1));
		call.enqueue(new CommonCallback<BaseResponse>() {
			@Override
			public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
				super.onResponse(call, response);
				BaseResponse<CreateGroupChatResponse> body = response.body();
				// On success a toast is shown and the screen closes. An error body shows the
				// server's message and keeps the screen open, and a null body does nothing.
				if (body != null) {
					if (body.isOk()) {
						ToastHelper.showToast(mContext, "删除成员成功");
						mContext.finish();
					}else {
						ToastHelper.showToast(mContext,body.getMessage());
					}

				}
			}
		});
	}
}
