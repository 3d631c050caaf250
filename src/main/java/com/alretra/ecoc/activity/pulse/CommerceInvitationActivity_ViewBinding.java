/*
 * Wires an invitation screen. The constructor finds a RecyclerView, the toolbar and its title, a
 * text view and a join button in source, and stores them in the activity. Only the join button
 * gets a listener, which forwards each tap to the activity's onClick. unbind nulls the five
 * fields, detaches that listener, and then clears target so a second call throws.
 */
package com.alretra.ecoc.activity.pulse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretra.ecoc.R;

/**
 * Binds the activity's annotated view fields from source and routes the view listeners to its
 * handler methods. unbind() reverses both steps.
 */
public class CommerceInvitationActivity_ViewBinding<T extends CommerceInvitationActivity> implements Unbinder {
  protected T target;

  /**
   * The join button's view, kept so unbind can remove its listener after the activity's field is
   * nulled.
   */
  private View viewBtnJoinCommerce;

  @UiThread
  public CommerceInvitationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.join_commerce_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mTvJoinCommerce = Utils.findRequiredViewAsType(source, R.id.tv_join_commerce, "field 'mTvJoinCommerce'", TextView.class);
    // The description string names both the field and the onClick method, so a missing
    // btn_join_commerce reports both in the exception.
    view = Utils.findRequiredView(source, R.id.btn_join_commerce, "field 'mBtnJoinCommerce' and method 'onClick'");
    target.mBtnJoinCommerce = Utils.castView(view, R.id.btn_join_commerce, "field 'mBtnJoinCommerce'", Button.class);
    viewBtnJoinCommerce = view;
    // A tap runs target.onClick with the button itself as argument, debounced against other
    // pending clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mToolbar = null;
    target.mTvToolbarTitle = null;
    target.mTvJoinCommerce = null;
    target.mBtnJoinCommerce = null;

    // This must follow the field clearing only in the sense that it uses the saved view; the
    // activity's mBtnJoinCommerce is already null here.
    viewBtnJoinCommerce.setOnClickListener(null);
    viewBtnJoinCommerce = null;

    this.target = null;
  }
}
