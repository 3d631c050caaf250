/*
 * Lists province names in a RecyclerView and keeps one row selected. onBindViewHolder marks the
 * row whose position equals selectItem as selected and attaches a click handler. A click stores
 * the new position, rebinds every row and then passes the position and bean to the registered
 * listener. Clicks do nothing until setOnItemProvinceClickListener has been called.
 */
package com.alretra.ecoc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alretra.ecoc.R;
import com.alretra.ecoc.http.bean.ProvinceBean;

import java.util.List;

public class ProvinceSearchAdapter extends RecyclerView.Adapter<ProvinceSearchAdapter.ProvinceViewHolder> {
    private Context mContext;
    private List<ProvinceBean> mData;
    private ProvinceItemClickListener mListener;
    /**
     * Position of the highlighted row. Because it starts at 0, the first province appears selected
     * before any click.
     */
    private int selectItem = 0;

    public ProvinceSearchAdapter(Context context, List<ProvinceBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public ProvinceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_list_province_search, parent, false);
        return new ProvinceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProvinceViewHolder holder, final int position) {
        if (position == selectItem) {
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }
        ProvinceBean provinceBean = mData.get(position);
        if (provinceBean != null) {
            String provinceName = provinceBean.getpName();
            if (provinceName != null) {
                holder.mProvinceTextView.setText(provinceName);
            } else {
                holder.mProvinceTextView.setText(" ");
            }
        }

        // The handler captures the position from bind time and relies on the full rebind to stay
        // current.
        holder.mProvinceTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    selectItem = position;
                    // Rebinding every row is what clears the selected state from the previously
                    // chosen row.
                    notifyDataSetChanged();
                    mListener.onProvinceItemClick(position, mData.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor is read directly, so its current size sets the row
        // count.
        return mData.size();
    }

    class ProvinceViewHolder extends RecyclerView.ViewHolder {
        TextView mProvinceTextView;

        public ProvinceViewHolder(View itemView) {
            super(itemView);
            mProvinceTextView = itemView.findViewById(R.id.tv_search_province);
        }
    }

    public void setOnItemProvinceClickListener(ProvinceItemClickListener listener) {
        mListener = listener;
    }

    public interface ProvinceItemClickListener {
        /**
         * The bean arrives as an Object, so the receiver has to cast it to ProvinceBean.
         */
        void onProvinceItemClick(int position, Object object);
    }
}
