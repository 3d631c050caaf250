/*
 * Binds the application-form activity's toolbar, title, three text inputs and submit button to its
 * fields. It wires the button to the activity's no-argument onClick, and unbind clears all of this
 * once. The constructor fills the fields, and unbind nulls them and removes the button listener.
 */
package com.alretra.ecoc.activity.login;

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

public class CommerceApplySubmitActivity_ViewBinding<T extends CommerceApplySubmitActivity> implements Unbinder {
  /**
   * Null after unbind; this is what makes a repeated unbind throw.
   */
  protected T target;

  /**
   * Kept here so unbind can remove the listener after the activity's button field has been nulled.
   */
  private View btnCommerceApplySubmitView;

  @UiThread
  public CommerceApplySubmitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEdtCommerceApplyName = Utils.findRequiredViewAsType(source, R.id.edt_login_commerce_apply_name, "field 'mEdtCommerceApplyName'", EditText.class);
    target.mEdtCommerceContactPhone = Utils.findRequiredViewAsType(source, R.id.edt_login_commerce_contact_phone, "field 'mEdtCommerceContactPhone'", EditText.class);
    target.mEdtCommerceContactName = Utils.findRequiredViewAsType(source, R.id.edt_login_commerce_contact_name, "field 'mEdtCommerceContactName'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_commerce_apply_submit, "field 'mBtnCommerceApplySubmit' and method 'onClick'");
    target.mBtnCommerceApplySubmit = Utils.castView(view, R.id.btn_commerce_apply_submit, "field 'mBtnCommerceApplySubmit'", Button.class);
    btnCommerceApplySubmitView = view;
    // The debouncing listener collapses a rapid double tap into one call, so the form is submitted
    // once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, because the activity's handler serves only this
        // button.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws IllegalStateException rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.mEdtCommerceApplyName = null;
    target.mEdtCommerceContactPhone = null;
    target.mEdtCommerceContactName = null;
    target.mBtnCommerceApplySubmit = null;

    // The listener is detached through the kept view, since the target's field is already null at
    // this point.
    btnCommerceApplySubmitView.setOnClickListener(null);
    btnCommerceApplySubmitView = null;

    this.target = null;
  }
}
