/*
 * Binds CommerceOptionAdviceFragment to its layout. The edit text, checkbox and submit button are
 * looked up by id into the fragment's fields. A TextWatcher forwards each onTextChanged to the
 * fragment's textChanged, and submit clicks go to its no-argument onClick. unbind reverses this
 * once: it removes the watcher and the click listener through views kept here and nulls the
 * fragment's fields, and a second call throws.
 */
package com.alretra.ecoc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretra.ecoc.R;

public class CommerceOptionAdviceFragment_ViewBinding<T extends CommerceOptionAdviceFragment> implements Unbinder {
  protected T target;

  private View viewEdtOptionAdvice;

  private TextWatcher textWatcherEdtOptionAdvice;

  private View viewBtnOptionAdviceSubmit;

  @UiThread
  public CommerceOptionAdviceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edt_option_advice, "field 'mEdtOptionAdvice' and method 'textChanged'");
    target.mEdtOptionAdvice = Utils.castView(view, R.id.edt_option_advice, "field 'mEdtOptionAdvice'", EditText.class);
    viewEdtOptionAdvice = view;
    // Only onTextChanged forwards to the fragment; the before and after callbacks stay empty,
    // matching the TEXT_CHANGED callback the fragment asked for.
    textWatcherEdtOptionAdvice = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(textWatcherEdtOptionAdvice);
    target.mCbxOptionAdvice = Utils.findRequiredViewAsType(source, R.id.cbx_option_advice, "field 'mCbxOptionAdvice'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_option_advice_submit, "field 'mBtnOptionAdviceSubmit' and method 'onClick'");
    target.mBtnOptionAdviceSubmit = Utils.castView(view, R.id.btn_option_advice_submit, "field 'mBtnOptionAdviceSubmit'", Button.class);
    viewBtnOptionAdviceSubmit = view;
    // The clicked view is dropped because the fragment's onClick takes no parameters.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdtOptionAdvice = null;
    target.mCbxOptionAdvice = null;
    target.mBtnOptionAdviceSubmit = null;

    ((TextView) viewEdtOptionAdvice).removeTextChangedListener(textWatcherEdtOptionAdvice);
    // The watcher was removed through the stored view just above, since the fragment's own field
    // was already nulled; only then are both references dropped.
    textWatcherEdtOptionAdvice = null;
    viewEdtOptionAdvice = null;
    viewBtnOptionAdviceSubmit.setOnClickListener(null);
    viewBtnOptionAdviceSubmit = null;

    this.target = null;
  }
}
