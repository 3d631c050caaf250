/*
 * Connects MineWithdrawActivity to its layout. The constructor looks up each view by id, casts it
 * and stores it in the activity's matching field, and fails if a required view is missing. The
 * WeChat row, the Alipay row and the submit button each get a DebouncingOnClickListener that
 * forwards to the activity's onClick, and each is also kept in a private field. unbind reverses
 * this by nulling the activity fields and removing those listeners, and it may run only once.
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

public class MineWithdrawActivity_ViewBinding<T extends MineWithdrawActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the WeChat row.
   */
  private View view2131624289;

  /**
   * Kept so unbind can remove the click listener from the Alipay row.
   */
  private View view2131624292;

  /**
   * Kept so unbind can remove the click listener from the submit button.
   */
  private View view2131624199;

  @UiThread
  public MineWithdrawActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvChooseWay = Utils.findRequiredViewAsType(source, R.id.tv_choose_way, "field 'mTvChooseWay'", TextView.class);
    target.mTvWeixinTitle = Utils.findRequiredViewAsType(source, R.id.tv_weixin_title, "field 'mTvWeixinTitle'", TextView.class);
    target.mTvWeixinRate = Utils.findRequiredViewAsType(source, R.id.tv_weixin_rate, "field 'mTvWeixinRate'", TextView.class);
    // Clickable views use findRequiredView plus castView instead of findRequiredViewAsType, so the
    // uncast view can be stored and given a listener. The description names both the field and the
    // method for error messages.
    view = Utils.findRequiredView(source, R.id.ll_weixin, "field 'mLlWeixin' and method 'onClick'");
    target.mLlWeixin = Utils.castView(view, R.id.ll_weixin, "field 'mLlWeixin'", LinearLayout.class);
    view2131624289 = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession. onClick then tells the
    // three views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAliTitle = Utils.findRequiredViewAsType(source, R.id.tv_ali_title, "field 'mTvAliTitle'", TextView.class);
    target.mTvAliRate = Utils.findRequiredViewAsType(source, R.id.tv_ali_rate, "field 'mTvAliRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ali, "field 'mLlAli' and method 'onClick'");
    target.mLlAli = Utils.castView(view, R.id.ll_ali, "field 'mLlAli'", LinearLayout.class);
    view2131624292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mEdtPrice = Utils.findRequiredViewAsType(source, R.id.edt_price, "field 'mEdtPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view2131624199 = view;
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
    // A second call throws, because the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.mTvChooseWay = null;
    target.mTvWeixinTitle = null;
    target.mTvWeixinRate = null;
    target.mLlWeixin = null;
    target.mTvAliTitle = null;
    target.mTvAliRate = null;
    target.mLlAli = null;
    target.mTvPrice = null;
    target.mEdtPrice = null;
    target.mBtnSubmit = null;

    // The listeners are removed so these views no longer hold the activity through the anonymous
    // listener classes.
    view2131624289.setOnClickListener(null);
    view2131624289 = null;
    view2131624292.setOnClickListener(null);
    view2131624292 = null;
    view2131624199.setOnClickListener(null);
    view2131624199 = null;

    // Clearing target last marks the binding as released.
    this.target = null;
  }
}
