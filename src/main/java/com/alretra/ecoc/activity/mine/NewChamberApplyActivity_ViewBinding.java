/*
 * Connects the activity's annotated fields and its click handler to views found under a source
 * view, and later clears them. The constructor looks up each id as a required view of the expected
 * type. It keeps the submit button in view2131624118 and routes that button's clicks to
 * target.onClick(). unbind() nulls every field, detaches the click listener and drops the target.
 * Calling unbind() a second time throws IllegalStateException.
 */
package com.alretra.ecoc.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretra.ecoc.R;

public class NewChamberApplyActivity_ViewBinding<T extends NewChamberApplyActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the submit button so that unbind() can remove the listener set on it.
   */
  private View view2131624118;

  @UiThread
  public NewChamberApplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEdtCommerceApplyName = Utils.findRequiredViewAsType(source, R.id.edt_login_commerce_apply_name, "field 'mEdtCommerceApplyName'", EditText.class);
    target.mEdtCommerceContactPhone = Utils.findRequiredViewAsType(source, R.id.edt_login_commerce_contact_phone, "field 'mEdtCommerceContactPhone'", EditText.class);
    target.mEdtCommerceContactName = Utils.findRequiredViewAsType(source, R.id.edt_login_commerce_contact_name, "field 'mEdtCommerceContactName'", EditText.class);
    // Looked up once and then cast, because the same view serves both the button field and the
    // onClick binding.
    view = Utils.findRequiredView(source, R.id.btn_commerce_apply_submit, "field 'mBtnCommerceApplySubmit' and method 'onClick'");
    target.mBtnCommerceApplySubmit = Utils.castView(view, R.id.btn_commerce_apply_submit, "field 'mBtnCommerceApplySubmit'", Button.class);
    view2131624118 = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks before it calls
    // target.onClick().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mActivityNewChamberApply = Utils.findRequiredViewAsType(source, R.id.activity_new_chamber_apply, "field 'mActivityNewChamberApply'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.mEdtCommerceApplyName = null;
    target.mEdtCommerceContactPhone = null;
    target.mEdtCommerceContactName = null;
    target.mBtnCommerceApplySubmit = null;
    target.mActivityNewChamberApply = null;

    // The listener is detached before the reference is dropped, so the button no longer calls back
    // into the activity.
    view2131624118.setOnClickListener(null);
    view2131624118 = null;

    this.target = null;
  }
}
