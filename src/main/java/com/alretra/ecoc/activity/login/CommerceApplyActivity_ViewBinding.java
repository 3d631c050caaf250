package com.alretra.ecoc.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretra.ecoc.R;

/**
 * Binds the activity's annotated view fields from source and routes the view listeners to its
 * handler methods. unbind() reverses both steps.
 */
public class CommerceApplyActivity_ViewBinding<T extends CommerceApplyActivity> implements Unbinder {
  protected T target;

  private View viewTvCommerceApply;

  @UiThread
  public CommerceApplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commerce_apply, "field 'mTvCommerceApply' and method 'onClick'");
    target.mTvCommerceApply = Utils.castView(view, R.id.tv_commerce_apply, "field 'mTvCommerceApply'", TextView.class);
    viewTvCommerceApply = view;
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

    target.mToolbar = null;
    target.mTvToolbarTitle = null;
    target.mTvCommerceApply = null;

    viewTvCommerceApply.setOnClickListener(null);
    viewTvCommerceApply = null;

    this.target = null;
  }
}
