/*
 * Copies views out of the inflated layout into the friends screen's fields and clears them again.
 * The constructor looks up each required view by id and casts it to the field's type, so a missing
 * or mistyped view fails at bind time. Unbind nulls every field it set and then drops the target,
 * so a second unbind call throws.
 */
package com.alretra.ecoc.activity.pulse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretra.ecoc.R;
import com.alretra.ecoc.widget.SideBar;

/**
 * Keeps the activity in target between construction and unbind; a null target marks the bindings
 * as already cleared.
 */
public class PulseMyFriendsActivity_ViewBinding<T extends PulseMyFriendsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PulseMyFriendsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is absent from source
    // or the view has another type.
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEdtPulseMyFriends = Utils.findRequiredViewAsType(source, R.id.edt_pulse_my_friends, "field 'mEdtPulseMyFriends'", EditText.class);
    target.mDialog = Utils.findRequiredViewAsType(source, R.id.tv_pulse_my_friends_dialog, "field 'mDialog'", TextView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.pulse_my_friends_sidebar, "field 'mSideBar'", SideBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pulse_my_friends_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoDataHint = Utils.findRequiredViewAsType(source, R.id.common_no_data_hint, "field 'mNoDataHint'", RelativeLayout.class);
    target.mRlMyGoodFriends = Utils.findRequiredViewAsType(source, R.id.rl_my_good_friends, "field 'mRlMyGoodFriends'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.mEdtPulseMyFriends = null;
    target.mDialog = null;
    target.mSideBar = null;
    target.mRecyclerView = null;
    target.mNoDataHint = null;
    target.mRlMyGoodFriends = null;

    // Clearing target last is what makes the null check above reject a repeated unbind.
    this.target = null;
  }
}
