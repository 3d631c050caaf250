/*
 * Shows a received red packet. The sender's photo, name and blessing come from a parcelable passed
 * in the intent, and the amount is fetched by opening the packet on the server. The open request
 * starts first but completes asynchronously, so the sender details usually appear before the
 * amount. Only a reply with code "200" fills in the amount.
 */
package com.alretra.ecoc.activity.redpacket;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.ImageHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.GrabRedPacketBean;
import com.alretra.ecoc.http.response.OpenRedPacketResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;

import retrofit2.Call;
import retrofit2.Response;

/**
 * function:收到的红包领取页面
 */

public class SingleRedReceiveActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ic_red_single_user_photo)
    CircleImageView mUserPhoto;
    @BindView(R.id.tv_red_single_who_send)
    TextView mTvRedSingleWhoSend;
    @BindView(R.id.tv_red_single_sentiment)
    TextView mTvRedSingleSentiment;
    @BindView(R.id.tv_red_single_money)
    TextView mTvRedSingleMoney;
    @BindView(R.id.tv_red_single_balance)
    TextView mTvRedSingleBalance;

    @Override
    public void layout() {
        setContentView(R.layout.activity_single_red);
    }

    @Override
    public void initView() {
        //设置toolbar
        ToolbarUtil.setupToolbarWhite(mContext, mToolbar);
        mTvToolbarTitle.setText("红包详情");

        Intent intent = this.getIntent();
        // The id is read as a long under the same key the send screen returns; -1 is used when the
        // extra is missing.
        long redPacketId = intent.getLongExtra("groupRedPacketId", -1L);
        GrabRedPacketBean userInfo = intent.getParcelableExtra("redPacketUserInfo");

        //获取用户领取红包金额
        Call<OpenRedPacketResponse> call = HttpUtil.getUserService().openRedPacket(redPacketId);
        call.enqueue(new CommonCallback<OpenRedPacketResponse>() {
            @Override
            public void onResponse(Call<OpenRedPacketResponse> call, Response<OpenRedPacketResponse> response) {
                super.onResponse(call, response);
                OpenRedPacketResponse openRedPacketResponse = response.body();
                if (openRedPacketResponse != null) {
                    if ("200".equals(openRedPacketResponse.getCode())) {
                        showRedPacketMoney(openRedPacketResponse.getData());
                    }
                }
            }
        });

        //图片加载展示
        if (userInfo.getPhoto() != null) {
            // The photo is loaded when the sender info has one; otherwise the else branch shows
            // the bundled default avatar.
            ImageHelper.load(mContext, userInfo.getPhoto(), mUserPhoto);
        } else {
            mUserPhoto.setImageResource(R.drawable.ic_default_user_photo);
        }
        //展示用户名
        mTvRedSingleWhoSend.setText(userInfo.getName());
        //展示红包祝福语
        mTvRedSingleSentiment.setText(userInfo.getRedEnvelopsDesc());

    }

    /**
     * The server value is divided by 100 before display, so "1234" shows as 12.34元 and "1" as
     * 0.01元; dividing by 100 always ends, so the divide without a scale cannot fail for numeric
     * text.
     */
    private void showRedPacketMoney(String redPacketMoney) {
        //返回的金额除以100后展示
        BigDecimal bigDecimalDivisor = new BigDecimal(100);
        BigDecimal bigDecimal = new BigDecimal(redPacketMoney);
        BigDecimal money = bigDecimal.divide(bigDecimalDivisor);

        //展示红包余额
        mTvRedSingleBalance.setText(money +"元");

    }
}
