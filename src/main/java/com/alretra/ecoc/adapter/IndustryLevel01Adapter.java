/*
 * Shows the first level of industry tags in a RecyclerView and keeps one row highlighted through
 * mSelection. A tap on a row, when a listener is registered, moves the highlight, rebinds every
 * row, and then passes the position and bean to the listener. Without a listener, taps change
 * nothing.
 */
package com.alretra.ecoc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alretra.ecoc.R;
import com.alretra.ecoc.http.bean.Level01IndustryBean;

import java.util.List;

public class IndustryLevel01Adapter extends RecyclerView.Adapter<IndustryLevel01Adapter.Level01ViewHolder> {

    private Context mContext;
    private Level01OnClickListener mListener;
    private List<Level01IndustryBean> mData;
    /**
     * Index of the highlighted row; starting at 0 highlights the first row before any tap.
     */
    private int mSelection = 0;

    public IndustryLevel01Adapter(Context context, List<Level01IndustryBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public Level01ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_list_industry_level01, parent, false);
        return new Level01ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final Level01ViewHolder holder, final int position) {
        // Both branches set the state because a reused holder may still be marked selected from
        // another row.
        if (mSelection == position) {
            holder.level01Txt.setSelected(true);
        } else {
            holder.level01Txt.setSelected(false);
        }

        Level01IndustryBean bean = mData.get(position);

        // A null tag name shows a single space.
        if (bean.getTagName() != null) {
            holder.level01Txt.setText(bean.getTagName());
        } else {
            holder.level01Txt.setText(" ");
        }

        holder.level01Txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The highlight moves only when a listener exists, so the visible selection and
                // the listener's last report stay in step.
                if (mListener != null) {
                    mSelection = position;
                    // A full rebind is needed so the previously highlighted row is redrawn
                    // unselected as well.
                    notifyDataSetChanged();
                    mListener.onLevel01ItemClick(position, mData.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // No null check here, so the constructor's list must not be null.
        return mData.size();
    }

    /**
     * Must be called before taps can select rows or report them.
     */
    public void setOnLevel01ItemOnClick(Level01OnClickListener listener) {
        mListener = listener;
    }

    class Level01ViewHolder extends RecyclerView.ViewHolder {

        TextView level01Txt;

        public Level01ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused on every bind.
            level01Txt = (TextView) itemView.findViewById(R.id.tv_industry_level01);
        }
    }

    public interface Level01OnClickListener {
        void onLevel01ItemClick(int position, Level01IndustryBean bean);
    }
}
