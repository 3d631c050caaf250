/*
 * Connects MineActiveFragment's annotated view fields to views looked up by id in the inflated
 * layout, and clears them on unbind. The constructor runs on the UI thread with the fragment's
 * root view, and each lookup throws if the id is missing or the view is of another type. After
 * unbind no target is held, so a second unbind throws IllegalStateException.
 */
package com.alretra.ecoc.fragment.mine;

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

public class MineActiveFragment_ViewBinding<T extends MineActiveFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MineActiveFragment_ViewBinding(T target, View source) {
    this.target = target;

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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field releases the fragment's references to the destroyed view hierarchy.
    target.mRecyclerView = null;
    target.mProgressbar = null;
    target.mIvSuccess = null;
    target.mTvLoadMore = null;
    target.mSwipeToLoad = null;
    target.mNoDataHint = null;

    this.target = null;
  }
}
