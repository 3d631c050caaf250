/*
 * Wires the settings screen. The constructor finds the toolbar, its title and five tappable views
 * in source, stores each in the activity, and sends every tap on the five to the activity's single
 * onClick. The clickable views are also held in private fields, so unbind can clear their
 * listeners after nulling the activity's fields. Call the constructor on the UI thread with a
 * source that contains all seven ids. Call unbind exactly once; a second call throws because
 * target is already null.
 */
package com.alretra.ecoc.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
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
public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared last in unbind; the null check in unbind relies on it.
   */
  protected T target;

  /**
   * Each of the five private view fields pairs with one clickable view bound below and exists only
   * for unbind to detach its listener.
   */
  private View viewRlChangePsw;

  private View viewRlNewChamberApply;

  private View viewRlAppAboutUs;

  private View viewRlFeedBack;

  private View viewBtnExitLogin;

  @UiThread
  public SettingsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    // findRequiredView throws if rl_change_psw is absent, and castView throws if it is not a
    // RelativeLayout. Each exception names the field in its message.
    view = Utils.findRequiredView(source, R.id.rl_change_psw, "field 'mRlChangePsw' and method 'onClick'");
    target.mRlChangePsw = Utils.castView(view, R.id.rl_change_psw, "field 'mRlChangePsw'", RelativeLayout.class);
    viewRlChangePsw = view;
    // The listener captures target, not this binding, so the activity stays reachable from the
    // view until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_new_chamber_apply, "field 'mRlNewChamberApply' and method 'onClick'");
    target.mRlNewChamberApply = Utils.castView(view, R.id.rl_new_chamber_apply, "field 'mRlNewChamberApply'", RelativeLayout.class);
    viewRlNewChamberApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id rl_app_about_us fills the field mRlAboutUs. Renaming either side means keeping the
    // pair together here and in unbind.
    view = Utils.findRequiredView(source, R.id.rl_app_about_us, "field 'mRlAboutUs' and method 'onClick'");
    target.mRlAboutUs = Utils.castView(view, R.id.rl_app_about_us, "field 'mRlAboutUs'", RelativeLayout.class);
    viewRlAppAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feed_back, "field 'mRlFeedBack' and method 'onClick'");
    target.mRlFeedBack = Utils.castView(view, R.id.rl_feed_back, "field 'mRlFeedBack'", RelativeLayout.class);
    viewRlFeedBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The exit view is cast to Button, unlike the four RelativeLayout rows above, so a layout
    // change of its class must match here.
    view = Utils.findRequiredView(source, R.id.btn_exit_login, "field 'mBtnExitLogin' and method 'onClick'");
    target.mBtnExitLogin = Utils.castView(view, R.id.btn_exit_login, "field 'mBtnExitLogin'", Button.class);
    viewBtnExitLogin = view;
    // All five listeners call the same handler with the tapped view, so the activity tells the
    // views apart only from that argument.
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
    target.mRlChangePsw = null;
    target.mRlNewChamberApply = null;
    target.mRlAboutUs = null;
    target.mRlFeedBack = null;
    target.mBtnExitLogin = null;

    // Detaching each listener drops the anonymous class's reference to target, so the views no
    // longer lead back to the activity.
    viewRlChangePsw.setOnClickListener(null);
    viewRlChangePsw = null;
    viewRlNewChamberApply.setOnClickListener(null);
    viewRlNewChamberApply = null;
    viewRlAppAboutUs.setOnClickListener(null);
    viewRlAppAboutUs = null;
    viewRlFeedBack.setOnClickListener(null);
    viewRlFeedBack = null;
    viewBtnExitLogin.setOnClickListener(null);
    viewBtnExitLogin = null;

    this.target = null;
  }
}
