/*
 * Shows the second level of industry tags and forwards taps to a listener with position and bean;
 * it keeps no selection. The whole list can be swapped with updateLevel02Adapter, which rebinds
 * every row. A null list is allowed and counts as zero rows, so the list can be created empty and
 * filled later.
 */
package com.alretra.ecoc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alretra.ecoc.R;
import com.alretra.ecoc.http.bean.Level02IndustryBean;

import java.util.List;

public class IndustryLevel02Adapter extends RecyclerView.Adapter<IndustryLevel02Adapter.Level02ViewHolder>{

    private Context mContext;
    private Level02OnCLickListener mListener;
    private List<Level02IndustryBean> mData;

    public IndustryLevel02Adapter(Context context, List<Level02IndustryBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public Level02ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_list_industry_level02, parent, false);
        return new Level02ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Level02ViewHolder holder, final int position) {
        // Redundant with getItemCount returning 0 for a null list, under which no bind happens,
        // but it keeps this method from throwing if called directly.
        if (mData != null) {
            Level02IndustryBean bean = mData.get(position);
            if (bean.getTagName() != null) {
                holder.level02Txt.setText(bean.getTagName());
            } else {
                holder.level02Txt.setText(" ");
            }

            holder.level02Txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // mData is read when tapped, so the position indexes whatever list is
                        // current at that moment.
                        mListener.onLevel02ItemClick(position, mData.get(position));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields 0, so the RecyclerView shows no rows instead of throwing.
        int number = 0;
        if (mData != null) {
            number = mData.size();
        }
        return number;
    }

    /**
     * 更新二级适配器中的数据
     */
    public void updateLevel02Adapter(List<Level02IndustryBean> data) {
        // The list reference is stored as given; later changes by the caller to that list show on
        // the next rebind.
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Without a listener, taps on rows do nothing.
     */
    public void setOnLevel02ItemClick(Level02OnCLickListener listener) {
        mListener = listener;
    }

    class Level02ViewHolder extends RecyclerView.ViewHolder {
        TextView level02Txt;
        public Level02ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused on every bind.
            level02Txt = (TextView) itemView.findViewById(R.id.tv_industry_level02);
        }
    }

    public interface Level02OnCLickListener {
        void onLevel02ItemClick(int position, Level02IndustryBean bean);
    }
}
