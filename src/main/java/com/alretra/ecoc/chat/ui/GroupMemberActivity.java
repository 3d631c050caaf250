/*
 * Shows the members of one group, chosen by the groupId and groupType intent extras, with a search
 * box, paging through load-more, and buttons to add members, remove them or open the group
 * settings. Each onResume fetches the group info, which sets the title and whether the remove
 * button is visible, and reloads members from offset 0. mGroupMemberList collects every fetched
 * page, and mList is the list the adapter shows. Typing filters mGroupMemberList into mList, and
 * clearing the box shows all of it again. onLoadMore advances mOffset by mLimit until it reaches
 * the server's total.
 */
package com.alretra.ecoc.chat.ui;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.chatlibrary.model.GroupInfo;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.GroupMemberListAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.GroupMemberBean;
import com.alretra.ecoc.http.response.GroupMemberResponse;
import com.alretra.ecoc.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class GroupMemberActivity extends BaseActivity implements OnLoadMoreListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.swipe_target)
    ListView mListview;
    @BindView(R.id.swipe_to_load)
    SwipeToLoadLayout mSwipeToLoad;
    @BindView(R.id.btn_add_member)
    Button mBtnAddMember;
    @BindView(R.id.btn_delete_member)
    Button mBtnDeleteMember;
    @BindView(R.id.ll_operate)
    LinearLayout mLlOperate;
    @BindView(R.id.tv_toolbar_right_image)
    ImageView mTvToolbarRightImage;

    private GroupMemberListAdapter mListAdapter;
    /**
     * Taken from the intent, or 0 when the extra is missing; it is sent with every request and to
     * every screen opened from here.
     */
    private long mGroupId;
    private String mGroupType;
    /**
     * Set only when getGroupInfo succeeds and false until then; it decides whether the remove
     * button shows and is passed to the settings screen.
     */
    private boolean mGroupUser;

    /**
     * Page size: up to 500 members per request. mOffset is the start of the page being loaded, and
     * mTotal is the member count the server last reported.
     */
    private int mLimit = 500;
    private int mOffset = 0;
    private int mTotal = 0;
    private List<GroupMemberBean> mGroupMemberList = new ArrayList<>();
    private List<GroupMemberBean> mList = new ArrayList<>();

    @Override
    public void layout() {
        setContentView(R.layout.activity_group_member);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);

        mTvToolbarRightImage.setImageResource(R.drawable.ic_group_setting);

        mSwipeToLoad.setOnLoadMoreListener(this);

        if (getIntent() != null) {
            Intent intent = getIntent();
            mGroupId = intent.getLongExtra("groupId", 0);
            mGroupType = intent.getStringExtra("groupType");
            // Chamber groups hide the whole add and remove bar, whatever getGroupInfo later does
            // with the remove button inside it.
            if (mGroupType.equals("CHAMBER_GROUP")) {
                mLlOperate.setVisibility(View.GONE);
            }
        }

        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // The trimmed keyword is matched as a case-sensitive substring of the name, then
                // the company, then the job title. The else-if chain adds each member at most
                // once. Input of only spaces has length > 0 but trims to "", and contains("") is
                // true, so every member with any non-null field stays in the list.
                if (charSequence.length() > 0) {
                    String keyword = mEdtSearch.getText().toString().trim();
                    List<GroupMemberBean> list = new ArrayList<>();
                    for (GroupMemberBean groupMemberBean : mGroupMemberList) {
                        if (groupMemberBean.getName() != null && groupMemberBean.getName().contains(keyword)) {
                            list.add(groupMemberBean);
                        } else if (groupMemberBean.getCompany() != null && groupMemberBean.getCompany().contains(keyword)) {
                            list.add(groupMemberBean);
                        } else if (groupMemberBean.getJobTitle() != null && groupMemberBean.getJobTitle().contains(keyword)) {
                            list.add(groupMemberBean);
                        }
                    }
                    refreshList(list);
                } else {
                    // An empty box restores every member fetched so far, not just the last page.
                    refreshList(mGroupMemberList);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void getGroupInfo() {
        Call<BaseResponse<GroupInfo>> call =
                HttpUtil.getChatOperateService().getGroupInfo(mGroupId, mGroupType);
        call.enqueue(new CommonCallback<BaseResponse<GroupInfo>>() {
            @Override
            public void onResponse(Call<BaseResponse<GroupInfo>> call, Response<BaseResponse<GroupInfo>> response) {
                super.onResponse(call, response);
                BaseResponse<GroupInfo> body = response.body();
                // On failure or a null body, the title and the remove button keep their previous
                // state.
                if (body != null && body.isOk()) {
                    GroupInfo groupInfo = body.getData();
//                    groupInfo 是否群聊创建者 是就显示删除人按钮，不是就隐藏。
                    mGroupUser = groupInfo.isGroupUser();
                    if (mGroupUser) {
                        mBtnDeleteMember.setVisibility(View.VISIBLE);
                    } else {
                        mBtnDeleteMember.setVisibility(View.GONE);
                    }
//                    设置标题
                    mTvToolbarTitle.setText(groupInfo.getGroupName());
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Both calls are asynchronous and independent. mOffset must be reset before
        // getGroupMember, so that initList treats the reply as a first page: it drops the
        // collected pages and binds a new adapter. This runs again on return from the add and
        // remove screens, so the list shows their changes.
        getGroupInfo();
        mOffset = 0;
        getGroupMember();
    }

    private void getGroupMember() {
        Call<BaseResponse<GroupMemberResponse>> call = HttpUtil.getChatOperateService().getGroupMemberList(mGroupId, mGroupType, mOffset, mLimit);
        call.enqueue(new CommonCallback<BaseResponse<GroupMemberResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<GroupMemberResponse>> call, Response<BaseResponse<GroupMemberResponse>> response) {
                super.onResponse(call, response);
                BaseResponse<GroupMemberResponse> body = response.body();
                if (body != null && body.isOk()) {
                    GroupMemberResponse data = body.getData();
                    List<GroupMemberBean> items = data.getItems();
                    // The total is refreshed with every page, so onLoadMore compares against the
                    // latest count.
                    mTotal = data.getTotal();
                    initList(items);
                }
            }
        });
    }

    /**
     * mList is cleared and refilled with only this page, while mGroupMemberList keeps every page
     * since the first (a reload from offset 0 starts it again).
     * At offset 0 a new adapter is bound to mList. Later pages only notify the existing adapter,
     * so the first page must have created it.
     */
    private void initList(List<GroupMemberBean> items) {
        mList.clear();
        if (mOffset == 0) {
            mGroupMemberList.clear();
        }
        if (items.size() > 0) {
            mGroupMemberList.addAll(items);
            mList.addAll(items);
        }
        // Example: on resume with 120 members, mOffset is 0, both lists end up holding 120 items,
        // and a new adapter is set.
        if (mOffset == 0) {
            mListAdapter = new GroupMemberListAdapter(mContext, R.layout.item_list_group_member, mList);
            mListview.setAdapter(mListAdapter);
        } else {
            mListAdapter.notifyDataSetChanged();
        }
    }

//    更新搜索结果
    private void refreshList(List<GroupMemberBean> items) {
        // mListAdapter exists only once the first page load has created it.
        mList.clear();
        mList.addAll(items);
        if (mListAdapter != null) {
            mListAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.tv_toolbar_right_image, R.id.btn_add_member, R.id.btn_delete_member})
    public void onClick(View view) {
        // Each target gets mGroupId. The settings screen also gets the type and mGroupUser, which
        // is still false if the group info has not arrived.
        switch (view.getId()) {

            case R.id.btn_add_member:
                UIHelper.gotoAddGroupMemberActivity(mContext,mGroupId);
                break;
            case R.id.btn_delete_member:
                UIHelper.gotoDeleteGroupMemberActivity(mContext,mGroupId);
                break;
            case R.id.tv_toolbar_right_image:
                UIHelper.gotoGroupSetting(mContext,mGroupId,mGroupType,mGroupUser);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Example with mTotal 730: the first load uses offset 0; one pull moves it to 500, which
        // is below 730, so the next page is fetched; another pull makes it 1000, which is at least
        // 730, so only the toast shows. With 500 or fewer members, the first pull already reaches
        // the total.
        mOffset += mLimit;
        if (mOffset >= mTotal) {
            ToastHelper.showToast(mContext, "没有更多数据了");
        } else {
            getGroupMember();
        }
        // The spinner is stopped at once, before any request returns.
        mSwipeToLoad.setLoadingMore(false);
    }
}
