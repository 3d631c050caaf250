/*
 * Wires the login screen's views into a LoginActivity. The constructor looks up two EditTexts and
 * six tappable views in source and stores each one in the activity's field. Taps on all six go to
 * the activity's single onClick(View). The six tappable views are also kept in private fields,
 * because unbind() nulls the activity's fields first and then needs these references to detach the
 * listeners. Construction is marked for the UI thread.
 */
package com.alretra.ecoc.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until the end of unbind(), and the null
   * check in unbind() relies on that.
   */
  protected T target;

  /**
   * This reference is held apart from target.mBtnLogin so the listener can still be removed after
   * that field is nulled. The five fields below do the same for their views.
   */
  private View viewBtnLogin;

  private View viewTvRegister;

  private View viewTvSwitch;

  private View viewTvForgetPsw;

  private View viewTvMemberInfo;

  private View viewIcMemberInfo;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, quoting the description string, if the id is
    // missing from source or the view has the wrong type. Fields set before the failing lookup
    // stay set.
    target.mEdtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'mEdtPhoneNumber'", EditText.class);
    target.mEdtLoginPsw = Utils.findRequiredViewAsType(source, R.id.edt_login_psw, "field 'mEdtLoginPsw'", EditText.class);
    // The view is found as a plain View first, so the same object backs both the typed field and
    // the listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    viewBtnLogin = view;
    // DebouncingOnClickListener passes a click to doClick only if no other debounced click already
    // fired in the same main-thread pass. A fast double tap on any bound view therefore reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because all six views share this one handler, which can
        // only tell them apart by the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onClick'");
    target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'mTvSwitch' and method 'onClick'");
    target.mTvSwitch = Utils.castView(view, R.id.tv_switch, "field 'mTvSwitch'", TextView.class);
    viewTvSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_psw, "field 'mTvForgetPsw' and method 'onClick'");
    target.mTvForgetPsw = Utils.castView(view, R.id.tv_forget_psw, "field 'mTvForgetPsw'", TextView.class);
    viewTvForgetPsw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_member_info, "field 'mTvMemberInfo' and method 'onClick'");
    target.mTvMemberInfo = Utils.castView(view, R.id.tv_member_info, "field 'mTvMemberInfo'", TextView.class);
    viewTvMemberInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_member_info, "field 'mIcMemberInfo' and method 'onClick'");
    target.mIcMemberInfo = Utils.castView(view, R.id.ic_member_info, "field 'mIcMemberInfo'", ImageView.class);
    viewIcMemberInfo = view;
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

    target.mEdtPhoneNumber = null;
    target.mEdtLoginPsw = null;
    target.mBtnLogin = null;
    target.mTvRegister = null;
    target.mTvSwitch = null;
    target.mTvForgetPsw = null;
    target.mTvMemberInfo = null;
    target.mIcMemberInfo = null;

    // Listeners are removed through the saved views, since the target fields above are already
    // null by this point.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewTvSwitch.setOnClickListener(null);
    viewTvSwitch = null;
    viewTvForgetPsw.setOnClickListener(null);
    viewTvForgetPsw = null;
    viewTvMemberInfo.setOnClickListener(null);
    viewTvMemberInfo = null;
    viewIcMemberInfo.setOnClickListener(null);
    viewIcMemberInfo = null;

    this.target = null;
  }
}
