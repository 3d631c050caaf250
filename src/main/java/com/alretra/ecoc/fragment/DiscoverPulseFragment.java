/*
 * Shows a paged feed of pulse items in a pull-to-refresh list, picking one of four server
 * endpoints from the fragment's "type" and "userId" arguments. initView reads those arguments and
 * calls initData. initData shows a progress dialog and requests page mPage; a reply with code
 * "200" hands its items to initList and moves mPage on. initList builds the adapter for the first
 * page and appends to the shared list after that, while onRefresh resets to page 1 and onLoadMore
 * stops once the fetched pages cover mTotal. Tapping an item opens a detail screen for a result,
 * and an "OK" result removes that row.
 */
package com.alretra.ecoc.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.sudao.basemodule.base.BaseFragment;
import com.sudao.basemodule.common.util.LogUtil;
import com.sudao.basemodule.common.util.SPHelper;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.component.dialog.CustomIOSDialog;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.pulse.DiscoverPluseDetailActivity;
import com.alretra.ecoc.adapter.DiscoverPulseListAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.pulse.DiscoverPulseDetailBean;
import com.alretra.ecoc.http.response.DiscoverPulseResponse;
import com.alretra.ecoc.util.ConstantUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class DiscoverPulseFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Values for the "type" argument: TYPE_DYNAMIC and TYPE_PULSE pick their own endpoints in
     * initData, and any other value, TYPE_MY included, falls through to getMyFeed.
     */
    public static final int TYPE_DYNAMIC = 1;
    public static final int TYPE_PULSE = 2;
    public static final int TYPE_MY = 3;

    @BindView(R.id.ivArrow)
    ImageView mIvArrow;
    @BindView(R.id.ivSuccess)
    ImageView mIvSuccess;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.tvRefresh)
    TextView mTvRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.tvLoadMore)
    TextView mTvLoadMore;
    @BindView(R.id.swipe_to_load)
    SwipeToLoadLayout mSwipeToLoad;
    @BindView(R.id.common_no_data_hint)
    RelativeLayout mCommonNoDataHint;
    private int mLimit = 10;
    /**
     * Page numbers start at 1 and mPage is advanced only after a successful reply, so it always
     * names the next page still to fetch.
     */
    private int mPage = 1;
    private CustomIOSDialog progressDialog;
    /**
     * Total item count from the last successful reply, compared in onLoadMore against (mPage - 1)
     * * mLimit.
     */
    private int mTotal;
    DiscoverPulseListAdapter adapter;
    /**
     * Adapter position of the last tapped item, kept so onActivityResult can remove that row.
     */
    private int mPosition;
    private int type = 1;
    /**
     * Both 0 and -1 mean no particular user; any other value takes priority over type in initData.
     */
    private long userId = 0;

    /**
     * Once the first page arrives this is the very list handed to the adapter, so later pages
     * appended here, onRefresh's clear and row removals all show through it.
     */
    private List<DiscoverPulseDetailBean> datas;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discover_pluse;
    }

    /**
     * No arguments are attached here, but initView reads "type" and "userId" from getArguments(),
     * so the caller must set a Bundle before the view is created.
     */
    public static DiscoverPulseFragment newInstance() {
        DiscoverPulseFragment fragment = new DiscoverPulseFragment();
        return fragment;
    }

    @Override
    public void initView() {
        mSwipeToLoad.setOnLoadMoreListener(this);
        mSwipeToLoad.setOnRefreshListener(this);
        // Missing keys read as 0 from the Bundle: type 0 falls through to getMyFeed and userId 0
        // means no particular user.
        type = getArguments().getInt("type");
        userId = getArguments().getLong("userId");
        datas = new ArrayList<>();
        mPage = 1;
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each call creates and shows a new dialog and overwrites progressDialog, so the callbacks can
     * dismiss only the most recent one.
     */
    private void showProgress() {
        CustomIOSDialog.Builder builder = new CustomIOSDialog.Builder(mContext);
        builder.setMessage("请等待");
        progressDialog = builder.createIOSProgressDialog();
        progressDialog.show();
    }

    private void initData() {
        showProgress();
        Call<BaseResponse<DiscoverPulseResponse>> call;
        // The user check comes first, so userId 42 with type TYPE_PULSE still requests
        // getPersonalDynamic.
        if (userId != 0 && userId != -1) {
            call = HttpUtil.getDiscoverService().getPersonalDynamic(mPage, mLimit, userId);
        } else if (type == TYPE_DYNAMIC) {
            // Chamber id from shared preferences, -1 if none was stored; it is passed to the
            // server as is.
            int chamberId = SPHelper.getInt(ConstantUtil.LAST_MAIN_COMMERCE_ID, -1);
            call = HttpUtil.getDiscoverService().getMemberDynamic(mPage, mLimit, chamberId);
        } else if (type == TYPE_PULSE) {
            call = HttpUtil.getDiscoverService().getDiscoverPulse(mPage, mLimit);
        } else {
            call = HttpUtil.getDiscoverService().getMyFeed(mPage, mLimit);
        }
        call.enqueue(new CommonCallback<BaseResponse<DiscoverPulseResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<DiscoverPulseResponse>> call, Response<BaseResponse<DiscoverPulseResponse>> response) {
                super.onResponse(call, response);
                BaseResponse<DiscoverPulseResponse> body = response.body();
                if (body != null) {
                    if (body.getCode().equals("200")) {
                        DiscoverPulseResponse data = body.getData();
                        mTotal = data.getTotal();
                        mSwipeToLoad.setVisibility(View.VISIBLE);
                        mCommonNoDataHint.setVisibility(View.GONE);
                        initList(body.getData().getItems());
                        // Advanced only after initList has consumed the items: the first success
                        // moves page 1 to 2.
                        mPage = mPage + 1;
                    } else {
                        // Any non-"200" code hides the whole list, even on a later page, and shows
                        // the server's message instead.
                        mSwipeToLoad.setVisibility(View.GONE);
                        mCommonNoDataHint.setVisibility(View.VISIBLE);
                        ToastHelper.showToast(mContext, body.getMessage());
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    ToastHelper.showToast(mContext, response.message());
                }
                // Both indicators are cleared whatever the outcome, because the same request
                // serves refresh and load-more.
                mSwipeToLoad.setRefreshing(false);
                mSwipeToLoad.setLoadingMore(false);
            }

            @Override
            public void onFailure(Call<BaseResponse<DiscoverPulseResponse>> call, Throwable t) {
                super.onFailure(call, t);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                mSwipeToLoad.setRefreshing(false);
                mSwipeToLoad.setLoadingMore(false);
            }
        });
    }

    private void initList(List<DiscoverPulseDetailBean> items) {
        // A null or empty list means a fresh start (first load, or onRefresh's clear), so the
        // reply's list becomes datas and a new adapter and layout manager are attached.
        if (datas == null || datas.size() == 0) {
            mSwipeToLoad.setOnLoadMoreListener(this);
            datas = items;
            adapter = new DiscoverPulseListAdapter(getActivity(), R.layout.item_list_discover_pulse, datas);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            mSwipeTarget.setLayoutManager(linearLayoutManager);
            mSwipeTarget.setAdapter(adapter);
            adapter.setOnPulseItemClickListener(new DiscoverPulseListAdapter.PulseItemClickListener() {
                @Override
                public void onPulseItemClick(int position, DiscoverPulseDetailBean object) {
                    // The position is remembered for onActivityResult, and request code 1 matches
                    // the case handled there.
                    mPosition = position;
                    Intent intent = new Intent(getActivity(), DiscoverPluseDetailActivity.class);
                    intent.putExtra("item_position", position);
                    intent.putExtra("data", object);
                    startActivityForResult(intent, 1);
                }
            });
        } else {
            datas.addAll(items);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore() {
        // With mLimit 10, mPage is 3 after pages 1 and 2, so 20 items were requested; mTotal 20
        // stops here, while mTotal 25 fetches page 3.
        if ((mPage - 1) * mLimit >= mTotal) {
            ToastHelper.showToast(mContext, "没有更多数据了");
            mSwipeToLoad.setLoadingMore(false);
        } else {
            initData();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting the page and emptying datas makes initData ask for page 1 and initList rebuild
        // the adapter from the reply.
        mPage = 1;
        datas.clear();
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK under request code 1 is acted on; a back_code of "OK" drops the tapped
        // row locally without fetching again.
        if (resultCode == getActivity().RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String back_code = data.getStringExtra("back_code");
                    LogUtil.i("dev_user", "-----------++++++++--------6666666");
                    if (back_code.equals("OK")) {
                        datas.remove(mPosition);
                        adapter.notifyItemRemoved(mPosition);
                    }
                    break;
            }
        }
    }
}
