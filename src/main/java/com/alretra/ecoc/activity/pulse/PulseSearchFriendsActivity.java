/*
 * Each tap on the search button fetches the full friends list and filters it on the device, so no
 * server-side search is involved. The reply arrives grouped, and the nested groups are flattened
 * into one list of matches that replaces whatever the list showed before.
 */
package com.alretra.ecoc.activity.pulse;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.pulse.PulseMyFriendsAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.commerce.CommerceMemberBean;
import com.alretra.ecoc.http.bean.commerce.CommerceMemberGroupBean;
import com.alretra.ecoc.http.response.PulseMyFriendsResponse;
import com.alretra.ecoc.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Searches the user's friends by name: the search button lists the friends whose name contains
 * the text, and a tap on one opens that person's page.
 */
public class PulseSearchFriendsActivity extends BaseActivity{
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.pulse_search_friends)
    RecyclerView mRecyclerView;

    @Override
    public void layout() {
        setContentView(R.layout.activity_search_friends);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        // The layout manager is set once here; each search later only swaps the adapter.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String searchKey = mEdtSearch.getText().toString().trim();
                // The text is trimmed first, so input of only spaces counts as empty and shows a
                // toast without sending a request.
                if (searchKey.isEmpty()) {
                    ToastHelper.showToast(mContext, "搜索内容不能为空!");
                } else {
                    searchFriends(searchKey);
                }
            }
        });
    }

    /**
     * searchKey is final so the callback can read it. Matching uses String.contains, so it is
     * case-sensitive: searching "an" finds "Dan" but not "ANNA".
     */
    private void searchFriends(final String searchKey) {
        Call<PulseMyFriendsResponse> call = HttpUtil.getPulseService().getMyFriends();
        call.enqueue(new CommonCallback<PulseMyFriendsResponse>() {
            @Override
            public void onResponse(Call<PulseMyFriendsResponse> call, Response<PulseMyFriendsResponse> response) {
                super.onResponse(call, response);
                PulseMyFriendsResponse body = response.body();
                if (body != null && "200".equals(body.getCode())) {
                    // The friends come grouped by letter; those whose name contains the text are listed.
                    ArrayList<CommerceMemberBean> found = new ArrayList<>();
                    List<CommerceMemberGroupBean> groups = body.getData();
                    if (groups != null) {
                        for (CommerceMemberGroupBean group : groups) {
                            // Null groups, null member lists, null members and members without a
                            // name are skipped rather than failing the loop.
                            if (group != null && group.getUserFriendVos() != null) {
                                for (CommerceMemberBean member : group.getUserFriendVos()) {
                                    if (member != null && member.getName() != null && member.getName().contains(searchKey)) {
                                        found.add(member);
                                    }
                                }
                            }
                        }
                    }
                    // Shown even when nothing matched, so an empty result clears the previous
                    // matches.
                    showFriends(found);
                } else if (body != null) {
                    ToastHelper.showToast(mContext, body.getMessage());
                }
            }

            @Override
            public void onFailure(Call<PulseMyFriendsResponse> call, Throwable t) {
                // Failure handling is left to CommonCallback, and the list keeps its last
                // contents.
                super.onFailure(call, t);
            }
        });
    }

    private void showFriends(ArrayList<CommerceMemberBean> friends) {
        // A new adapter is built for every search; tapping a row opens the personal page for that
        // member's user id.
        PulseMyFriendsAdapter adapter = new PulseMyFriendsAdapter(mContext, friends);
        mRecyclerView.setAdapter(adapter);
        adapter.setPulseMyFriendsItemClickListener(new PulseMyFriendsAdapter.PulseMyFriendsItemClickListener() {
            @Override
            public void OnItemClick(int position, Object object) {
                UIHelper.gotoPersonalActivity(mContext, ((CommerceMemberBean) object).getUserId());
            }
        });
    }
}
