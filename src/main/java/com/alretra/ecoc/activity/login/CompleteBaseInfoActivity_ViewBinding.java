package com.alretra.ecoc.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretra.ecoc.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the activity's annotated view fields from source and routes the view listeners to its
 * handler methods. unbind() reverses both steps.
 */
public class CompleteBaseInfoActivity_ViewBinding<T extends CompleteBaseInfoActivity> implements Unbinder {
  protected T target;

  private View viewIcCompleteUserPhoto;

  private View viewTvCompleteBaseSex;

  private View viewTvCompleteBaseHome;

  private View viewTvCompleteBaseIndustry;

  private View viewTvCompleteBaseCurrentLocation;

  private View viewLlCurrentLocation;

  @UiThread
  public CompleteBaseInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ic_complete_user_photo, "field 'mCircleImageView' and method 'onClick'");
    target.mCircleImageView = Utils.castView(view, R.id.ic_complete_user_photo, "field 'mCircleImageView'", CircleImageView.class);
    viewIcCompleteUserPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdtCompleteBaseName = Utils.findRequiredViewAsType(source, R.id.edt_complete_base_name, "field 'mEdtCompleteBaseName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_complete_base_sex, "field 'mTvCompleteBaseSex' and method 'onClick'");
    target.mTvCompleteBaseSex = Utils.castView(view, R.id.tv_complete_base_sex, "field 'mTvCompleteBaseSex'", TextView.class);
    viewTvCompleteBaseSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete_base_home, "field 'mTvCompleteBaseHome' and method 'onClick'");
    target.mTvCompleteBaseHome = Utils.castView(view, R.id.tv_complete_base_home, "field 'mTvCompleteBaseHome'", TextView.class);
    viewTvCompleteBaseHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete_base_industry, "field 'mTvCompleteBaseIndustry' and method 'onClick'");
    target.mTvCompleteBaseIndustry = Utils.castView(view, R.id.tv_complete_base_industry, "field 'mTvCompleteBaseIndustry'", TextView.class);
    viewTvCompleteBaseIndustry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete_base_current_location, "field 'mTvCurrentLocation' and method 'onClick'");
    target.mTvCurrentLocation = Utils.castView(view, R.id.tv_complete_base_current_location, "field 'mTvCurrentLocation'", TextView.class);
    viewTvCompleteBaseCurrentLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_current_location, "field 'mLLCurrentLocation' and method 'onClick'");
    target.mLLCurrentLocation = Utils.castView(view, R.id.ll_current_location, "field 'mLLCurrentLocation'", LinearLayout.class);
    viewLlCurrentLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdtCompany = Utils.findRequiredViewAsType(source, R.id.tv_complete_base_company, "field 'mEdtCompany'", EditText.class);
    target.mEdtPosition = Utils.findRequiredViewAsType(source, R.id.tv_complete_base_position, "field 'mEdtPosition'", EditText.class);
    target.mLlCompleteBaseInfo = Utils.findRequiredViewAsType(source, R.id.ll_complete_base_info, "field 'mLlCompleteBaseInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mTvToolbarTitle = null;
    target.mCircleImageView = null;
    target.mEdtCompleteBaseName = null;
    target.mTvCompleteBaseSex = null;
    target.mTvCompleteBaseHome = null;
    target.mTvCompleteBaseIndustry = null;
    target.mTvCurrentLocation = null;
    target.mLLCurrentLocation = null;
    target.mEdtCompany = null;
    target.mEdtPosition = null;
    target.mLlCompleteBaseInfo = null;

    viewIcCompleteUserPhoto.setOnClickListener(null);
    viewIcCompleteUserPhoto = null;
    viewTvCompleteBaseSex.setOnClickListener(null);
    viewTvCompleteBaseSex = null;
    viewTvCompleteBaseHome.setOnClickListener(null);
    viewTvCompleteBaseHome = null;
    viewTvCompleteBaseIndustry.setOnClickListener(null);
    viewTvCompleteBaseIndustry = null;
    viewTvCompleteBaseCurrentLocation.setOnClickListener(null);
    viewTvCompleteBaseCurrentLocation = null;
    viewLlCurrentLocation.setOnClickListener(null);
    viewLlCurrentLocation = null;

    this.target = null;
  }
}
