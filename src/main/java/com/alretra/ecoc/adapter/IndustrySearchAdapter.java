/*
 * Shows a list of strings as tappable rows, reusing the city-search row layout, and passes the
 * tapped position and string to a registered listener. A null entry shows a single space. The list
 * is held by reference and its size is read directly, so it must not be null.
 */
package com.alretra.ecoc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alretra.ecoc.R;

import java.util.ArrayList;

public class IndustrySearchAdapter extends RecyclerView.Adapter<IndustrySearchAdapter.IndustryViewHolder> {

    private ArrayList<String> mData;
    private Context mContext;
    private IndustryItemClickListener mListener;

    public IndustrySearchAdapter(Context context, ArrayList<String> data) {
        mData = data;
        mContext = context;
    }

    @Override
    public IndustryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the row layout's own root layout attributes are not applied, and
        // RecyclerView supplies default layout params instead.
        View view  = LayoutInflater.from(mContext).inflate(R.layout.item_list_city_search, null);
        return new IndustryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IndustryViewHolder holder, final int position) {
        String content = mData.get(position);
        if (content != null) {
            holder.mTextView.setText(content);
        } else {
            holder.mTextView.setText(" ");
        }

        holder.mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The string is read from the list at tap time and passed as an Object.
                    mListener.onItemClick(position, mData.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // No null check, so the constructor's list must not be null.
        return mData.size();
    }

    public void setOnItemClickListener(IndustryItemClickListener listener) {
        mListener = listener;
    }

    class IndustryViewHolder extends RecyclerView.ViewHolder {

        TextView mTextView;
        public IndustryViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.tv_search_city);
        }
    }

    public interface IndustryItemClickListener {
        /**
         * item carries the string of the tapped row.
         */
        void onItemClick(int position, Object item);
    }
}
