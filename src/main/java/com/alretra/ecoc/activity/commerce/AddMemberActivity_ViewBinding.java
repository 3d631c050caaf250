/*
 * Fills AddMemberActivity's view fields from its layout, and routes clicks on the add button and
 * on the office row to its single onClick. unbind undoes both.
 */
package com.alretra.ecoc.activity.commerce;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretra.ecoc.R;

public class AddMemberActivity_ViewBinding<T extends AddMemberActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener; the matching target field is set to null at the
   * same time.
   */
  private View btnAddMemberView;

  private View rlCommerceAllOptionView;

  @UiThread
  public AddMemberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing id or a view of the wrong type throws at bind time,
    // and the quoted field name appears in the message.
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEdtAddMemberPhone = Utils.findRequiredViewAsType(source, R.id.edt_add_member_phone, "field 'mEdtAddMemberPhone'", EditText.class);
    target.mEdtAddMemberName = Utils.findRequiredViewAsType(source, R.id.edt_add_member_name, "field 'mEdtAddMemberName'", EditText.class);
    // The button is first found as a plain View, then cast, so the raw View can be kept and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.btn_add_member, "field 'mBtnAddMember' and method 'onClick'");
    target.mBtnAddMember = Utils.castView(view, R.id.btn_add_member, "field 'mBtnAddMember'", Button.class);
    btnAddMemberView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled. It passes the rest to target.onClick, which picks its case by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCommerceAllOption = Utils.findRequiredViewAsType(source, R.id.tv_commerce_all_option, "field 'mTvCommerceAllOption'", TextView.class);
    target.mIcOptionPullDown = Utils.findRequiredViewAsType(source, R.id.ic_option_pull_down, "field 'mIcOptionPullDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_commerce_all_option, "field 'mRlCommerceAllOption' and method 'onClick'");
    target.mRlCommerceAllOption = Utils.castView(view, R.id.rl_commerce_all_option, "field 'mRlCommerceAllOption'", RelativeLayout.class);
    rlCommerceAllOptionView = view;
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
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.mEdtAddMemberPhone = null;
    target.mEdtAddMemberName = null;
    target.mBtnAddMember = null;
    target.mTvCommerceAllOption = null;
    target.mIcOptionPullDown = null;
    target.mRlCommerceAllOption = null;

    // Listeners are cleared before the views are released, so the views stop holding the anonymous
    // listeners, which refer to target.
    btnAddMemberView.setOnClickListener(null);
    btnAddMemberView = null;
    rlCommerceAllOptionView.setOnClickListener(null);
    rlCommerceAllOptionView = null;

    this.target = null;
  }
}
