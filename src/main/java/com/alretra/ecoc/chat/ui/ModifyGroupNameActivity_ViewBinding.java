/*
 * Connects ModifyGroupNameActivity to its layout. Four views go into the activity's fields, and
 * the toolbar's right-hand text also gets a listener that calls onClick(View). That one view is
 * kept here so unbind can remove its listener.
 */
package com.alretra.ecoc.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretra.ecoc.R;

/**
 * Binds the activity's annotated view fields from source and routes the clicks to onClick.
 * unbind() reverses both steps.
 */
public class ModifyGroupNameActivity_ViewBinding<T extends ModifyGroupNameActivity> implements Unbinder {
  protected T target;

  private View viewTvToolbarRightText;

  @UiThread
  public ModifyGroupNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    // The ids here must exist in the activity's layout; a missing one makes findRequiredView throw
    // at bind time.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right_text, "field 'mTvToolbarRightText' and method 'onClick'");
    target.mTvToolbarRightText = Utils.castView(view, R.id.tv_toolbar_right_text, "field 'mTvToolbarRightText'", TextView.class);
    viewTvToolbarRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debouncing wrapper drops a tap that quickly follows another debounced tap, so a fast
        // double tap on save reaches onClick once.
        target.onClick(p0);
      }
    });
    target.mEdtGroupName = Utils.findRequiredViewAsType(source, R.id.edt_group_name, "field 'mEdtGroupName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mTvToolbarTitle = null;
    target.mTvToolbarRightText = null;
    target.mEdtGroupName = null;

    // Removing this listener stops a later tap from calling onClick on an activity the binding is
    // releasing.
    viewTvToolbarRightText.setOnClickListener(null);
    viewTvToolbarRightText = null;

    this.target = null;
  }
}
