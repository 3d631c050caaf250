/*
 * Binds the views of a pulse detail screen into the fields of a DiscoverPluseDetailActivity,
 * following ButterKnife's Unbinder contract. The constructor looks up each view by resource id in
 * the given root view and stores it on the target. unbind later nulls those same fields and drops
 * the target, so both methods must list the same fields. Binding runs on the UI thread, and unbind
 * may run only once per binding.
 */
package com.alretra.ecoc.activity.pulse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lzy.ninegrid.NineGridView;
import com.alretra.chatlibrary.widget.ChatInputMenu;
import com.alretra.ecoc.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DiscoverPluseDetailActivity_ViewBinding<T extends DiscoverPluseDetailActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in; it stays non-null from construction until unbind, where
   * null marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public DiscoverPluseDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent from source or the view is not of the
    // given class, and the exception names the quoted field, so the layout must contain every one
    // of these ids.
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mIvPortrait'", CircleImageView.class);
    // Field and id names differ here: mTvCompanyAndTitle reads from tv_company, so renaming either
    // side means checking the layout.
    target.mTvCompanyAndTitle = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompanyAndTitle'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mNineGridView = Utils.findRequiredViewAsType(source, R.id.image_gallery, "field 'mNineGridView'", NineGridView.class);
    target.mIvShareImage = Utils.findRequiredViewAsType(source, R.id.iv_share_image, "field 'mIvShareImage'", ImageView.class);
    target.mTvShareTitle = Utils.findRequiredViewAsType(source, R.id.tv_share_title, "field 'mTvShareTitle'", TextView.class);
    target.mTvShareContent = Utils.findRequiredViewAsType(source, R.id.tv_share_content, "field 'mTvShareContent'", TextView.class);
    target.mLlShareBlock = Utils.findRequiredViewAsType(source, R.id.ll_share_block, "field 'mLlShareBlock'", LinearLayout.class);
    target.mTvFavoriteCount = Utils.findRequiredViewAsType(source, R.id.tv_favorite_count, "field 'mTvFavoriteCount'", TextView.class);
    target.mTvCommentCountSmall = Utils.findRequiredViewAsType(source, R.id.tv_comment_count_small, "field 'mTvCommentCountSmall'", TextView.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    // mSwipeTarget holds the comment RecyclerView (rv_comment), while the swipe_target id is bound
    // further down to mScrollView as a ScrollView; the field names do not follow the ids.
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mSwipeTarget'", RecyclerView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    target.mIvSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'mIvSuccess'", ImageView.class);
    target.mTvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'mTvLoadMore'", TextView.class);
    target.mSwipeToLoad = Utils.findRequiredViewAsType(source, R.id.swipe_to_load, "field 'mSwipeToLoad'", SwipeToLoadLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mScrollView'", ScrollView.class);
    target.mInputMenu = Utils.findRequiredViewAsType(source, R.id.input_menu, "field 'mInputMenu'", ChatInputMenu.class);
    // mLlPersonal is typed as RelativeLayout to match rl_personal despite its prefix; any other
    // view class in the layout would fail the type check.
    target.mLlPersonal = Utils.findRequiredViewAsType(source, R.id.rl_personal, "field 'mLlPersonal'", RelativeLayout.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    target.mCommonHintDelete = Utils.findRequiredViewAsType(source, R.id.delete_common_hint, "field 'mCommonHintDelete'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local so that the null check and every assignment below act on one
    // reference.
    T target = this.target;
    // A second unbind, or one after the target has been cleared, fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound view lets the activity drop its references to the view hierarchy after
    // teardown.
    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.mIvPortrait = null;
    target.mTvCompanyAndTitle = null;
    target.mTvUserName = null;
    target.mTvDate = null;
    target.mTvContent = null;
    target.mNineGridView = null;
    target.mIvShareImage = null;
    target.mTvShareTitle = null;
    target.mTvShareContent = null;
    target.mLlShareBlock = null;
    target.mTvFavoriteCount = null;
    target.mTvCommentCountSmall = null;
    target.mTvCommentCount = null;
    target.mSwipeTarget = null;
    target.mProgressbar = null;
    target.mIvSuccess = null;
    target.mTvLoadMore = null;
    target.mSwipeToLoad = null;
    target.mScrollView = null;
    target.mInputMenu = null;
    target.mLlPersonal = null;
    target.mIvAdd = null;
    target.mCommonHintDelete = null;

    // Clearing the target last is what makes the check above reject a repeated call.
    this.target = null;
  }
}
