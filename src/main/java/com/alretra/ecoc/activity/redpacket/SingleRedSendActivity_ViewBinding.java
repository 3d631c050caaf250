/*
 * Connects the send screen's views and its send button to the activity. The constructor assigns
 * each required view to the target's field by id and routes clicks on the button to
 * target.onClick. unbind clears the fields, detaches that click listener and drops the target.
 * unbind may be called once, since the null target makes a second call throw.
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

public class SingleRedSendActivity_ViewBinding<T extends SingleRedSendActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View btnRedSingleSendView;

  @UiThread
  public SingleRedSendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEdtRedSingleSendMoney = Utils.findRequiredViewAsType(source, R.id.edt_red_single_send_money, "field 'mEdtRedSingleSendMoney'", EditText.class);
    target.mEdtRedSingleSendSentiment = Utils.findRequiredViewAsType(source, R.id.edt_red_single_send_sentiment, "field 'mEdtRedSingleSendSentiment'", EditText.class);
    target.mTvRedSingleSendMoney = Utils.findRequiredViewAsType(source, R.id.tv_red_single_send_money, "field 'mTvRedSingleSendMoney'", TextView.class);
    View view;
    // The button is looked up untyped first because one view serves both the field and the click
    // binding, and castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btn_red_single_send, "field 'mBtnRedSingleSend' and method 'onClick'");
    target.mBtnRedSingleSend = Utils.castView(view, R.id.btn_red_single_send, "field 'mBtnRedSingleSend'", Button.class);
    btnRedSingleSendView = view;
    // Clicks reach doClick through ButterKnife's debouncing listener, which forwards them to the
    // activity's onClick handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTvSendBalance = Utils.findRequiredViewAsType(source, R.id.tv_red_single_send_balance, "field 'mTvSendBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.mEdtRedSingleSendMoney = null;
    target.mEdtRedSingleSendSentiment = null;
    target.mTvRedSingleSendMoney = null;
    target.mBtnRedSingleSend = null;
    target.mTvSendBalance = null;

    // Removing the listener releases the anonymous listener's hold on the target before the
    // reference itself is cleared.
    btnRedSingleSendView.setOnClickListener(null);
    btnRedSingleSendView = null;

    this.target = null;
  }
}
