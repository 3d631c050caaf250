/*
 * Loads the current user's pending friend requests once, when the screen is set up, and shows them
 * in a vertical list with thin dividers. getData sends one asynchronous request through the chat
 * operate service. On success with data, its callback hands the items to initList, which fills
 * mList and binds a new adapter. A failed result shows the server's message as a toast.
 */
package com.alretra.ecoc.chat.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.FriendRequestListAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.ChamberUserBean;
import com.alretra.ecoc.http.response.SearchFriendResponse;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class FriendRequestListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    /**
     * The adapter built in initList holds this same list object, so it is cleared and refilled
     * rather than replaced.
     */
    private List<ChamberUserBean> mList = new ArrayList<>();

    @Override
    public void layout() {
        setContentView(R.layout.activity_friend_request_list);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext,mToolbar);
        mTvToolbarTitle.setText("好友请求");

        // The request is made only here, so the list is not reloaded when the screen resumes.
        getData();
    }

    private void getData() {
        Call<BaseResponse<SearchFriendResponse>> call =
                HttpUtil.getChatOperateService().getFriendRequestList();
        call.enqueue(new CommonCallback<BaseResponse<SearchFriendResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<SearchFriendResponse>> call, Response<BaseResponse<SearchFriendResponse>> response) {
                super.onResponse(call, response);
                BaseResponse<SearchFriendResponse> body = response.body();
                // Retrofit gives a null body for unsuccessful HTTP responses, and the screen then
                // stays empty with no message.
                if (body == null) {
                    return;
                }
                if (body.isOk()) {
                    SearchFriendResponse data = body.getData();
                    // Null data is treated as nothing to show and gets no toast, unlike a failed
                    // result.
                    if (data != null) {
                        List<ChamberUserBean> items = data.getItems();
                        initList(items);
                    }
                } else {
                    ToastHelper.showToast(mContext, body.getMessage());
                }
            }
        });
    }

    /**
     * items must not be null, because size() is called on it. When it is empty, only mList is
     * cleared and no adapter or layout manager is set, so on this screen's single load the list
     * simply stays blank.
     */
    private void initList(List<ChamberUserBean> items) {
        mList.clear();
        if (items.size() > 0) {
            mList.addAll(items);

            FriendRequestListAdapter searchResultAdapter = new FriendRequestListAdapter(mContext, R.layout.item_list_new_friends_pass, mList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            mRecyclerview.setLayoutManager(linearLayoutManager);
            mRecyclerview.setAdapter(searchResultAdapter);
            // Each call adds one more decoration; this is safe here only because initList runs
            // once per screen. The divider is 1 pixel high.
            mRecyclerview.addItemDecoration(
                    new HorizontalDividerItemDecoration.Builder(mContext)
                            .size(1)
                            .build());
        }
    }
}
