/*
 * Shows a red packet dialog. A Builder takes the packet id, and show() inflates the layout, starts
 * a request for the packet's state and shows the dialog at once. When the state arrives,
 * setupRedPacket fills the sender's photo, name and greeting. It also uses the response code to
 * decide whether the open button is shown or the dialog goes straight to the receive list. Tapping
 * open either hands a ONE_WAY packet to another screen or calls openRedPacket. That method spins
 * the button during a second request, then shows the receive list or an empty-packet hint. The
 * dialog and all views live in Builder fields that these callbacks share.
 */
package com.alretra.ecoc.widget;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sudao.basemodule.common.util.ImageHelper;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.GrabRedPacketBean;
import com.alretra.ecoc.http.response.GrabRedPacketResponse;
import com.alretra.ecoc.http.response.OpenRedPacketResponse;
import com.alretra.ecoc.util.UIHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Response;

public class RobRedDialog extends Dialog {

    private Context mContext;

    /**
     * Creates a dialog window that uses the default dialog theme.
     *
     * @param context the context in which the dialog should run
     */
    public RobRedDialog(Context context) {
        super(context);
    }

    /**
     * Creates a dialog window that uses a custom dialog style.
     *
     * @param context    the context in which the dialog should run
     * @param themeResId a style resource describing the theme to use for the window
     */
    public RobRedDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Every create() reassigns the view and dialog fields. Callbacks read the fields rather than
     * local copies, so they act on the views of the latest dialog built by this Builder.
     */
    public static class Builder {
        private Context mContext;
        private int mRedPacketOwner;//红包主人ID
        private long mRedPacketId;
        private CircleImageView mUserPhoto;
        private TextView mTvUserName;
        private TextView mTvHint;
        private TextView mTvGreeting;
        private ImageView mIvOpen;
        private TextView mTvLookOthersLuck;
        private TextView mTvClose;
        private RobRedDialog mRobRedDialog;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setRedPacketOwner(int redPacketOwner) {
            mRedPacketOwner = redPacketOwner;
            return this;
        }

        /**
         * The id drives both the state and open requests and every navigation, so it must be set
         * before show().
         */
        public Builder setRedPacketId(long redPacketId) {
            mRedPacketId = redPacketId;
            return this;
        }

        private RobRedDialog create() {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mRobRedDialog = new RobRedDialog(mContext, R.style.GrabRedPacketDialog);
            View view = inflater
                    .inflate(R.layout.layout_rob_red_dialog, null);
            mUserPhoto = (CircleImageView) view
                    .findViewById(R.id.iv_user_photo);
            mTvUserName = (TextView) view.findViewById(R.id.tv_user_name);
            mTvHint = (TextView) view.findViewById(R.id.tv_split_red_hint);
            mTvGreeting = (TextView) view.findViewById(R.id.tv_greeting);
            mIvOpen = (ImageView) view.findViewById(R.id.ic_open_red_packet);
            mTvLookOthersLuck = (TextView) view.findViewById(R.id.tv_look_others_luck);
            mTvClose = (TextView) view.findViewById(R.id.tv_close);

            // The request starts before the dialog is shown, and its callback fills the views
            // later. The dialog therefore first appears with the layout's default content and an
            // open button with no click handler.
            grabRedPacketInfo(mRedPacketId);

            mTvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mRobRedDialog.dismiss();
                }
            });


            // Back and an outside tap close this dialog, in addition to the close text.
            mRobRedDialog.setCancelable(true);
            mRobRedDialog.addContentView(view,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));

            mRobRedDialog.setContentView(view);
            return mRobRedDialog;
        }

        private void grabRedPacketInfo(long redPacketId) {
            Call<GrabRedPacketResponse> call = HttpUtil.getUserService().getRedRobData(redPacketId);
            call.enqueue(new CommonCallback<GrabRedPacketResponse>() {
                @Override
                public void onResponse(Call<GrabRedPacketResponse> call, Response<GrabRedPacketResponse> response) {
                    super.onResponse(call, response);
                    GrabRedPacketResponse body = response.body();
                    // A missing body or a body without a code is ignored, leaving the dialog as
                    // inflated.
                    if (body != null && body.getCode() != null) {
                        setupRedPacket(body);
                    }
                }
            });
        }

        private void setupRedPacket(GrabRedPacketResponse body) {
            // The click handler below captures this response's data, so a later tap acts on this
            // packet type.
            GrabRedPacketBean data = body.getData();
            // The open button only becomes clickable once the packet state has arrived. A ONE_WAY
            // packet is opened on SingleRedReceiveActivity, which shows the amount received.
            mIvOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("ONE_WAY".equals(data.getRedEnvelopsType())) {
                        UIHelper.gotoOpenRedPacket(mContext, mRedPacketId, data);
                        mRobRedDialog.dismiss();
                    } else {
                        openRedPacket();
                    }
                }
            });
            // A missing photo URL falls back to the bundled default avatar. A null name or
            // greeting becomes empty text.
            if (data.getPhoto() != null) {
                ImageHelper.load(mContext, data.getPhoto(), mUserPhoto);
            } else {
                mUserPhoto.setImageResource(R.drawable.ic_default_user_photo);
            }
            mTvUserName.setText(data.getName() == null ? "" : data.getName());
            mTvGreeting.setText(data.getRedEnvelopsDesc() == null ? "" : data.getRedEnvelopsDesc());
            String redEnvelopsType = data.getRedEnvelopsType();
            // The luck list link is hidden for ONE_WAY packets and shown for every other type,
            // including a null type.
            if ("ONE_WAY".equals(redEnvelopsType)) {
                mTvLookOthersLuck.setVisibility(View.GONE);
            } else {
                mTvLookOthersLuck.setVisibility(View.VISIBLE);
            }
            mTvLookOthersLuck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UIHelper.gotoRedPacketReceiveList(mContext, mRedPacketId);
                    mRobRedDialog.dismiss();
                }
            });
            //2028 表示已经获取到红包，可才开；2026 红包过期；2027 已经领取红包
            if ("2028".equals(body.getCode())) {
                mIvOpen.setVisibility(View.VISIBLE);
            } else if ("2026".equals(body.getCode())) {
                mIvOpen.setVisibility(View.GONE);
                mTvGreeting.setText(R.string.red_envelopes_is_expired);
            } else if ("2027".equals(body.getCode())) {
                mIvOpen.setVisibility(View.GONE);
                mTvGreeting.setText(R.string.red_envelopes_is_receive);
                // Code 2027 sends the user straight to the receive list and closes the dialog
                // right after setting the greeting. Any code other than the three checked leaves
                // the open button as the layout defines it.
                UIHelper.gotoRedPacketReceiveList(mContext, mRedPacketId);
                mRobRedDialog.dismiss();
            }
        }

        private void openRedPacket() {
            // Endless back-and-forth flip of the open button while the open request runs; it stops
            // when a response arrives or the request fails.
            ObjectAnimator oa = ObjectAnimator.ofFloat(mIvOpen, "rotationY", 0.0F, 180.0F, 270f, 360F);
            // The four keyframes are evenly spaced, so each third of the 1500 ms takes 500 ms: 0
            // to 180 degrees, then 180 to 270, then 270 to 360. REVERSE plays the next pass
            // backwards from 360 to 0, and a repeat count of -1 means it never ends on its own.
            oa.setDuration(1500);
            oa.setRepeatCount(-1);
            oa.setRepeatMode(ObjectAnimator.REVERSE);
            oa.start();
            // Both callbacks capture oa and cancel it; the shown code has no other place that
            // stops it.
            Call<OpenRedPacketResponse> call = HttpUtil.getUserService().openRedPacket(mRedPacketId);
            call.enqueue(new CommonCallback<OpenRedPacketResponse>() {

                @Override
                public void onFailure(Call<OpenRedPacketResponse> call, Throwable t) {
                    super.onFailure(call, t);
                    // Resetting the rotation turns the button face-on again, and it stays visible,
                    // so another open attempt can be tapped.
                    oa.cancel();
                    mIvOpen.setRotationY(0f);
                }

                @Override
                public void onResponse(Call<OpenRedPacketResponse> call, Response<OpenRedPacketResponse> response) {
                    super.onResponse(call, response);
                    oa.cancel();
                    // The button is hidden on every response, whatever its code, so this dialog
                    // offers no second open after a reply.
                    mIvOpen.setVisibility(View.GONE);
                    OpenRedPacketResponse body = response.body();
                    if (body != null && "200".equals(body.getCode())) {
                        String data = body.getData();
                        // data is parsed as an int. A positive value such as "5" leads to the
                        // receive list and closes the dialog, while "0" keeps the dialog open with
                        // the empty-packet hint.
                        if (Integer.parseInt(data) > 0) {
                            UIHelper.gotoRedPacketReceiveList(mContext, mRedPacketId);
                            mRobRedDialog.dismiss();
                        } else {//手气不佳，空留遗憾
                            mTvHint.setText(R.string.to_late_red_envelopes_empty);
                            mIvOpen.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }


        public void show() {
            // Each call builds a fresh dialog and fires a new state request before showing it.
            create().show();
        }
    }
}
