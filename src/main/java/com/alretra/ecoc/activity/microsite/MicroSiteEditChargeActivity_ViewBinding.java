/*
 * Connects MicroSiteEditChargeActivity's annotated fields and handlers to the views in its layout.
 * The constructor looks up each required view, casts it into the activity's field, and attaches
 * the listeners. Clicks on the portrait and confirm button both go to onClick, and each of the
 * three EditTexts feeds its own text handler. The views and watchers are kept in fields so that
 * unbind can detach exactly what was attached and clear the activity's references.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class MicroSiteEditChargeActivity_ViewBinding<T extends MicroSiteEditChargeActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  protected T target;

  /**
   * Views are held here, not re-found, so unbind can remove their listeners without the layout.
   */
  private View view2131624276;

  private View view2131624277;

  /**
   * The watcher instance is stored because removeTextChangedListener needs the same object that
   * was added.
   */
  private TextWatcher view2131624277TextWatcher;

  private View view2131624278;

  private TextWatcher view2131624278TextWatcher;

  private View view2131624279;

  private TextWatcher view2131624279TextWatcher;

  private View view2131624275;

  @UiThread
  public MicroSiteEditChargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // findRequiredView fails with this description in its message if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.ic_user_portrait, "field 'mIvPortrait' and method 'onClick'");
    target.mIvPortrait = Utils.castView(view, R.id.ic_user_portrait, "field 'mIvPortrait'", CircleImageView.class);
    view2131624276 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open the
    // picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_name, "field 'mEdtName' and method 'textChanged'");
    target.mEdtName = Utils.castView(view, R.id.edt_name, "field 'mEdtName'", EditText.class);
    view2131624277 = view;
    // Only onTextChanged is forwarded, matching the TEXT_CHANGED callback; the before and after
    // hooks stay empty.
    view2131624277TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131624277TextWatcher);
    view = Utils.findRequiredView(source, R.id.edt_position, "field 'mEdtPosition' and method 'textPositionChanged'");
    target.mEdtPosition = Utils.castView(view, R.id.edt_position, "field 'mEdtPosition'", EditText.class);
    view2131624278 = view;
    view2131624278TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textPositionChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131624278TextWatcher);
    view = Utils.findRequiredView(source, R.id.edt_charge_info, "field 'mEdtChargeInfo' and method 'textIntroduceChanged'");
    target.mEdtChargeInfo = Utils.castView(view, R.id.edt_charge_info, "field 'mEdtChargeInfo'", EditText.class);
    view2131624279 = view;
    view2131624279TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textIntroduceChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131624279TextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    view2131624275 = view;
    // The confirm button shares the onClick target with the portrait, and the activity switches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws instead of silently detaching nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.mIvPortrait = null;
    target.mEdtName = null;
    target.mEdtPosition = null;
    target.mEdtChargeInfo = null;
    target.mBtnConfirm = null;

    // Listeners are detached before the view references are dropped; otherwise the views would
    // keep calling into the activity.
    view2131624276.setOnClickListener(null);
    view2131624276 = null;
    ((TextView) view2131624277).removeTextChangedListener(view2131624277TextWatcher);
    view2131624277TextWatcher = null;
    view2131624277 = null;
    ((TextView) view2131624278).removeTextChangedListener(view2131624278TextWatcher);
    view2131624278TextWatcher = null;
    view2131624278 = null;
    ((TextView) view2131624279).removeTextChangedListener(view2131624279TextWatcher);
    view2131624279TextWatcher = null;
    view2131624279 = null;
    view2131624275.setOnClickListener(null);
    view2131624275 = null;

    // Marks this binding as cleared for the check at the top of unbind.
    this.target = null;
  }
}
