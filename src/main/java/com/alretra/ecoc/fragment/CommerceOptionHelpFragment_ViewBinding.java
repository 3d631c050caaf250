/*
 * Binds CommerceOptionHelpFragment's option-help edit text and submit button from a root view.
 * Each text change is forwarded to target.textChanged, and each debounced click to target.onClick.
 * The constructor keeps both views and the watcher in fields so that unbind can detach exactly the
 * listeners it attached, after clearing the target's view fields. unbind works once; a second call
 * throws.
 */
package com.alretra.ecoc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class CommerceOptionHelpFragment_ViewBinding<T extends CommerceOptionHelpFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind removes the watcher from the same edit text it was added to.
   */
  private View view2131296558;

  /**
   * The exact watcher instance is kept because removeTextChangedListener only removes a listener
   * that matches one already added.
   */
  private TextWatcher view2131296558TextWatcher;

  private View view2131296377;

  @UiThread
  public CommerceOptionHelpFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edt_option_help, "field 'mEdtOptionHelp' and method 'textChanged'");
    target.mEdtOptionHelp = Utils.castView(view, R.id.edt_option_help, "field 'mEdtOptionHelp'", EditText.class);
    view2131296558 = view;
    // Only onTextChanged forwards to the fragment, with the arguments unchanged; the before and
    // after callbacks do nothing.
    view2131296558TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131296558TextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_option_help_submit, "field 'mBtnOptionHelpSubmit' and method 'onClick'");
    target.mBtnOptionHelpSubmit = Utils.castView(view, R.id.btn_option_help_submit, "field 'mBtnOptionHelpSubmit'", Button.class);
    view2131296377 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so the submit handler is not run
    // twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; throwing here stops listeners from being removed
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdtOptionHelp = null;
    target.mBtnOptionHelpSubmit = null;

    ((TextView) view2131296558).removeTextChangedListener(view2131296558TextWatcher);
    // Listener and view references are dropped only after the watcher is removed, because the
    // removal needs both.
    view2131296558TextWatcher = null;
    view2131296558 = null;
    view2131296377.setOnClickListener(null);
    view2131296377 = null;

    this.target = null;
  }
}
