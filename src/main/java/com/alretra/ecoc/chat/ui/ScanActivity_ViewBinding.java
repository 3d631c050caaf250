/*
 * Binds ScanActivity's scanner field to the ZXingView with id zxingview in the given source view,
 * and clears that field on unbind. The lookup fails if the view is absent or is of another type.
 */
package com.alretra.ecoc.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alretra.ecoc.R;

public class ScanActivity_ViewBinding<T extends ScanActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ScanActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mZxingview = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mZxingview'", ZXingView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mZxingview = null;

    this.target = null;
  }
}
