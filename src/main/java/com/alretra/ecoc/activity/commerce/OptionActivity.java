/*
 * Shows a paged list of opinion and help entries (意见求助) for one chamber and reloads it from the
 * first page each time the screen resumes. The chamber id comes from the "commerce_id" extra, or
 * -1 if it is absent. Each fetch asks for mLimit items starting at mOffset and appends them to
 * mData, the list the adapter shows. Pulling up to load more moves the offset forward until it
 * reaches the server's total. The toolbar's right image opens the submit screen for the same
 * chamber.
 */
package com.alretra.ecoc.activity.commerce;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.CommerceOptionAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.commerce.OptionBean;
import com.alretra.ecoc.http.response.commerce.OptionResponse;
import com.alretra.ecoc.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Describe: 意见求助
 */

public class OptionActivity extends BaseActivity implements OnLoadMoreListener {

  @BindView(R.id.tv_toolbar_title)
  TextView mTvToolbarTitle;

  @BindView(R.id.tv_toolbar_right_image)
  ImageView mTvToolbarRightImage;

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

  @BindView(R.id.iv_add)
  ImageView mIvAdd;

  @BindView(R.id.common_no_data_hint)
  RelativeLayout mCommonNoDataHint;

  /**
   * mOffset is the start index of the next page to fetch, mLimit is the page size, and mTotal is
   * the item count reported by the last response.
   */
  private int mOffset = 0;
  private int mLimit = 10;
  private int mTotal = 0;
  private int mCommerceId;

  private CommerceOptionAdapter mAdapter;
  /**
   * This list is shared with the adapter, so later pages are appended here and shown with a notify
   * call instead of a new adapter.
   */
  private ArrayList<OptionBean> mData;

  @Override
  public void layout() {
    setContentView(R.layout.activity_commerce_option);
  }

  @Override
  public void initView() {
    ToolbarUtil.setupToolbarRed(mContext, mToolbar);
    mTvToolbarTitle.setText(" 意见求助");
    mTvToolbarRightImage.setImageResource(R.drawable.ic_add_member);
    mCommerceId = getIntent().getIntExtra("commerce_id", -1);
    mData = new ArrayList<>();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The reset happens here rather than in initView, so returning from the submit screen rebuilds
    // the list from offset 0 with fresh data.
    mData.clear();
    mOffset = 0;
    getOptionData();
  }

  private void getOptionData() {
    Call<BaseResponse<OptionResponse>> call = HttpUtil.getCommerceService().getOptionList(mCommerceId, mOffset, mLimit);
    call.enqueue(new CommonCallback<BaseResponse<OptionResponse>>() {
      @Override
      public void onResponse(Call<BaseResponse<OptionResponse>> call, Response<BaseResponse<OptionResponse>> response) {
        super.onResponse(call, response);
        BaseResponse<OptionResponse> body = response.body();
        if (body != null) {
          if (body.isOk()) {
            OptionResponse data = body.getData();
            // A null data object leaves the views unchanged. An empty page hides the swipe layout
            // and shows the no-data hint instead.
            if (data != null) {
              mTotal = data.getTotal();
              List<OptionBean> list = data.getItems();
              if (list != null && list.size() > 0) {
                mSwipeToLoad.setVisibility(View.VISIBLE);
                mCommonNoDataHint.setVisibility(View.GONE);
                initOptionList(list);
              } else {
                mSwipeToLoad.setVisibility(View.GONE);
                mCommonNoDataHint.setVisibility(View.VISIBLE);
              }
            }
          } else {
            ToastHelper.showToast(mContext, body.getMessage());
          }
        }
      }

      @Override
      public void onFailure(Call<BaseResponse<OptionResponse>> call, Throwable t) {
        super.onFailure(call, t);
      }
    });
  }

  private void initOptionList(List<OptionBean> list) {
    mSwipeToLoad.setOnLoadMoreListener(this);
    mData.addAll(list);
    // An offset of 0 means the first page after a resume, so a new adapter and layout manager are
    // attached. Later pages only notify, because mData already holds the appended items.
    if (mOffset == 0) {
      mAdapter = new CommerceOptionAdapter(mContext, R.layout.item_list_commerce_option, mData);
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
      mRecyclerView.setLayoutManager(linearLayoutManager);
      mRecyclerView.setAdapter(mAdapter);
    } else {
      mAdapter.notifyDataSetChanged();
    }

  }

  @Override
  public void onLoadMore() {
    // With limit 10 and total 25, pulls fetch offsets 10 and 20. The next pull moves to 30, which
    // is ≥ 25, so only the "no more data" toast appears. Further pulls keep raising the offset and
    // show the same toast.
    mOffset += mLimit;
    if (mOffset >= mTotal) {
      ToastHelper.showToast(mContext, "没有更多数据了!");
    } else {
      getOptionData();
    }
    // The loading indicator stops right away, before any fetch has returned.
    mSwipeToLoad.setLoadingMore(false);
  }

  /**
   * Opens the submit screen for the same chamber. When the user comes back, onResume reloads the
   * list.
   */
  @OnClick(R.id.tv_toolbar_right_image)
  public void onClick() {
    UIHelper.gotoOptionSubmitActivity(mContext, mCommerceId);
  }
}
