/*
 * Butter Knife binding for ChangePasswordActivity. The constructor finds and casts each required
 * view by id into the activity's fields, and routes taps on the change button through a debouncing
 * listener to the activity's no-argument onClick, which drops the view argument. unbind nulls
 * every field and detaches that listener, and it throws if the bindings are already cleared.
 */
package com.alretra.ecoc.activity.mine;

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

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the button so unbind can remove its listener.
   */
  private View view2131624110;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEdtWriteOldPsw = Utils.findRequiredViewAsType(source, R.id.edt_write_old_psw, "field 'mEdtWriteOldPsw'", EditText.class);
    target.mEdtWriteNewPsw = Utils.findRequiredViewAsType(source, R.id.edt_write_new_psw, "field 'mEdtWriteNewPsw'", EditText.class);
    target.mEdtWriteNewPswAgain = Utils.findRequiredViewAsType(source, R.id.edt_write_new_psw_again, "field 'mEdtWriteNewPswAgain'", EditText.class);
    // A missing button fails here with a message naming both the field and the method it feeds.
    view = Utils.findRequiredView(source, R.id.btn_change_psw, "field 'mBtnChangePsw' and method 'onClick'");
    target.mBtnChangePsw = Utils.castView(view, R.id.btn_change_psw, "field 'mBtnChangePsw'", Button.class);
    view2131624110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.mEdtWriteOldPsw = null;
    target.mEdtWriteNewPsw = null;
    target.mEdtWriteNewPswAgain = null;
    target.mBtnChangePsw = null;

    view2131624110.setOnClickListener(null);
    view2131624110 = null;

    this.target = null;
  }
}
