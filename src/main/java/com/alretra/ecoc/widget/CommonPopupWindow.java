/*
 * Generic popup that shows an externally built list adapter and reports which row was tapped,
 * together with the type number given at construction. The constructor inflates the list layout at
 * wrap-content size. Callers can then adjust width, height and animation, must supply the adapter
 * through setAdapter, and register a listener to receive clicks. mType lets one listener tell
 * apart several popups that share it.
 */
package com.alretra.ecoc.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.sudao.basemodule.common.util.ScreenHelper;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.CommonPopupWindowAdapter;

/**
 * 封装通用透明背景的PopupWindow
 */
public class CommonPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {

  private Context mContext;

  private PopupWindowItemClickListener mListener;

  private ListView mListView;

  /**
   * Passed back unchanged with each click; the popup itself never interprets it.
   */
  private int mType;

  public CommonPopupWindow(Context context, int type) {
    super(context);
    this.mContext = context;
    this.mType = type;
    initPopupWindow();

  }

  private void initPopupWindow() {
    View view = LayoutInflater.from(mContext).inflate(R.layout.pop_up_window_common, null);
    mListView = (ListView) view.findViewById(R.id.pop_up_window_list_view);

    setContentView(view);
    setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    setFocusable(true);        // 设置弹出窗体可点击
    setOutsideTouchable(true);
    ColorDrawable dw = new ColorDrawable(0x00000000);    // 实例化一个ColorDrawable颜色为透明
    setBackgroundDrawable(dw);

    mListView.setOnItemClickListener(this);

  }

  /**
   * 设置弹出窗体的宽
   *
   * @param width dp
   */
  public void setPopupWindowWidth(int width) {
    setWidth(ScreenHelper.dp2px(mContext, width));
  }

  /**
   * 设置弹出窗体的高
   * @param height px
   */
  public void getPopupWindowHeight(int height) {
    // Unlike setPopupWindowWidth, the value goes straight to setHeight as pixels with no dp
    // conversion, e.g. 100 gives 100 px.
    setHeight(height);
  }

  /**
   * 设置弹出窗体AnimationStyle
   * @param id 动画样式id
   */
  public void setPopupWindowAnimationStyle(int id){
    setAnimationStyle(id);
  }

  /**
   * Dismisses first, then reports position and mType; e.g. tapping the third row of a popup built
   * with type 2 calls onPopupWindowItemClick(2, 2). Without a listener the popup stays open and
   * nothing is reported.
   */
  @Override public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    if (mListener != null) {
      this.dismiss();
      mListener.onPopupWindowItemClick(position, mType);
    }

  }

  /**
   * 设置适配器
   * @param adapter  Adapter需要外部封装
   */
  public void setAdapter(CommonPopupWindowAdapter adapter) {
    mListView.setAdapter(adapter);
  }

  /**
   * 设置popupWindow item点击事件
   * @param listener listener
   */
  public void setPopupWindowOnItemClickListener(PopupWindowItemClickListener listener) {
    mListener = listener;
  }

  public interface PopupWindowItemClickListener {
    void onPopupWindowItemClick(int position, int type);
  }


}
