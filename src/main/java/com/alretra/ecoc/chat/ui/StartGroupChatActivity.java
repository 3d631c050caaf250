/*
 * Lets the user pick friends from a searchable, letter-indexed list and create a group chat with
 * them. initView wires the search box and starts the friend request. When the friends arrive, they
 * are flattened and rebuilt with pinyin initials into mContactBeanList, then shown through mList,
 * the list the contact adapter holds. A search fills mSelectedList with matches and copies them
 * into mList, so a tapped position refers to whichever list is showing. Taps toggle a bean's
 * selected flag and add or remove it in mSelectedContactList, which the horizontal strip displays;
 * tv_start sends those users' ids to create the group.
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
import com.sudao.basemodule.component.dialog.CustomIOSDialog;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.ChooseContactListAdapter;
import com.alretra.ecoc.adapter.ContactSelectionListAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.commerce.CommerceMemberBean;
import com.alretra.ecoc.http.bean.commerce.CommerceMemberGroupBean;
import com.alretra.ecoc.http.request.CreateGroupRequest;
import com.alretra.ecoc.http.response.CreateGroupChatResponse;
import com.alretra.ecoc.http.response.PulseMyFriendsResponse;
import com.alretra.ecoc.util.PinyinUtils;
import com.alretra.ecoc.widget.SideBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class StartGroupChatActivity extends BaseActivity {
  @BindView(R.id.edt_search) EditText mEdtSearch;
  @BindView(R.id.iv_cancel) ImageView mIvCancel;
  @BindView(R.id.list_contact) RecyclerView mListContact;
  @BindView(R.id.recyclerview_selection) RecyclerView mListSelection;
  @BindView(R.id.tv_start) TextView mTvStart;
  @BindView(R.id.sidebar) SideBar mSidebar;
  @BindView(R.id.tv_letter_hint) TextView mTvLetterHint;
  @BindView(R.id.activity_start_group_chat) LinearLayout mActivityStartGroupChat;
  /**
   * Built only after the friend list loads, so it is null before then; refreshList checks for
   * that.
   */
  private ChooseContactListAdapter mListAdapter;
  private ContactSelectionListAdapter mSelectionListAdapter;
  private List<Boolean> mSelectionList = new ArrayList<>();
  /**
   * Chosen contacts in tap order. The selection strip adapter holds this same list, so changes
   * must be followed by notifyDataSetChanged on that adapter.
   */
  private List<CommerceMemberBean> mSelectedContactList = new ArrayList<CommerceMemberBean>();
  /**
   * Master list produced by convertData. Its beans carry the selected flags that taps toggle.
   */
  private List<CommerceMemberBean> mContactBeanList = new ArrayList<CommerceMemberBean>();
  /**
   * Backing list of the contact adapter. refreshList refills it in place rather than reassigning
   * it, because the adapter keeps this same reference.
   */
  private List<CommerceMemberBean> mList = new ArrayList<CommerceMemberBean>();
  private List<CommerceMemberBean> mSearchList = new ArrayList<CommerceMemberBean>();
  /**
   * Current search matches. While the search box holds text, list positions index this list
   * instead of the master list.
   */
  private List<CommerceMemberBean> mSelectedList = new ArrayList<CommerceMemberBean>();
  private InputMethodManager mInputMethodManager;
  /**
   * Set by showProgress; both request callbacks expect it to exist.
   */
  private CustomIOSDialog progressDialog;

  @Override
  public void layout() {
    setContentView(R.layout.activity_start_group_chat);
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
        // s.length counts untrimmed text, but keyword is trimmed. A box holding only spaces
        // therefore gives an empty keyword, which every name contains, so all contacts match.
        if (s.length() > 0) {
          String keyword = mEdtSearch.getText().toString().trim();
          mSelectedList.clear();
          for (CommerceMemberBean bean : mContactBeanList) {
            String nameFirstPinYin = bean.getFirstPinYin();
            // Example: typing "z" matches contacts whose initial is "Z" through the uppercase
            // comparison. A longer keyword such as "zh" matches only through the name substring
            // test, because an initial is a single letter or "#".
            if (nameFirstPinYin.equals(keyword) || nameFirstPinYin.equals(keyword.toUpperCase())
                || bean.getName().contains(keyword)) {
              mSelectedList.add(bean);
            }
          }
          refreshList(mSelectedList);
        } else {
          // Clearing the box, including the setText("") in the item click handler, restores the
          // full list.
          refreshList(mContactBeanList);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    // Loads asynchronously, so the contact list and sidebar are set up only in its callback.
    getFriendList();
    initSelectionList();
  }

  private void showProgress() {
    CustomIOSDialog.Builder builder = new CustomIOSDialog.Builder(mContext);
    builder.setMessage("请等待。。。。。。");
    progressDialog = builder.createIOSProgressDialog();
    progressDialog.show();
  }

  /**
   * Only a "200" code with a non-empty group list builds the contact list. Any other outcome
   * leaves it empty, and no failure handling is added beyond CommonCallback.
   */
  private void getFriendList() {
    Call<PulseMyFriendsResponse> call = HttpUtil.getPulseService().getMyFriends();
    call.enqueue(new CommonCallback<PulseMyFriendsResponse>() {
      @Override
      public void onResponse(Call<PulseMyFriendsResponse> call,
          Response<PulseMyFriendsResponse> response) {
        super.onResponse(call, response);
        PulseMyFriendsResponse body = response.body();
        if (body != null) {
          if ("200".equals(body.getCode())) {
            List<CommerceMemberGroupBean> data = body.getData();
            if (data != null && data.size() > 0) {
              initFriendList(data);
            }
          }
        }
      }
    });
  }

  private void initSelectionList() {
    mSelectionListAdapter = new ContactSelectionListAdapter(mContext, R.layout.item_list_contact_selection, mSelectedContactList);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
    mListSelection.setLayoutManager(linearLayoutManager);
    // A zero change duration stops the strip from animating item changes when it is refreshed.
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

  /**
   * Flattens every group's friends into one list, skipping null groups, null or empty member
   * lists, and null beans. convertData then drops unnamed friends and adds pinyin fields. mList is
   * filled before the adapter is created, so the first draw already shows every contact.
   */
  private void initFriendList(List<CommerceMemberGroupBean> data) {
    ArrayList<CommerceMemberBean> list = new ArrayList<>();
    for (CommerceMemberGroupBean groupBean : data) {
      if (groupBean != null) {
        List<CommerceMemberBean> userFriendVos = groupBean.getUserFriendVos();
        if (userFriendVos != null && userFriendVos.size() > 0) {
          for (CommerceMemberBean bean : userFriendVos) {
            if (bean != null) {
              list.add(bean);
            }
          }
        }
      }
    }
    mContactBeanList = convertData(list);
    mList.addAll(mContactBeanList);
    // Adds one false entry per contact, keeping mSelectionList the same length as the master list.
    for (int i = 0; i < mContactBeanList.size(); i++) {
      mSelectionList.add(false);
    }
    mListAdapter = new ChooseContactListAdapter(mContext, R.layout.item_list_contacts, mList);
    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
    mListContact.setLayoutManager(layoutManager);
    mListContact.setAdapter(mListAdapter);
    mSidebar.setTextView(mTvLetterHint);
    mSidebar.setOnTouchingLetterChangedListener(
        new SideBar.OnTouchingLetterChangedListener() {
          @Override
          public void onTouchingLetterChanged(String s) {
            // Asks the adapter for the first row whose initial matches the touched letter. A
            // result of -1 means no contact has that initial, so the list does not move.
            int selection = mListAdapter.getPositionForSelection(s.charAt(0));
            if (selection != -1) {
              mListContact.scrollToPosition(selection);
            }
          }
        });
    mListAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(ViewGroup parent, View view, Object o, int position) {
        // The trimmed keyword decides which list position refers to, matching the rule
        // onTextChanged used to pick what is displayed.
        String keyword = mEdtSearch.getText().toString().trim();
        CommerceMemberBean itemBean;
        if (keyword.length() > 0) {
          itemBean = mSelectedList.get(position);
        } else {
          itemBean = mContactBeanList.get(position);
        }
        // Toggle: a selected bean is removed from the chosen list, and an unselected one is
        // appended. The contains check keeps removal limited to beans actually present.
        boolean selected = itemBean.isSelected();
        if (selected) {
          if (mSelectedContactList.contains(itemBean)) {
            mSelectedContactList.remove(itemBean);
          }
        } else {
          mSelectedContactList.add(itemBean);
        }
        // Filtered beans are the same objects held in mContactBeanList, so indexOf finds the
        // master entry. Without a filter, position already indexes the master list.
        if (keyword.length() > 0) {
          int itemIndex = mContactBeanList.indexOf(itemBean);
          mContactBeanList.get(itemIndex).setSelected(!selected ? true : false);
        } else {
          mContactBeanList.get(position).setSelected(!selected ? true : false);
        }
        // Hiding the keyboard and clearing the box ends the search. setText fires onTextChanged,
        // which restores the full list; the next refreshList repeats that so the new selection
        // state is drawn.
        mInputMethodManager.hideSoftInputFromWindow(mEdtSearch.getWindowToken(), 0);
        mEdtSearch.setText("");
        refreshList(mContactBeanList);
        mSelectionListAdapter.notifyDataSetChanged();
        // Scrolls the strip to its last item, the most recently chosen contact.
        mListSelection.scrollToPosition(mSelectedContactList.size() - 1);
      }

      @Override
      public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
        return false;
      }
    });
  }

  /**
   * Copies the given list into mList, so callers may pass the master list or the match list
   * without the adapter losing its reference.
   */
  private void refreshList(List<CommerceMemberBean> contactBeanList) {
    mList.clear();
    mList.addAll(contactBeanList);
    if (mListAdapter != null) {
      mListAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Builds a new bean for each input bean that has a non-empty name. Each copy gets the profile
   * fields and user id, the full pinyin of the name, and an uppercase initial; input beans with a
   * null or empty name are dropped.
   */
  private ArrayList<CommerceMemberBean> convertData(List<CommerceMemberBean> persons) {
    ArrayList<CommerceMemberBean> listarray = new ArrayList<>();
    for (int i = 0; i < persons.size(); i++) {
      if (persons.get(i).getName() != null && persons.get(i).getName().length() > 0) {
        String pinyin = PinyinUtils.getPingYin(persons.get(i).getName());
        String Fpinyin = pinyin.substring(0, 1).toUpperCase();
        CommerceMemberBean person = new CommerceMemberBean();
        person.setName(persons.get(i).getName());
        person.setPinYin(pinyin);
        person.setPhoto(persons.get(i).getPhoto());
        person.setCompnay(persons.get(i).getCompnay());
        person.setJobTitle(persons.get(i).getJobTitle());
        person.setChamberNames(persons.get(i).getChamberNames());
        person.setUserId(persons.get(i).getUserId());
        // The initial is kept only when it is a single letter from A to Z. For example, pinyin
        // beginning with a digit gets "#", which search and the sidebar then treat as its letter.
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
        createGroupChat();
        break;
    }
  }

  /**
   * Collects the chosen ids in tap order; with nothing chosen, an empty list is still sent. The
   * progress dialog opens before the request, and either callback dismisses it.
   */
  private void createGroupChat() {
    List<Integer> idList = new ArrayList<>();
    for (CommerceMemberBean bean : mSelectedContactList) {
      idList.add(Integer.valueOf(bean.getUserId()));
    }
    showProgress();
    CreateGroupRequest request = new CreateGroupRequest(idList);
    Call<BaseResponse<CreateGroupChatResponse>> call = HttpUtil.getChatOperateService().createFreeGroup(request);
    call.enqueue(new CommonCallback<BaseResponse<CreateGroupChatResponse>>() {
      @Override
      public void onResponse(Call<BaseResponse<CreateGroupChatResponse>> call,
          Response<BaseResponse<CreateGroupChatResponse>> response) {
        super.onResponse(call, response);
        BaseResponse<CreateGroupChatResponse> body = response.body();
        if (progressDialog.isShowing()) {
          progressDialog.dismiss();
        }
        // isOk decides success here, not the "200" code check used elsewhere. On success the
        // screen closes; otherwise a retry toast is shown.
        if (body != null && body.isOk()) {
          ToastHelper.showToast(mContext, "创建成功");
          mContext.finish();
        } else {
          ToastHelper.showToast(mContext, "创建失败，请稍后重试");
        }
      }

      @Override
      public void onFailure(Call<BaseResponse<CreateGroupChatResponse>> call, Throwable t) {
        super.onFailure(call, t);
        // On a network failure the dialog is dismissed and the screen stays open with the
        // selection intact.
        if (progressDialog.isShowing()) {
          progressDialog.dismiss();
        }
      }
    });
  }
}
