/*
 * Binds the personal website editing screen's views to its activity. The constructor finds each
 * view by id in the root and casts it into the matching activity field. It puts one text watcher
 * on the company name box and routes clicks from ten views to the shared onClick(View): the cover
 * image, eight LinearLayout rows and the toolbar's right text. That handler must tell them apart
 * by the view it is given. unbind nulls every field and detaches every listener, using private
 * view copies because the target's fields are cleared first.
 */
package com.alretra.ecoc.activity.microsite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretra.ecoc.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T may be the activity or any subclass. The binding writes the target's fields directly, so those
 * fields must stay visible to this package.
 */
public class PersonalWebsiteEditActivity_ViewBinding<T extends PersonalWebsiteEditActivity>
    implements Unbinder {
  protected T target;

  /**
   * Only views that receive a listener are kept here. Display-only views, such as the city, email
   * or user name texts, are reached solely through the target's fields.
   */
  private View icWebsiteCoverView;
  private View companyNameView;
  private TextWatcher companyNameWatcher;
  private View companyIntroduceView;
  private View lightspotIntroduceView;
  private View headIntroduceView;
  private View contactMethodView;
  private View cityView;
  private View industryView;
  private View financingView;
  private View sizePeopleView;
  private View toolbarRightTextView;

  /**
   * Every lookup is by id within source, so source must already hold the inflated layout. If one
   * view is missing or of the wrong type, the constructor throws partway, and the fields after it
   * stay unset.
   */
  @UiThread public PersonalWebsiteEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message when the id is absent or the cast fails.
    // It has no effect on a successful bind.
    view = Utils.findRequiredView(source, R.id.ic_website_cover, "field 'mIcWebsiteCover' and method 'onClick'");
    target.mIcWebsiteCover = Utils.castView(view, R.id.ic_website_cover, "field 'mIcWebsiteCover'", ImageView.class);
    icWebsiteCoverView = view;
    // Debouncing drops extra taps that arrive before the pending click is dispatched, so a double
    // tap on the cover opens at most one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the single onClick can compare its id, for example
        // with R.id.ic_website_cover, to choose what to do.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_website_company_name, "field 'mEdtWebsiteCompanyName' and method 'onWebsiteCoverTextChanged'");
    target.mEdtWebsiteCompanyName = Utils.castView(view, R.id.edt_website_company_name, "field 'mEdtWebsiteCompanyName'", EditText.class);
    companyNameView = view;
    // Edits to the company name box reach onWebsiteCoverTextChanged with the text, start, replaced
    // count and inserted count as given. The before and after callbacks are empty.
    companyNameWatcher = new TextWatcher() {
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onWebsiteCoverTextChanged(p0, p1, p2, p3);
      }

      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(companyNameWatcher);
    // The city, industry, financing and headcount TextViews get no listener. Their clickable
    // parent rows are bound further down and share the same onClick.
    view = Utils.findRequiredView(source, R.id.tv_website_city, "field 'mTvWebsiteCity'");
    target.mTvWebsiteCity = Utils.castView(view, R.id.tv_website_city, "field 'mTvWebsiteCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_website_industry, "field 'mTvWebsiteIndustry'");
    target.mTvWebsiteIndustry = Utils.castView(view, R.id.tv_website_industry, "field 'mTvWebsiteIndustry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_website_financing, "field 'mTvWebsiteFinancing'");
    target.mTvWebsiteFinancing = Utils.castView(view, R.id.tv_website_financing, "field 'mTvWebsiteFinancing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_website_size_people, "field 'mTvWebsiteSizePeople'");
    target.mTvWebsiteSizePeople = Utils.castView(view, R.id.tv_website_size_people, "field 'mTvWebsiteSizePeople'", TextView.class);
    // The row as a whole is the click target. The TextView bound right after it only shows the
    // text and takes no clicks of its own.
    view = Utils.findRequiredView(source, R.id.ll_website_company_introduce, "field 'mLlWebsiteCompanyIntroduce' and method 'onClick'");
    target.mLlWebsiteCompanyIntroduce = Utils.castView(view, R.id.ll_website_company_introduce, "field 'mLlWebsiteCompanyIntroduce'", LinearLayout.class);
    companyIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_website_company_introduce, "field 'mTvWebsiteCompanyIntroduce'");
    target.mTvWebsiteCompanyIntroduce = Utils.castView(view, R.id.tv_website_company_introduce, "field 'mTvWebsiteCompanyIntroduce'", TextView.class);
    // Same pattern as the row above: the LinearLayout receives clicks, and the following TextView
    // only displays.
    view = Utils.findRequiredView(source, R.id.ll_website_lightspot_introduce, "field 'mLlWebsiteLightspotIntroduce' and method 'onClick'");
    target.mLlWebsiteLightspotIntroduce = Utils.castView(view, R.id.ll_website_lightspot_introduce, "field 'mLlWebsiteLightspotIntroduce'", LinearLayout.class);
    lightspotIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_website_lightspot_introduce, "field 'mTvWebsiteLightspotIntroduce'");
    target.mTvWebsiteLightspotIntroduce = Utils.castView(view, R.id.tv_website_lightspot_introduce, "field 'mTvWebsiteLightspotIntroduce'", TextView.class);
    // This row gets a click handler, but no TextView of its own is bound next to it here.
    view = Utils.findRequiredView(source, R.id.ll_website_head_introduce, "field 'mLlWebsiteHeadIntroduce' and method 'onClick'");
    target.mLlWebsiteHeadIntroduce = Utils.castView(view, R.id.ll_website_head_introduce, "field 'mLlWebsiteHeadIntroduce'", LinearLayout.class);
    headIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Clicks on the contact-method row go to onClick with this row's view. The text inside it is
    // bound separately as mTvWebsiteContactMethod.
    view = Utils.findRequiredView(source, R.id.ll_website_contact_method, "field 'mLlWebsiteContactMethod' and method 'onClick'");
    target.mLlWebsiteContactMethod = Utils.castView(view, R.id.ll_website_contact_method, "field 'mLlWebsiteContactMethod'", LinearLayout.class);
    contactMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_website_contact_method, "field 'mTvWebsiteContactMethod'");
    target.mTvWebsiteContactMethod = Utils.castView(view, R.id.tv_website_contact_method, "field 'mTvWebsiteContactMethod'", TextView.class);
    // The video URL box is bound without a watcher, so its edits reach the activity only when it
    // reads the field itself.
    view = Utils.findRequiredView(source, R.id.edt_website_video_url, "field 'mEdtWebsiteVideoUrl'");
    target.mEdtWebsiteVideoUrl = Utils.castView(view, R.id.edt_website_video_url, "field 'mEdtWebsiteVideoUrl'", EditText.class);
    // The city, industry, financing and headcount rows all send clicks to the same onClick. Each
    // keeps its own view field so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.ll_website_city, "field 'mLlWebsiteCity' and method 'onClick'");
    target.mLlWebsiteCity = Utils.castView(view, R.id.ll_website_city, "field 'mLlWebsiteCity'", LinearLayout.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_website_industry, "field 'mLlWebsiteIndustry' and method 'onClick'");
    target.mLlWebsiteIndustry = Utils.castView(view, R.id.ll_website_industry, "field 'mLlWebsiteIndustry'", LinearLayout.class);
    industryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_website_financing, "field 'mLlWebsiteFinancing' and method 'onClick'");
    target.mLlWebsiteFinancing = Utils.castView(view, R.id.ll_website_financing, "field 'mLlWebsiteFinancing'", LinearLayout.class);
    financingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_website_size_people, "field 'mLlWebsiteSizePeople' and method 'onClick'");
    target.mLlWebsiteSizePeople = Utils.castView(view, R.id.ll_website_size_people, "field 'mLlWebsiteSizePeople'", LinearLayout.class);
    sizePeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView checks for CircleImageView, so the layout must declare that class for this id and
    // not a plain ImageView.
    view = Utils.findRequiredView(source, R.id.ic_website_user_photo, "field 'mIcWebsiteUserPhoto'");
    target.mIcWebsiteUserPhoto = Utils.castView(view, R.id.ic_website_user_photo, "field 'mIcWebsiteUserPhoto'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_website_user_name, "field 'mTvWebsiteUserName'");
    target.mTvWebsiteUserName = Utils.castView(view, R.id.tv_website_user_name, "field 'mTvWebsiteUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_website_user_position, "field 'mTvWebsiteUserPosition'");
    target.mTvWebsiteUserPosition = Utils.castView(view, R.id.tv_website_user_position, "field 'mTvWebsiteUserPosition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_website_user_introduce, "field 'mTvWebsiteUserIntroduce'");
    target.mTvWebsiteUserIntroduce = Utils.castView(view, R.id.tv_website_user_introduce, "field 'mTvWebsiteUserIntroduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
    target.mTvToolbarTitle = Utils.castView(view, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    // The toolbar's right-hand text is the one toolbar view that takes clicks. It goes through the
    // same onClick(View) as the form rows.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right_text, "field 'mTvToolbarRightText' and method 'onClick'");
    target.mTvToolbarRightText = Utils.castView(view, R.id.tv_toolbar_right_text, "field 'mTvToolbarRightText'", TextView.class);
    toolbarRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = Utils.castView(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Bound as a plain TextView with no listener, like the email and location texts after it.
    view = Utils.findRequiredView(source, R.id.tc_website_web_url, "field 'mTcWebsiteWebUrl'");
    target.mTcWebsiteWebUrl = Utils.castView(view, R.id.tc_website_web_url, "field 'mTcWebsiteWebUrl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_website_email, "field 'mTvWebsiteEmail'");
    target.mTvWebsiteEmail = Utils.castView(view, R.id.tv_website_email, "field 'mTvWebsiteEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_website_where, "field 'mTvWebsiteWhere'");
    target.mTvWebsiteWhere = Utils.castView(view, R.id.tv_website_where, "field 'mTvWebsiteWhere'", TextView.class);
  }

  /**
   * Reads target into a local first because this.target is cleared only at the very end, after the
   * fields and listeners below.
   */
  @Override @CallSuper public void unbind() {
    T target = this.target;
    // Guards against a second unbind. The first call nulls this.target, so a repeat throws here
    // instead of failing on a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling all twenty-eight fields means any later access from the activity gets null. Views
    // used after unbind must be looked up again or avoided.
    target.mIcWebsiteCover = null;
    target.mEdtWebsiteCompanyName = null;
    target.mTvWebsiteCity = null;
    target.mTvWebsiteIndustry = null;
    target.mTvWebsiteFinancing = null;
    target.mTvWebsiteSizePeople = null;
    target.mLlWebsiteCompanyIntroduce = null;
    target.mTvWebsiteCompanyIntroduce = null;
    target.mLlWebsiteLightspotIntroduce = null;
    target.mTvWebsiteLightspotIntroduce = null;
    target.mLlWebsiteHeadIntroduce = null;
    target.mLlWebsiteContactMethod = null;
    target.mTvWebsiteContactMethod = null;
    target.mEdtWebsiteVideoUrl = null;
    target.mLlWebsiteCity = null;
    target.mLlWebsiteIndustry = null;
    target.mLlWebsiteFinancing = null;
    target.mLlWebsiteSizePeople = null;
    target.mIcWebsiteUserPhoto = null;
    target.mTvWebsiteUserName = null;
    target.mTvWebsiteUserPosition = null;
    target.mTvWebsiteUserIntroduce = null;
    target.mTvToolbarTitle = null;
    target.mTvToolbarRightText = null;
    target.mToolbar = null;
    target.mTcWebsiteWebUrl = null;
    target.mTvWebsiteEmail = null;
    target.mTvWebsiteWhere = null;

    // Each click listener is removed before its stored view reference is dropped. The reverse
    // order would leave nothing to call setOnClickListener(null) on.
    icWebsiteCoverView.setOnClickListener(null);
    icWebsiteCoverView = null;
    ((TextView) companyNameView).removeTextChangedListener(companyNameWatcher);
    companyNameWatcher = null;
    companyNameView = null;
    companyIntroduceView.setOnClickListener(null);
    companyIntroduceView = null;
    lightspotIntroduceView.setOnClickListener(null);
    lightspotIntroduceView = null;
    headIntroduceView.setOnClickListener(null);
    headIntroduceView = null;
    contactMethodView.setOnClickListener(null);
    contactMethodView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    industryView.setOnClickListener(null);
    industryView = null;
    financingView.setOnClickListener(null);
    financingView = null;
    sizePeopleView.setOnClickListener(null);
    sizePeopleView = null;
    toolbarRightTextView.setOnClickListener(null);
    toolbarRightTextView = null;

    // Marks the binding as spent, so the guard at the top rejects any later unbind.
    this.target = null;
  }
}
