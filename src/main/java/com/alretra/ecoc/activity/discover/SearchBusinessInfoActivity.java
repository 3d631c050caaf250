/*
 * Searches business news by keyword and shows the results in a paged list that loads more when
 * swiped. The search button clears the list, resets the offset to 0 and calls searchList, which
 * sends the keyword with the offset and limit and passes each page that has items to
 * initSearchList. onLoadMore moves the offset forward one page and calls searchList again until
 * the offset reaches the total the server reported. mOffset, mTotal, mData and mSearchKey are
 * shared by these steps, and the offset is moved back when a later page fails. A touch outside the
 * focused text field closes the soft keyboard.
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
import com.alretra.ecoc.adapter.DiscoverNewsAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.discover.DiscoverNewsBean;
import com.alretra.ecoc.http.response.discover.BusinessNewsResponse;
import com.alretra.ecoc.util.UIHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SearchBusinessInfoActivity extends BaseActivity implements OnLoadMoreListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.ic_edt_delete)
    ImageView mIcEdtDelete;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.ivSuccess)
    ImageView mIvSuccess;
    @BindView(R.id.tvLoadMore)
    TextView mTvLoadMore;
    @BindView(R.id.swipe_to_load)
    SwipeToLoadLayout mSwipeToLoad;
    @BindView(R.id.common_no_data_hint)
    RelativeLayout mNoDataHint;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;


    private DiscoverNewsAdapter mAdapter;
    /**
     * Index of the first item of the page last requested, moving by mLimit per page (0, 10, 20,
     * ...); 0 marks a new search in both searchList and initSearchList.
     */
    private int mOffset = 0;
    private int mLimit = 10;
    /**
     * Item count from the last ok response; onLoadMore stops requesting once mOffset reaches it.
     */
    private int mTotal = 0;
    /**
     * The list the adapter is built on, so clearing or appending here and then calling
     * notifyDataSetChanged changes what is shown.
     */
    private ArrayList<DiscoverNewsBean> mData;
    /**
     * Fixed when the offset is 0, so later pages query the same term even if the field has been
     * edited since.
     */
    private String mSearchKey = "";

    @Override
    public void layout() {
        setContentView(R.layout.activity_search_dynamic);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);

        mData = new ArrayList<>();

        //实时更新清除X号
        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed, so a field holding only spaces keeps the clear icon hidden.
                String searchString = s.toString().trim();
                if (searchString.length() > 0) {
                    mIcEdtDelete.setVisibility(View.VISIBLE);
                } else {
                    mIcEdtDelete.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.tv_search, R.id.ic_edt_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // The old results disappear at once, even if the new search sends nothing or
                // fails.
                mData.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                // With offset 0, searchList reads the keyword again and initSearchList rebuilds
                // the adapter.
                mOffset = 0;
                searchList();
                break;
            case R.id.ic_edt_delete:
                // Emptying the field fires the text watcher, which hides the clear icon.
                mEdtSearch.setText("");
                break;
        }
    }

    /**
     * Reads the keyword for a new search (offset 0); later pages keep that search's keyword. An
     * empty or blank keyword only shows a toast and sends no request. A null body, a body that is
     * not ok, or null data leaves the screen unchanged, and a later page that fails or is refused
     * is asked for again by the next load-more.
     */
    private void searchList() {
        if (mOffset == 0) {
            mSearchKey = mEdtSearch.getText().toString().trim();
        }
        if (!mSearchKey.isEmpty()) {
            Call<BaseResponse<BusinessNewsResponse>> call = HttpUtil.getDiscoverService().getSearchBusinessInfoList(mOffset, mLimit, mSearchKey);
            call.enqueue(new CommonCallback<BaseResponse<BusinessNewsResponse>>() {
                @Override
                public void onResponse(Call<BaseResponse<BusinessNewsResponse>> call, Response<BaseResponse<BusinessNewsResponse>> response) {
                    super.onResponse(call, response);
                    BaseResponse<BusinessNewsResponse> body = response.body();
                    if (body != null) {
                        if (body.isOk()) {
                            BusinessNewsResponse businessNewsResponse = body.getData();
                            if (businessNewsResponse != null) {
                                // The total is refreshed from every ok response that has data, so
                                // onLoadMore compares against the latest count.
                                mTotal = businessNewsResponse.getTotal();
                                List<DiscoverNewsBean> items = businessNewsResponse.getItems();
                                // Only a first page with no items hides the whole list and shows
                                // the no-data hint.
                                if (items != null && items.size() > 0) {
                                    mSwipeToLoad.setVisibility(View.VISIBLE);
                                    mNoDataHint.setVisibility(View.GONE);
                                    initSearchList(items);
                                }else if (mOffset == 0) {
                                    mSwipeToLoad.setVisibility(View.GONE);
                                    mNoDataHint.setVisibility(View.VISIBLE);
                                }
                            }
                        } else if (mOffset > 0) {
                            // Worked case: load-more moved the offset from 10 to 20 and the page
                            // was refused; it goes back to 10, and the next load-more requests 20
                            // again.
                            mOffset -= mLimit;
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse<BusinessNewsResponse>> call, Throwable t) {
                    super.onFailure(call, t);
                    if (mOffset > 0) {
                        mOffset -= mLimit;
                    }
                }
            });
        } else {
            ToastHelper.showToast(mContext, "请输入要搜素的内容!");
        }
    }

    private void initSearchList(List<DiscoverNewsBean> items) {
        // The listener is registered here and not in initView, so paging only starts after a page
        // with items has arrived.
        mSwipeToLoad.setOnLoadMoreListener(this);
        mData.addAll(items);
        // Offset 0 marks the first page, which builds the adapter, layout manager and click
        // handling; the divider is added only once. Later pages only notify the adapter.
        if (mOffset == 0) {
            mAdapter = new DiscoverNewsAdapter(mContext, R.layout.item_list_discover_news, mData);
            final LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(linearLayoutManager1);
            if (mRecyclerView.getAdapter() == null) {
                mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).size(1).build());
            }
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object obj, int position) {
                    // The detail screen gets the item's link, its type text as the title, its
                    // cover path as the thumbnail and its headline as the description.
                    if (obj instanceof DiscoverNewsBean) {
                        DiscoverNewsBean bean = ((DiscoverNewsBean) obj);
                        String url = bean.getInfoUrl();
                        String title = bean.getInfoTypeText();
                        String thumbnail = bean.getCoverPath();
                        String description = bean.getInfoTitle();
                        UIHelper.gotoPolicyDetailActivity(mContext, url, title, thumbnail, description);
                    }
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object obj, int position) {
                    return false;
                }
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore() {
        // Worked case: total 25 with offsets 0 and 10 loaded; the next load-more gives 20 < 25 and
        // fetches, the one after gives 30 >= 25 and only shows the toast.
        mOffset += mLimit;
        if (mOffset >= mTotal) {
            ToastHelper.showToast(mContext, "没有更多数据了!");
        } else {
            searchList();
        }
        // The loading indicator stops right away rather than when the asynchronous reply comes
        // back.
        mSwipeToLoad.setLoadingMore(false);
    }


    //点击空白处，关闭软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The check runs only on finger-down; the event is then dispatched as usual.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * rectangle in the window. The comparisons are strict, so a touch on an edge counts as
     * outside: for a field at left 20 and width 300, x = 20 or x = 320 hides the keyboard.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

}
