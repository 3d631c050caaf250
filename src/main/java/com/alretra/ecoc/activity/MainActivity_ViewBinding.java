package com.alretra.ecoc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretra.ecoc.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View rlCommerceView;

  private View rlConnectionView;

  private View rlDiscoveryView;

  private View rlMessageView;

  private View rlMineView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mHomeFragmentContainer = Utils.findRequiredViewAsType(source, R.id.home_fragment_container, "field 'mHomeFragmentContainer'", FrameLayout.class);
    target.mIvCommerce = Utils.findRequiredViewAsType(source, R.id.iv_commerce, "field 'mIvCommerce'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.rl_commerce, "field 'mRlCommerce' and method 'onClick'");
    target.mRlCommerce = Utils.castView(view, R.id.rl_commerce, "field 'mRlCommerce'", RelativeLayout.class);
    rlCommerceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvConnection = Utils.findRequiredViewAsType(source, R.id.iv_connection, "field 'mIvConnection'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_connection, "field 'mRlConnection' and method 'onClick'");
    target.mRlConnection = Utils.castView(view, R.id.rl_connection, "field 'mRlConnection'", RelativeLayout.class);
    rlConnectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvDiscovery = Utils.findRequiredViewAsType(source, R.id.iv_discovery, "field 'mIvDiscovery'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_discovery, "field 'mRlDiscovery' and method 'onClick'");
    target.mRlDiscovery = Utils.castView(view, R.id.rl_discovery, "field 'mRlDiscovery'", RelativeLayout.class);
    rlDiscoveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'mRlMessage' and method 'onClick'");
    target.mRlMessage = Utils.castView(view, R.id.rl_message, "field 'mRlMessage'", RelativeLayout.class);
    rlMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'mIvMine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_mine, "field 'mRlMine' and method 'onClick'");
    target.mRlMine = Utils.castView(view, R.id.rl_mine, "field 'mRlMine'", RelativeLayout.class);
    rlMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvHintNewMessage = Utils.findRequiredViewAsType(source, R.id.tv_hint_new_message, "field 'mTvHintNewMessage'", TextView.class);
    target.mIcPublish = Utils.findRequiredViewAsType(source, R.id.ic_publish, "field 'mIcPublish'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlBottom = null;
    target.mHomeFragmentContainer = null;
    target.mIvCommerce = null;
    target.mRlCommerce = null;
    target.mIvConnection = null;
    target.mRlConnection = null;
    target.mIvDiscovery = null;
    target.mRlDiscovery = null;
    target.mIvMessage = null;
    target.mRlMessage = null;
    target.mIvMine = null;
    target.mRlMine = null;
    target.mTvHintNewMessage = null;
    target.mIcPublish = null;

    rlCommerceView.setOnClickListener(null);
    rlCommerceView = null;
    rlConnectionView.setOnClickListener(null);
    rlConnectionView = null;
    rlDiscoveryView.setOnClickListener(null);
    rlDiscoveryView = null;
    rlMessageView.setOnClickListener(null);
    rlMessageView = null;
    rlMineView.setOnClickListener(null);
    rlMineView = null;

    this.target = null;
  }
}
