/*
 * Binds each MyGroupChatBean to a row with the group's name and icon, and passes row taps to an
 * optional listener with the position and bean. The icon source depends on both whether a logo
 * exists and the group type. updateList swaps the list reference and redraws every row.
 */
package com.alretra.ecoc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sudao.basemodule.common.util.ImageHelper;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.bean.pulse.MyGroupChatBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class PulseMyGroupChatAdapter extends RecyclerView.Adapter<PulseMyGroupChatAdapter.GroupChatViewHolder> {

    private Context mContext;
    private ArrayList<MyGroupChatBean> mData;
    private GroupChatItemClickListener mListener;

    public PulseMyGroupChatAdapter(Context context, ArrayList<MyGroupChatBean> data) {
        this.mContext = context;
        this.mData = data;
    }


    @Override
    public GroupChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_list_my_group_chat, parent, false);
        return new GroupChatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupChatViewHolder holder, final int position) {
        // A null entry skips the name and icon updates, but the row still gets its click listener.
        MyGroupChatBean bean = mData.get(position);
        if (bean != null) {
            String groupName = bean.getGroupName();
            if (groupName != null) {
                holder.commerceName.setText(groupName);
            } else {
                holder.commerceName.setText(" ");
            }
            String groupLogo = bean.getGroupLogo();
            // The group type is consulted only when a logo exists. Without a logo, the default
            // chamber drawable is shown whatever the type.
            if (groupLogo != null) {
                // FREE_GROUP shows the fixed group drawable and ignores the logo URL.
                // CHAMBER_GROUP loads the URL with the chamber drawable as its fallback argument.
                // Any other type loads the URL without a fallback argument.
                if (bean.getGroupType().equals("FREE_GROUP")) {
                    holder.commerceIcon.setImageResource(R.drawable.ic_group_default);
                } else if (bean.getGroupType().equals("CHAMBER_GROUP")) {
                    ImageHelper.load(mContext, groupLogo, R.drawable.ic_default_ecoc, holder.commerceIcon);
                } else {
                    ImageHelper.load(mContext, groupLogo, holder.commerceIcon);
                }
            } else {
                holder.commerceIcon.setImageResource(R.drawable.ic_default_ecoc);
            }
        }

        // The position is captured at bind time, while the bean is read from mData when the tap
        // happens.
        holder.groupChat.setOnClickListener(new View.OnClickListener() {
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
    public void updateList(ArrayList<MyGroupChatBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    class GroupChatViewHolder extends RecyclerView.ViewHolder {
        CircleImageView commerceIcon;
        TextView commerceName;
        RelativeLayout groupChat;

        public GroupChatViewHolder(View itemView) {
            super(itemView);
            commerceIcon = (CircleImageView) itemView.findViewById(R.id.ic_pulse_my_group_chat);
            commerceName = (TextView) itemView.findViewById(R.id.tv_pulse_group_chat_name);
            groupChat = (RelativeLayout) itemView.findViewById(R.id.rl_group_chat);
        }
    }

    public void setOnItemClickListener(GroupChatItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * The bean arrives typed as Object, so implementers cast it to MyGroupChatBean.
     */
    public interface GroupChatItemClickListener {
        void onItemClick(int position, Object bean);
    }
}
