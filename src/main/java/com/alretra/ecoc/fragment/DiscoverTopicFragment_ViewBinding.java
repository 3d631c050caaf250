/*
 * Connects the six views of DiscoverTopicFragment's layout to its bound fields by view id, and
 * clears them on unbind. The constructor looks up each id in source and casts it to the field's
 * type. unbind nulls each field and then the target, so a repeated call throws
 * IllegalStateException.
 */
package com.alretra.ecoc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.alretra.ecoc.R;

public class DiscoverTopicFragment_ViewBinding<T extends DiscoverTopicFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DiscoverTopicFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The swipe_target id is bound to the fragment's mRecyclerView field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    target.mIvSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'mIvSuccess'", ImageView.class);
    target.mTvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'mTvLoadMore'", TextView.class);
    target.mSwipeToLoad = Utils.findRequiredViewAsType(source, R.id.swipe_to_load, "field 'mSwipeToLoad'", SwipeToLoadLayout.class);
    target.mNoDataHint = Utils.findRequiredViewAsType(source, R.id.common_no_data_hint, "field 'mNoDataHint'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mProgressbar = null;
    target.mIvSuccess = null;
    target.mTvLoadMore = null;
    target.mSwipeToLoad = null;
    target.mNoDataHint = null;

    this.target = null;
  }
}
