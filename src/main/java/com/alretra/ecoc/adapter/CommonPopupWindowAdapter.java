/*
 * Feeds a list of strings, one text row each, to a list widget, reading the list passed to the
 * constructor directly. getView reuses a row view when one is given and keeps its TextView in a
 * tag holder to skip repeated lookups.
 */
package com.alretra.ecoc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alretra.ecoc.R;

import java.util.ArrayList;

/**
 * One line of text per entry, for the list inside CommonPopupWindow.
 */
public class CommonPopupWindowAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * May be null, which getCount treats as an empty list.
     */
    private ArrayList<String> mData;

    /**
     * Keeps the given list; changes made to it later show after notifyDataSetChanged.
     */
    public CommonPopupWindowAdapter(Context context, ArrayList<String> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just its position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with the parent but attachToRoot false gives the row the parent's layout
            // params without adding it; the list adds it itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_common_popup_window, parent, false);
            holder = new ViewHolder();
            holder.mTvName = (TextView) convertView.findViewById(R.id.tv_popup_window_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String name = mData.get(position);
        // A null entry shows as empty text rather than leaving the text a reused row had before.
        holder.mTvName.setText(name == null ? "" : name);
        return convertView;
    }

    private static class ViewHolder {
        TextView mTvName;
    }
}
