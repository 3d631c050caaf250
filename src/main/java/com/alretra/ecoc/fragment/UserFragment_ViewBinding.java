/*
 * Wires UserFragment's annotated fields and click handler to the views in its layout, and undoes
 * that wiring on request. The constructor looks up each view by id under the given root and stores
 * it in the fragment's field. For the twelve clickable views it also keeps its own reference and
 * installs a listener that forwards to the fragment's onClick. unbind clears the fragment's
 * fields, detaches those listeners and drops the target, and it may run only once per binding.
 */
package com.alretra.ecoc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretra.ecoc.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserFragment_ViewBinding<T extends UserFragment> implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * These separate View references let unbind remove listeners after the fragment's own fields
   * have already been nulled.
   */
  private View mTvMineEditInfoView;

  private View mTvMinePrivacyStrategyView;

  private View mRlMinePersonalWebsiteView;

  private View mRlMinePersonalCommerceView;

  private View mRlMinePersonalReleaseView;

  private View mRlMinePersonalJoinView;

  private View mRlMinePersonalCollectionView;

  private View mRlMinePersonalVipView;

  private View mRlMinePersonalWalletView;

  private View mRlMinePersonalFaithView;

  private View mRlMinePersonalSettingView;

  private View mTvToolbarRightImageView;

  /**
   * This constructor must run on the main thread, with source being a root that contains every
   * listed id. A missing view or one of the wrong class makes the Butter Knife lookup throw, and
   * the quoted text names the field in that error.
   */
  @UiThread
  public UserFragment_ViewBinding(final T target, View source) {
    // target is final because each anonymous listener below captures it.
    this.target = target;

    View view;
    // Required lookups throw rather than return null, so once construction succeeds none of the
    // bound fields is null.
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIcMinePhoto = Utils.findRequiredViewAsType(source, R.id.ic_mine_photo, "field 'mIcMinePhoto'", CircleImageView.class);
    target.mTvMineUserName = Utils.findRequiredViewAsType(source, R.id.tv_mine_user_name, "field 'mTvMineUserName'", TextView.class);
    target.mIcMineVipGrade = Utils.findRequiredViewAsType(source, R.id.ic_mine_vip_grade, "field 'mIcMineVipGrade'", ImageView.class);
    target.mTvMineUserCompany = Utils.findRequiredViewAsType(source, R.id.tv_mine_user_company, "field 'mTvMineUserCompany'", TextView.class);
    target.mTvMineUserPosition = Utils.findRequiredViewAsType(source, R.id.tv_mine_user_position, "field 'mTvMineUserPosition'", TextView.class);
    target.mTvInfluence = Utils.findRequiredViewAsType(source, R.id.tv_mine_user_influence, "field 'mTvInfluence'", TextView.class);
    // Found as a plain View first so the same object can be cast into the field and also kept here
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_mine_edit_info, "field 'mTvMineEditInfo' and method 'onClick'");
    target.mTvMineEditInfo = Utils.castView(view, R.id.tv_mine_edit_info, "field 'mTvMineEditInfo'", TextView.class);
    mTvMineEditInfoView = view;
    // The debouncing listener ignores a repeat click that arrives before it has re-armed on the
    // main thread, so a quick double tap normally starts one action rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on so the fragment's switch can pick the action by its id.
        target.onClick(clickedView);
      }
    });
    // The same steps of lookup, cast, storing and listener are repeated for each clickable view
    // down to the toolbar image.
    view = Utils.findRequiredView(source, R.id.tv_mine_privacy_strategy, "field 'mTvMinePrivacyStrategy' and method 'onClick'");
    target.mTvMinePrivacyStrategy = Utils.castView(view, R.id.tv_mine_privacy_strategy, "field 'mTvMinePrivacyStrategy'", TextView.class);
    mTvMinePrivacyStrategyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_personal_website, "field 'mRlMinePersonalWebsite' and method 'onClick'");
    target.mRlMinePersonalWebsite = Utils.castView(view, R.id.rl_mine_personal_website, "field 'mRlMinePersonalWebsite'", RelativeLayout.class);
    mRlMinePersonalWebsiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_personal_commerce, "field 'mRlMinePersonalCommerce' and method 'onClick'");
    target.mRlMinePersonalCommerce = Utils.castView(view, R.id.rl_mine_personal_commerce, "field 'mRlMinePersonalCommerce'", RelativeLayout.class);
    mRlMinePersonalCommerceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_personal_release, "field 'mRlMinePersonalRelease' and method 'onClick'");
    target.mRlMinePersonalRelease = Utils.castView(view, R.id.rl_mine_personal_release, "field 'mRlMinePersonalRelease'", RelativeLayout.class);
    mRlMinePersonalReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_personal_join, "field 'mRlMinePersonalJoin' and method 'onClick'");
    target.mRlMinePersonalJoin = Utils.castView(view, R.id.rl_mine_personal_join, "field 'mRlMinePersonalJoin'", RelativeLayout.class);
    mRlMinePersonalJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_personal_collection, "field 'mRlMinePersonalCollection' and method 'onClick'");
    target.mRlMinePersonalCollection = Utils.castView(view, R.id.rl_mine_personal_collection, "field 'mRlMinePersonalCollection'", RelativeLayout.class);
    mRlMinePersonalCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_personal_vip, "field 'mRlMinePersonalVip' and method 'onClick'");
    target.mRlMinePersonalVip = Utils.castView(view, R.id.rl_mine_personal_vip, "field 'mRlMinePersonalVip'", RelativeLayout.class);
    mRlMinePersonalVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views without a click handler are looked up and cast in one step and get no stored reference
    // here.
    target.mTvMinePersonalWallet = Utils.findRequiredViewAsType(source, R.id.tv_mine_personal_wallet, "field 'mTvMinePersonalWallet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mine_personal_wallet, "field 'mRlMinePersonalWallet' and method 'onClick'");
    target.mRlMinePersonalWallet = Utils.castView(view, R.id.rl_mine_personal_wallet, "field 'mRlMinePersonalWallet'", RelativeLayout.class);
    mRlMinePersonalWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Lookups are independent of each other, so this status label sitting between two clickable
    // rows changes nothing about how either one is wired.
    target.mAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_mine_personal_authentication, "field 'mAuthentication'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mine_personal_faith, "field 'mRlMinePersonalFaith' and method 'onClick'");
    target.mRlMinePersonalFaith = Utils.castView(view, R.id.rl_mine_personal_faith, "field 'mRlMinePersonalFaith'", RelativeLayout.class);
    mRlMinePersonalFaithView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_personal_setting, "field 'mRlMinePersonalSetting' and method 'onClick'");
    target.mRlMinePersonalSetting = Utils.castView(view, R.id.rl_mine_personal_setting, "field 'mRlMinePersonalSetting'", RelativeLayout.class);
    mRlMinePersonalSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These two views get no listener, so unbind only nulls their fields.
    target.mIcAttestation = Utils.findRequiredViewAsType(source, R.id.ic_attestation, "field 'mIcAttestation'", ImageView.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right_image, "field 'mTvToolbarRightImage' and method 'onClick'");
    target.mTvToolbarRightImage = Utils.castView(view, R.id.tv_toolbar_right_image, "field 'mTvToolbarRightImage'", ImageView.class);
    mTvToolbarRightImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // This forwarded click reaches the fragment's toolbar-image case, which opens the QR code
        // screen.
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the view tree be released even while the fragment object itself
    // lives on.
    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.mIcMinePhoto = null;
    target.mTvMineUserName = null;
    target.mIcMineVipGrade = null;
    target.mTvMineUserCompany = null;
    target.mTvMineUserPosition = null;
    target.mTvInfluence = null;
    target.mTvMineEditInfo = null;
    target.mTvMinePrivacyStrategy = null;
    target.mRlMinePersonalWebsite = null;
    target.mRlMinePersonalCommerce = null;
    target.mRlMinePersonalRelease = null;
    target.mRlMinePersonalJoin = null;
    target.mRlMinePersonalCollection = null;
    target.mRlMinePersonalVip = null;
    target.mTvMinePersonalWallet = null;
    target.mRlMinePersonalWallet = null;
    target.mAuthentication = null;
    target.mRlMinePersonalFaith = null;
    target.mRlMinePersonalSetting = null;
    target.mIcAttestation = null;
    target.mIvAdd = null;
    target.mTvToolbarRightImage = null;

    // Removing each listener also releases the fragment, which every anonymous listener holds
    // through the captured target.
    mTvMineEditInfoView.setOnClickListener(null);
    mTvMineEditInfoView = null;
    mTvMinePrivacyStrategyView.setOnClickListener(null);
    mTvMinePrivacyStrategyView = null;
    mRlMinePersonalWebsiteView.setOnClickListener(null);
    mRlMinePersonalWebsiteView = null;
    mRlMinePersonalCommerceView.setOnClickListener(null);
    mRlMinePersonalCommerceView = null;
    mRlMinePersonalReleaseView.setOnClickListener(null);
    mRlMinePersonalReleaseView = null;
    mRlMinePersonalJoinView.setOnClickListener(null);
    mRlMinePersonalJoinView = null;
    mRlMinePersonalCollectionView.setOnClickListener(null);
    mRlMinePersonalCollectionView = null;
    mRlMinePersonalVipView.setOnClickListener(null);
    mRlMinePersonalVipView = null;
    mRlMinePersonalWalletView.setOnClickListener(null);
    mRlMinePersonalWalletView = null;
    mRlMinePersonalFaithView.setOnClickListener(null);
    mRlMinePersonalFaithView = null;
    mRlMinePersonalSettingView.setOnClickListener(null);
    mRlMinePersonalSettingView = null;
    // After the toolbar image is cleared, none of the twelve stored views keeps a listener
    // pointing at the fragment.
    mTvToolbarRightImageView.setOnClickListener(null);
    mTvToolbarRightImageView = null;

    // Cleared last, after every use of target above, so a null target marks a completed unbind.
    this.target = null;
  }
}
