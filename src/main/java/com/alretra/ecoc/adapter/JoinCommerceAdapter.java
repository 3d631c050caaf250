/*
 * Lists chambers, each with a logo, a name and a checkbox, and records the checked ones in mJoin,
 * a map from adapter position to bean. Each bean's checked flag is the source of truth: binding
 * rebuilds the checkbox from it, and a toggle writes the new state back to the flag, swaps the
 * tick image and adds or removes the map entry. In onBindViewHolder, the tag is set, the image is
 * adjusted, the old listener is detached, the checked state is set, and only then a new listener
 * is attached. getJoinCommerce returns the live map itself, so callers see later changes.
 */
package com.alretra.ecoc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.sudao.basemodule.common.util.ImageHelper;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.bean.JoinCommerceBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class JoinCommerceAdapter extends RecyclerView.Adapter<JoinCommerceAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Held by reference; its beans' checked flags are changed in place when rows are toggled.
     */
    private ArrayList<JoinCommerceBean> mData;
    public static final String TAG = "JoinCommerceAdapter";
    private boolean mFlag = true;

    /**
     * Keyed by adapter position. Entries are added both when a checked row is bound and when a row
     * is ticked, and removed only when a row is unticked.
     */
    private HashMap<Integer, JoinCommerceBean> mJoin;

    public JoinCommerceAdapter(Context context, ArrayList<JoinCommerceBean> data) {
        mContext = context;
        mData = data;
        mJoin = new HashMap<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_list_join_commerce, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final JoinCommerceBean bean = mData.get(position);
        // For a null entry, name, logo and map updates are all skipped.
        if (bean != null) {
            if (bean.getChamberName() != null) {
                holder.name.setText(bean.getChamberName());
            } else {
                holder.name.setText(" ");
            }

            if (bean.getChamberLogo() != null) {
                ImageHelper.load(mContext, bean.getChamberLogo(), holder.icon);
            } else {
                holder.icon.setImageResource(R.drawable.ic_default_ecoc);
            }

            // Taken from the bean, not from the recycled checkbox, which may still hold the
            // state of its previous binding.
            if (bean.getChecked()) {
                // Putting the same position twice just replaces the entry, so rebinding a checked
                // row leaves one entry.
                mJoin.put(position, bean);
            }
        }

        // The tag stores the position so the listener can find which bean's flag to update.
        holder.checked.setTag(position);
        // The listener from the holder's previous bind is detached first, so this call does not
        // fire it. The tick image it used to set on a change of state is set here instead.
        boolean checked = mData.get(position).getChecked();
        // Example: a reused holder that is still ticked is bound to an unchecked bean; the states
        // differ, so the image becomes ic_check_normal before setChecked(false) runs silently.
        if (holder.checked.isChecked() != checked) {
            holder.checked.setBackgroundResource(checked ? R.drawable.ic_check_click : R.drawable.ic_check_normal);
        }
        holder.checked.setOnCheckedChangeListener(null);
        holder.checked.setChecked(checked);

        holder.checked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Object object = buttonView.getTag();
                // Only an Integer tag is used; any other tag leaves the bean and map untouched.
                if (object != null && (object instanceof Integer)) {
                    Integer currentPos = (Integer) object;
                    JoinCommerceBean joinCommerceBean = mData.get(currentPos);
                    joinCommerceBean.setChecked(isChecked);

                    // Reads the checkbox after the change, so it holds the same value as
                    // isChecked.
                    if (holder.checked.isChecked()) {
                        holder.checked.setBackgroundResource(R.drawable.ic_check_click);
                        // The key is the position of the bind that attached this listener.
                        mJoin.put(position, bean);
                    } else {
                        holder.checked.setBackgroundResource(R.drawable.ic_check_normal);
                        mJoin.remove(position);
                    }

                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // No null check, so the list must not be null.
        return mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        CircleImageView icon;
        TextView name;
        TextView status;
        CheckBox checked;

        public MyViewHolder(View itemView) {
            super(itemView);
            icon = (CircleImageView) itemView.findViewById(R.id.ic_commerce_icon);
            name = (TextView) itemView.findViewById(R.id.tv_commerce_name);
            status = (TextView) itemView.findViewById(R.id.tv_commerce_status);
            // Looked up once per holder; status is found but never set by this adapter.
            checked = (CheckBox) itemView.findViewById(R.id.cbx_commerce);
        }
    }

    /**
     * The same map the adapter updates, not a copy; its keys are adapter positions.
     */
    public HashMap<Integer, JoinCommerceBean> getJoinCommerce() {
        return mJoin;
    }
}
