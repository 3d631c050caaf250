/*
 * Binds an IntegrityAuthenticationActivity to its layout by filling twelve view fields from
 * source. Taps on five of them go to the activity's onClick(View): mIcIdcardFront,
 * mIcIdcardReverse, mIcBusinessCard, mIcBusinessLicense and mTvToolbarRightText. The other seven
 * fields get no listener: the toolbar, the title, two EditTexts, a ScrollView and two
 * LinearLayouts. The five tappable views are also kept in private fields, because unbind() nulls
 * the activity's fields before it removes their listeners.
 */
package com.alretra.ecoc.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretra.ecoc.R;

/**
 * Binds the activity's annotated view fields from source and routes the view listeners to its
 * handler methods. unbind() reverses both steps.
 */
public class IntegrityAuthenticationActivity_ViewBinding<T extends IntegrityAuthenticationActivity> implements Unbinder {
  /**
   * Non-null between construction and the end of unbind(); the null check there relies on it.
   */
  protected T target;

  /**
   * These five references let unbind() remove listeners after the matching target fields are
   * nulled. Each one is set in the same step as its field.
   */
  private View viewIcIdcardFront;

  private View viewIcIdcardReverse;

  private View viewIcBusinessCard;

  private View viewIcBusinessLicense;

  private View viewTvToolbarRightText;

  @UiThread
  public IntegrityAuthenticationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Every lookup throws IllegalStateException naming the field when its id is absent or the
    // view's class differs. A failure partway through leaves earlier fields and listeners in
    // place.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    // The view is fetched as a plain View and then cast, so one object backs both the field and
    // the listener.
    view = Utils.findRequiredView(source, R.id.ic_idcard_front, "field 'mIcIdcardFront' and method 'onClick'");
    target.mIcIdcardFront = Utils.castView(view, R.id.ic_idcard_front, "field 'mIcIdcardFront'", ImageView.class);
    viewIcIdcardFront = view;
    // Debouncing applies across all five views: once a tap fires, a second tap in the same
    // main-thread pass is dropped. If two views are tapped at once, only the first reaches
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view is forwarded so the single handler can tell which of the five was tapped.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_idcard_reverse, "field 'mIcIdcardReverse' and method 'onClick'");
    target.mIcIdcardReverse = Utils.castView(view, R.id.ic_idcard_reverse, "field 'mIcIdcardReverse'", ImageView.class);
    viewIcIdcardReverse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_business_card, "field 'mIcBusinessCard' and method 'onClick'");
    target.mIcBusinessCard = Utils.castView(view, R.id.ic_business_card, "field 'mIcBusinessCard'", ImageView.class);
    viewIcBusinessCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_business_license, "field 'mIcBusinessLicense' and method 'onClick'");
    target.mIcBusinessLicense = Utils.castView(view, R.id.ic_business_license, "field 'mIcBusinessLicense'", ImageView.class);
    viewIcBusinessLicense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right_text, "field 'mTvToolbarRightText' and method 'onClick'");
    target.mTvToolbarRightText = Utils.castView(view, R.id.tv_toolbar_right_text, "field 'mTvToolbarRightText'", TextView.class);
    viewTvToolbarRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining fields get no listener, so unbind() only nulls them.
    target.mEdtAuthenticationUserName = Utils.findRequiredViewAsType(source, R.id.edt_authentication_user_name, "field 'mEdtAuthenticationUserName'", EditText.class);
    target.mEdtAuthenticationUserIdcard = Utils.findRequiredViewAsType(source, R.id.edt_authentication_user_idcard, "field 'mEdtAuthenticationUserIdcard'", EditText.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.authentication_scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mLLChecking = Utils.findRequiredViewAsType(source, R.id.authentication_checking, "field 'mLLChecking'", LinearLayout.class);
    target.mLLChecked = Utils.findRequiredViewAsType(source, R.id.authentication_checked, "field 'mLLChecked'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mTvToolbarTitle = null;
    target.mIcIdcardFront = null;
    target.mIcIdcardReverse = null;
    target.mIcBusinessCard = null;
    target.mIcBusinessLicense = null;
    target.mTvToolbarRightText = null;
    target.mEdtAuthenticationUserName = null;
    target.mEdtAuthenticationUserIdcard = null;
    target.mScrollView = null;
    target.mLLChecking = null;
    target.mLLChecked = null;

    // Listeners come off after the fields are nulled, which is why the saved view references are
    // used here.
    viewIcIdcardFront.setOnClickListener(null);
    viewIcIdcardFront = null;
    viewIcIdcardReverse.setOnClickListener(null);
    viewIcIdcardReverse = null;
    viewIcBusinessCard.setOnClickListener(null);
    viewIcBusinessCard = null;
    viewIcBusinessLicense.setOnClickListener(null);
    viewIcBusinessLicense = null;
    viewTvToolbarRightText.setOnClickListener(null);
    viewTvToolbarRightText = null;

    this.target = null;
  }
}
