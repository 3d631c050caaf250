/*
 * Binds the option list screen: the constructor looks up ten required views, from toolbar parts to
 * the list, load-more footer and empty-data hint, assigns them to the activity's fields and routes
 * taps on the right toolbar image to target.onClick(). unbind() nulls every field, detaches that
 * listener and releases the target. The layout must hold all ten ids; any missing one throws
 * during construction.
 */
package com.alretra.ecoc.activity.commerce;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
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
public class OptionActivity_ViewBinding<T extends OptionActivity> implements Unbinder {
  protected T target;

  /**
   * Remembers the clicked view so unbind can remove its listener after the field itself has been
   * nulled.
   */
  private View viewTvToolbarRightImage;

  @UiThread
  public OptionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    // findRequiredView then castView is used here instead of findRequiredViewAsType, because the
    // same view object is also needed for setOnClickListener.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right_image, "field 'mTvToolbarRightImage' and method 'onClick'");
    target.mTvToolbarRightImage = Utils.castView(view, R.id.tv_toolbar_right_image, "field 'mTvToolbarRightImage'", ImageView.class);
    viewTvToolbarRightImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick() takes no view argument; this is the only view in the binding that calls it.
        target.onClick();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The RecyclerView uses the swipe_target id, not a list-specific id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    target.mIvSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'mIvSuccess'", ImageView.class);
    target.mTvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'mTvLoadMore'", TextView.class);
    target.mSwipeToLoad = Utils.findRequiredViewAsType(source, R.id.swipe_to_load, "field 'mSwipeToLoad'", SwipeToLoadLayout.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    target.mCommonNoDataHint = Utils.findRequiredViewAsType(source, R.id.common_no_data_hint, "field 'mCommonNoDataHint'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvToolbarTitle = null;
    target.mTvToolbarRightImage = null;
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mProgressbar = null;
    target.mIvSuccess = null;
    target.mTvLoadMore = null;
    target.mSwipeToLoad = null;
    target.mIvAdd = null;
    target.mCommonNoDataHint = null;

    viewTvToolbarRightImage.setOnClickListener(null);
    viewTvToolbarRightImage = null;

    this.target = null;
  }
}
