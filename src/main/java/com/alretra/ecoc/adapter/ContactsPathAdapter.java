/*
 * Drives a RecyclerView that shows a chain of people linked by relations, with person rows and
 * relation rows taking turns. Adapter positions map to data by halving: position 2k is person k
 * from the people list, and 2k+1 is relation k from the contact list, whose common-ground count
 * comes from the relation list at the same index. onBindViewHolder stores the halved index in a
 * shared field, and the person binder reads that field again to pick first-row and last-row
 * margins. Clicks on either kind of row go to one optional listener, with a flag that tells a
 * person from a relation.
 */
package com.alretra.ecoc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sudao.basemodule.common.util.ImageHelper;
import com.sudao.basemodule.common.util.ScreenHelper;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.bean.CommonHobbyBean;
import com.alretra.ecoc.http.bean.ContactsPathBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ContactsPathAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Person entries, read at index position/2 for even adapter positions.
     */
    private ArrayList<ContactsPathBean> mPeopleData;
    /**
     * Relation entries between consecutive persons, read at index position/2 for odd adapter
     * positions; its size also counts toward getItemCount.
     */
    private ArrayList<ContactsPathBean> mContactData;
    /**
     * Read at the same index as mContactData to count the common ground shown in a relation row.
     */
    private List<CommonHobbyBean> mRelationData;
    private long mUserId;
    private RelativeLayout.LayoutParams mLayoutParams;
    private PathItemClickListener mListener;
    /**
     * Halved index of the row currently being bound. onBindViewHolder sets it, and
     * dealWithPersonData reads it again for the margins.
     */
    private int mPosition = 0;

    /**
     * isPerson is true for a person row and false for the relation text. data is that row's
     * ContactsPathBean, and position is the halved list index, not the adapter position.
     */
    public interface PathItemClickListener{
        void onPathItemClick(int position, Object data,boolean isPerson);
    }

    public ContactsPathAdapter(Context context, ArrayList<ContactsPathBean> peopleData, ArrayList<ContactsPathBean> contactData, long id, List<CommonHobbyBean> relation) {
        this.mPeopleData = peopleData;
        this.mContactData = contactData;
        this.mContext = context;
        this.mUserId = id;
        this.mRelationData = relation;
        // Fixed 80dp row height. The first and last person rows each get a copy of this size with
        // their own margins.
        mLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenHelper.dp2px(mContext,80));
    }

    /**
     * Even adapter positions are person rows (type 1) and odd ones are relation rows (type 2); for
     * example, position 3 gives type 2.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 1;
        if(position%2 ==0){
            type = 1;
        }else{
            type = 2;
        }
        return type;
    }

    /**
     * The viewType values match the two returned by getItemViewType, which picks the layout to
     * inflate and the holder class that wraps it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType){
            case 1:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_list_contacts_path_person,parent,false);
                viewHolder = new MyViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_list_contacts_path_relation,parent,false);
                viewHolder = new MyRelationViewHolder(view);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Every position updates mPosition; position 4 gives person 2 and position 5 gives
        // relation 2, whatever order the rows are bound in.
        mPosition = position/2;
        switch (getItemViewType(position)){
            case 1:
                MyViewHolder viewHolder = (MyViewHolder) holder;
                dealWithPersonData(viewHolder , mPosition);
                break;
            case 2:
                MyRelationViewHolder relationViewHolder = (MyRelationViewHolder) holder;
                dealWithRelationData(relationViewHolder,mPosition);
                break;
            default:
                break;
        }

    }

    /**
     * deal with relation message
     * @param viewHolder
     * @param position
     */
    private void dealWithRelationData(MyRelationViewHolder viewHolder ,int position) {
        // Skips relation indexes beyond mContactData. Inside the guard, mRelationData is read at
        // the same index, so it must have at least that many entries.
        if(position<mContactData.size()){
            final ContactsPathBean bean = mContactData.get(position);
            // Stays 0 when the common-ground list is null or empty, so the label then shows 0.
            int commonSize = 0;
            List<String> commonGroundList = mRelationData.get(position).getCommonGroundList();
            if(commonGroundList!=null&&commonGroundList.size()>0){
                commonSize = commonGroundList.size();
            }
            if(bean!=null){
                // isGoodShip picks which of two label prefixes is used. The count sits inside a
                // font tag, so Html.fromHtml renders it in red.
                final boolean goodShip = bean.isGoodShip();
                if(goodShip){
                    viewHolder.relationTextView.setText(Html.fromHtml("好友关系,<font color=\"#E52C41\">" + commonSize + "</font>个共同点 >"));
                }else{
                    viewHolder.relationTextView.setText(Html.fromHtml("商友关系,<font color=\"#E52C41\">" + commonSize + "</font>个共同点 >"));
                }
                // A new listener is attached on every bind, so a recycled view reports the bean it
                // currently shows.
                viewHolder.relationTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(mListener!=null) {
                            mListener.onPathItemClick(position,bean,false);
                        }
                    }
                });
            }
        }
    }

    /**
     * position is the halved index, so person k fills adapter position 2k.
     */
    private void dealWithPersonData(MyViewHolder viewHolder , int position) {
        final ContactsPathBean bean = mPeopleData.get(position);
        if(bean!=null){
            if(bean.getPhoto()!=null){
                ImageHelper.load(mContext,bean.getPhoto(),viewHolder.userPhoto);
            }else{
                viewHolder.userPhoto.setImageResource(R.drawable.ic_default_user_photo);
            }

            // Null text fields are set to a single space, not skipped, so a recycled row's old
            // name, company or title is always overwritten.
            if(bean.getName()!=null){
                viewHolder.userName.setText(bean.getName());
            }else{
                viewHolder.userName.setText(" ");
            }

            if(bean.getCompany()!=null){
                viewHolder.userCompany.setText(bean.getCompany());
            }else{
                viewHolder.userCompany.setText(" ");
            }

            if(bean.getJobTitle()!=null){
                viewHolder.userPosition.setText(bean.getJobTitle());
            }else{
                viewHolder.userPosition.setText(" ");
            }

            viewHolder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mListener!=null){
                        mListener.onPathItemClick(position,bean,true);
                    }
                }
            });

            // The badge is visible only when authCheck equals CHECK_PASS; any other value hides it
            // with GONE.
            String authCheck = bean.getAuthCheck();
            if(authCheck.equals("CHECK_PASS")){
                viewHolder.icFaith.setVisibility(View.VISIBLE);
            }else{
                viewHolder.icFaith.setVisibility(View.GONE);
            }
        }
        // A fresh params object is copied from the 80dp template on each bind, so margins set here
        // do not leak into mLayoutParams or into other rows.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mLayoutParams.width, mLayoutParams.height);
        // The first person gets 15dp margins on the left, top and right, and the last person gets
        // them on the left, right and bottom. With one person, both blocks run on the same object
        // and the second setMargins replaces all four margins, leaving top 0 and bottom 15dp.
        if(mPosition== 0){
            layoutParams.setMargins(ScreenHelper.dp2px(mContext,15),ScreenHelper.dp2px(mContext,15),ScreenHelper.dp2px(mContext,15),0);
            viewHolder.mRelativeLayout.setLayoutParams(layoutParams);
        }
        if(mPosition == mPeopleData.size()-1){
            layoutParams.setMargins(ScreenHelper.dp2px(mContext,15),0,ScreenHelper.dp2px(mContext,15),ScreenHelper.dp2px(mContext,15));
            viewHolder.mRelativeLayout.setLayoutParams(layoutParams);
        }
        // Middle rows get back the params their holder captured at inflation, which undoes margins
        // left from an earlier bind as the first or last row.
        if(mPosition != 0 && mPosition != mPeopleData.size()-1){
            viewHolder.mRelativeLayout.setLayoutParams(viewHolder.defaultParams);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is persons plus relations; for example, 3 persons and 2 relations give 5
        // rows with types 1, 2, 1, 2, 1.
        return mPeopleData.size()+mContactData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        CircleImageView userPhoto;
        TextView userName,userCompany,userPosition;
        RelativeLayout mRelativeLayout;
        ViewGroup.LayoutParams defaultParams;
        ImageView icFaith;
        public MyViewHolder(View itemView) {
            super(itemView);
            userPhoto = (CircleImageView) itemView.findViewById(R.id.ic_contacts_path_user_photo);
            userName = (TextView) itemView.findViewById(R.id.tv_contacts_path_user_name);
            userCompany = (TextView) itemView.findViewById(R.id.tv_contacts_path_user_company);
            userPosition = (TextView) itemView.findViewById(R.id.tv_contacts_path_user_position);
            mRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_contacts_path_person);
            // Saved before any bind changes the layout params, so middle rows can return to the
            // inflated layout's own sizing.
            defaultParams = mRelativeLayout.getLayoutParams();
            icFaith = (ImageView) itemView.findViewById(R.id.ic_faith);
        }
    }
    class MyRelationViewHolder extends RecyclerView.ViewHolder{

        TextView relationTextView;
        public MyRelationViewHolder(View itemView) {
            super(itemView);
            relationTextView = (TextView) itemView.findViewById(R.id.tv_contacts_path_relation);
        }
    }

    /**
     * The listener may stay null; both click handlers check for null before calling it.
     */
    public void setOnPathItemClickListener(PathItemClickListener listener){
        this.mListener = listener;
    }
}
