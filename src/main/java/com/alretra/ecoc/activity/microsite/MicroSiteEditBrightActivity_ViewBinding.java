/*
 * Connects a MicroSiteEditBrightActivity to its layout. The constructor fills the toolbar, title,
 * EditText and confirm-button fields from source, and makes confirm taps call the activity's
 * argument-free onClick(). The button view is also kept here so unbind() can detach its listener
 * after the activity's fields are nulled.
 */
package com.alretra.ecoc.activity.microsite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretra.ecoc.R;

/**
 * Binds the activity's annotated view fields from source and routes the view listeners to its
 * handler methods. unbind() reverses both steps.
 */
public class MicroSiteEditBrightActivity_ViewBinding<T extends MicroSiteEditBrightActivity> implements Unbinder {
  protected T target;

  /**
   * A second reference to the confirm button. unbind() clears target.mBtnConfirm before it removes
   * the listener, so the removal goes through this field.
   */
  private View viewBtnConfirm;

  @UiThread
  public MicroSiteEditBrightActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of the wrong type, makes this lookup throw an IllegalStateException
    // that names the field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mEdtBrightInfo = Utils.findRequiredViewAsType(source, R.id.edt_bright_info, "field 'mEdtBrightInfo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is forwarded; within this binding, only this button calls onClick().
        target.onClick();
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
    target.mEdtBrightInfo = null;
    target.mBtnConfirm = null;

    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;

    this.target = null;
  }
}
