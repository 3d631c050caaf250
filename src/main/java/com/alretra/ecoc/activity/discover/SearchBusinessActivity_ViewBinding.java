/*
 * Binds the search-business screen: a toolbar, four filter rows with their icons and labels, a
 * search box with clear and search buttons, and a pull-to-load list with empty, progress and
 * success views. Six views forward taps to the activity's onClick(View). Each of them is also kept
 * in a private field, so unbind() can remove its listener after the activity's references are
 * cleared. Lookups run in layout order on the UI thread, and any missing or mis-typed view aborts
 * construction.
 */
package com.alretra.ecoc.activity.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretra.ecoc.R;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * Binds the activity's annotated view fields from source and routes the view listeners to its
 * handler methods. unbind() reverses both steps.
 */
public class SearchBusinessActivity_ViewBinding<T extends SearchBusinessActivity> implements Unbinder {
  /**
   * Set by the constructor, nulled last by unbind(); that null is the only guard against a second
   * unbind().
   */
  protected T target;

  /**
   * One private reference per clickable view: the type, area, industry and time filter rows, then
   * the clear icon and the search text.
   */
  private View viewLlSearchType;

  private View viewLlSearchArea;

  private View viewLlSearchIndustry;

  private View viewLlSearchTime;

  private View viewIcEdtDelete;

  private View viewTvSearch;

  @UiThread
  public SearchBusinessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Each filter row is found, cast, stored and given its listener together; the icon and label
    // bound after it are plain fields.
    view = Utils.findRequiredView(source, R.id.ll_search_type, "field 'mLlSearchType' and method 'onClick'");
    target.mLlSearchType = Utils.castView(view, R.id.ll_search_type, "field 'mLlSearchType'", LinearLayout.class);
    viewLlSearchType = view;
    // The debounced listener passes the clicked view on. All six sources reach the same
    // onClick(View), so that argument is the only thing that tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The type row carries both an icon and a label, as does the industry row.
    target.mIcSearchType = Utils.findRequiredViewAsType(source, R.id.ic_search_type, "field 'mIcSearchType'", ImageView.class);
    target.mTvSearchType = Utils.findRequiredViewAsType(source, R.id.tv_search_type, "field 'mTvSearchType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_search_area, "field 'mLlSearchArea' and method 'onClick'");
    target.mLlSearchArea = Utils.castView(view, R.id.ll_search_area, "field 'mLlSearchArea'", LinearLayout.class);
    viewLlSearchArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The area row, like the time row below, binds a label without an icon.
    target.mTvSearchArea = Utils.findRequiredViewAsType(source, R.id.tv_search_area, "field 'mTvSearchArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_search_industry, "field 'mLlSearchIndustry' and method 'onClick'");
    target.mLlSearchIndustry = Utils.castView(view, R.id.ll_search_industry, "field 'mLlSearchIndustry'", LinearLayout.class);
    viewLlSearchIndustry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIcSearchIndustry = Utils.findRequiredViewAsType(source, R.id.ic_search_industry, "field 'mIcSearchIndustry'", ImageView.class);
    target.mTvSearchIndustry = Utils.findRequiredViewAsType(source, R.id.tv_search_industry, "field 'mTvSearchIndustry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_search_time, "field 'mLlSearchTime' and method 'onClick'");
    target.mLlSearchTime = Utils.castView(view, R.id.ll_search_time, "field 'mLlSearchTime'", LinearLayout.class);
    viewLlSearchTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvSearchTime = Utils.findRequiredViewAsType(source, R.id.tv_search_time, "field 'mTvSearchTime'", TextView.class);
    // This binding adds no watcher to the search box; only the clear icon and the search text
    // react, through clicks.
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ic_edt_delete, "field 'mIcEdtDelete' and method 'onClick'");
    target.mIcEdtDelete = Utils.castView(view, R.id.ic_edt_delete, "field 'mIcEdtDelete'", ImageView.class);
    viewIcEdtDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClick'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list comes from swipe_target, not from an id matching its field name, so renaming that
    // id in the layout breaks this lookup.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'mTvLoadMore'", TextView.class);
    // The class check means the layout must really use SwipeToLoadLayout here, not just a view
    // with this id.
    target.mSwipeToLoad = Utils.findRequiredViewAsType(source, R.id.swipe_to_load, "field 'mSwipeToLoad'", SwipeToLoadLayout.class);
    // The empty-state view must be a RelativeLayout; another root type in the layout fails
    // construction.
    target.mSearchChanceNoData = Utils.findRequiredViewAsType(source, R.id.search_chance_no_data, "field 'mSearchChanceNoData'", RelativeLayout.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    // This is the last lookup. If any required view above is absent, the exception leaves the
    // constructor with the listeners already wired still attached.
    target.mIvSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'mIvSuccess'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All twenty activity fields are cleared, including the six clickable ones, before their
    // listeners are detached below.
    target.mToolbar = null;
    target.mLlSearchType = null;
    target.mIcSearchType = null;
    target.mTvSearchType = null;
    target.mLlSearchArea = null;
    target.mTvSearchArea = null;
    target.mLlSearchIndustry = null;
    target.mIcSearchIndustry = null;
    target.mTvSearchIndustry = null;
    target.mLlSearchTime = null;
    target.mTvSearchTime = null;
    target.mEdtSearch = null;
    target.mIcEdtDelete = null;
    target.mTvSearch = null;
    target.mRecyclerView = null;
    target.mTvLoadMore = null;
    target.mSwipeToLoad = null;
    target.mSearchChanceNoData = null;
    target.mProgressbar = null;
    target.mIvSuccess = null;

    // Detaching follows binding order and uses the private copies, because the activity's matching
    // fields are already null.
    viewLlSearchType.setOnClickListener(null);
    viewLlSearchType = null;
    viewLlSearchArea.setOnClickListener(null);
    viewLlSearchArea = null;
    viewLlSearchIndustry.setOnClickListener(null);
    viewLlSearchIndustry = null;
    viewLlSearchTime.setOnClickListener(null);
    viewLlSearchTime = null;
    viewIcEdtDelete.setOnClickListener(null);
    viewIcEdtDelete = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;

    // Cleared last, so a repeated unbind() stops at the null check instead of calling into the
    // nulled view fields.
    this.target = null;
  }
}
