/*
 * Shows a small dropdown popup with one delete entry and forwards a tap on it to a listener the
 * caller supplies. The constructor inflates the layout and sets size, focus and animation once.
 * showPopupWindow then shows or hides the popup below an anchor view. onClick reports the tap only
 * if setOnActivityDeleteItemClickListener was called first. The popup stays open after the tap, so
 * the listener decides whether to dismiss it.
 */
package com.alretra.ecoc.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sudao.basemodule.common.util.ScreenHelper;
import com.alretra.ecoc.R;

public class ActivityDeletePopupWindow extends PopupWindow implements View.OnClickListener {

  private Context mContext;

  private DeleteActivityItemClickListener mListener;

  public ActivityDeletePopupWindow(Context context, boolean isSelf) {
    super(context);
    this.mContext = context;
    initPopupWindow();
  }

  private void initPopupWindow() {
    View view = LayoutInflater.from(mContext).inflate(R.layout.layout_activity_delete, null);
    TextView delete = (TextView) view.findViewById(R.id.tv_activity_delete);

    delete.setOnClickListener(this);

    setContentView(view);
    setWidth(ScreenHelper.dp2px(mContext, 100));  // 设置弹出窗体的宽
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);          // 设置弹出窗体的高
    // Together with outside-touchable and the background set below, this lets a tap outside the
    // popup dismiss it.
    setFocusable(true);        // 设置弹出窗体可点击
    setOutsideTouchable(true);
    ColorDrawable dw = new ColorDrawable(0x00000000);    // 实例化一个ColorDrawable颜色为透明
    setBackgroundDrawable(dw);
    setAnimationStyle(R.style.AnimationMessageAdd);

  }

  /**
   * Works as a toggle: calling it again while the popup is visible closes it instead of showing it
   * a second time.
   */
  public void showPopupWindow(View parent) {
    if (!this.isShowing()) {
      showAsDropDown(parent);
    } else {
      this.dismiss();
    }
  }


  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_activity_delete:
          // With no listener registered, the tap is ignored.
          if(mListener!=null) {
              mListener.onActivityItemClick();
          }
        break;
    }

  }
  public void setOnActivityDeleteItemClickListener(DeleteActivityItemClickListener listener){
      this.mListener = listener;
  }

  public interface DeleteActivityItemClickListener{
      void onActivityItemClick();
  }
}
