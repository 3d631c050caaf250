/*
 * Wires a CommerceFragment to its inflated layout. The constructor looks up twenty-one views by
 * resource id and stores each one into a field of the fragment. It attaches a click listener to
 * eleven of them, and all eleven forward to the fragment's single onClick(View). The clickable
 * views are also kept in this object's own fields so that unbind can later detach their listeners,
 * after which it nulls every view field on the fragment and drops its reference to it.
 * Construction must happen on the UI thread once the layout exists, and unbind works only once; a
 * second call throws.
 */
package com.alretra.ecoc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretra.ecoc.R;
import com.alretra.ecoc.widget.CommerceScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed by the fragment class, so the same bindings serve CommerceFragment or any subclass of it.
 */
public class CommerceFragment_ViewBinding<T extends CommerceFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this to reject a
   * second call.
   */
  protected T target;

  /**
   * Each view* field holds a clickable view only so that unbind can still reach it to clear its
   * listener after the fragment's own fields have been nulled; views with no listener get no such
   * field.
   */
  private View viewIcCommerceTopLeft;

  private View viewIcCommerceTopRight;

  private View viewBtnCommerceNews;

  private View viewBtnCommerceMembers;

  private View viewBtnCommerceDynamic;

  private View viewBtnCommerceChat;

  private View viewBtnCommerceActivity;

  private View viewBtnCommerceSurvey;

  private View viewBtnCommerceFinance;

  private View viewBtnCommerceIdea;

  private View viewTvDynamicMore;

  /**
   * source is the root view searched for every id. A missing id or a view of the wrong class makes
   * the lookup throw, so the layout must contain every id below with a matching type, for example
   * a RadioButton for each btn_commerce_* id.
   */
  @UiThread
  public CommerceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method that depend on this view, so a
    // failed lookup reports what needed it; the found view is then cast for the field and also
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.ic_commerce_top_left, "field 'mIcCommerceTopLeft' and method 'onClick'");
    target.mIcCommerceTopLeft = Utils.castView(view, R.id.ic_commerce_top_left, "field 'mIcCommerceTopLeft'", ImageView.class);
    viewIcCommerceTopLeft = view;
    // DebouncingOnClickListener filters rapid repeated clicks. Every clickable view here forwards
    // to the same target.onClick(View), so the fragment has to tell the views apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_commerce_top_right, "field 'mIcCommerceTopRight' and method 'onClick'");
    target.mIcCommerceTopRight = Utils.castView(view, R.id.ic_commerce_top_right, "field 'mIcCommerceTopRight'", ImageView.class);
    viewIcCommerceTopRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here through the notice content, each view is found and cast in one step, because no
    // listener is attached and the raw view is not needed later.
    target.mIcCommerceImage = Utils.findRequiredViewAsType(source, R.id.ic_commerce_image, "field 'mIcCommerceImage'", CircleImageView.class);
    target.mTvHomeCommerceName = Utils.findRequiredViewAsType(source, R.id.tv_home_commerce_name, "field 'mTvHomeCommerceName'", TextView.class);
    target.mTvHomeCommerceSlogan = Utils.findRequiredViewAsType(source, R.id.tv_home_commerce_slogan, "field 'mTvHomeCommerceSlogan'", TextView.class);
    target.mTvHomeCommerceNumber = Utils.findRequiredViewAsType(source, R.id.tv_home_commerce_number, "field 'mTvHomeCommerceNumber'", TextView.class);
    target.mTvHomeCommerceTime = Utils.findRequiredViewAsType(source, R.id.tv_home_commerce_time, "field 'mTvHomeCommerceTime'", TextView.class);
    target.mTvCommerceNotice = Utils.findRequiredViewAsType(source, R.id.tv_commerce_notice, "field 'mTvCommerceNotice'", TextView.class);
    target.mTvCommerceNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_commerce_notice_content, "field 'mTvCommerceNoticeContent'", TextView.class);
    // The eight btn_commerce_* radio buttons repeat the pattern used for the top icons: required
    // lookup, cast to RadioButton, keep the view for unbind, forward clicks to onClick.
    view = Utils.findRequiredView(source, R.id.btn_commerce_news, "field 'mBtnCommerceNews' and method 'onClick'");
    target.mBtnCommerceNews = Utils.castView(view, R.id.btn_commerce_news, "field 'mBtnCommerceNews'", RadioButton.class);
    viewBtnCommerceNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commerce_members, "field 'mBtnCommerceMembers' and method 'onClick'");
    target.mBtnCommerceMembers = Utils.castView(view, R.id.btn_commerce_members, "field 'mBtnCommerceMembers'", RadioButton.class);
    viewBtnCommerceMembers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commerce_dynamic, "field 'mBtnCommerceDynamic' and method 'onClick'");
    target.mBtnCommerceDynamic = Utils.castView(view, R.id.btn_commerce_dynamic, "field 'mBtnCommerceDynamic'", RadioButton.class);
    viewBtnCommerceDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commerce_chat, "field 'mBtnCommerceChat' and method 'onClick'");
    target.mBtnCommerceChat = Utils.castView(view, R.id.btn_commerce_chat, "field 'mBtnCommerceChat'", RadioButton.class);
    viewBtnCommerceChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commerce_activity, "field 'mBtnCommerceActivity' and method 'onClick'");
    target.mBtnCommerceActivity = Utils.castView(view, R.id.btn_commerce_activity, "field 'mBtnCommerceActivity'", RadioButton.class);
    viewBtnCommerceActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commerce_survey, "field 'mBtnCommerceSurvey' and method 'onClick'");
    target.mBtnCommerceSurvey = Utils.castView(view, R.id.btn_commerce_survey, "field 'mBtnCommerceSurvey'", RadioButton.class);
    viewBtnCommerceSurvey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commerce_finance, "field 'mBtnCommerceFinance' and method 'onClick'");
    target.mBtnCommerceFinance = Utils.castView(view, R.id.btn_commerce_finance, "field 'mBtnCommerceFinance'", RadioButton.class);
    viewBtnCommerceFinance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commerce_idea, "field 'mBtnCommerceIdea' and method 'onClick'");
    target.mBtnCommerceIdea = Utils.castView(view, R.id.btn_commerce_idea, "field 'mBtnCommerceIdea'", RadioButton.class);
    viewBtnCommerceIdea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The recycler view is bound without a listener; the "more" text right after it is the only
    // TextView in this binding that receives clicks.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dynamic_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_dynamic_more, "field 'mDynamicMoreHint' and method 'onClick'");
    target.mDynamicMoreHint = Utils.castView(view, R.id.tv_dynamic_more, "field 'mDynamicMoreHint'", TextView.class);
    viewTvDynamicMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view must be the app's CommerceScrollView class, not a plain scroll view, or the cast
    // fails here.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.commerce_scroll_view, "field 'mScrollView'", CommerceScrollView.class);
    target.mRLTopImage = Utils.findRequiredViewAsType(source, R.id.rl_top_image, "field 'mRLTopImage'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind completed, so a repeat call fails fast with this
    // message instead of failing on the cleared fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears all twenty-one view fields so the fragment no longer holds the view hierarchy;
    // fragment code that touches these fields after unbind sees null.
    target.mIcCommerceTopLeft = null;
    target.mIcCommerceTopRight = null;
    target.mIcCommerceImage = null;
    target.mTvHomeCommerceName = null;
    target.mTvHomeCommerceSlogan = null;
    target.mTvHomeCommerceNumber = null;
    target.mTvHomeCommerceTime = null;
    target.mTvCommerceNotice = null;
    target.mTvCommerceNoticeContent = null;
    target.mBtnCommerceNews = null;
    target.mBtnCommerceMembers = null;
    target.mBtnCommerceDynamic = null;
    target.mBtnCommerceChat = null;
    target.mBtnCommerceActivity = null;
    target.mBtnCommerceSurvey = null;
    target.mBtnCommerceFinance = null;
    target.mBtnCommerceIdea = null;
    target.mRecyclerView = null;
    target.mDynamicMoreHint = null;
    target.mScrollView = null;
    target.mRLTopImage = null;

    // Listeners are detached through the stored views, because the fragment fields were just
    // nulled. Each anonymous listener captures target, so clearing them releases the fragment from
    // the views.
    viewIcCommerceTopLeft.setOnClickListener(null);
    viewIcCommerceTopLeft = null;
    viewIcCommerceTopRight.setOnClickListener(null);
    viewIcCommerceTopRight = null;
    viewBtnCommerceNews.setOnClickListener(null);
    viewBtnCommerceNews = null;
    viewBtnCommerceMembers.setOnClickListener(null);
    viewBtnCommerceMembers = null;
    viewBtnCommerceDynamic.setOnClickListener(null);
    viewBtnCommerceDynamic = null;
    viewBtnCommerceChat.setOnClickListener(null);
    viewBtnCommerceChat = null;
    viewBtnCommerceActivity.setOnClickListener(null);
    viewBtnCommerceActivity = null;
    viewBtnCommerceSurvey.setOnClickListener(null);
    viewBtnCommerceSurvey = null;
    viewBtnCommerceFinance.setOnClickListener(null);
    viewBtnCommerceFinance = null;
    viewBtnCommerceIdea.setOnClickListener(null);
    viewBtnCommerceIdea = null;
    viewTvDynamicMore.setOnClickListener(null);
    viewTvDynamicMore = null;

    // Cleared last so that the guard at the top trips on any later unbind.
    this.target = null;
  }
}
