/*
 * Shows a paged list of surveys for one commerce group, fetching pages of ten from the commerce
 * service and opening a tapped survey in a web page. initView reads the group id and starts the
 * first request. getSurveyData fetches the page at mOffset, and its callback either hands the
 * items to initSurveyList or shows the no-data hint. Pull-to-load-more calls onLoadMore, which
 * advances mOffset and fetches again, while a failed request moves mOffset back one page. All
 * pages build up in mData, which the adapter shares, so later pages only need a change
 * notification.
 */
package com.alretra.ecoc.activity.commerce;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.listview.OnItemClickListener;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.component.dialog.CustomIOSDialog;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.commerce.SurveyAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.commerce.SurveyBean;
import com.alretra.ecoc.http.response.commerce.SurveyResponse;
import com.alretra.ecoc.util.UIHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * <a href="com.alretra.ecoc.activity.commerce.SurveyActivity">SurveyActivity</a> 商会调查
 */
public class SurveyActivity extends BaseActivity implements OnLoadMoreListener {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.ivSuccess)
    ImageView mIvSuccess;
    @BindView(R.id.tvLoadMore)
    TextView mTvLoadMore;
    @BindView(R.id.swipe_to_load)
    SwipeToLoadLayout mSwipeToLoad;
    @BindView(R.id.common_no_data_hint)
    RelativeLayout mCommonNoDataHint;
    /**
     * Start index of the page last requested. It moves in steps of mLimit and is checked against
     * mTotal in onLoadMore.
     */
    private int mOffset = 0;
    private int mLimit = 10;
    /**
     * Total item count from the latest successful response, 0 until one arrives.
     */
    private int mTotal = 0;
    private SurveyAdapter mAdapter;
    /**
     * Holds every loaded item across pages. The adapter is built on this same list, so appended
     * items show after notifyDataSetChanged.
     */
    private ArrayList<SurveyBean> mData;
    private int mCommerceId;
    /**
     * Title given to the web page opened for a tapped survey.
     */
    private String mTitle = "调查详情";
    private CustomIOSDialog progressDialog;

    @Override
    public void layout() {
        setContentView(R.layout.activity_survey);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mTvToolbarTitle.setText("商会调查");
        mData = new ArrayList<>();
        // Becomes -1 when the starter gave no commerce_id, and is sent as it is with every list
        // request.
        mCommerceId = getIntent().getIntExtra("commerce_id", -1);
        getSurveyData();
    }

    /**
     * Builds a fresh progress dialog on each call and keeps it in progressDialog, which every
     * callback branch below dismisses.
     */
    private void showProgress() {
        CustomIOSDialog.Builder builder = new CustomIOSDialog.Builder(mContext);
        builder.setMessage("请等待");
        progressDialog = builder.createIOSProgressDialog();
        progressDialog.show();
    }

    private void getSurveyData() {
        showProgress();
        Call<BaseResponse<SurveyResponse>> call = HttpUtil.getCommerceService().getSurveyList(mCommerceId, mOffset, mLimit);
        call.enqueue(new CommonCallback<BaseResponse<SurveyResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<SurveyResponse>> call, Response<BaseResponse<SurveyResponse>> response) {
                super.onResponse(call, response);
                BaseResponse<SurveyResponse> body = response.body();
                if (body != null && body.isOk()) {
                    SurveyResponse data = body.getData();
                    if (data != null) {
                        mTotal = data.getTotal();
                        List<SurveyBean> items = data.getItems();
                        if (items != null && items.size() > 0) {
                            mSwipeToLoad.setVisibility(View.VISIBLE);
                            mCommonNoDataHint.setVisibility(View.GONE);
                            initSurveyList(items);
                        } else if (mOffset == 0) {
                            mSwipeToLoad.setVisibility(View.GONE);
                            mCommonNoDataHint.setVisibility(View.VISIBLE);
                        }
                    }
                    // This runs for an ok body even when data is null, so the dialog closes on
                    // every ok response.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } else {
                    // Undoes the step onLoadMore took, so the same page is asked for again next
                    // time. For example, a failed request at offset 10 sets it back to 0, and the
                    // next load more retries offset 10.
                    if (mOffset > 0) {
                        mOffset -= mLimit;
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (body != null) {
                        ToastHelper.showToast(mContext, body.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<SurveyResponse>> call, Throwable t) {
                super.onFailure(call, t);
                if (mOffset > 0) {
                    mOffset -= mLimit;
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    private void initSurveyList(List<SurveyBean> items) {
        // The load-more listener is attached only once a non-empty page arrives, so a group with
        // no surveys never offers load more.
        mSwipeToLoad.setOnLoadMoreListener(this);
        mData.addAll(items);
        // Offset 0 means the first page, so the adapter, layout manager, divider and click handler
        // are set up only then. Calling addItemDecoration again for each page would stack
        // dividers.
        if (mOffset == 0) {
            mAdapter = new SurveyAdapter(mContext, R.layout.item_list_survey, mData);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).size(1).build());
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                    if (item instanceof SurveyBean) {
                        SurveyBean bean = (SurveyBean) item;
                        int surveyId = bean.getSurveyId();
                        String infoUrl = bean.getInfoUrl();
                        // Opens the survey's info URL in the web screen under the title held in
                        // mTitle.
                        UIHelper.gotoCommerceNewsWebActivity(mContext, surveyId, infoUrl, mTitle, "", "", "", false);
                    }
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                    return false;
                }
            });
        } else {
            // Later pages were already appended to mData above, and the adapter shares that list,
            // so a refresh is enough.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore() {
        // With mLimit 10 and mTotal 25, offsets go 0, 10, 20. The next call makes 30, which is not
        // below 25, so only the toast shows and no request is sent.
        mOffset += mLimit;
        if (mOffset >= mTotal) {
            ToastHelper.showToast(mContext, "没有更多数据了!");
        } else {
            getSurveyData();
        }
        // The load-more spinner is stopped at once, without waiting for the request started above.
        mSwipeToLoad.setLoadingMore(false);
    }
}
