/*
 * Full-width popup showing a three-column grid of industries, with the adapter supplied by the
 * caller through setAdapter. The constructor inflates the layout and attaches the grid layout
 * manager. This class registers no listener, so item clicks are left to the adapter.
 */
package com.alretra.ecoc.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.IndustrySearchAdapter;

public class IndustryPopupWindow extends PopupWindow {

  private Context mContext;

  private RecyclerView mRecyclerView;

  public IndustryPopupWindow(Context context) {
    super(context);
    this.mContext = context;
    initPopupWindow();
  }

  private void initPopupWindow() {
    View view = LayoutInflater.from(mContext).inflate(R.layout.layout_business_search_industry,null);
    mRecyclerView = (RecyclerView) view.findViewById(R.id.business_search_industry);
    initRecyclerView();

    setContentView(view);
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);  // 设置弹出窗体的宽
    // Height wraps the grid's content, unlike the area and industry tag popups, which fill the
    // height.
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);          // 设置弹出窗体的高
    setFocusable(true);        // 设置弹出窗体可点击
    setOutsideTouchable(true);
    ColorDrawable dw = new ColorDrawable(0x00000000);    // 实例化一个ColorDrawable颜色为透明
    setBackgroundDrawable(dw);

  }

  private void initRecyclerView() {
    // Three spans per row, e.g. seven industries lay out as rows of 3, 3 and 1.
    GridLayoutManager manager = new GridLayoutManager(mContext, 3);
    mRecyclerView.setLayoutManager(manager);
  }

  public void setAdapter(IndustrySearchAdapter adapter) {
    mRecyclerView.setAdapter(adapter);
  }

}
