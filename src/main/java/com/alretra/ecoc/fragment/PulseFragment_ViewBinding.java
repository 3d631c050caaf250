/*
 * Binds the pulse tab. Three toolbar views become fields on the fragment, and the toolbar icon
 * plus six entry rows get click listeners that call onClick with the tapped view. The six rows are
 * not fields, so a reference to each clicked view is kept here. unbind needs those references to
 * detach the listeners once the fragment's fields are null. Fields are cleared first, then the
 * seven listeners are removed, and the target goes last.
 */
package com.alretra.ecoc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretra.ecoc.R;

/**
 * Binds the fragment's annotated view fields from the inflated layout and routes the clicks to
 * onClick. unbind() reverses both steps.
 */
public class PulseFragment_ViewBinding<T extends PulseFragment> implements Unbinder {
  /**
   * Set to null at the end of unbind, which uses that null to detect a second call.
   */
  protected T target;

  /**
   * This field and the six below exist only so that unbind can reach the views whose listeners it
   * removes.
   */
  private View viewTvToolbarRightImage;

  private View viewRlPulseFindBusiness;

  private View viewRlPulseWhoLookMe;

  private View viewRlPulseMyFriends;

  private View viewRlPulseSearchFriends;

  private View viewRlPulseMyBusinessFriends;

  private View viewRlPulseMyGroupChat;

  /**
   * Annotated to run on the main thread, where the views are looked up and their listeners are
   * set.
   */
  @UiThread
  public PulseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    // The icon is both a field and a click source. It is found once and cast to ImageView, and a
    // missing id or a wrong type throws with this description, which names both.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right_image, "field 'mTvToolbarRightImage' and method 'onClick'");
    target.mTvToolbarRightImage = Utils.castView(view, R.id.tv_toolbar_right_image, "field 'mTvToolbarRightImage'", ImageView.class);
    viewTvToolbarRightImage = view;
    // Butterknife's debounce flag is shared by all its debouncing listeners, so a quick second tap
    // on any row is dropped until the main thread runs again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Rows bound for clicks only: there is no cast, and the error text names just the method.
    view = Utils.findRequiredView(source, R.id.rl_pulse_find_business, "method 'onClick'");
    viewRlPulseFindBusiness = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pulse_who_look_me, "method 'onClick'");
    viewRlPulseWhoLookMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pulse_my_friends, "method 'onClick'");
    viewRlPulseMyFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pulse_search_friends, "method 'onClick'");
    viewRlPulseSearchFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pulse_my_business_friends, "method 'onClick'");
    viewRlPulseMyBusinessFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pulse_my_group_chat, "method 'onClick'");
    viewRlPulseMyGroupChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A subclass that overrides unbind must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the three toolbar views are fields; the rows are released through the kept views below.
    target.mToolbar = null;
    target.mTvToolbarTitle = null;
    target.mTvToolbarRightImage = null;

    // Each listener is removed through the view kept for it. A new clickable row therefore needs a
    // field here, a listener in the constructor and a removal in this method.
    viewTvToolbarRightImage.setOnClickListener(null);
    viewTvToolbarRightImage = null;
    viewRlPulseFindBusiness.setOnClickListener(null);
    viewRlPulseFindBusiness = null;
    viewRlPulseWhoLookMe.setOnClickListener(null);
    viewRlPulseWhoLookMe = null;
    viewRlPulseMyFriends.setOnClickListener(null);
    viewRlPulseMyFriends = null;
    viewRlPulseSearchFriends.setOnClickListener(null);
    viewRlPulseSearchFriends = null;
    viewRlPulseMyBusinessFriends.setOnClickListener(null);
    viewRlPulseMyBusinessFriends = null;
    viewRlPulseMyGroupChat.setOnClickListener(null);
    viewRlPulseMyGroupChat = null;

    this.target = null;
  }
}
