/*
 * Renders system notification items with a logo, title, content, date and an unread marker, and
 * handles three kinds of tap. Tapping a row sends a read status of YES when the item's status is
 * NO, then calls UIHelper.gotoSystemMessageDetailActivity with the item id. The agree and refuse
 * icons are shown for one notifyType value only; they send a YES or NO reply through check. A
 * read-status update that returns code 200 calls the optional ChangeReHintListener. mData is the
 * list passed to the constructor, the same one handed to the base class.
 */
package com.alretra.ecoc.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sudao.basemodule.common.listview.CommonAdapter;
import com.sudao.basemodule.common.listview.ViewHolder;
import com.sudao.basemodule.common.util.ImageHelper;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.request.ChangeSystemRedHintRequest;
import com.alretra.ecoc.http.request.CheckCellPhoneRequest;
import com.alretra.ecoc.http.response.SystemMessageResponse;
import com.alretra.ecoc.util.UIHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SystemMessageAdapter extends CommonAdapter<SystemMessageResponse.ItemsBean> {

    /**
     * The list from the constructor; check removes entries from it by index.
     */
    private List<SystemMessageResponse.ItemsBean> mData;
    private ChangeReHintListener mListener;

    public SystemMessageAdapter(Context context, int layoutId, List<SystemMessageResponse.ItemsBean> datas) {
        super(context, layoutId, datas);
        this.mData = datas;
    }

    @Override
    public void convert(final ViewHolder holder, final SystemMessageResponse.ItemsBean item) {
        CircleImageView mIvIcon = (CircleImageView) holder.getView(R.id.iv_message_icon);
        TextView mTvMessage = (TextView) holder.getView(R.id.tv_message);
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.ll_look_phone);
        ImageView iconAgree = (ImageView) holder.getView(R.id.ic_look_phone_agree);
        ImageView iconRefuse = (ImageView) holder.getView(R.id.ic_look_phone_refuse);
        TextView messageTime = (TextView) holder.getView(R.id.tv_message_time);
        TextView messageTitle = (TextView) holder.getView(R.id.tv_message_title);
        TextView mTvHint = (TextView) holder.getView(R.id.tv_hint_system);
        if (item.getChamberLogo() != null) {
            ImageHelper.load(mContext, item.getChamberLogo(), mIvIcon);
        } else {
            mIvIcon.setImageResource(R.drawable.ic_default_ecoc);
        }
        // The layout position decides whether the unread marker may show: rows at position 50 or
        // beyond never show it.
        int position = holder.getLayoutPosition();
        final String readStatus = item.getReadStatus();
        if (position >= 50) {
            mTvHint.setVisibility(View.GONE);
        } else {
            // A null readStatus leaves the marker's visibility untouched. YES hides the marker and
            // any other value shows it. For example, a row at position 3 with NO shows the marker,
            // while the same item at position 60 does not.
            if (readStatus != null) {
                if (readStatus.equals("YES")) {
                    mTvHint.setVisibility(View.GONE);
                } else {
                    mTvHint.setVisibility(View.VISIBLE);
                }
            }
        }
        if (item.getTitle() != null) {
            // The title is wrapped in square brackets, so a title T shows as [T].
            messageTitle.setText("[" + item.getTitle() + "]");
        } else {
            messageTitle.setText(" ");
        }
        if (item.getNotifyContent() != null) {
            mTvMessage.setText(item.getNotifyContent());
        } else {
            mTvMessage.setText(" ");
        }
        if (item.getDisplayDate() != null) {
            messageTime.setText(item.getDisplayDate());
        } else {
            messageTime.setText(" ");
        }
        // Only this notifyType shows the agree and refuse icons and hides the date. Every other
        // type hides the icons and shows the date.
        if (item.getNotifyType().equals("申请互看手机号")) {
            linearLayout.setVisibility(View.VISIBLE);
            messageTime.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.GONE);
            messageTime.setVisibility(View.VISIBLE);
        }

        // Uses readStatus as read at bind time. Only NO triggers the request, and the detail call
        // runs at once without waiting for the server's reply.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (readStatus != null) {
                    if (readStatus.equals("NO")) {
                        changeRedHint(item.getId());
                    }
                }
                UIHelper.gotoSystemMessageDetailActivity(mContext, item.getId());
            }
        });

        iconAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not bind time, so it reflects removals made
                // since the bind.
                check("YES", item.getTargetId(), holder.getLayoutPosition());
            }
        });

        iconRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check("NO", item.getTargetId(), holder.getLayoutPosition());
            }
        });
    }

    /**
     * The listener runs only when the body is non-null and its code is 200. Failures go to
     * CommonCallback with nothing added here.
     */
    private void changeRedHint(int id) {
        ChangeSystemRedHintRequest redHintRequest = new ChangeSystemRedHintRequest("YES");
        Call<BaseResponse> call = HttpUtil.getChatOperateService().putSystemListRedHint(id, redHintRequest);
        call.enqueue(new CommonCallback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);
                BaseResponse body = response.body();
                if (body != null) {
                    if ("200".equals(body.getCode())) {
                        if (mListener != null) {
                            mListener.changeRedHint();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Sends the YES/NO reply for targetId. On code "200", the entry that was at position when the
     * reply was sent is removed from mData if still present, and a toast names the choice. Other
     * codes toast the server's message, and a null body
     * shows nothing.
     */
    private void check(final String status, long targetId, final int position) {
        // An out-of-range position gives null, which skips removal on success. The item is
        // captured now and found again with indexOf later, because other replies may shift indexes
        // in between. For example, with replies for positions 2 and 3, once 2 is removed the
        // second item sits at index 2, and indexOf finds it there.
        final SystemMessageResponse.ItemsBean target =
                position >= 0 && position < mData.size() ? mData.get(position) : null;
        CheckCellPhoneRequest request = new CheckCellPhoneRequest(status);
        Call<BaseResponse> call = HttpUtil.getUserService().checkLookCellPhone(targetId, request);
        call.enqueue(new CommonCallback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);
                BaseResponse body = response.body();
                if (body != null) {
                    if ("200".equals(body.getCode())) {
                        int index = target == null ? -1 : mData.indexOf(target);
                        if (index >= 0) {
                            mData.remove(index);
                            // Notifies only the removed index, so the other rows are not rebound.
                            notifyItemRemoved(index);
                        }
                        if (status.equals("YES")) {
                            ToastHelper.showToast(mContext, "已同意");
                        } else {
                            ToastHelper.showToast(mContext, "已拒绝");
                        }
                    } else {
                        // A non-200 code leaves the list unchanged.
                        ToastHelper.showToast(mContext, body.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    public void setChangeRedHintListener(ChangeReHintListener listener) {
        this.mListener = listener;
    }

    /**
     * Called with no arguments after a read-status update returns code 200.
     */
    public interface ChangeReHintListener {
        void changeRedHint();
    }
}
