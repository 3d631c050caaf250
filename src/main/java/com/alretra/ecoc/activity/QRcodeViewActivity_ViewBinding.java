/*
 * Wires a QR-code activity to its layout with Butter Knife: the constructor looks up five required
 * views in source, stores them in the target's fields and routes taps on the add button to
 * target.onClick(). unbind() nulls those fields, detaches the listener and drops the target.
 * Construction must come before unbind, and unbind may run only once.
 */
package com.alretra.ecoc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretra.ecoc.R;

/**
 * Binds the activity's annotated view fields from source and routes the view listeners to its
 * handler methods. unbind() reverses both steps.
 */
public class QRcodeViewActivity_ViewBinding<T extends QRcodeViewActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same view after the field is cleared.
   */
  private View viewIvAdd;

  @UiThread
  public QRcodeViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no iv_add view; the description string names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onClick'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    viewIvAdd = view;
    // The debouncing listener ignores further taps that arrive while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mIvQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQrcode'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mTvToolbarRightImage = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right_image, "field 'mTvToolbarRightImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAdd = null;
    target.mIvQrcode = null;
    target.mToolbar = null;
    target.mTvToolbarTitle = null;
    target.mTvToolbarRightImage = null;

    // Uses viewIvAdd rather than target.mIvAdd, which was nulled just above.
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;

    this.target = null;
  }
}
