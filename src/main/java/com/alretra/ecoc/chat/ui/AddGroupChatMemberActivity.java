/*
 * Lets the user pick friends to add to an existing group chat whose id comes from the "id" intent
 * extra. Loading is chained: getFriendList fetches the friend groups, getGroupChatMember then
 * fetches the group's current members, and only then does initFriendList flatten the friends into
 * pinyin-tagged copies and build the contact list, sidebar and click handling. Tapping a contact
 * toggles its selected flag and updates mSelectedContactList, which the horizontal selection strip
 * shows. The search box filters mContactBeanList locally into mList, and the start button sends
 * the selected user ids and closes on success.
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
import com.alretra.ecoc.adapter.ContactSelectionListAdapter;
import com.alretra.ecoc.adapter.GroupChatMemberListAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.commerce.CommerceMemberBean;
import com.alretra.ecoc.http.bean.commerce.CommerceMemberGroupBean;
import com.alretra.ecoc.http.request.AddGroupChatMemberRequest;
import com.alretra.ecoc.http.response.CreateGroupChatResponse;
import com.alretra.ecoc.http.response.GroupChatMemberResponse;
import com.alretra.ecoc.http.response.PulseMyFriendsResponse;
import com.alretra.ecoc.util.PinyinUtils;
import com.alretra.ecoc.widget.SideBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AddGroupChatMemberActivity extends BaseActivity {
    @BindView(R.id.iv_cancel)
    ImageView mIvCancel;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.list_contact)
    RecyclerView mListContact;
    @BindView(R.id.tv_letter_hint)
    TextView mTvLetterHint;
    @BindView(R.id.sidebar)
    SideBar mSidebar;
    @BindView(R.id.activity_start_group_chat)
    LinearLayout mActivityStartGroupChat;
    @BindView(R.id.recyclerview_selection)
    RecyclerView mListSelection;

    private InputMethodManager mInputMethodManager;
    private GroupChatMemberListAdapter mListAdapter;
    private ContactSelectionListAdapter mSelectionListAdapter;
    private List<Boolean> mSelectionList = new ArrayList<>();
    /**
     * Contacts chosen so far, in tap order; addGroupChatMember sends their user ids, and the
     * selection strip is notified after each change.
     */
    private List<CommerceMemberBean> mSelectedContactList = new ArrayList<>();
    /**
     * Full converted contact list, replaced in initFriendList; it is the source for searching and
     * for restoring the visible list.
     */
    private List<CommerceMemberBean> mContactBeanList = new ArrayList<>();
    /**
     * The list handed to the contact adapter; refreshList clears and refills this same object
     * rather than assigning a new list, so the list given to the adapter's constructor is the one
     * that changes.
     */
    private List<CommerceMemberBean> mList = new ArrayList<>();
    private List<CommerceMemberBean> mSearchList = new ArrayList<>();
    /**
     * Current group members from the server, handed to the contact adapter together with mList.
     */
    private List<GroupChatMemberResponse.ItemsBean> mMemberList = new ArrayList<>();

    @Override
    public void layout() {
        setContentView(R.layout.activity_start_group_chat);
    }

    @Override
    public void initView() {
        mTvTitle.setText("添加群成员");
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing only spaces still takes this branch; the trimmed keyword is then empty,
                // contains("") matches every name, and the full list shows.
                if (s.length() > 0) {
                    String keyword = mEdtSearch.getText().toString().trim();
                    //使用本地搜索
                    List<CommerceMemberBean> searchResultList = new ArrayList<>();
                    for (CommerceMemberBean contactBean : mContactBeanList) {
                        String pinyin = contactBean.getFirstPinYin();
                        // A contact matches when its first-letter tag equals the keyword as typed
                        // or upper-cased, or its name contains the keyword; for example "w"
                        // matches every contact tagged "W", while "wa" matches only names
                        // containing "wa".
                        if (pinyin.equals(keyword) || pinyin.equals(keyword.toUpperCase()) || contactBean.getName().contains(keyword)) {
                            searchResultList.add(contactBean);
                        }
                    }

                    // Results go through refreshList, which does nothing until initFriendList has
                    // built the adapter, so typing before the data loads has no effect.
                    refreshList(searchResultList);
                } else {
                    refreshList(mContactBeanList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Starts the chained load; initSelectionList runs right after without waiting for it,
        // since the strip only needs the selected-contacts list object.
        getFriendList();

        initSelectionList();
    }


    private void getFriendList() {
        Call<PulseMyFriendsResponse> call = HttpUtil.getPulseService().getMyFriends();
        call.enqueue(new CommonCallback<PulseMyFriendsResponse>() {
            @Override
            public void onResponse(Call<PulseMyFriendsResponse> call, Response<PulseMyFriendsResponse> response) {
                super.onResponse(call, response);
                PulseMyFriendsResponse pulseMyFriendsResponse = response.body();
                // A null body, a code other than "200", or an empty or null list stops the chain
                // without a message, and the contact list is never built.
                if (pulseMyFriendsResponse != null && "200".equals(pulseMyFriendsResponse.getCode())) {
                    List<CommerceMemberGroupBean> list = pulseMyFriendsResponse.getData();
                    if (list != null && list.size() > 0) {
                        getGroupChatMember(list);
                    }
                }
            }
        });
    }

    //查询群组成员
    private void getGroupChatMember(final List<CommerceMemberGroupBean> list) {
        // Group id from the "id" extra, -1 when absent; "FREE_GROUP" is passed as the group type
        // for the member query.
        Call<BaseResponse<GroupChatMemberResponse>> call = HttpUtil.getPulseService().getGroupChatMember(getIntent().getLongExtra("id",-1),"FREE_GROUP");
        call.enqueue(new CommonCallback<BaseResponse<GroupChatMemberResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<GroupChatMemberResponse>> call, Response<BaseResponse<GroupChatMemberResponse>> response) {
                super.onResponse(call, response);
                BaseResponse<GroupChatMemberResponse> memberResponse = response.body();
                if (memberResponse != null) {
                    if (memberResponse.getCode().equals("200")) {
                        // Members are stored before initFriendList runs, because that method hands
                        // mMemberList to the contact adapter.
                        mMemberList = memberResponse.getData().getItems();
                        initFriendList(list);
                    } else {
                        ToastHelper.showToast(mContext, memberResponse.getMessage());
                    }
                }
            }
        });
    }

    //初始化已选联系人列表
    private void initSelectionList() {
        mSelectionListAdapter = new ContactSelectionListAdapter(mContext, R.layout.item_list_contact_selection, mSelectedContactList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mListSelection.setLayoutManager(layoutManager);
        // A zero change-animation duration makes item change animations in the selection strip
        // instant.
        mListSelection.getItemAnimator().setChangeDuration(0);
        mListSelection.setAdapter(mSelectionListAdapter);
        mSelectionListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    private void initFriendList(List<CommerceMemberGroupBean> list) {
        ArrayList<CommerceMemberBean> dataList = new ArrayList<>();
        CommerceMemberGroupBean commerceMemberGroupBean;
        List<CommerceMemberBean> temp;
        // Flattens the groups into one list, skipping null groups, groups with no friends and null
        // friend entries.
        for (int i=0,size=list.size();i<size;i++) {
            commerceMemberGroupBean = list.get(i);
            if (commerceMemberGroupBean != null) {
                temp = commerceMemberGroupBean.getUserFriendVos();
                if (temp != null && temp.size() > 0) {
                    for (int j=0,tempSize=temp.size();j<tempSize;j++) {
                        CommerceMemberBean commerceMemberBean = temp.get(j);
                        if (commerceMemberBean != null) {
                            dataList.add(commerceMemberBean);
                        }
                    }
                }
            }
        }


        //先全部转换成拼音
        mContactBeanList = convertData(dataList);
        // mList starts out holding the same converted objects as mContactBeanList, so a selected
        // flag set through either list is seen in both.
        mList.addAll(mContactBeanList);

        for (int i = 0; i < mContactBeanList.size(); i++) {
            mSelectionList.add(false);
        }

        mListAdapter = new GroupChatMemberListAdapter(mContext, R.layout.item_list_contacts, mList, mMemberList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mListContact.setLayoutManager(linearLayoutManager);
        mListContact.setAdapter(mListAdapter);

        mSidebar.setTextView(mTvLetterHint);
        mSidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Jumps to the first row for the touched letter; the adapter returns -1 when no
                // contact has that letter, and the list then stays where it is.
                int position = mListAdapter.getPositionForSelection(s.charAt(0));
                if (position != -1) {
                    mListContact.scrollToPosition(position);
                }
            }
        });


        mListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // position indexes mList, the list currently shown, which may be a search result
                // rather than the full list.
                CommerceMemberBean commerceMemberBean = mList.get(position);
                boolean isSelect = commerceMemberBean.isSelected();
                // A selected contact is removed and an unselected one appended, so the strip keeps
                // tap order; the flag is then flipped on the shared object.
                if (isSelect) {
                    if (mSelectedContactList.contains(commerceMemberBean)) {
                        mSelectedContactList.remove(commerceMemberBean);
                    }
                } else {
                    mSelectedContactList.add(commerceMemberBean);
                }
                mList.get(position).setSelected(!isSelect);

                mInputMethodManager.hideSoftInputFromWindow(mEdtSearch.getWindowToken(), 0);
                // Clearing the text fires the watcher, which already restores mContactBeanList;
                // refreshList then refills it once more, so the next tap sees every contact.
                mEdtSearch.setText("");
                refreshList(mContactBeanList);
                mSelectionListAdapter.notifyDataSetChanged();
                // Scrolls the strip to its last entry.
                mListSelection.scrollToPosition(mSelectedContactList.size() - 1);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    private void refreshList(List<CommerceMemberBean> contactBeanList) {
        // Searches typed before the chained load finishes arrive here with no adapter and are
        // dropped.
        if (mListAdapter == null) {
            return;
        }
        mList.clear();
        mList.addAll(contactBeanList);
        mListAdapter.notifyDataSetChanged();
    }

    /**
     * Builds new beans rather than tagging the originals: only the name, pinyin, photo, company,
     * job title, chamber names, user id and office name are copied, and contacts with a null or
     * empty name are left out.
     */
    private ArrayList<CommerceMemberBean> convertData(List<CommerceMemberBean> data) {
        ArrayList<CommerceMemberBean> listarray = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {

            if (data.get(i).getName() != null && data.get(i).getName().length() > 0) {

                String pinyin = PinyinUtils.getPingYin(data.get(i).getName());
                // The tag is the first pinyin character upper-cased; anything outside A-Z, such as
                // a digit, gets "#", so a name whose pinyin starts with "7" is grouped under "#".
                String Fpinyin = pinyin.substring(0, 1).toUpperCase();

                CommerceMemberBean person = new CommerceMemberBean();

                person.setName(data.get(i).getName());
                person.setPinYin(pinyin);
                person.setPhoto(data.get(i).getPhoto());
                person.setCompnay(data.get(i).getCompnay());
                person.setJobTitle(data.get(i).getJobTitle());
                person.setChamberNames(data.get(i).getChamberNames());
                person.setUserId(data.get(i).getUserId());
                person.setChamberOfficeName(data.get(i).getChamberOfficeName());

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


    @OnClick({R.id.iv_cancel, R.id.tv_start})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.tv_start:
                addGroupChatMember();
                break;
        }
    }

    private void addGroupChatMember() {
        List<Integer> friendIdList = new ArrayList<>();

        // With nothing selected the request is still sent, carrying an empty id list.
        for (CommerceMemberBean commerceMemberBean : mSelectedContactList) {
            friendIdList.add(commerceMemberBean.getUserId());
        }

        AddGroupChatMemberRequest request = new AddGroupChatMemberRequest(getIntent().getLongExtra("id",-1),friendIdList);
        Call<BaseResponse> call = HttpUtil.getChatOperateService().addGroupChatMember(request);
        call.enqueue(new CommonCallback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);
                BaseResponse<CreateGroupChatResponse> memberResponse = response.body();
                // A null body and a not-ok response both show the same failure toast; only success
                // closes the screen.
                if (memberResponse != null && memberResponse.isOk()) {
                    ToastHelper.showToast(mContext, "添加成员成功");
                    mContext.finish();
                } else {
                    ToastHelper.showToast(mContext, "添加成员失败，请稍后重试");
                }
            }
        });
    }
}
