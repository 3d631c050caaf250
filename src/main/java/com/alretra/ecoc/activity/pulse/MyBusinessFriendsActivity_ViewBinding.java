/*
 * Binds the eight views of MyBusinessFriendsActivity by resource id into its fields and clears
 * them again on unbind, following ButterKnife's Unbinder contract. The constructor runs on the UI
 * thread before the activity uses the views, and unbind may run only once.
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

public class MyBusinessFriendsActivity_ViewBinding<T extends MyBusinessFriendsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyBusinessFriendsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is of another class, and the
    // exception names the quoted field.
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEdtPulseMyBusiness = Utils.findRequiredViewAsType(source, R.id.edt_pulse_my_business, "field 'mEdtPulseMyBusiness'", EditText.class);
    // mDialog is a TextView bound to tv_pulse_dialog, not a dialog object.
    target.mDialog = Utils.findRequiredViewAsType(source, R.id.tv_pulse_dialog, "field 'mDialog'", TextView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.pulse_my_business_sidebar, "field 'mSideBar'", SideBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pulse_my_business_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoDataHint = Utils.findRequiredViewAsType(source, R.id.common_no_data_hint, "field 'mNoDataHint'", RelativeLayout.class);
    target.mRlMyBusinessFriends = Utils.findRequiredViewAsType(source, R.id.rl_my_business_friends, "field 'mRlMyBusinessFriends'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here because the target is nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.mEdtPulseMyBusiness = null;
    target.mDialog = null;
    target.mSideBar = null;
    target.mRecyclerView = null;
    target.mNoDataHint = null;
    // Clearing every field lets the activity drop its view references once unbound.
    target.mRlMyBusinessFriends = null;

    this.target = null;
  }
}
