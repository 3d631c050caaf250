/*
 * Connects a PersonalActivity to the views of its inflated layout, and releases them later. The
 * constructor looks up each view by resource id in source, casts it to the type of the matching
 * activity field and stores it there. Eight of these views also get a click listener that forwards
 * to the activity's single onClick method, so that method must tell the clicks apart by the view
 * it receives. Those eight views are also kept in private fields so unbind can detach their
 * listeners. unbind may be called once, and only after the constructor has finished.
 */
package com.alretra.ecoc.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

import de.hdodenhof.circleimageview.CircleImageView;

import org.apmem.tools.layouts.FlowLayout;

/**
 * The type parameter lets a binding for a subclass of PersonalActivity reuse these lookups. target
 * stays non-null from construction until unbind clears it, and that null is how a repeated unbind
 * is detected.
 */
public class PersonalActivity_ViewBinding<T extends PersonalActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clickable phone number view so unbind can remove its listener; the seven fields
   * below do the same for their own clickable views.
   */
  private View viewPhoneNumber;

  private View viewPath;

  private View viewWebsite;

  private View viewChance;

  private View viewDynamic;

  private View viewLaunchCampaign;

  private View viewSendMessage;

  private View viewAddFriends;

  /**
   * Each required lookup throws if the id is missing from source or the view has a different type.
   * The quoted text names the field, and the method where there is one, in that error. A layout
   * change that drops or retypes one of these ids therefore fails here, when the screen is
   * created, rather than later through a null field.
   */
  @UiThread
  public PersonalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused scratch variable: for each clickable view it first holds the untyped lookup result,
    // which is then cast into the activity field, remembered for unbind and given the listener.
    View view;
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIcPulsePersonalPhoto = Utils.findRequiredViewAsType(source, R.id.ic_pulse_personal_photo, "field 'mIcPulsePersonalPhoto'", CircleImageView.class);
    target.mTvPulsePersonalName = Utils.findRequiredViewAsType(source, R.id.tv_pulse_personal_name, "field 'mTvPulsePersonalName'", TextView.class);
    target.mIcPulsePersonalGrade = Utils.findRequiredViewAsType(source, R.id.ic_pulse_personal_grade, "field 'mIcPulsePersonalGrade'", ImageView.class);
    target.mTvPulsePersonalCompany = Utils.findRequiredViewAsType(source, R.id.tv_pulse_personal_company, "field 'mTvPulsePersonalCompany'", TextView.class);
    target.mTvPulsePersonalPosition = Utils.findRequiredViewAsType(source, R.id.tv_pulse_position, "field 'mTvPulsePersonalPosition'", TextView.class);
    target.mTvPulsePersonalInfluence = Utils.findRequiredViewAsType(source, R.id.tv_pulse_personal_influence, "field 'mTvPulsePersonalInfluence'", TextView.class);
    // This view is both a field and a click source, so it is found once untyped and then cast,
    // instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_pulse_personal_phone_number, "field 'mTvPulsePersonalPhoneNumber' and method 'onClick'");
    target.mTvPulsePersonalPhoneNumber = Utils.castView(view, R.id.tv_pulse_personal_phone_number, "field 'mTvPulsePersonalPhoneNumber'", TextView.class);
    viewPhoneNumber = view;
    // DebouncingOnClickListener ignores clicks on any such listener until the current click has
    // been handled on the main thread, so a fast double tap reaches onClick once. target is
    // captured as final, so this listener keeps the activity reachable until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here routes to the same onClick, which gets the tapped view p0 to
        // tell them apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pulse_personal_path, "field 'mRlPulsePersonalPath' and method 'onClick'");
    target.mRlPulsePersonalPath = Utils.castView(view, R.id.rl_pulse_personal_path, "field 'mRlPulsePersonalPath'", RelativeLayout.class);
    viewPath = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pulse_personal_website, "field 'mRlPulsePersonalWebsite' and method 'onClick'");
    target.mRlPulsePersonalWebsite = Utils.castView(view, R.id.rl_pulse_personal_website, "field 'mRlPulsePersonalWebsite'", RelativeLayout.class);
    viewWebsite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pulse_personal_chance, "field 'mRlPulsePersonalChance' and method 'onClick'");
    target.mRlPulsePersonalChance = Utils.castView(view, R.id.rl_pulse_personal_chance, "field 'mRlPulsePersonalChance'", RelativeLayout.class);
    viewChance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A display-only label, so it gets no listener and no saved reference.
    target.mTvPulsePersonalChanceNumber = Utils.findRequiredViewAsType(source, R.id.tv_pulse_personal_chance_number, "field 'mTvPulsePersonalChanceNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_pulse_personal_dynamic, "field 'mRlPulsePersonalDynamic' and method 'onClick'");
    target.mRlPulsePersonalDynamic = Utils.castView(view, R.id.rl_pulse_personal_dynamic, "field 'mRlPulsePersonalDynamic'", RelativeLayout.class);
    viewDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPulsePersonalDynamic = Utils.findRequiredViewAsType(source, R.id.tv_pulse_personal_dynamic, "field 'mTvPulsePersonalDynamic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_pulse_personal_launch_campaign, "field 'mRlPulsePersonalLaunchCampaign' and method 'onClick'");
    target.mRlPulsePersonalLaunchCampaign = Utils.castView(view, R.id.rl_pulse_personal_launch_campaign, "field 'mRlPulsePersonalLaunchCampaign'", RelativeLayout.class);
    viewLaunchCampaign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPulsePersonalChanceRelease = Utils.findRequiredViewAsType(source, R.id.tv_pulse_personal_chance_release, "field 'mTvPulsePersonalChanceRelease'", TextView.class);
    target.mTvPulsePersonalCommerce = Utils.findRequiredViewAsType(source, R.id.tv_pulse_personal_commerce, "field 'mTvPulsePersonalCommerce'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pulse_personal_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_pulse_personal_send_message, "field 'mBtnPulsePersonalSendMessage' and method 'onClick'");
    target.mBtnPulsePersonalSendMessage = Utils.castView(view, R.id.btn_pulse_personal_send_message, "field 'mBtnPulsePersonalSendMessage'", Button.class);
    viewSendMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pulse_personal_add_friends, "field 'mBtnPulsePersonalAddFriends' and method 'onClick'");
    target.mBtnPulsePersonalAddFriends = Utils.castView(view, R.id.btn_pulse_personal_add_friends, "field 'mBtnPulsePersonalAddFriends'", Button.class);
    viewAddFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPersonalHobby = Utils.findRequiredViewAsType(source, R.id.tv_personal_hobby, "field 'mTvPersonalHobby'", TextView.class);
    target.mHobbyTagsPanel = Utils.findRequiredViewAsType(source, R.id.hobby_tags_panel, "field 'mHobbyTagsPanel'", FlowLayout.class);
    target.mIvFaith = Utils.findRequiredViewAsType(source, R.id.ic_faith, "field 'mIvFaith'", ImageView.class);
  }

  /**
   * Clears in three steps: the activity's view fields, then the listeners on the saved clickable
   * views, then target itself. Nulling target last is what makes a second call throw the
   * IllegalStateException, instead of failing with a NullPointerException on the already-cleared
   * saved views.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.mIcPulsePersonalPhoto = null;
    target.mTvPulsePersonalName = null;
    target.mIcPulsePersonalGrade = null;
    target.mTvPulsePersonalCompany = null;
    target.mTvPulsePersonalPosition = null;
    target.mTvPulsePersonalInfluence = null;
    target.mTvPulsePersonalPhoneNumber = null;
    target.mRlPulsePersonalPath = null;
    target.mRlPulsePersonalWebsite = null;
    target.mRlPulsePersonalChance = null;
    target.mTvPulsePersonalChanceNumber = null;
    target.mRlPulsePersonalDynamic = null;
    target.mTvPulsePersonalDynamic = null;
    target.mRlPulsePersonalLaunchCampaign = null;
    target.mTvPulsePersonalChanceRelease = null;
    target.mTvPulsePersonalCommerce = null;
    target.mRecyclerView = null;
    target.mBtnPulsePersonalSendMessage = null;
    target.mBtnPulsePersonalAddFriends = null;
    target.mTvPersonalHobby = null;
    target.mHobbyTagsPanel = null;
    target.mIvFaith = null;

    // Removing the listener drops the view's reference to the activity held by that listener; the
    // saved view field is then cleared as well.
    viewPhoneNumber.setOnClickListener(null);
    viewPhoneNumber = null;
    viewPath.setOnClickListener(null);
    viewPath = null;
    viewWebsite.setOnClickListener(null);
    viewWebsite = null;
    viewChance.setOnClickListener(null);
    viewChance = null;
    viewDynamic.setOnClickListener(null);
    viewDynamic = null;
    viewLaunchCampaign.setOnClickListener(null);
    viewLaunchCampaign = null;
    viewSendMessage.setOnClickListener(null);
    viewSendMessage = null;
    viewAddFriends.setOnClickListener(null);
    viewAddFriends = null;

    this.target = null;
  }
}
