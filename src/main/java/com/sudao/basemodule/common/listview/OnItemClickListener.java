package com.sudao.basemodule.common.listview;

import android.view.View;
import android.view.ViewGroup;

/**
 * Item click and long click of a CommonAdapter.
 */
public interface OnItemClickListener<T> {

    void onItemClick(ViewGroup parent, View view, T t, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
