/*
 * Wires the views of the personal-info editing screen into fields of an EditPersonalInfoActivity
 * and routes clicks on nine of them to the activity's onClick methods. The constructor finds each
 * view by id in the source view, casts it to the field's type and assigns it to the target. Each
 * clickable view is also kept in a private field of this binding. unbind later uses those private
 * fields to detach the listeners and sets every bound target field back to null, so it works only
 * once after construction.
 */
package com.alretra.ecoc.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretra.ecoc.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.apmem.tools.layouts.FlowLayout;

/**
 * The type parameter lets the same binding serve EditPersonalInfoActivity or a subclass of it; the
 * protected target field is visible to subclasses of this binding.
 */
public class EditPersonalInfoActivity_ViewBinding<T extends EditPersonalInfoActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null; a null value marks the bindings as
   * already cleared.
   */
  protected T target;

  /**
   * Each of these view fields holds a view that got a click listener in the constructor, kept only
   * so unbind can remove that listener again.
   */
  private View rlEditPersonalPhotoView;

  private View tvPersonalSelectorSexView;

  private View tvPersonalSelectorIndustryView;

  private View tvPersonalSelectorLocationView;

  private View tvPersonalSelectorHometownView;

  private View edtPersonalPhoneNumberView;

  private View tvToolbarRightTextView;

  private View icIndustryTagView;

  private View icHobbyTagView;

  /**
   * Must run on the UI thread with a source view that contains every id below; findRequiredView
   * throws when an id is missing, using the quoted description to name the field in the message.
   */
  @UiThread
  public EditPersonalInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIcUserPhoto = Utils.findRequiredViewAsType(source, R.id.ic_user_photo, "field 'mIcUserPhoto'", CircleImageView.class);
    // For a clickable view the lookup is done once, the result is cast for the target field,
    // stored here for unbind, and then given a DebouncingOnClickListener, which ignores rapid
    // repeat clicks before forwarding to the activity.
    view = Utils.findRequiredView(source, R.id.rl_edit_personal_photo, "field 'mRlEditPersonalPhoto' and method 'onClick'");
    target.mRlEditPersonalPhoto = Utils.castView(view, R.id.rl_edit_personal_photo, "field 'mRlEditPersonalPhoto'", RelativeLayout.class);
    rlEditPersonalPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdtPersonalName = Utils.findRequiredViewAsType(source, R.id.edt_personal_name, "field 'mEdtPersonalName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_personal_selector_sex, "field 'mTvPersonalSelectorSex' and method 'onClick'");
    target.mTvPersonalSelectorSex = Utils.castView(view, R.id.tv_personal_selector_sex, "field 'mTvPersonalSelectorSex'", TextView.class);
    tvPersonalSelectorSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_selector_industry, "field 'mTvPersonalSelectorIndustry' and method 'onClick'");
    target.mTvPersonalSelectorIndustry = Utils.castView(view, R.id.tv_personal_selector_industry, "field 'mTvPersonalSelectorIndustry'", TextView.class);
    tvPersonalSelectorIndustryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdtPersonalCompany = Utils.findRequiredViewAsType(source, R.id.edt_personal_company, "field 'mEdtPersonalCompany'", EditText.class);
    // This view is bound as an EditText and gets no click listener, unlike the other selector
    // fields.
    target.mTvPersonalSelectorPosition = Utils.findRequiredViewAsType(source, R.id.tv_personal_selector_position, "field 'mTvPersonalSelectorPosition'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_personal_selector_location, "field 'mTvPersonalSelectorLocation' and method 'onClick'");
    target.mTvPersonalSelectorLocation = Utils.castView(view, R.id.tv_personal_selector_location, "field 'mTvPersonalSelectorLocation'", TextView.class);
    tvPersonalSelectorLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_selector_hometown, "field 'mTvPersonalSelectorHometown' and method 'onClick'");
    target.mTvPersonalSelectorHometown = Utils.castView(view, R.id.tv_personal_selector_hometown, "field 'mTvPersonalSelectorHometown'", TextView.class);
    tvPersonalSelectorHometownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The phone field is bound as a TextView and is clickable, so taps on it reach onClick(View)
    // like the selectors.
    view = Utils.findRequiredView(source, R.id.edt_personal_phone_number, "field 'mEdtPersonalPhoneNumber' and method 'onClick'");
    target.mEdtPersonalPhoneNumber = Utils.castView(view, R.id.edt_personal_phone_number, "field 'mEdtPersonalPhoneNumber'", TextView.class);
    edtPersonalPhoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right_text, "field 'mTvToolbarRightText' and method 'onClick'");
    target.mTvToolbarRightText = Utils.castView(view, R.id.tv_toolbar_right_text, "field 'mTvToolbarRightText'", TextView.class);
    tvToolbarRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // This view has two handlers: onClick(View) runs first and then the no-argument onClick, both
    // inside the same debounced click.
    view = Utils.findRequiredView(source, R.id.ic_industry_tag, "field 'mIcIndustryTag', method 'onClick', and method 'onClick'");
    target.mIcIndustryTag = Utils.castView(view, R.id.ic_industry_tag, "field 'mIcIndustryTag'", ImageView.class);
    icIndustryTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        target.onClick();
      }
    });
    target.mTagsPanel = Utils.findRequiredViewAsType(source, R.id.tags_panel, "field 'mTagsPanel'", FlowLayout.class);
    target.mTvPersonalSex = Utils.findRequiredViewAsType(source, R.id.tv_personal_sex, "field 'mTvPersonalSex'", TextView.class);
    target.mTvPersonalCompany = Utils.findRequiredViewAsType(source, R.id.tv_personal_company, "field 'mTvPersonalCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ic_hobby_tag, "field 'mIcHobby' and method 'onClick'");
    target.mIcHobby = Utils.castView(view, R.id.ic_hobby_tag, "field 'mIcHobby'", ImageView.class);
    icHobbyTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHobbyTagsPanel = Utils.findRequiredViewAsType(source, R.id.hobby_tags_panel, "field 'mHobbyTagsPanel'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's view fields drops the activity's references to its view tree.
    target.mIcUserPhoto = null;
    target.mRlEditPersonalPhoto = null;
    target.mEdtPersonalName = null;
    target.mTvPersonalSelectorSex = null;
    target.mTvPersonalSelectorIndustry = null;
    target.mEdtPersonalCompany = null;
    target.mTvPersonalSelectorPosition = null;
    target.mTvPersonalSelectorLocation = null;
    target.mTvPersonalSelectorHometown = null;
    target.mEdtPersonalPhoneNumber = null;
    target.mTvToolbarTitle = null;
    target.mTvToolbarRightText = null;
    target.mToolbar = null;
    target.mIcIndustryTag = null;
    target.mTagsPanel = null;
    target.mTvPersonalSex = null;
    target.mTvPersonalCompany = null;
    target.mIcHobby = null;
    target.mHobbyTagsPanel = null;

    // The anonymous listeners capture the target, so removing them stops the views from keeping
    // the activity reachable.
    rlEditPersonalPhotoView.setOnClickListener(null);
    rlEditPersonalPhotoView = null;
    tvPersonalSelectorSexView.setOnClickListener(null);
    tvPersonalSelectorSexView = null;
    tvPersonalSelectorIndustryView.setOnClickListener(null);
    tvPersonalSelectorIndustryView = null;
    tvPersonalSelectorLocationView.setOnClickListener(null);
    tvPersonalSelectorLocationView = null;
    tvPersonalSelectorHometownView.setOnClickListener(null);
    tvPersonalSelectorHometownView = null;
    edtPersonalPhoneNumberView.setOnClickListener(null);
    edtPersonalPhoneNumberView = null;
    tvToolbarRightTextView.setOnClickListener(null);
    tvToolbarRightTextView = null;
    icIndustryTagView.setOnClickListener(null);
    icIndustryTagView = null;
    icHobbyTagView.setOnClickListener(null);
    icHobbyTagView = null;

    // Nulling target last makes any further unbind call fail the check at the top.
    this.target = null;
  }
}
