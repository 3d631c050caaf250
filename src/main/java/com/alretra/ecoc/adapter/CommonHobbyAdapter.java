/*
 * Shows a fixed three-row path between two contacts: person01 at row 0, the shared hobby tags at
 * row 1 and person02 at row 2. Even positions get view type 1 with a person layout and odd
 * positions get type 2 with a tag layout, and onBindViewHolder switches on the same type to fill
 * them. Clicking a person row passes that person's user id to the optional
 * CommonHobbyClickListener. Both persons must be non-null, because their rows read them
 * unconditionally.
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
import com.sudao.basemodule.common.util.ScreenHelper;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.bean.ContactsPathBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

/**
 * 共同爱好适配器
 */
public class CommonHobbyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    private List<String> mTagData;
    private int mPosition = 0;
    private CommonHobbyClickListener mListener;
    private ContactsPathBean mPerson01;
    private ContactsPathBean mPerson02;

    public CommonHobbyAdapter(Context context, List<String> tag, ContactsPathBean person01, ContactsPathBean person02) {

        mContext = context;
        mTagData = tag;
        mPerson01 = person01;
        mPerson02 = person02;
    }

    @Override
    public int getItemViewType(int position) {

        // With three rows this gives 1, 2, 1: rows 0 and 2 are persons and row 1 holds the tags.
        return (position % 2 == 0) ? 1:2;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than 1 or 2, which getItemViewType never returns.
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {

            case 1:
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_list_contacts_path_person,parent,false);
                viewHolder = new PersonViewHolder(view);
                break;

            case 2:
                View view1 = LayoutInflater.from(mContext).inflate(R.layout.item_list_contacts_path_common_hobby,parent,false);
                viewHolder = new CommonViewHolder(view1);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Recomputes the type from the position, so each holder is cast to the class
        // onCreateViewHolder created for that same type.
        switch (getItemViewType(position)) {

            case 1:
                PersonViewHolder personViewHolder = (PersonViewHolder) holder;
                dealWithPerson(personViewHolder,position);
                break;

            case 2:
                CommonViewHolder commonViewHolder = (CommonViewHolder) holder;
                dealWithCommonHobby(commonViewHolder);
                break;
        }
    }

    private void dealWithPerson(PersonViewHolder viewHolder, int position) {
        String url = null;
        String name = null;
        String company = null;
        String job = null;
        // These defaults survive only for positions other than 0 and 2, and no person row has such
        // a position.
        long id = 0;
        if (position == 0) {

            url = mPerson01.getPhoto();
            name = mPerson01.getName();
            company = mPerson01.getCompany();
            job = mPerson01.getJobTitle();
            id = mPerson01.getUserId();

            // Only the first person row gets an 80dp height and 15dp margins on the left, top and
            // right; dp2px converts these values to pixels for the screen density.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenHelper.dp2px(mContext, 80));
            layoutParams.setMargins(ScreenHelper.dp2px(mContext,15), ScreenHelper.dp2px(mContext, 15), ScreenHelper.dp2px(mContext,15), 0);
            viewHolder.mRelativeLayout.setLayoutParams(layoutParams);
        }
        if (position == 2) {

            url = mPerson02.getPhoto();
            name = mPerson02.getName();
            company = mPerson02.getCompany();
            job = mPerson02.getJobTitle();
            id = mPerson02.getUserId();
        }

        if (url != null) {
            ImageHelper.load(mContext,url,viewHolder.userPhoto);
        } else {
            viewHolder.userPhoto.setImageResource(R.drawable.ic_default_user_photo);
        }

        if (name != null) {
            viewHolder.userName.setText(name);
        } else {
            viewHolder.userName.setText(" ");
        }

        if (company != null) {
            viewHolder.userCompany.setText(company);
        } else {
            viewHolder.userCompany.setText(" ");
        }

        if (job != null) {

            viewHolder.userPosition.setText(job);
        } else {

            viewHolder.userPosition.setText(" ");
        }

        // The id is copied into a final local so the anonymous listener can capture it.
        final long finalId = id;
        viewHolder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mListener != null) {
                    mListener.onCommonItemClick(finalId);
                }
            }
        });
    }

    private void dealWithCommonHobby(CommonViewHolder viewHolder) {
        if (mTagData != null && mTagData.size() > 0) {
            // Earlier tags are cleared first so rebinding this row does not add the same tags
            // twice; a null or empty list skips both the clearing and the adding.
            viewHolder.mFlowLayout.removeAllViews();
            for (String str : mTagData) {
                // Inflated against the FlowLayout with attachToRoot false, so the tag gets that
                // parent's layout params, and then it is added by hand.
                TextView tagView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_common_hobby, viewHolder.mFlowLayout, false);
                tagView.setText(str);

                viewHolder.mFlowLayout.addView(tagView);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Always three, whatever the tag list holds, matching the person, hobbies, person layout.
        return 3;
    }

    class PersonViewHolder extends RecyclerView.ViewHolder {
        CircleImageView userPhoto;
        TextView userName;
        TextView userCompany;
        TextView userPosition;
        RelativeLayout mRelativeLayout;

        public PersonViewHolder(View itemView) {
            super(itemView);
            userPhoto = (CircleImageView) itemView.findViewById(R.id.ic_contacts_path_user_photo);
            userName = (TextView) itemView.findViewById(R.id.tv_contacts_path_user_name);
            userCompany = (TextView) itemView.findViewById(R.id.tv_contacts_path_user_company);
            userPosition = (TextView) itemView.findViewById(R.id.tv_contacts_path_user_position);
            mRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_contacts_path_person);
        }
    }

    class CommonViewHolder extends RecyclerView.ViewHolder {
        FlowLayout mFlowLayout;

        public CommonViewHolder(View itemView) {
            super(itemView);
            mFlowLayout = (FlowLayout) itemView.findViewById(R.id.common_hobby_tags_panel);
        }
    }

    public interface CommonHobbyClickListener{
        /**
         * Receives the user id of the person who was clicked.
         */
        void onCommonItemClick(long id);
    }


    public void setOnCommonItemClickListener(CommonHobbyClickListener listener) {
        mListener = listener;
    }
}
