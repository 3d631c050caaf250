/*
 * Shows a paged list of one user's business-chance items, loaded from the user service using an
 * offset and a page size of 10. initView reads the user id and name from the launching intent and
 * requests the first page. Each successful response appends its items to mData; the first page
 * builds the list adapter and later pages only refresh it. Pulling to load more advances mOffset
 * by one page and requests again unless the server's total is reached, and a failed request steps
 * mOffset back so the same page is asked for next time. Tapping an item opens its detail screen.
 */
package com.alretra.ecoc.activity.mine;

import android.content.Intent;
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
import com.alretra.ecoc.adapter.DiscoverLatestAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.discover.LatestBusinessChanceBean;
import com.alretra.ecoc.http.response.BusinessChanceResponse;
import com.alretra.ecoc.util.UIHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class PersonalBusinessActivity extends BaseActivity implements OnLoadMoreListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    /**
     * Replaced by a new dialog on every request; the callbacks dismiss whichever one was created
     * last.
     */
    private CustomIOSDialog progressDialog;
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
    RelativeLayout mNoDataHint;
    private DiscoverLatestAdapter mAdapter;
    /**
     * Backing list shared with the adapter; pages are appended in place, so notifyDataSetChanged
     * is enough to show them.
     */
    private ArrayList<LatestBusinessChanceBean> mData;
    /**
     * Offset of the page most recently requested; it starts at 0 and moves in steps of mLimit.
     */
    private int mOffset = 0;
    private int mLimit = 10;
    /**
     * Item count reported by the latest successful response; onLoadMore compares mOffset against
     * it.
     */
    private int mTotal = 0;

    /**
     * Holds -1 when the intent carries no personal_id extra, and is sent to the server as is.
     */
    private long mPersonalId;
    private String mPersonalName;

    @Override
    public void layout() {
        setContentView(R.layout.activity_personal_business);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        Intent intent = getIntent();
        mPersonalId = intent.getLongExtra("personal_id", -1);
        mData = new ArrayList<LatestBusinessChanceBean>();//初始化数据存放集合
        mPersonalName = intent.getStringExtra("personal_name");
        // The title is set only when a name was passed; otherwise the toolbar keeps the text the
        // layout gives it.
        if (mPersonalName != null) {
            mTvToolbarTitle.setText(mPersonalName + "的商机");
        }
        getPersonalBusinessChanceData();
    }

    private void showProgress() {
        final CustomIOSDialog.Builder builder = new CustomIOSDialog.Builder(mContext);
        builder.setMessage("请等待");
        progressDialog = builder.createIOSProgressDialog();
        progressDialog.show();
    }

    /**
     * 联网请求该用户的商机数据.
     */
    private void getPersonalBusinessChanceData(){
        showProgress();
        Call<BaseResponse<BusinessChanceResponse>> call = HttpUtil.getUserService()
                .getPersonalBusinessChance(mOffset, mLimit, mPersonalId);
        // The callback runs after the request finishes. Every path through onResponse and
        // onFailure closes the dialog if it is still showing.
        call.enqueue(new CommonCallback<BaseResponse<BusinessChanceResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<BusinessChanceResponse>> call, Response<BaseResponse<BusinessChanceResponse>> response) {
                super.onResponse(call, response);
                BaseResponse<BusinessChanceResponse> body = response.body();
                // Success needs both a body and isOk; a missing body or an error status goes to
                // the else branch.
                if (body != null && body.isOk()) {
                    BusinessChanceResponse businessChanceResponse = body.getData();
                    if (businessChanceResponse != null) {
                        // The total is taken from each successful response, even when the page is
                        // empty.
                        mTotal = businessChanceResponse.getTotal();
                        List<LatestBusinessChanceBean> latestBusinessChanceBeens = businessChanceResponse.getItems();
                        // On the first page, an empty or missing item list hides the list and shows
                        // the no-data hint instead.
                        if (latestBusinessChanceBeens != null && latestBusinessChanceBeens.size() > 0) {
                            mSwipeToLoad.setVisibility(View.VISIBLE);
                            mNoDataHint.setVisibility(View.GONE);
                            initPersonalBusinessList(latestBusinessChanceBeens);
                        } else if (mOffset == 0) {
                            mSwipeToLoad.setVisibility(View.GONE);
                            mNoDataHint.setVisibility(View.VISIBLE);
                        }
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (body != null) {
                        ToastHelper.showToast(mContext, body.getMessage());
                    }
                    // Undoes the advance made in onLoadMore so the next pull asks for this page
                    // again; at offset 0 there is nothing to undo. Example: a request at offset 10
                    // fails, mOffset falls back to 0, and the next pull sets it to 10 again.
                    if (mOffset > 0) {
                        mOffset -= mLimit;
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<BusinessChanceResponse>> call, Throwable t) {
                super.onFailure(call, t);
                // Same rollback as for an error response.
                if (mOffset > 0) {
                    mOffset -= mLimit;
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * 初始化该用户的商机列表.
     */
    private void initPersonalBusinessList(List<LatestBusinessChanceBean> latestBusinessChanceBeens) {
        // The load-more listener is attached only once a non-empty page arrives, so an empty first
        // page never offers load-more; later pages set the same listener again.
        mSwipeToLoad.setOnLoadMoreListener(this);

        mData.addAll(latestBusinessChanceBeens);//放入数据集合
        // mOffset is 0 only for the first page, so the adapter, layout manager and divider are set
        // up once; calling addItemDecoration again would stack a second divider.
        if (mOffset == 0) {
            mAdapter = new DiscoverLatestAdapter(mContext, R.layout.item_list_discover_latest, mData);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(mAdapter);
            //为recycler view 添加item与item之间的分割线
            mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).size(1).build());

            // 事件的点击
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object bean, int position) {
                    // The listener receives the item as an Object, hence the instanceof check. The
                    // detail screen gets the item's info URL, id, title, cover path, content and
                    // creator id, which is passed as shareId.
                    if (bean instanceof LatestBusinessChanceBean) {
                        LatestBusinessChanceBean latestBusinessChanceBean = ((LatestBusinessChanceBean) bean);
                        String url = latestBusinessChanceBean.getInfoUrl();
                        int articleId = latestBusinessChanceBean.getOpportunityId();
                        latestBusinessChanceBean.getMicroSiteUrl();
                        long shareId = latestBusinessChanceBean.getCreateBy();
                        String title = latestBusinessChanceBean.getOpportunityTitle();
                        String imageUrl = latestBusinessChanceBean.getCoverPath();
                        String content = latestBusinessChanceBean.getOpportunityContent();
                        UIHelper.gotoBusinessDetailActivity(mContext, url, articleId, title, imageUrl,
                                content, shareId);
                    }
                }
                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object bean, int position) {
                    // Returning false leaves long presses unconsumed.
                    return false;
                }
            });
        } else {
            // Later pages were already appended to mData, which the adapter holds, so only a
            // refresh is needed.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Example with a total of 23 and a limit of 10: pages at 0, 10 and 20 are requested. The next
     * pull sets mOffset to 30, which is at least 23, so only the toast appears and no request is
     * made.
     */
    @Override
    public void onLoadMore() {
        mOffset += mLimit;
        if(mOffset>=mTotal){
            ToastHelper.showToast(mContext,"没有更多数据了!");
        }else {
            getPersonalBusinessChanceData();
        }
        // The load-more indicator is stopped right away, before any request completes; the
        // progress dialog covers the wait instead.
        mSwipeToLoad.setLoadingMore(false);
    }
}
