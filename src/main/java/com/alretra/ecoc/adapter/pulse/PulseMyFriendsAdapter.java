/*
 * Shows the user's friends as a RecyclerView list grouped under letter headers. onBindViewHolder
 * shows a row's header only when that row is the first entry whose first pinyin letter matches,
 * found by a linear scan in getPositionForSelection, so headers group correctly only when entries
 * sharing a letter sit next to each other. Row clicks go to a listener registered through
 * setPulseMyFriendsItemClickListener. updateList swaps in a new list and redraws every row.
 */
package com.alretra.ecoc.adapter.pulse;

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
import com.alretra.ecoc.http.bean.commerce.CommerceMemberBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class PulseMyFriendsAdapter extends RecyclerView.Adapter<PulseMyFriendsAdapter.PulseMyFriendsViewHolder> {

    private Context mContext;
    /**
     * Held by reference, so the adapter reads the caller's list, and updateList replaces the
     * reference.
     */
    private ArrayList<CommerceMemberBean> mData;
    private PulseMyFriendsItemClickListener mListener = null;

    public PulseMyFriendsAdapter(Context context, ArrayList<CommerceMemberBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public PulseMyFriendsViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_list_pulse_my_friends, parent, false);
        return new PulseMyFriendsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PulseMyFriendsViewHolder holder, final int position) {
        CommerceMemberBean bean = mData.get(position);
        if (bean != null) {
            // With a null first pinyin the header's visibility is left as it is, so a reused
            // holder keeps the state from its previous bean.
            if (bean.getFirstPinYin() != null) {
                // 同一首字母的第一项才显示字母标题
                int selection = bean.getFirstPinYin().charAt(0);
                int pos = getPositionForSelection(selection);
                // The layout position is compared with an index into mData: a row at index 5 shows
                // the B header only if 5 is the first B index, and a scan result of -1 hides the
                // header.
                if (holder.getLayoutPosition() == pos) {
                    holder.mLetter.setVisibility(View.VISIBLE);
                    holder.mLetter.setText(bean.getFirstPinYin());
                } else {
                    holder.mLetter.setVisibility(View.GONE);
                }
            }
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
                holder.userCommerce.setText("所在商会：" + chamberNames);
            } else {
                // The label is always shown, and a null chamber list leaves nothing after the
                // colon.
                holder.userCommerce.setText("所在商会：");
            }
            // Only an author check of exactly CHECK_PASS shows the badge.
            if (bean.getAuthCheck().equals("CHECK_PASS")) {
                holder.icFaith.setVisibility(View.VISIBLE);
            } else  {
                holder.icFaith.setVisibility(View.GONE);
            }
        }

        // The listener is looked up at click time, so one registered after binding still receives
        // clicks, with the position captured during this bind.
        holder.rlPulseMyFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.OnItemClick(position, mData.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the held list, so mData must be non-null before the list
        // is laid out.
        return mData.size();
    }

    /**
     * Looks up each row's views once, when the holder is created, so a bind only sets values.
     */
    class PulseMyFriendsViewHolder extends RecyclerView.ViewHolder {
        TextView mLetter;
        ImageView icFaith;
        CircleImageView userPhoto;
        TextView userName;
        TextView userCompany;
        TextView userPosition;
        TextView userCommerce;
        RelativeLayout rlPulseMyFriends;

        public PulseMyFriendsViewHolder(View itemView) {
            super(itemView);
            mLetter = (TextView) itemView.findViewById(R.id.tv_pulse_my_friends_letter);
            userPhoto = (CircleImageView) itemView.findViewById(R.id.ic_pulse_my_friends);
            userName = (TextView) itemView.findViewById(R.id.tv_pulse_my_friends_user_name);
            userCompany = (TextView) itemView.findViewById(R.id.tv_pulse_my_friends_user_company);
            userPosition = (TextView) itemView.findViewById(R.id.tv_pulse_my_friends_user_option);
            userCommerce = (TextView) itemView.findViewById(R.id.tv_pulse_my_friends_user_commerce);
            rlPulseMyFriends = (RelativeLayout) itemView.findViewById(R.id.rl_pulse_my_friends);
            icFaith = (ImageView) itemView.findViewById(R.id.ic_faith);
        }
    }

    /**
     * Scans from the start and returns the first index whose first pinyin letter, upper-cased,
     * equals selection. Each bind that has a pinyin calls it, so the cost per row grows with the
     * list size.
     */
    public int getPositionForSelection(int selection) {
        for (int i = 0; i < mData.size(); i++) {
            String Fpinyin = mData.get(i).getFirstPinYin();
            char first = Fpinyin.toUpperCase().charAt(0);
            if (first == selection) {
                return i;
            }
        }
        // -1 never equals a layout position, so no row shows the header.
        return -1;
    }

    public interface PulseMyFriendsItemClickListener {
        /**
         * Receives the clicked position and the CommerceMemberBean at that position, typed as
         * Object.
         */
        void OnItemClick(int position,Object object);
    }

    /**
     * Replaces the held list instead of copying into it, then redraws every row; the caller's list
     * becomes the adapter's data.
     */
    public void updateList(ArrayList<CommerceMemberBean> pulseMyFriendsData) {
        this.mData = pulseMyFriendsData;
        notifyDataSetChanged();
    }

    /**
     * Passing null turns off row clicks, since the click handler checks for null.
     */
    public void setPulseMyFriendsItemClickListener(PulseMyFriendsItemClickListener listener) {
        this.mListener = listener;
    }
}
