/*
 * Binds a system-message detail activity to its layout: the constructor finds four required views
 * in source and assigns them to the target's fields, and unbind() nulls them and releases the
 * target, so the views are no longer held once the activity is torn down.
 */
package com.alretra.ecoc.activity;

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
public class SystemMessageDetailActivity_ViewBinding<T extends SystemMessageDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SystemMessageDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
    // The id rv_hot_commend fills the field named mRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_hot_commend, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvDetail = null;
    target.mRecyclerView = null;
    target.mToolbar = null;
    target.mTvToolbarTitle = null;

    this.target = null;
  }
}
