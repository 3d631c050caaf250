/*
 * Binds a group chat list screen. The constructor finds a RecyclerView, the toolbar title, the
 * toolbar and an EditText in source and stores them in the activity, setting no listeners. unbind
 * nulls those four fields and target, and throws if called again.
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
public class PulseMyGroupChatActivity_ViewBinding<T extends PulseMyGroupChatActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  protected T target;

  @UiThread
  public PulseMyGroupChatActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or holds another view class, so the
    // layout must contain all four with matching types.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pulse_my_group_chat_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEdtPulseGroupChat = Utils.findRequiredViewAsType(source, R.id.edt_pulse_group_chat, "field 'mEdtPulseGroupChat'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.mEdtPulseGroupChat = null;

    this.target = null;
  }
}
