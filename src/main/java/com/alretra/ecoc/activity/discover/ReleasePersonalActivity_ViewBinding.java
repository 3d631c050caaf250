/*
 * Connects ReleasePersonalActivity to its layout. The constructor finds each view by id in source,
 * casts it into the matching field of the target, and forwards clicks and title text changes to
 * the activity's onClick and textChanged. Views that get listeners are also kept in fields here,
 * so that unbind can detach those listeners, clear every bound field and drop the target. A
 * binding can be unbound only once.
 */
package com.alretra.ecoc.activity.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretra.ecoc.R;

public class ReleasePersonalActivity_ViewBinding<T extends ReleasePersonalActivity> implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  protected T target;

  /**
   * References to the views that carry listeners, kept so that unbind can remove those listeners.
   */
  private View viewToolbarRightText;
  private View viewTime;
  private View viewTitle;
  private TextWatcher titleTextWatcher;
  private View viewCover;

  @UiThread
  public ReleasePersonalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right_text, "field 'mTvToolbarRightText' and method 'onClick'");
    target.mTvToolbarRightText = Utils.castView(view, R.id.tv_toolbar_right_text, "field 'mTvToolbarRightText'", TextView.class);
    viewToolbarRightText = view;
    // The debouncing listener drops repeated taps that arrive in quick succession before calling
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mBtnReleaseActivityLife = Utils.findRequiredViewAsType(source, R.id.btn_release_activity_life, "field 'mBtnReleaseActivityLife'", RadioButton.class);
    target.mBtnReleaseActivityBusiness = Utils.findRequiredViewAsType(source, R.id.btn_release_activity_business, "field 'mBtnReleaseActivityBusiness'", RadioButton.class);
    target.mEdtReleaseActivityAddress = Utils.findRequiredViewAsType(source, R.id.edt_release_activity_address, "field 'mEdtReleaseActivityAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edt_release_activity_time, "field 'mEdtReleaseActivityTime' and method 'onClick'");
    target.mEdtReleaseActivityTime = Utils.castView(view, R.id.edt_release_activity_time, "field 'mEdtReleaseActivityTime'", TextView.class);
    viewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdtReleaseActivityNumber = Utils.findRequiredViewAsType(source, R.id.edt_release_activity_number, "field 'mEdtReleaseActivityNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edt_release_activity_title, "field 'mEdtReleaseActivityTitle' and method 'textChanged'");
    target.mEdtReleaseActivityTitle = Utils.castView(view, R.id.edt_release_activity_title, "field 'mEdtReleaseActivityTitle'", EditText.class);
    viewTitle = view;
    // Only onTextChanged is forwarded to the activity; the other two callbacks do nothing.
    titleTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(titleTextWatcher);
    target.mEdtReleaseActivityContent = Utils.findRequiredViewAsType(source, R.id.edt_release_activity_content, "field 'mEdtReleaseActivityContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ic_release_activity_cover, "field 'mIcReleaseActivityCover' and method 'onClick'");
    target.mIcReleaseActivityCover = Utils.castView(view, R.id.ic_release_activity_cover, "field 'mIcReleaseActivityCover'", ImageView.class);
    viewCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mReleaseActivityRadioGroup = Utils.findRequiredViewAsType(source, R.id.release_activity_radio_group, "field 'mReleaseActivityRadioGroup'", RadioGroup.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.release_activity_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvToolbarTitle = null;
    target.mTvToolbarRightText = null;
    target.mToolbar = null;
    target.mBtnReleaseActivityLife = null;
    target.mBtnReleaseActivityBusiness = null;
    target.mEdtReleaseActivityAddress = null;
    target.mEdtReleaseActivityTime = null;
    target.mEdtReleaseActivityNumber = null;
    target.mEdtReleaseActivityTitle = null;
    target.mEdtReleaseActivityContent = null;
    target.mIcReleaseActivityCover = null;
    target.mReleaseActivityRadioGroup = null;
    target.mRecyclerView = null;

    // Removing the listeners stops the views from calling back into a target that is no longer
    // bound.
    viewToolbarRightText.setOnClickListener(null);
    viewToolbarRightText = null;
    viewTime.setOnClickListener(null);
    viewTime = null;
    ((TextView) viewTitle).removeTextChangedListener(titleTextWatcher);
    titleTextWatcher = null;
    viewTitle = null;
    viewCover.setOnClickListener(null);
    viewCover = null;

    this.target = null;
  }
}
