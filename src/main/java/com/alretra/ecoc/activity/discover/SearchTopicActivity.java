/*
 * Runs a keyword search over topics and shows the hits in a paged list. Tapping search stores the
 * trimmed key, clears the list, bumps a search counter and asks for the first page. A response is
 * dropped when the counter has moved on, so only the latest search can fill the list. Pages are
 * fetched by offset and limit, and pulling up advances the offset one page until it reaches the
 * server's total; a failed later page steps the offset back so that page can be asked for again. A
 * touch outside the focused text field hides the soft keyboard.
 */
package com.alretra.ecoc.activity.discover;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.listview.OnItemClickListener;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.DiscoverTopicAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.discover.TopicBean;
import com.alretra.ecoc.http.response.discover.TopicResponse;
import com.alretra.ecoc.util.UIHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 话题-发现页面
 */

public class SearchTopicActivity extends BaseActivity implements OnLoadMoreListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.swipe_to_load)
    SwipeToLoadLayout mSwipeToLoad;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvLoadMore)
    TextView mTvLoadMore;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.ivSuccess)
    ImageView mIvSuccess;
    @BindView(R.id.ic_edt_delete)
    ImageView mIcEdtDelete;
    @BindView(R.id.search_topic_no_data)
    RelativeLayout mSearchTopicNoData;


    /**
     * Backing list for the adapter: cleared on each new search, appended with every page, and
     * handed to each new adapter.
     */
    private ArrayList<TopicBean> mData;

    private DiscoverTopicAdapter mAdapter;

    /**
     * Last non-empty key from a search tap; load-more pages reuse it, so editing the field without
     * tapping search does not change later pages.
     */
    private String mSearchKey = "";
    private int mOffset = 0;     //偏移量
    private int mLimit = 10;     //数据个数
    /**
     * Total count from the latest response; onLoadMore stops requesting once the offset reaches
     * it.
     */
    private int mTotal = 0;
    /**
     * Generation counter, bumped per search. Example: search "a" gets id 1, then "b" gets id 2
     * before "a" returns; the "a" callback sees 1 != 2 and ignores its data.
     */
    private int mSearchId = 0;

    @Override
    public void layout() {
        setContentView(R.layout.activity_search_topic);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mData = new ArrayList<TopicBean>();

        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed so whitespace-only text hides the clear icon; INVISIBLE keeps the icon's
                // space in the layout.
                String s1 = s.toString().trim();
                if (s1.length() > 0){
                    mIcEdtDelete.setVisibility(View.VISIBLE);
                }else {
                    mIcEdtDelete.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.tv_search, R.id.ic_edt_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                String key = mEdtSearch.getText().toString().trim();
                if (!key.isEmpty()) {
                    mSearchKey = key;
                    // Old results are cleared at once so they never mix with the new search; the
                    // adapter is still null before the first results arrive.
                    mData.clear();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    mSearchId++;
                    // Offset 0 makes initSearchTopicList build a fresh adapter instead of
                    // appending.
                    mOffset = 0;
                    searchTopicList();
                } else {
                    ToastHelper.showToast(mContext,"请输入搜索内容!");
                }
                break;
            case R.id.ic_edt_delete:
                mEdtSearch.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * 搜索话题数据
     */
    private void searchTopicList() {
        // Search id and offset are captured now, because by the time the callback runs a new
        // search or a load-more may have changed the fields.
        final int searchId = mSearchId;
        final int requestOffset = mOffset;
        Call<BaseResponse<TopicResponse>> call = HttpUtil.getDiscoverService().getSearchTopicList(mOffset, mLimit, mSearchKey);
        call.enqueue(new CommonCallback<BaseResponse<TopicResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<TopicResponse>> call, Response<BaseResponse<TopicResponse>> response) {
                super.onResponse(call, response);
                // Stale response from an older search; neither list nor offset is touched.
                if (searchId != mSearchId) {
                    return;
                }
                BaseResponse<TopicResponse> body = response.body();
                if (body != null && body.isOk()) {
                    TopicResponse data = body.getData();
                    if (data != null) {
                        mTotal = data.getTotal();
                        List<TopicBean> items = data.getItems();
                        // When this page has items they are appended and the list shown; otherwise
                        // the list is hidden and the no-data view shown.
                        if (items != null && items.size() > 0) {
                            initSearchTopicList(items);
                            mSwipeToLoad.setVisibility(View.VISIBLE);
                            mSearchTopicNoData.setVisibility(View.GONE);
                        }else {
                            mSwipeToLoad.setVisibility(View.GONE);
                            mSearchTopicNoData.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (requestOffset > 0) {
                    // A non-OK reply on a later page rolls the offset back one page. Example:
                    // requestOffset 20, limit 10 gives mOffset 10, so the next load-more asks for
                    // 20 again.
                    mOffset = requestOffset - mLimit;
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<TopicResponse>> call, Throwable t) {
                super.onFailure(call, t);
                // Same rollback on network failure, only for the current search and never below
                // the first page.
                if (searchId == mSearchId && requestOffset > 0) {
                    mOffset = requestOffset - mLimit;
                }
            }
        });
    }

    private void initSearchTopicList(List<TopicBean> items) {
        // Load-more is hooked up only once a page with items has arrived.
        mSwipeToLoad.setOnLoadMoreListener(this);
        mData.addAll(items);
        // Offset 0 means the first page of a search: a new adapter and layout manager are set;
        // later pages were already added to mData and only need a refresh.
        if (mOffset == 0) {
            // RecyclerView keeps every added item decoration, so the divider is added only for the
            // first adapter to avoid stacking a new divider per search.
            boolean firstList = mAdapter == null;
            mAdapter = new DiscoverTopicAdapter(mContext, R.layout.item_list_discover_topic, mData);

            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(mAdapter);
            if (firstList) {
                mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                        .size(1)
                        .build());
            }

            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                    if(o instanceof TopicBean){
                        TopicBean topicBean = (TopicBean) o;
                        int topicId = topicBean.getTopicId();
                        UIHelper.gotoTopicDetailActivity(mContext, topicId,topicBean.getCreateBy());
                    }
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                    return false;
                }
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore() {
        // The offset moves forward before the check and stays there even when nothing is sent.
        // Example: total 25, limit 10: offsets 10 and 20 are requested, 30 shows the toast.
        mOffset = mOffset + mLimit;
        if (mOffset >= mTotal) {
            ToastHelper.showToast(mContext, "没有更多数据了!");
        } else {
            searchTopicList();
        }
        // The loading indicator is stopped right away, not when the response arrives.
        mSwipeToLoad.setLoadingMore(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handleReturn;
        // Only on ACTION_DOWN does it check whether the touch left the focused field; the event is
        // still dispatched normally afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideInput(view, ev)) {
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            handleReturn = super.dispatchTouchEvent(ev);
        } else {
            // Other actions go to the window first and fall back to the activity's own dispatch if
            // the window does not consume them.
            handleReturn = getWindow().superDispatchTouchEvent(ev) ? true : super.dispatchTouchEvent(ev);
        }
        return handleReturn;
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * rectangle. Example: field at left 40, top 100, size 600×80: (50,150) is inside, giving
     * false; (50,300) gives true. Points exactly on an edge count as outside because the
     * comparisons are strict.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        boolean handleReturn = false;
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                //点击的是输入框区域，保留点击EditText的事件
                handleReturn = false;
            } else {
                //使EditText触发一次失去焦点事件
                handleReturn = true;
            }
        }
        return handleReturn;
    }
}
