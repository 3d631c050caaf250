/*
 * Wires a screen of five tappable rows under a toolbar. The constructor stores the toolbar, its
 * title and the five RelativeLayout rows in the activity. It attaches to each row a debounced
 * listener that calls the activity's onClick with that row. The rows are also held in private
 * fields, so unbind can take their listeners off after clearing the activity's seven fields. The
 * constructor runs on the UI thread and requires every id in source.
 */
package com.alretra.ecoc.activity.pulse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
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
public class PulseFindBusinessActivity_ViewBinding<T extends PulseFindBusinessActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these five fields pairs with one row bound below. unbind nulls it once its listener is
   * removed.
   */
  private View viewRlBusiness;

  private View viewRlHighBusiness;

  private View viewRlPolicy;

  private View viewRlHome;

  private View viewRlTrade;

  @UiThread
  public PulseFindBusinessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable row in turn. Every listener captures target rather than this
    // variable, so reassigning it leaves earlier listeners unchanged.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    // A missing row id stops binding with an IllegalStateException naming the field and method.
    // Fields assigned before that point stay set.
    view = Utils.findRequiredView(source, R.id.rl_business, "field 'mRlBusiness' and method 'onClick'");
    target.mRlBusiness = Utils.castView(view, R.id.rl_business, "field 'mRlBusiness'", RelativeLayout.class);
    viewRlBusiness = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_high_business, "field 'mRlHighBusiness' and method 'onClick'");
    target.mRlHighBusiness = Utils.castView(view, R.id.rl_high_business, "field 'mRlHighBusiness'", RelativeLayout.class);
    viewRlHighBusiness = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_policy, "field 'mRlPolicy' and method 'onClick'");
    target.mRlPolicy = Utils.castView(view, R.id.rl_policy, "field 'mRlPolicy'", RelativeLayout.class);
    viewRlPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home, "field 'mRlHome' and method 'onClick'");
    target.mRlHome = Utils.castView(view, R.id.rl_home, "field 'mRlHome'", RelativeLayout.class);
    viewRlHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // As with the rows above, all five taps end in the same onClick, which receives the tapped
    // row.
    view = Utils.findRequiredView(source, R.id.rl_trade, "field 'mRlTrade' and method 'onClick'");
    target.mRlTrade = Utils.castView(view, R.id.rl_trade, "field 'mRlTrade'", RelativeLayout.class);
    viewRlTrade = view;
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
    // The field is read into a local so the null check and the clearing below use the same
    // reference.
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mTvToolbarTitle = null;
    target.mRlBusiness = null;
    target.mRlHighBusiness = null;
    target.mRlPolicy = null;
    target.mRlHome = null;
    target.mRlTrade = null;

    // Listeners are cleared on the saved views in the order they were bound, and each saved view
    // is nulled right after.
    viewRlBusiness.setOnClickListener(null);
    viewRlBusiness = null;
    viewRlHighBusiness.setOnClickListener(null);
    viewRlHighBusiness = null;
    viewRlPolicy.setOnClickListener(null);
    viewRlPolicy = null;
    viewRlHome.setOnClickListener(null);
    viewRlHome = null;
    viewRlTrade.setOnClickListener(null);
    viewRlTrade = null;

    this.target = null;
  }
}
