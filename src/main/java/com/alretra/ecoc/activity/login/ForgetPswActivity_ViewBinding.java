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

/**
 * Binds the activity's annotated view fields from source and routes the clicks to onClick.
 * unbind() reverses both steps.
 */
public class ForgetPswActivity_ViewBinding<T extends ForgetPswActivity> implements Unbinder {
  protected T target;

  private View viewBtnForgetPswSendCode;

  private View viewBtnForgetPswNext;

  @UiThread
  public ForgetPswActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mEdtForgetPswPhone = Utils.findRequiredViewAsType(source, R.id.edt_forget_psw_phone, "field 'mEdtForgetPswPhone'", EditText.class);
    target.mEdtForgetPswCode = Utils.findRequiredViewAsType(source, R.id.edt_forget_psw_code, "field 'mEdtForgetPswCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_forget_psw_send_code, "field 'mTvForgetPswSendCode' and method 'onClick'");
    target.mTvForgetPswSendCode = Utils.castView(view, R.id.btn_forget_psw_send_code, "field 'mTvForgetPswSendCode'", TextView.class);
    viewBtnForgetPswSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget_psw_next, "field 'mBtnForgetPswNext' and method 'onClick'");
    target.mBtnForgetPswNext = Utils.castView(view, R.id.btn_forget_psw_next, "field 'mBtnForgetPswNext'", Button.class);
    viewBtnForgetPswNext = view;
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
    target.mEdtForgetPswPhone = null;
    target.mEdtForgetPswCode = null;
    target.mTvForgetPswSendCode = null;
    target.mBtnForgetPswNext = null;

    viewBtnForgetPswSendCode.setOnClickListener(null);
    viewBtnForgetPswSendCode = null;
    viewBtnForgetPswNext.setOnClickListener(null);
    viewBtnForgetPswNext = null;

    this.target = null;
  }
}
