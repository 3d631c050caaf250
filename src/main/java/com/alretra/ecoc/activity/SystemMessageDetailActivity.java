/*
 * Shows one system message, fetched by the int id extra from the launching Intent. On a 200
 * response the message content goes into the detail text; when its notify type is the
 * hot-recommendation label, its extra string is sent as a HotCommendRequest and any returned
 * recommendations are listed below it. The two requests run in sequence, the second started from
 * the first one's success callback.
 */
package com.alretra.ecoc.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.LogUtil;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.HotCommendListAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.RecommendBean;
import com.alretra.ecoc.http.request.HotCommendRequest;
import com.alretra.ecoc.http.response.RecommendResponse;
import com.alretra.ecoc.http.response.SystemMessageResponse;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SystemMessageDetailActivity extends BaseActivity {

    @BindView(R.id.tv_detail)
    TextView mTvDetail;
    @BindView(R.id.rv_hot_commend)
    RecyclerView mRecyclerView;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    HotCommendListAdapter mAdapter;

    @Override
    public void layout() {
        setContentView(R.layout.activity_system_message_detail);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mTvToolbarTitle.setText("消息详情");
        initData();


    }

    private void initData() {
        // Sends -1 as the id when the Intent carries no id extra.
        HttpUtil.getUserService().getSystemMessageDetail(getIntent().getIntExtra("id", -1)).enqueue(new CommonCallback<BaseResponse<SystemMessageResponse.ItemsBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<SystemMessageResponse.ItemsBean>> call, Response<BaseResponse<SystemMessageResponse.ItemsBean>> response) {
                super.onResponse(call, response);
                BaseResponse<SystemMessageResponse.ItemsBean> body = response.body();
                if (body != null) {
                    if (body.getCode().equals("200")) {
                        // Only this notify type triggers the second request, using the message's
                        // extra field; other types show just the content.
                        if (body.getData().getNotifyType().equals("热门推荐")) {
                            mTvDetail.setText(body.getData().getNotifyContent());
                            initHotCommend(body.getData().getExtra());
                        } else {
                            mTvDetail.setText(body.getData().getNotifyContent());
                        }
                    } else {
                        // A non-200 code shows the server message; a null body is ignored and the
                        // screen stays empty.
                        ToastHelper.showToast(mContext, body.getMessage());
                    }
                }

            }
        });
    }

    private void initHotCommend(String extra) {
        getHotCommendDetail(extra);
    }

    private void getHotCommendDetail(String extra) {

        HotCommendRequest request = new HotCommendRequest(extra);
        Call<RecommendResponse> call = HttpUtil.getUserService().getHotCommend(request);
        call.enqueue(new CommonCallback<RecommendResponse>() {
            @Override
            public void onResponse(Call<RecommendResponse> call, Response<RecommendResponse> response) {
                super.onResponse(call, response);
                RecommendResponse recommendResponse = response.body();
                if (recommendResponse != null) {
                    if ("200".equals(recommendResponse.getCode())) {
                        List<RecommendBean> items = recommendResponse.getData().getItems();
                        // A null or empty item list leaves the recycler view without an adapter.
                        if (items != null && items.size() > 0) {
                            initList(items);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<RecommendResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Builds a new adapter over the returned items, a vertical linear layout manager and a
     * horizontal divider of size 1 between rows.
     */
    private void initList(List<RecommendBean> items) {

        LogUtil.i("EcocLog", "-------size: " + items.size());
        mAdapter = new HotCommendListAdapter(mContext, R.layout.item_list_recommend, items);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .size(1).build());
        mRecyclerView.setAdapter(mAdapter);
    }

}
