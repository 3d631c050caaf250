/*
 * Full-screen popup with two vertical lists, a level-01 and a level-02 list, each filled by an
 * adapter passed in from outside. The constructor gives each RecyclerView its own
 * LinearLayoutManager before the caller supplies adapters. This class registers no listeners, so
 * any link between picking a level-01 item and refreshing the level-02 list is handled by the
 * adapters and their callers.
 */
package com.alretra.ecoc.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.IndustryLevel01Adapter;
import com.alretra.ecoc.adapter.IndustryLevel02Adapter;

public class IndustryTagPopupWindow extends PopupWindow {

  private Context mContext;

  private RecyclerView mLevel01RecyclerView;

  private RecyclerView mLevel02RecyclerView;

  public IndustryTagPopupWindow(Context context) {
    super(context);
    this.mContext = context;
    initPopupWindow();
  }

  private void initPopupWindow() {
    View view = LayoutInflater.from(mContext).inflate(R.layout.layout_industry_tag,null);

    mLevel01RecyclerView = (RecyclerView) view.findViewById(R.id.level01_recycler_view);
    mLevel02RecyclerView = (RecyclerView) view.findViewById(R.id.level02_recycler_view);
    // Each list gets its own LinearLayoutManager, because a RecyclerView rejects a layout manager
    // that is already attached to another one.
    initLevel01RecyclerView();
    initLevel02RecyclerView();

    setContentView(view);
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);  // 设置弹出窗体的宽
    setHeight(ViewGroup.LayoutParams.MATCH_PARENT);          // 设置弹出窗体的高
    setFocusable(true);        // 设置弹出窗体可点击
    setOutsideTouchable(true);
    ColorDrawable dw = new ColorDrawable(0x00000000);    // 实例化一个ColorDrawable颜色为透明
    setBackgroundDrawable(dw);

  }

  private void initLevel01RecyclerView() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
    mLevel01RecyclerView.setLayoutManager(linearLayoutManager);
  }

  private void initLevel02RecyclerView() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
    mLevel02RecyclerView.setLayoutManager(linearLayoutManager);
  }

  public void setLevel01Adapter(IndustryLevel01Adapter adapter) {
    mLevel01RecyclerView.setAdapter(adapter);
  }

  /**
   * Each call replaces the level-02 list's adapter and therefore its contents.
   */
  public void setLevel02Adapter(IndustryLevel02Adapter adapter) {
    mLevel02RecyclerView.setAdapter(adapter);
  }
}
