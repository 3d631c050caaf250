/*
 * Shows the applicants of an activity in a RecyclerView and lets the user act on each one with a
 * single button. Each bind fills the row from an ActivityProposerBean and labels the button from
 * the mode given at construction: 2 reads 同意 and 1 reads 移除. It also builds a
 * CheckSignUpPeopleRequest carrying the participant id and a status that flips the applicant's
 * current check status. A click sends that request through the commerce service, and on an OK
 * response the row is removed from the list and the view is told of the removal. The request is
 * fixed at bind time, not rebuilt on click.
 */
package com.alretra.ecoc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sudao.basemodule.common.util.ImageHelper;
import com.sudao.basemodule.common.util.LogUtil;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.commerce.ActivityProposerBean;
import com.alretra.ecoc.http.request.CheckSignUpPeopleRequest;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CommerceActivityApplyAdapter extends RecyclerView.Adapter<CommerceActivityApplyAdapter.CheckViewHolder> {
    private Context mContext;
    /**
     * Holds the caller's list itself, so the removals made after a successful request also change
     * that list.
     */
    private ArrayList<ActivityProposerBean> mData;
    private LayoutInflater mInflater;
    /**
     * Chooses both the button label and which method a click calls: 2 maps to checkAgree, 1 to
     * check, and any other value leaves the label unset and makes the click do nothing.
     */
    private int mType;
    /**
     * Scratch field written on every bind and read straight away to build that row's request; all
     * rows share it, so its value only has meaning inside a single onBindViewHolder call.
     */
    private String checkStatus;

    /**
     * Sent as the activity-type argument of every check request this adapter makes.
     */
    public static final String mActivityType = "1";

    public CommerceActivityApplyAdapter(Context context, int type, List<ActivityProposerBean> proposerBeen) {
        mContext = context;
        // The cast makes an ArrayList a precondition, since any other List implementation fails
        // here with a ClassCastException; no copy is made.
        mData = (ArrayList) proposerBeen;
        mInflater = LayoutInflater.from(context);
        mType = type;
    }

    @Override
    public CheckViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_list_activity_apply, parent, false);
        return new CheckViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CheckViewHolder holder, final int position) {
        final ActivityProposerBean proposerBean = mData.get(position);
        if (proposerBean != null) {
            String photo = proposerBean.getPhoto();
            if (photo != null) {
                ImageHelper.load(mContext, photo, holder.userPhoto);
            } else {
                holder.userPhoto.setImageResource(R.drawable.ic_default_user_photo);
            }

            String name = proposerBean.getName();
            if (name != null) {
                holder.userName.setText(name);
            } else {
                // A null field is shown as one space, and the same fallback is used for the
                // company, job title and chamber names below, so a reused row never keeps an
                // earlier applicant's text.
                holder.userName.setText(" ");
            }

            String sex = proposerBean.getSex();
            // Only the exact value 男 gets the male icon; any other value, null included, gets the
            // female one.
            if ("男".equals(sex)) {
                holder.userSex.setImageResource(R.drawable.ic_male);
            } else {
                holder.userSex.setImageResource(R.drawable.ic_femalex);
            }

            String company = proposerBean.getCompany();
            if (company != null) {
                holder.userCompany.setText(company);
            } else {
                holder.userCompany.setText(" ");
            }

            String jobTitle = proposerBean.getJobTitle();
            if (jobTitle != null) {
                holder.userPosition.setText(jobTitle);
            } else {
                holder.userPosition.setText(" ");
            }

            String chamberNames = proposerBean.getChamberNames();
            if (chamberNames != null) {
                holder.commerceName.setText(chamberNames);
            } else {
                holder.commerceName.setText(" ");
            }

            LogUtil.i("jdoe", "-------------mType: " + mType);
            if (mType == 2) {
                holder.status.setText("同意");
            } else if (mType == 1) {
                holder.status.setText("移除");
            }

            final int id = proposerBean.getId(); // 参与人 userId

            LogUtil.i("jdoe", "-------------id: " + id);


            int participantId = proposerBean.getParticipantId(); // activityId

            LogUtil.i("jdoe", "------------activityId: " + participantId);

            String checkStatu = proposerBean.getCheckStatus();

            // 切换审核状态：待审核/审核失败 -> 审核通过，审核通过 -> 审核失败
            if (proposerBean.getCheckStatus().equals("WAIT_FOR_CHECKINIG") || proposerBean.getCheckStatus().equals("CHECK_NOT_PASS")) {

                checkStatus = "CHECK_PASS";
            } else if (proposerBean.getCheckStatus().equals("CHECK_PASS")) {

                checkStatus = "CHECK_NOT_PASS";
            }

            LogUtil.i("jdoe", "------------checkStatus: " + checkStatus);


            // Built once per bind and captured by the click listener. For an applicant in
            // CHECK_PASS it carries CHECK_NOT_PASS, and for WAIT_FOR_CHECKINIG or CHECK_NOT_PASS
            // it carries CHECK_PASS.
            final CheckSignUpPeopleRequest request = new CheckSignUpPeopleRequest(participantId, checkStatus);


            holder.status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mType == 2) {

                        LogUtil.i("jdoe", "---------22222222-------------");
                        // getAdapterPosition is read at click time rather than using the bound
                        // position, because earlier removals may have shifted this row. It can
                        // also be -1 while a layout is pending, which the callee's range check
                        // rejects.
                        checkAgree(id, mActivityType, request, holder.getAdapterPosition());
                    } else if (mType == 1) {

                        LogUtil.i("jdoe", "----------111111111------------");
                        check(id, mActivityType, request, holder.getAdapterPosition());
                    }
                }
            });

        }


    }

    // 审核移除活动会员
    private void check(int userId, String activeType, CheckSignUpPeopleRequest request, final int position) {
        // Rejects stale or unset positions such as -1 before the list is indexed.
        if (position < 0 || position >= mData.size()) {
            return;
        }
        // The bean is kept rather than the index because other removals can shift positions while
        // the request is in flight.
        final ActivityProposerBean item = mData.get(position);

        Call<BaseResponse> call = HttpUtil.getCommerceService().checkSignUPPeople(userId, activeType, request);
        call.enqueue(new CommonCallback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);

                BaseResponse baseResponse = response.body();
                if (baseResponse != null && baseResponse.isOk()) {

                    // Looks the item up again when the reply arrives, and leaves the list and view
                    // alone if it is already gone (index -1). Example: with rows A, B, C, clicking
                    // C at position 2 and then removing A before the reply means C is found at
                    // index 1, and that row is the one removed.
                    int index = mData.indexOf(item);
                    if (index >= 0) {
                        mData.remove(index);
                        notifyItemRemoved(index);
                    }
                    ToastHelper.showToast(mContext, "移除成功!");

                } else if (baseResponse != null) {
                    // A non-OK body shows the server's message; a null body gets no toast from
                    // this method.
                    ToastHelper.showToast(mContext, baseResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Failure handling is left entirely to CommonCallback.
                super.onFailure(call, t);
            }
        });
    }

    // 审核同意活动会员（待审核改为审核成功）
    private void checkAgree(int userId, String activeType, CheckSignUpPeopleRequest request, final int position) {
        // Takes the same steps and makes the same service call as check; only the success toast
        // differs, so an approved applicant also leaves this list.
        if (position < 0 || position >= mData.size()) {
            return;
        }
        final ActivityProposerBean item = mData.get(position);
        Call<BaseResponse> call = HttpUtil.getCommerceService().checkSignUPPeople(userId, activeType, request);
        call.enqueue(new CommonCallback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);

                BaseResponse baseResponse = response.body();
                if (baseResponse != null && baseResponse.isOk()) {

                    int index = mData.indexOf(item);
                    if (index >= 0) {
                        mData.remove(index);
                        notifyItemRemoved(index);
                    }
                    ToastHelper.showToast(mContext, "同意成功!");

                } else if (baseResponse != null) {
                    ToastHelper.showToast(mContext, baseResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Counts the live list, so it shrinks as applicants are approved or removed.
        return mData.size();
    }

    /**
     * Looks up the row's views once per inflated layout; the status button is the only view the
     * adapter gives a click listener.
     */
    class CheckViewHolder extends RecyclerView.ViewHolder {
        CircleImageView userPhoto;
        TextView userName;
        ImageView userSex;
        TextView userCompany;
        TextView userPosition;
        Button status;
        TextView commerceName;

        public CheckViewHolder(View itemView) {
            super(itemView);
            userPhoto = (CircleImageView) itemView.findViewById(R.id.ic_apply_user_photo);
            userName = (TextView) itemView.findViewById(R.id.tv_apply_user_name);
            userSex = (ImageView) itemView.findViewById(R.id.ic_apply_user_sex);
            userCompany = (TextView) itemView.findViewById(R.id.tv_apply_user_company);
            userPosition = (TextView) itemView.findViewById(R.id.tv_apply_user_position);
            status = (Button) itemView.findViewById(R.id.btn_apply_agree);
            commerceName = (TextView) itemView.findViewById(R.id.tv_apply_commerce_name);
        }
    }
}
