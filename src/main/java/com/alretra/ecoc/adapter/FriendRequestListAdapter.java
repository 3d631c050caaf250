/*
 * Binds each friend-request row and lets the user accept a request with a network call. convert
 * fills a possibly recycled row from a ChamberUserBean, stores that bean as the accept button's
 * tag, and wires two clicks: the button calls confirmFriendRequest and the row opens the
 * applicant's profile. On success confirmFriendRequest marks the bean accepted. It repaints the
 * button only if the tag still holds the same bean, because the row may have been rebound to
 * another request while the call ran.
 */
package com.alretra.ecoc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sudao.basemodule.common.listview.CommonAdapter;
import com.sudao.basemodule.common.listview.ViewHolder;
import com.sudao.basemodule.common.util.ImageHelper;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.ChamberUserBean;
import com.alretra.ecoc.http.request.ConfirmFriendRequest;
import com.alretra.ecoc.util.UIHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Friend requests sent to the user: avatar, name, the applicant's reason and an accept button. A
 * request already accepted (isFriend "YES") shows "已添加" and its button does nothing.
 */
public class FriendRequestListAdapter extends CommonAdapter<ChamberUserBean> {

    /**
     * Kept for image loading, toasts and opening the profile screen, all of which run after
     * construction.
     */
    private Context mContext;

    public FriendRequestListAdapter(Context context, int layoutId, List<ChamberUserBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    /**
     * Runs for each shown row, often on a reused view, so every view is set in both branches and
     * both listeners are replaced. A null photo falls back to the default avatar, and a null name
     * or reason shows as empty text.
     */
    @Override
    public void convert(ViewHolder holder, final ChamberUserBean bean) {
        CircleImageView ivUserHead = holder.getView(R.id.iv_user_head);
        TextView tvUserName = holder.getView(R.id.tv_user_name);
        TextView tvApplyReason = holder.getView(R.id.tv_apply_reason);
        final TextView tvAgree = holder.getView(R.id.tv_agree_friend);
        ImageView ivFaith = holder.getView(R.id.ic_faith);

        // The badge shows only for the exact value "CHECK_PASS"; null or any other value hides it.
        if ("CHECK_PASS".equals(bean.getAuthCheck())) {
            ivFaith.setVisibility(View.VISIBLE);
        } else {
            ivFaith.setVisibility(View.GONE);
        }
        if (bean.getPhoto() != null) {
            ImageHelper.load(mContext, bean.getPhoto(), ivUserHead);
        } else {
            ivUserHead.setImageResource(R.drawable.ic_default_user_photo);
        }
        tvUserName.setText(bean.getName() == null ? "" : bean.getName());
        tvApplyReason.setText(bean.getApplyReason() == null ? "" : bean.getApplyReason());
        showFriendState(tvAgree, "YES".equals(bean.getIsFriend()));
        // The tag is keyed by the button's own id so the async callback can check, by reference,
        // whether this row still shows this bean.
        tvAgree.setTag(R.id.tv_agree_friend, bean);

        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read at tap time, not bind time, so once the callback sets "YES" a
                // further tap sends nothing.
                if (!"YES".equals(bean.getIsFriend())) {
                    confirmFriendRequest(bean, tvAgree);
                }
            }
        });
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.gotoPersonalActivity(mContext, bean.getUserId());
            }
        });
    }

    /**
     * Text, colour and background are set in both states because rows are reused.
     */
    private void showFriendState(TextView tvAgree, boolean isFriend) {
        if (isFriend) {
            tvAgree.setText("已添加");
            tvAgree.setTextColor(Color.parseColor("#CCCCCC"));
            tvAgree.setBackgroundResource(R.drawable.shape_added_friend);
        } else {
            tvAgree.setText("接受");
            tvAgree.setTextColor(Color.parseColor("#E52C4E"));
            tvAgree.setBackgroundResource(R.drawable.shape_add_friend);
        }
    }

    /**
     * 同意好友申请
     */
    private void confirmFriendRequest(final ChamberUserBean bean, final TextView tvAgree) {
        Call<BaseResponse> call = HttpUtil.getChatOperateService()
                .confirmFriendRequest(bean.getApplyRecordId(), new ConfirmFriendRequest());
        call.enqueue(new CommonCallback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);
                BaseResponse body = response.body();
                if (body != null) {
                    if (body.isOk()) {
                        ToastHelper.showToast(mContext, "已同意好友申请");
                        // The bean is updated even if the row was rebound, so the next convert for
                        // this item draws the accepted state.
                        bean.setIsFriend("YES");
                        // Example: the user accepts on a row, scrolls, and the view is rebound to
                        // request B before the reply arrives. The tag now holds B, so B's button
                        // is left untouched.
                        if (tvAgree.getTag(R.id.tv_agree_friend) == bean) {
                            showFriendState(tvAgree, true);
                        }
                    } else {
                        // A rejection shows the server's message; a null body shows nothing here.
                        ToastHelper.showToast(mContext, body.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // On failure the button keeps its accept state, so another tap sends a new
                // request.
                super.onFailure(call, t);
            }
        });
    }
}
