/*
 * ListView adapter over the caller's list: getView takes the row's holder from ViewHolder.get,
 * which reuses a recycled row or inflates a new one, and lets the subclass's convert() fill it
 * with the item at that position.
 */
package com.sudao.basemodule.common.listview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter over a list: each row inflates layoutId and is filled by convert().
 */
public abstract class ListCommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    private final int mLayoutId;
    private final List<T> mDatas;

    public ListCommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    public abstract void convert(ViewHolder holder, T t);

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is not asked for any.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an id follows the position, not the item, when
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }
}
