/*
 * Wires the receive screen's views into the activity. The constructor looks up each required view
 * in the source hierarchy by id and assigns it to the matching field of the target. unbind later
 * clears those same fields and drops the target reference. unbind may run only once per binding,
 * because a second call finds the target null and throws.
 */
package com.alretra.ecoc.activity.redpacket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretra.ecoc.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SingleRedReceiveActivity_ViewBinding<T extends SingleRedReceiveActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SingleRedReceiveActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the source or the
    // view has another type, so a layout mismatch surfaces at binding time rather than on first
    // use.
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mUserPhoto = Utils.findRequiredViewAsType(source, R.id.ic_red_single_user_photo, "field 'mUserPhoto'", CircleImageView.class);
    target.mTvRedSingleWhoSend = Utils.findRequiredViewAsType(source, R.id.tv_red_single_who_send, "field 'mTvRedSingleWhoSend'", TextView.class);
    target.mTvRedSingleSentiment = Utils.findRequiredViewAsType(source, R.id.tv_red_single_sentiment, "field 'mTvRedSingleSentiment'", TextView.class);
    target.mTvRedSingleMoney = Utils.findRequiredViewAsType(source, R.id.tv_red_single_money, "field 'mTvRedSingleMoney'", TextView.class);
    target.mTvRedSingleBalance = Utils.findRequiredViewAsType(source, R.id.tv_red_single_balance, "field 'mTvRedSingleBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target is the marker that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.mUserPhoto = null;
    target.mTvRedSingleWhoSend = null;
    target.mTvRedSingleSentiment = null;
    target.mTvRedSingleMoney = null;
    target.mTvRedSingleBalance = null;

    this.target = null;
  }
}
