/*
 * Shows city search results in a RecyclerView, one text row per CityBean. Taps go to a single
 * optional listener. updateCityAdapter swaps the whole list and redraws every row. A null list
 * counts as empty everywhere.
 */
package com.alretra.ecoc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alretra.ecoc.R;
import com.alretra.ecoc.http.bean.CityBean;

import java.util.List;

public class CitySearchAdapter extends RecyclerView.Adapter<CitySearchAdapter.CityViewHolder> {

    private Context mContext;
    private List<CityBean> mData;
    private CityItemClickListener mListener;

    public CitySearchAdapter(Context context, List<CityBean> datas) {
        this.mContext = context;
        this.mData = datas;
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_list_city_search, parent, false);
        CityViewHolder viewHolder = new CityViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, final int position) {

        if (mData != null) {
            final CityBean cityBean = mData.get(position);
            if (cityBean != null) {
                String cityName = cityBean.getcName();
                if (cityName != null) {
                    holder.mCityTextView.setText(cityName);
                }
            }

            // The listener is read when the click happens, so a listener set after binding still
            // gets taps. The bound position is used to re-read the item from whatever list mData
            // holds at that moment.
            holder.mCityTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onCityItemClick(position, mData.get(position));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Replaces the list reference and redraws all rows; passing null makes the view show no rows.
     */
    public void updateCityAdapter(List<CityBean> datas) {
        this.mData = datas;
        notifyDataSetChanged();
    }

    /**
     * Only one listener is held; a later call replaces it, and null stops click reporting.
     */
    public void setOnItemCityClickListener(CityItemClickListener listener) {
        this.mListener = listener;
    }


    class CityViewHolder extends RecyclerView.ViewHolder {

        TextView mCityTextView;

        public CityViewHolder(View itemView) {
            super(itemView);
            mCityTextView = (TextView) itemView.findViewById(R.id.tv_search_city);
        }
    }

    public interface CityItemClickListener {
        /**
         * data is the CityBean at that position, passed as Object.
         */
        void onCityItemClick(int position, Object data);
    }
}
