/*
 * Binds each WhoLookMeBean to a row showing photo, name, company, job title, chamber names and a
 * badge, and passes row taps to an optional listener. The list is held by reference. updateList
 * swaps it and redraws every row. The listener can be set at any time, and taps before that reach
 * no one.
 */
package com.alretra.ecoc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sudao.basemodule.common.util.ImageHelper;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.bean.pulse.WhoLookMeBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class PulseLookMeAdapter extends RecyclerView.Adapter<PulseLookMeAdapter.PulseListViewHolder> {

    private Context mContext;
    private PulseListItemClickListener mListener;
    /**
     * Backing list: its size drives getItemCount, and each adapter position indexes straight into
     * it.
     */
    private ArrayList<WhoLookMeBean> mData;

    public PulseLookMeAdapter(Context context, ArrayList<WhoLookMeBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public PulseListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent without attaching, so the parent supplies the layout params and
        // the RecyclerView adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_list_who_look_me, parent, false);
        return new PulseListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PulseListViewHolder holder, final int position) {
        // A null entry skips every view update below, but the row still gets its click listener.
        WhoLookMeBean bean = mData.get(position);
        if (bean != null) {
            String photo = bean.getPhoto();
            if (photo != null) {
                ImageHelper.load(mContext, photo, holder.userPhoto);
            } else {
                holder.userPhoto.setImageResource(R.drawable.ic_default_user_photo);
            }
            String name = bean.getName();
            if (name != null) {
                holder.userName.setText(name);
            } else {
                // A null field shows a single space. Because every branch sets a value, a recycled
                // row never keeps the previous bean's text.
                holder.userName.setText(" ");
            }
            String compnay = bean.getCompnay();
            if (compnay != null) {
                holder.userCompany.setText(compnay);
            } else {
                holder.userCompany.setText(" ");
            }
            String jobTitle = bean.getJobTitle();
            if (jobTitle != null) {
                holder.userPosition.setText(jobTitle);
            } else {
                holder.userPosition.setText(" ");
            }
            String chamberNames = bean.getChamberNames();
            if (chamberNames != null) {
                // The label prefix is always shown, and chamber names are appended only when
                // present.
                holder.commercePosition.setText("所在商会：" + chamberNames);
            } else {
                holder.commercePosition.setText("所在商会：");
            }
            // Only the exact value CHECK_PASS shows the badge. Any other value hides it with GONE,
            // so it takes no layout space.
            if (bean.getAuthCheck().equals("CHECK_PASS")) {
                holder.icFaith.setVisibility(View.VISIBLE);
            } else {
                holder.icFaith.setVisibility(View.GONE);
            }
        }
        // A new listener is set on every bind. It reports the position captured at bind time and
        // reads the bean from mData when the tap happens.
        holder.rlPulseListItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(position, mData.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Replaces the list by reference and rebinds all rows rather than diffing them.
     */
    public void updateList(ArrayList<WhoLookMeBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once per holder, so binds reuse them without repeated findViewById
     * calls.
     */
    class PulseListViewHolder extends RecyclerView.ViewHolder {
        CircleImageView userPhoto;
        TextView userName;
        TextView userCompany;
        TextView userPosition;
        TextView commercePosition;
        RelativeLayout rlPulseListItem;
        ImageView icFaith;

        public PulseListViewHolder(View itemView) {
            super(itemView);
            userPhoto = (CircleImageView) itemView.findViewById(R.id.ic_pulse_who_look_me);
            userName = (TextView) itemView.findViewById(R.id.tv_pulse_who_look_user_name);
            userCompany = (TextView) itemView.findViewById(R.id.tv_pulse_who_look_user_company);
            userPosition = (TextView) itemView.findViewById(R.id.tv_pulse_who_look_user_option);
            commercePosition = (TextView) itemView.findViewById(R.id.tv_pulse_who_look_commerce_option);
            rlPulseListItem = (RelativeLayout) itemView.findViewById(R.id.rl_who_look_me);
            icFaith = (ImageView) itemView.findViewById(R.id.ic_faith);
        }
    }

    public void setOnPulseListItemClickListener(PulseListItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * The bean arrives typed as Object, so implementers cast it to WhoLookMeBean.
     */
    public interface PulseListItemClickListener {
        void onItemClick(int position, Object bean);
    }
}
