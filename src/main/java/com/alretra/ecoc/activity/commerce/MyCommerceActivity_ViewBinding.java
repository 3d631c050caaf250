/*
 * Binds the my-commerce screen's title, toolbar and the RecyclerView at swipe_target from source
 * into the activity; unbind() nulls the three fields and drops the target.
 */
package com.alretra.ecoc.activity.commerce;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretra.ecoc.R;

/**
 * Holds the activity's view fields from construction until unbind.
 */
public class MyCommerceActivity_ViewBinding<T extends MyCommerceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyCommerceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The RecyclerView is found by the swipe_target id, so it is stored as mSwipeTarget.
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the null check and the clearing use one read of target.
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.mSwipeTarget = null;

    this.target = null;
  }
}
