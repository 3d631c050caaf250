/*
 * Wires the contact-editing screen's views to its activity. The constructor looks up each view by
 * id in the given root, stores it in the activity's field, attaches text watchers to the website,
 * email and address boxes and a click handler to the confirm button. unbind undoes all of it, and
 * a binding can be unbound only once.
 */
package com.alretra.ecoc.activity.microsite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretra.ecoc.R;

public class MicroSiteEditContactActivity_ViewBinding<T extends MicroSiteEditContactActivity> implements Unbinder {
  protected T target;

  /**
   * Each view that gets a listener is paired with its watcher, so unbind can remove that exact
   * watcher instance. The target's own fields can't serve for this, because unbind nulls them
   * first.
   */
  private View websiteView;
  private TextWatcher websiteWatcher;
  private View emailView;
  private TextWatcher emailWatcher;
  private View addressView;
  private TextWatcher addressWatcher;
  private View confirmView;

  @UiThread
  public MicroSiteEditContactActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and its message names the field.
    // castView throws if the view is not the stated class, so a layout change fails here at bind
    // time rather than later.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
    target.mTvToolbarTitle = Utils.castView(view, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = Utils.castView(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.edt_website, "field 'mEdtWebsite' and method 'textChanged'");
    target.mEdtWebsite = Utils.castView(view, R.id.edt_website, "field 'mEdtWebsite'", EditText.class);
    websiteView = view;
    // Only onTextChanged forwards to the activity, passing the text, start, replaced length and
    // inserted length unchanged. The before and after callbacks do nothing.
    websiteWatcher = new TextWatcher() {
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textChanged(p0, p1, p2, p3);
      }

      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(websiteWatcher);
    view = Utils.findRequiredView(source, R.id.edt_email, "field 'mEdtEmail' and method 'textEmailChanged'");
    target.mEdtEmail = Utils.castView(view, R.id.edt_email, "field 'mEdtEmail'", EditText.class);
    emailView = view;
    emailWatcher = new TextWatcher() {
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textEmailChanged(p0, p1, p2, p3);
      }

      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(emailWatcher);
    view = Utils.findRequiredView(source, R.id.edt_address, "field 'mEdtAddress' and method 'textAddressChanged'");
    target.mEdtAddress = Utils.castView(view, R.id.edt_address, "field 'mEdtAddress'", EditText.class);
    addressView = view;
    addressWatcher = new TextWatcher() {
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textAddressChanged(p0, p1, p2, p3);
      }

      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(addressWatcher);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    confirmView = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a quick double tap reaches onClick once. onClick takes no view because this is the only
    // click binding here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second call to unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these fields are nulled, the activity must not touch its views, and the views can be
    // released with the layout.
    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.mEdtWebsite = null;
    target.mEdtEmail = null;
    target.mEdtAddress = null;
    target.mBtnConfirm = null;

    ((TextView) websiteView).removeTextChangedListener(websiteWatcher);
    websiteWatcher = null;
    websiteView = null;
    ((TextView) emailView).removeTextChangedListener(emailWatcher);
    emailWatcher = null;
    emailView = null;
    ((TextView) addressView).removeTextChangedListener(addressWatcher);
    addressWatcher = null;
    addressView = null;
    // Clearing the click listener drops the anonymous listener's hold on the target.
    confirmView.setOnClickListener(null);
    confirmView = null;

    // This null is what the guard above checks on any later call.
    this.target = null;
  }
}
