/*
 * Supplies a list widget with strings, at most one entry drawn as selected. refreshData swaps in
 * the whole list and the selected position together, then asks the list to redraw. getView reuses
 * row views through a holder stored as the tag and marks the row whose position equals
 * mSelectedIndex. OptionOnItemSelectedListener is declared here for reporting a tapped position,
 * but this class never calls it.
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
import java.util.List;

/**
 * Chamber office names for SpinnerPopWindow; the selected one is shown highlighted.
 */
public class CommerceAllOptionAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty so getCount is 0 before refreshData. refreshData may later set it to null,
     * which getCount also reads as 0.
     */
    private List<String> mData = new ArrayList<>();
    /**
     * Position of the highlighted entry, -1 for none.
     */
    private int mSelectedIndex = -1;

    public CommerceAllOptionAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the names and the highlighted position, then redraws the list.
     */
    public void refreshData(List<String> names, int selectedIndex) {
        // The list is kept, not copied, so later changes to names show at the next redraw.
        mData = names;
        mSelectedIndex = selectedIndex;
        notifyDataSetChanged();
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
        // Ids are plain positions, so they do not follow an entry across refreshData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse, so one is inflated and its holder is
        // stored as the tag. Otherwise the holder comes back from the tag without another
        // findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_commerce_all_option, parent, false);
            holder = new ViewHolder();
            holder.mTvOption = (TextView) convertView.findViewById(R.id.tv_commerce_option_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String name = mData.get(position);
        holder.mTvOption.setText(name == null ? "" : name);
        // setSelected runs on every row, so a reused view that was highlighted is reset. With -1
        // no row matches; for example, selectedIndex 2 highlights only the third row.
        holder.mTvOption.setSelected(position == mSelectedIndex);
        return convertView;
    }

    private static class ViewHolder {
        TextView mTvOption;
    }

    /**
     * Reported by SpinnerPopWindow with the tapped position.
     */
    public interface OptionOnItemSelectedListener {
        void onOptionItemClick(int position);
    }
}
