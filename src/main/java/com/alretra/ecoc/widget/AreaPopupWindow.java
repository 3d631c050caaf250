/*
 * Full-screen popup holding two lists, a single-column province list and a three-column city grid,
 * whose adapters come from outside. The constructor inflates the layout and gives both
 * RecyclerViews a layout manager. The caller then passes adapters through setProvinceAdapter and
 * setCityAdapter. This class registers no click listeners, so any link between choosing a province
 * and filling the city grid is handled by those adapters and their owners.
 */
package com.alretra.ecoc.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.CitySearchAdapter;
import com.alretra.ecoc.adapter.ProvinceSearchAdapter;

public class AreaPopupWindow extends PopupWindow {

    private Context mContext;

    private RecyclerView mCityRecyclerView;

    private RecyclerView mProvinceRecyclerView;

    public AreaPopupWindow(Context context) {
        super(context);
        this.mContext = context;
        initPopupWidow();
    }

    private void initPopupWidow() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_area_popup_window,null);

        mProvinceRecyclerView = (RecyclerView) view.findViewById(R.id.province_search_recycler_view);
        mCityRecyclerView = (RecyclerView) view.findViewById(R.id.city_search_recycler_view);

        // Layout managers are attached here, before any adapter is set, so each RecyclerView can
        // lay out items as soon as its adapter arrives.
        initProvinceRecyclerView();
        initCityRecyclerView();

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);  // 设置弹出窗体的宽
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);          // 设置弹出窗体的高
        setFocusable(true);        // 设置弹出窗体可点击
        setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);    // 实例化一个ColorDrawable颜色为透明
        setBackgroundDrawable(dw);
    }

    private void initCityRecyclerView() {
        // Three spans per row, e.g. nine cities fill three rows of three and ten cities add a
        // fourth row holding one.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,3);
        mCityRecyclerView.setLayoutManager(gridLayoutManager);
    }

    private void initProvinceRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mProvinceRecyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Can be called at any time after construction; each call replaces the province list's adapter
     * and therefore its contents.
     */
    public void setProvinceAdapter(ProvinceSearchAdapter adapter) {
        mProvinceRecyclerView.setAdapter(adapter);
    }

    public void setCityAdapter(CitySearchAdapter adapter) {
        mCityRecyclerView.setAdapter(adapter);
    }

}
