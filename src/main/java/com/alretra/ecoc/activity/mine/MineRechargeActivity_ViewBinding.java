/*
 * Connects the recharge screen's views and clicks to the activity. The constructor finds each
 * required view by id and stores it in the activity's field. For the two method rows and the
 * submit button, it also attaches a debouncing listener that forwards to the activity's onClick.
 * It keeps its own references to those three views so unbind can detach their listeners after
 * nulling the activity's fields; unbind may run only once.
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

public class MineRechargeActivity_ViewBinding<T extends MineRechargeActivity> implements Unbinder {
  protected T target;

  /**
   * These references let unbind remove click listeners even after the activity's fields are
   * cleared.
   */
  private View llWeixinView;
  private View llAliView;
  private View btnSubmitView;

  @UiThread
  public MineRechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvChooseWay = Utils.findRequiredViewAsType(source, R.id.tv_choose_way, "field 'mTvChooseWay'", TextView.class);
    target.mTvWeixinTitle = Utils.findRequiredViewAsType(source, R.id.tv_weixin_title, "field 'mTvWeixinTitle'", TextView.class);
    target.mTvWeixinRate = Utils.findRequiredViewAsType(source, R.id.tv_weixin_rate, "field 'mTvWeixinRate'", TextView.class);
    // Lookup and type cast are separate steps so the same view object can be kept and given a
    // listener. The description names both the field and the method for the error message.
    View view = Utils.findRequiredView(source, R.id.ll_weixin, "field 'mLlWeixin' and method 'onClick'");
    target.mLlWeixin = Utils.castView(view, R.id.ll_weixin, "field 'mLlWeixin'", LinearLayout.class);
    llWeixinView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before it re-enables itself, so a
    // quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, and onClick switches on its id to tell the three
        // views apart.
        target.onClick(p0);
      }
    });
    target.mTvAliTitle = Utils.findRequiredViewAsType(source, R.id.tv_ali_title, "field 'mTvAliTitle'", TextView.class);
    target.mTvAliRate = Utils.findRequiredViewAsType(source, R.id.tv_ali_rate, "field 'mTvAliRate'", TextView.class);
    // The local view variable is reused for each clickable view; its value is copied into
    // llAliView before the next reuse.
    view = Utils.findRequiredView(source, R.id.ll_ali, "field 'mLlAli' and method 'onClick'");
    target.mLlAli = Utils.castView(view, R.id.ll_ali, "field 'mLlAli'", LinearLayout.class);
    llAliView = view;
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
    btnSubmitView = view;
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
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Listeners are detached through the kept references, since the activity's own fields were
    // just nulled.
    llWeixinView.setOnClickListener(null);
    llWeixinView = null;
    llAliView.setOnClickListener(null);
    llAliView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
