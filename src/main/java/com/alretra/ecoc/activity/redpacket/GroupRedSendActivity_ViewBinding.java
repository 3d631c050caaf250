/*
 * Connects the send screen's fields to its layout and its click handler. The constructor finds
 * each required view by id in the given root, casts it and stores it on the target. The mode label
 * and the send button also get a debouncing listener that forwards to the target's onClick. unbind
 * reverses this by clearing every field and both listeners, and it may run only once.
 */
package com.alretra.ecoc.activity.redpacket;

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

public class GroupRedSendActivity_ViewBinding<T extends GroupRedSendActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept here so that unbind can remove their listeners.
   */
  private View view2131624382;

  private View view2131624385;

  @UiThread
  public GroupRedSendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvRedBalance = Utils.findRequiredViewAsType(source, R.id.tv_red_balance, "field 'mTvRedBalance'", TextView.class);
    target.mEdtRedSendNumber = Utils.findRequiredViewAsType(source, R.id.edt_red_send_number, "field 'mEdtRedSendNumber'", EditText.class);
    target.mTvRedGroupNumber = Utils.findRequiredViewAsType(source, R.id.tv_red_group_number, "field 'mTvRedGroupNumber'", TextView.class);
    target.mEdtRedSendMoney = Utils.findRequiredViewAsType(source, R.id.edt_red_send_money, "field 'mEdtRedSendMoney'", EditText.class);
    // Fetched as a plain view first so the same reference can be cast into the field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_red_change, "field 'mTvRedChange' and method 'onClick'");
    target.mTvRedChange = Utils.castView(view, R.id.tv_red_change, "field 'mTvRedChange'", TextView.class);
    view2131624382 = view;
    // The debouncing wrapper ignores clicks that come in quick succession before handing the view
    // to onClick, which lets onClick tell the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdtRedSentiment = Utils.findRequiredViewAsType(source, R.id.edt_red_sentiment, "field 'mEdtRedSentiment'", EditText.class);
    target.mTvRedSendMoney = Utils.findRequiredViewAsType(source, R.id.tv_red_send_money, "field 'mTvRedSendMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_red_send, "field 'mBtnRedSend' and method 'onClick'");
    target.mBtnRedSend = Utils.castView(view, R.id.btn_red_send, "field 'mBtnRedSend'", Button.class);
    view2131624385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvRedMoneyChange = Utils.findRequiredViewAsType(source, R.id.tv_red_money_change, "field 'mTvRedMoneyChange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.mTvRedBalance = null;
    target.mEdtRedSendNumber = null;
    target.mTvRedGroupNumber = null;
    target.mEdtRedSendMoney = null;
    target.mTvRedChange = null;
    target.mEdtRedSentiment = null;
    target.mTvRedSendMoney = null;
    target.mBtnRedSend = null;
    target.mTvRedMoneyChange = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released target.
    view2131624382.setOnClickListener(null);
    view2131624382 = null;
    view2131624385.setOnClickListener(null);
    view2131624385 = null;

    this.target = null;
  }
}
