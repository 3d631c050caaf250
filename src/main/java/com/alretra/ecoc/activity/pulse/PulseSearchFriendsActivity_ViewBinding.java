/*
 * Binds a friend search screen. The toolbar, a search EditText, a search TextView and a
 * RecyclerView are found in source and stored in the activity, with no listeners attached here.
 * unbind clears those four fields and target, and a second call throws.
 */
package com.alretra.ecoc.activity.pulse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretra.ecoc.R;

/**
 * Holds the activity's view fields from construction until unbind.
 */
public class PulseSearchFriendsActivity_ViewBinding<T extends PulseSearchFriendsActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind clears it.
   */
  protected T target;

  @UiThread
  public PulseSearchFriendsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    // mTvSearch is bound only as a field; this binding attaches no click handler to it.
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pulse_search_friends, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mEdtSearch = null;
    target.mTvSearch = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
