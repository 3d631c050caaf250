/*
 * Connects GroupSettingActivity to its layout. The constructor stores ten views in the activity's
 * fields. Six of them (transfer group, mute, top, empty history, group name and the operate
 * button) get listeners that call the activity's onClick(View), and those six are also kept in
 * this binding's fields. unbind nulls the ten activity fields, then detaches and drops the six
 * listeners, so it depends on the constructor having set every stored view.
 */
package com.alretra.ecoc.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretra.ecoc.R;

/**
 * Binds the activity's annotated view fields from source and routes the view listeners to its
 * handler methods. unbind() reverses both steps.
 */
public class GroupSettingActivity_ViewBinding<T extends GroupSettingActivity> implements Unbinder {
  protected T target;

  /**
   * Each of the six view fields below holds a clickable view only between construction and unbind.
   */
  private View viewRlTransferGroup;

  private View viewIvMute;

  private View viewIvTop;

  private View viewRlEmptyHistory;

  private View viewRlGroupName;

  private View viewBtnOperate;

  @UiThread
  public GroupSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // These are plain lookups: findRequiredViewAsType throws if the id is absent or the view is
    // not of the given class.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    target.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'mTvGroupName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_transfer_group, "field 'mRlTransferGroup' and method 'onClick'");
    // The listener goes on the RelativeLayout itself, not on a child, and the cast requires that
    // layout type or a subclass at this id.
    target.mRlTransferGroup = Utils.castView(view, R.id.rl_transfer_group, "field 'mRlTransferGroup'", RelativeLayout.class);
    viewRlTransferGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The binding keeps no state for these images; whatever a tap changes is left to onClick.
    view = Utils.findRequiredView(source, R.id.iv_mute, "field 'mIvMute' and method 'onClick'");
    target.mIvMute = Utils.castView(view, R.id.iv_mute, "field 'mIvMute'", ImageView.class);
    viewIvMute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'mIvTop' and method 'onClick'");
    target.mIvTop = Utils.castView(view, R.id.iv_top, "field 'mIvTop'", ImageView.class);
    viewIvTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_empty_history, "field 'mRlEmptyHistory' and method 'onClick'");
    target.mRlEmptyHistory = Utils.castView(view, R.id.rl_empty_history, "field 'mRlEmptyHistory'", RelativeLayout.class);
    viewRlEmptyHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A tap on the group-name row goes to onClick, while mTvGroupName, bound earlier, has no
    // listener of its own.
    view = Utils.findRequiredView(source, R.id.rl_group_name, "field 'mRlGroupName' and method 'onClick'");
    target.mRlGroupName = Utils.castView(view, R.id.rl_group_name, "field 'mRlGroupName'", RelativeLayout.class);
    viewRlGroupName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_operate, "field 'mBtnOperate' and method 'onClick'");
    target.mBtnOperate = Utils.castView(view, R.id.btn_operate, "field 'mBtnOperate'", Button.class);
    viewBtnOperate = view;
    // mBtnOperate is the only Button among the six clickable views; the cast fails if the layout
    // uses another widget there.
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
    target.mIvArrow = null;
    target.mTvGroupName = null;
    target.mRlTransferGroup = null;
    target.mIvMute = null;
    target.mIvTop = null;
    target.mRlEmptyHistory = null;
    target.mRlGroupName = null;
    target.mBtnOperate = null;

    // Each listener is removed before its reference is dropped; in the reverse order the listener
    // would stay attached with no way to reach the view.
    viewRlTransferGroup.setOnClickListener(null);
    viewRlTransferGroup = null;
    viewIvMute.setOnClickListener(null);
    viewIvMute = null;
    viewIvTop.setOnClickListener(null);
    viewIvTop = null;
    viewRlEmptyHistory.setOnClickListener(null);
    viewRlEmptyHistory = null;
    viewRlGroupName.setOnClickListener(null);
    viewRlGroupName = null;
    viewBtnOperate.setOnClickListener(null);
    viewBtnOperate = null;

    this.target = null;
  }
}
