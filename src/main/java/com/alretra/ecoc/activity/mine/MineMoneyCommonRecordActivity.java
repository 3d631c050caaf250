/*
 * Lists the user's recharge or withdrawal records in a pull-to-refresh list. The int extra "type"
 * picks the mode: 1 shows recharge records, and any other value (default 0) shows withdrawals, for
 * both the title and the request. onRefresh clears the list and calls initData, which sends the
 * matching request. The callback passes the items to initList, which builds the adapter for a
 * first batch or appends a later one, and then stops both the refresh and the load-more spinner.
 */
package com.alretra.ecoc.activity.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.MyWalletRecordAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.response.MoneyRecordResponse;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MineMoneyCommonRecordActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {
    /**
     * STYLE_RECHARGE equals the literal 1 that the "type" extra is compared against; any other
     * value means withdrawal.
     */
    public static final int STYLE_RECHARGE = 1;
    public static final int STYLE_WITHDRAW = 2;


    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvRefresh)
    TextView mTvRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.tvLoadMore)
    TextView mTvLoadMore;
    @BindView(R.id.swipe_to_load)
    SwipeToLoadLayout mSwipeToLoad;
    private MyWalletRecordAdapter adapter;

    /**
     * Page size and current page feed the load-more threshold in onLoadMore.
     */
    private int mLimit = 10;
    private int mPage = 1;
    private int mTotal;

    /**
     * Shared by onRefresh and initList. onRefresh replaces it with an empty list, and that
     * emptiness is how initList knows to rebuild the adapter.
     */
    private List<MoneyRecordResponse.ItemsBean> datas;

    @Override
    public void layout() {
        setContentView(R.layout.activity_mine_money_common_record);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mTvToolbarTitle.setText(getIntent().getIntExtra("type", 0) == 1 ?
                "充值记录":"提现记录");
        mSwipeToLoad.setOnLoadMoreListener(this);
        mSwipeToLoad.setOnRefreshListener(this);
        // The first load uses the same path as a pull-to-refresh.
        onRefresh();
    }

    private void initData() {
        Call<BaseResponse<MoneyRecordResponse>> responseCall;
        // Uses the same extra test as the title, so the records shown match the heading.
        if (getIntent().getIntExtra("type", 0) == 1){
            responseCall = HttpUtil.getUserService().getMoneyRecord(
                    "ACCOUNT_RECHARGE");
        }else {
            responseCall = HttpUtil.getUserService().getWithdrawRecord();
        }
        responseCall.enqueue(new CommonCallback<BaseResponse<MoneyRecordResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<MoneyRecordResponse>> call,
                                   Response<BaseResponse<MoneyRecordResponse>> response) {
                super.onResponse(call, response);
                BaseResponse<MoneyRecordResponse> baseResponse = response.body();
                // A null body shows nothing. Success is detected by the string code "200", and any
                // other code shows the server message as a toast.
                if (baseResponse != null) {
                    if (baseResponse.getCode().equals("200")) {
                        initList(baseResponse.getData().getItems());
                    } else {
                        ToastHelper.showToast(mContext, baseResponse.getMessage());
                    }
                }
                // Both spinners are stopped whenever onResponse runs, whether a refresh or a
                // load-more started the request.
                mSwipeToLoad.setRefreshing(false);
                mSwipeToLoad.setLoadingMore(false);
            }
        });
    }

    private void initList(List<MoneyRecordResponse.ItemsBean> items) {
        // After a refresh datas is empty, so the first batch replaces it with the response's own
        // list and sets up the layout manager, adapter and 1-pixel divider. If that batch is also
        // empty, datas stays empty and the next response takes this branch again.
        if (datas.size() == 0) {
            datas = items;
            adapter = new MyWalletRecordAdapter(mContext,
                    R.layout.item_money_record_common, datas,
                    getIntent().getIntExtra("type", 0));
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            mSwipeTarget.setLayoutManager(layoutManager);
            mSwipeTarget.setAdapter(adapter);
            mSwipeTarget.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                    .size(1).build());
        } else {
            // Later batches are appended to the list the adapter already holds, and then the
            // adapter is notified.
            datas.addAll(items);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore() {
        // Counts the records assumed to be loaded already. For example, mPage 1 and mLimit 10 give
        // 0, and with mTotal at 0 the check 0 >= 0 shows the "no more data" toast. mPage 3 would
        // give 20.
        int totalPage = (mPage - 1) * mLimit;

        if (totalPage >= mTotal) {
            ToastHelper.showToast(mContext, "没有更多数据了");
            mSwipeToLoad.setLoadingMore(false);

        } else {
            initData();
        }
    }

    @Override
    public void onRefresh() {
        // The page and list are reset before the request so that initList treats the reply as a
        // first batch.
        mPage = 1;
        datas = new ArrayList<>();
        initData();
    }
}
