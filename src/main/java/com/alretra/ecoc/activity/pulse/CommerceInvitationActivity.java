/*
 * Lists the commerce invitations sent to the current user and lets the user accept chosen ones.
 * Loading starts from initView, which asks the user service for invitations and, when a non-empty
 * list comes back, fills the header count and the RecyclerView through initCommerceList. The join
 * button then reads the adapter's chosen entries, turns them into chamber ids and sends them in an
 * agree request. mData and mAdapter are shared between the load path and the click handler, and
 * stay null until a non-empty list has loaded.
 */
package com.alretra.ecoc.activity.pulse;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.LogUtil;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.JoinCommerceAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.JoinCommerceBean;
import com.alretra.ecoc.http.request.AgreeJoinCommerceRequest;
import com.alretra.ecoc.http.response.InviteCommerceResponse;
import com.alretra.ecoc.util.UIHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 商会邀请该同学加入商会
 */
public class CommerceInvitationActivity extends BaseActivity {
    @BindView(R.id.join_commerce_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_join_commerce)
    TextView mTvJoinCommerce;
    @BindView(R.id.btn_join_commerce)
    Button mBtnJoinCommerce;
    private Context mContext;
    private JoinCommerceAdapter mAdapter;
    private ArrayList<JoinCommerceBean> mData;

    /**
     * Keeps the activity as mContext so the anonymous network callbacks, the adapter and the
     * helpers can use it.
     */
    public CommerceInvitationActivity() {
        mContext = this;
    }

    @Override
    public void layout() {
        setContentView(R.layout.activity_commerce_invitation);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mTvToolbarTitle.setText("加入商会");
        getCommerceList();
    }

    /**
     * Runs asynchronously. initCommerceList runs only for a non-null body that reports ok and
     * holds a non-empty item list. In every other case the list stays unset and the join button
     * does nothing.
     */
    private void getCommerceList() {
        Call<BaseResponse<InviteCommerceResponse>> call = HttpUtil.getUserService().inviteCommerce();
        call.enqueue(new CommonCallback<BaseResponse<InviteCommerceResponse>>() {

            @Override
            public void onResponse(Call<BaseResponse<InviteCommerceResponse>> call, Response<BaseResponse<InviteCommerceResponse>> response) {
                super.onResponse(call, response);
                BaseResponse<InviteCommerceResponse> body = response.body();
                if (body != null && body.isOk()) {
                    LogUtil.i("dev_user", "-----------isOk----------------");
                    InviteCommerceResponse data = body.getData();
                    if (data != null) {
                        ArrayList<JoinCommerceBean> items = data.getItems();
                        if (items != null && items.size() > 0) {
                            initCommerceList(items);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<InviteCommerceResponse>> call, Throwable t) {
                // Failures go only to CommonCallback's own handling, so nothing else is shown on
                // this screen.
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Stores the list in mData so onClick can tell that loading has finished. For example, three
     * items set the header to "有3个商会邀请您加入". Each call adds another 1-pixel divider decoration, so
     * it is meant to run once per successful load.
     */
    private void initCommerceList(ArrayList<JoinCommerceBean> items) {
        mData = items;
        mTvJoinCommerce.setText("有" + items.size() + "个商会邀请您加入");
        mAdapter = new JoinCommerceAdapter(mContext, items);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .size(1).build());
    }

    @OnClick({
            R.id.btn_join_commerce,

    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_join_commerce:
                // mAdapter is created in the same step as mData, so this check also keeps a tap
                // before loading from reaching a null adapter.
                if (mData != null && mData.size() > 0) {
                    // Only the map's values are read, and only for their chamber id. The Integer
                    // keys are ignored, and the id order follows HashMap iteration, not the list
                    // order.
                    HashMap<Integer, JoinCommerceBean> joinCommerce = mAdapter.getJoinCommerce();
                    Iterator<Map.Entry<Integer, JoinCommerceBean>> iterator = joinCommerce.entrySet().iterator();
                    ArrayList<Integer> id = new ArrayList<>();
                    while (iterator.hasNext()) {
                        Map.Entry<Integer, JoinCommerceBean> entry = iterator.next();
                        JoinCommerceBean value = entry.getValue();
                        int chamberId = value.getChamberId();
                        id.add(chamberId);
                    }
                    /*没有选择任何一个商会，toast提示*/
                    if (joinCommerce.size() >= 1) {
                        joinCommerce(id);
                    } else {
                        ToastHelper.showToast(mContext, "至少加入一个商会!");
                    }
                }

                break;
        }

    }

    /**
     * Sends every chosen chamber id in one AgreeJoinCommerceRequest.
     */
    private void joinCommerce(ArrayList<Integer> id) {
        AgreeJoinCommerceRequest request = new AgreeJoinCommerceRequest(id);
        Call<BaseResponse> call = HttpUtil.getUserService().agreeJoinCommerce(request);
        call.enqueue(new CommonCallback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);
                BaseResponse body = response.body();
                if (body != null) {
                    if (body.isOk()) {
                        /*加入成功*/
                        ToastHelper.showToast(mContext, "加入成功!");
                        // Accepted: on to the login screen, where the next first-login step follows.
                        // Otherwise the screen stays open for another try.
                        UIHelper.gotoLoginActivity(mContext);
                        finish();
                    } else {
                        // A response that is not ok shows the server's message and keeps the
                        // selection as it is. A null body shows nothing at all.
                        ToastHelper.showToast(mContext, body.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Network errors are left to CommonCallback, and the screen and selection stay
                // unchanged.
                super.onFailure(call, t);
            }
        });
    }
}
