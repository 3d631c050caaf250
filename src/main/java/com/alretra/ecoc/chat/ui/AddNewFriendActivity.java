/*
 * Searches for users by a typed keyword and lists the matches. The search button trims the text,
 * ignores empty input, and calls the server; a successful response with data goes to initList,
 * while a server error shows its message. For each non-empty result initList refills mList and
 * attaches a fresh adapter and layout manager, or it shows a toast when nothing matched.
 */
package com.alretra.ecoc.chat.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.listview.OnItemClickListener;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.AddFriendSearchResultAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.ChamberUserBean;
import com.alretra.ecoc.http.response.SearchFriendResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AddNewFriendActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.activity_add_new_friend)
    LinearLayout mActivityAddNewFriend;

    /**
     * Backing list for the result adapter, cleared on each search that returns data.
     */
    private List<ChamberUserBean> mList = new ArrayList<>();



    @Override
    public void layout() {
        setContentView(R.layout.activity_add_new_friend);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
    }

    //显示搜索结果
    private void initList(List<ChamberUserBean> list) {
        // Cleared before the size check, so mList is empty after a search that finds nothing.
        mList.clear();
        if (list.size() > 0) {
            mList.addAll(list);
            // A new adapter and layout manager are attached on every non-empty search rather than
            // reusing the previous ones.
            AddFriendSearchResultAdapter adapter = new AddFriendSearchResultAdapter(mContext, R.layout.item_list_search_new_friend, mList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            mRecyclerview.setLayoutManager(layoutManager);
            mRecyclerview.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object o, int position) {

                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                    return false;
                }
            });
        } else {
            ToastHelper.showToast(mContext,"没有搜索到");
        }
    }


    @OnClick(R.id.tv_search)
    public void onClick() {
        String contact = mEdtSearch.getText().toString().trim();
        // Because the text is trimmed first, blank input sends no request and gives no feedback.
        if (!TextUtils.isEmpty(contact)){
            Call<BaseResponse<SearchFriendResponse>> call = HttpUtil.getChatOperateService().searchFriend(contact);
            call.enqueue(new CommonCallback<BaseResponse<SearchFriendResponse>>(){
                @Override
                public void onResponse(Call<BaseResponse<SearchFriendResponse>> call, Response<BaseResponse<SearchFriendResponse>> response) {
                    super.onResponse(call, response);
                    BaseResponse<SearchFriendResponse> searchFriendResponse = response.body();
                    // A null body ends the callback with no toast.
                    if (searchFriendResponse == null) {
                        return;
                    }
                    if (searchFriendResponse.isOk()) {
                        SearchFriendResponse data = searchFriendResponse.getData();
                        // A missing data object is ignored; only present data reaches initList.
                        if (data != null) {
                            List<ChamberUserBean> list = data.getItems();
                            initList(list);
                        }
                    } else {
                        ToastHelper.showToast(mContext, searchFriendResponse.getMessage());
                    }
                }
            });
        }
    }
}
