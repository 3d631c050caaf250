/*
 * Connects RegisterActivity's @BindView fields and @OnClick handler to the inflated layout. The
 * constructor finds each view by id, assigns it to the target's field with the expected type, and
 * gives the five clickable views listeners that forward to target.onClick. unbind clears the eight
 * fields, detaches those listeners and drops the target. Calling unbind a second time throws
 * IllegalStateException.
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

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Held from construction until unbind; a null value means the bindings have been cleared.
   */
  protected T target;

  /**
   * These five fields keep the clickable views so unbind can remove their listeners after the
   * target's own fields are nulled.
   */
  private View view2131624394;

  private View view2131624391;

  private View view2131624256;

  private View view2131624255;

  private View view2131624395;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field for the error ButterKnife raises when the id is
    // missing or the view has a different type.
    target.mEdtRegisterPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edt_register_phone_number, "field 'mEdtRegisterPhoneNumber'", EditText.class);
    target.mEdtRegisterSetPsw = Utils.findRequiredViewAsType(source, R.id.edt_register_set_psw, "field 'mEdtRegisterSetPsw'", EditText.class);
    // Clickable views are fetched as a plain View first, then cast for the field, so the same
    // reference can take the listener and be kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_register_submit, "field 'mBtnRegisterSubmit' and method 'onClick'");
    target.mBtnRegisterSubmit = Utils.castView(view, R.id.btn_register_submit, "field 'mBtnRegisterSubmit'", Button.class);
    view2131624394 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding the clicked view to
    // onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_login, "field 'mTvRegisterLogin' and method 'onClick'");
    target.mTvRegisterLogin = Utils.castView(view, R.id.tv_register_login, "field 'mTvRegisterLogin'", TextView.class);
    view2131624395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdtRegisterCode = Utils.findRequiredViewAsType(source, R.id.edt_register_code, "field 'mEdtRegisterCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register_send_code, "field 'mTvRegisterSendCode' and method 'onClick'");
    target.mTvRegisterSendCode = Utils.castView(view, R.id.btn_register_send_code, "field 'mTvRegisterSendCode'", TextView.class);
    view2131624391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_member_info, "field 'mIcMemberInfo' and method 'onClick'");
    target.mIcMemberInfo = Utils.castView(view, R.id.ic_member_info, "field 'mIcMemberInfo'", ImageView.class);
    view2131624255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_member_info, "field 'mTvMemberInfo' and method 'onClick'");
    target.mTvMemberInfo = Utils.castView(view, R.id.tv_member_info, "field 'mTvMemberInfo'", TextView.class);
    view2131624256 = view;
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
    // Guards against a second unbind after target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdtRegisterPhoneNumber = null;
    target.mEdtRegisterSetPsw = null;
    target.mBtnRegisterSubmit = null;
    target.mTvRegisterLogin = null;
    target.mEdtRegisterCode = null;
    target.mTvRegisterSendCode = null;
    target.mIcMemberInfo = null;
    target.mTvMemberInfo = null;

    // The anonymous listeners capture target, so they are removed to stop these views from keeping
    // the activity reachable.
    view2131624394.setOnClickListener(null);
    view2131624394 = null;
    view2131624395.setOnClickListener(null);
    view2131624395 = null;
    view2131624391.setOnClickListener(null);
    view2131624391 = null;
    view2131624255.setOnClickListener(null);
    view2131624255 = null;
    view2131624256.setOnClickListener(null);
    view2131624256 = null;

    this.target = null;
  }
}
