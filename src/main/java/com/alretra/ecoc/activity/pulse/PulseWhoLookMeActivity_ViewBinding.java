/*
 * Fills the who-viewed-me screen's view fields from its layout and clears them on unbind. Each
 * field is looked up by id as a required view of the declared type, so binding fails at once if
 * the layout lacks one. Unbind sets the same fields back to null and then drops the target.
 */
package com.alretra.ecoc.activity.pulse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.alretra.ecoc.R;

public class PulseWhoLookMeActivity_ViewBinding<T extends PulseWhoLookMeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PulseWhoLookMeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The recycler view field is bound from the swipe_target id rather than an id named after the
    // field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    target.mIvSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'mIvSuccess'", ImageView.class);
    target.mTvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'mTvLoadMore'", TextView.class);
    target.mSwipeToLoad = Utils.findRequiredViewAsType(source, R.id.swipe_to_load, "field 'mSwipeToLoad'", SwipeToLoadLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mProgressbar = null;
    target.mIvSuccess = null;
    target.mTvLoadMore = null;
    target.mSwipeToLoad = null;

    // Dropping the target last is what arms the check above for any later call.
    this.target = null;
  }
}
