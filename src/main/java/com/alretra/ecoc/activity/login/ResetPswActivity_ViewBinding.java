/*
 * Connects ResetPswActivity's five fields to the inflated layout and routes clicks on the confirm
 * button to its no-argument onClick. The button is also kept in a field so unbind can remove its
 * listener before clearing the fields and the target.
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

public class ResetPswActivity_ViewBinding<T extends ResetPswActivity> implements Unbinder {
  protected T target;

  /**
   * The confirm button, kept only so unbind can detach its listener.
   */
  private View view2131624434;

  @UiThread
  public ResetPswActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEdtResetPsw = Utils.findRequiredViewAsType(source, R.id.edt_reset_psw, "field 'mEdtResetPsw'", EditText.class);
    target.mEdtResetPswAgain = Utils.findRequiredViewAsType(source, R.id.edt_reset_psw_again, "field 'mEdtResetPswAgain'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.btn_reset_psw_ensure, "field 'mBtnResetPswEnsure' and method 'onClick'");
    target.mBtnResetPswEnsure = Utils.castView(view, R.id.btn_reset_psw_ensure, "field 'mBtnResetPswEnsure'", Button.class);
    view2131624434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on because the activity's handler takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.mEdtResetPsw = null;
    target.mEdtResetPswAgain = null;
    target.mBtnResetPswEnsure = null;

    // The listener captures target, so it is removed before the reference is dropped.
    view2131624434.setOnClickListener(null);
    view2131624434 = null;

    this.target = null;
  }
}
