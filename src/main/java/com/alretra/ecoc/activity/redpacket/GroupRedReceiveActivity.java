/*
 * Shows the detail screen of one red packet, built from the server's list of send and receive
 * records for it. initView reads the packet id from the launching intent and calls getRobList,
 * which shows a progress dialog and requests the records asynchronously. A reply with code "200"
 * and a non-empty list goes to initRobRedList, which splits the records into one sender entry and
 * the receiver entries, then lays out the header by packet type: one-way, random group or divided
 * group. initPersonal fills the sender's avatar, name and greeting, and initWhoRobList binds the
 * receivers to the list. The current user is recognised by comparing a record's createBy with the
 * user id saved in SPHelper.
 */
package com.alretra.ecoc.activity.redpacket;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.ImageHelper;
import com.sudao.basemodule.common.util.LogUtil;
import com.sudao.basemodule.common.util.SPHelper;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.component.dialog.CustomIOSDialog;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.RedPacketAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.RedUserBean;
import com.alretra.ecoc.http.response.RedRobListResponse;
import com.alretra.ecoc.util.ConstantUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class GroupRedReceiveActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_red_group_who_send)
    TextView mTvRedGroupWhoSend;
    @BindView(R.id.tv_red_group_sentiment)
    TextView mTvRedGroupSentiment;
    @BindView(R.id.tv_red_group_money)
    TextView mTvRedGroupMoney;
    @BindView(R.id.tv_red_group_balance)
    TextView mTvRedGroupBalance;
    @BindView(R.id.tv_red_group_remain_number)
    TextView mTvRedGroupRemainNumber;
    @BindView(R.id.red_group_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ic_red_group_user_photo)
    CircleImageView mUserPhoto;
    @BindView(R.id.ll_red_money)
    LinearLayout mLlRedMoney;
    @BindView(R.id.ic_rob_red_pin)
    ImageView mIcRobRedPin;

    private int mDataSize;
    private RedPacketAdapter mAdapter;
    /**
     * Set from the "groupRedPacketId" extra; it stays -1 when the extra is missing, and that value
     * is still sent in the request.
     */
    private long mRedPacketId;
    private BigDecimal mRobMoney;
    /**
     * Shared by showProgress and the request callbacks; every callback path dismisses it only
     * while it is still showing.
     */
    private CustomIOSDialog progressDialog;
    private int mReceivedSize;

    @Override
    public void layout() {
        setContentView(R.layout.activity_group_red);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarWhite(mContext,mToolbar);
        mTvToolbarTitle.setText("红包详情");
        mRedPacketId = getIntent().getLongExtra("groupRedPacketId", -1L);
        LogUtil.i("tester","--------------mRedPacketId: "+ mRedPacketId);

        // Must run after mRedPacketId is read, because the request is built from that field.
        getRobList();
    }

    /**
     * Builds a new dialog on each call and replaces the field, so the callbacks close the most
     * recently shown one.
     */
    private void showProgress() {
        CustomIOSDialog.Builder builder = new CustomIOSDialog.Builder(mContext);
        builder.setMessage("请等待");
        progressDialog = builder.createIOSProgressDialog();
        progressDialog.show();
    }

    private void getRobList(){
        showProgress();
        Call<RedRobListResponse> call = HttpUtil.getUserService().getRedRobList(mRedPacketId);

        // enqueue returns at once; the dialog is closed only in these callbacks.
        call.enqueue(new CommonCallback<RedRobListResponse>() {
            @Override
            public void onResponse(Call<RedRobListResponse> call, Response<RedRobListResponse> response) {
                super.onResponse(call, response);
                RedRobListResponse body = response.body();
                // A null or empty data list on success leaves the views as laid out and only
                // closes the dialog.
                if (body != null && "200".equals(body.getCode())) {
                    List<RedUserBean> data = body.getData();
                    if (data != null && data.size() > 0) {
                        initRobRedList(data);
                    }

                    if(progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                } else {
                    if(progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    if (body != null) {
                        ToastHelper.showToast(mContext,body.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Call<RedRobListResponse> call, Throwable t) {
                // A network failure only closes the dialog and shows nothing to the user.
                super.onFailure(call, t);
                if(progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Receive records are kept in server order; if several send records appear, the last one is
     * used, and records with any other action are ignored.
     */
    private void initRobRedList(List<RedUserBean> items) {
        ArrayList<RedUserBean> robData = new ArrayList<>();
        RedUserBean sendUserBean = new RedUserBean();
        for(int i = 0; i<items.size();i++){
            if(ConstantUtil.RED_PACKET_RECEIVE.equals(items.get(i).getRedEnvelopsAction())){
                robData.add(items.get(i));
            }else if(ConstantUtil.RED_PACKET_SEND.equals(items.get(i).getRedEnvelopsAction())){
                sendUserBean = items.get(i);
            }
        }

        // In a one-way packet items counts the sender's record too, so a size of 1 means no one
        // has received it yet and 2 means one receiver.
        if(sendUserBean.getRedEnvelopsType().equals(ConstantUtil.RED_PACKET_TYPE_ONE_WAY)){//发+接收
            mIcRobRedPin.setVisibility(View.GONE);
            // The current user sent the packet when createBy equals the id stored under USER_ID,
            // which reads as -1 when none is saved.
            if(sendUserBean.getCreateBy() == SPHelper.getLong(ConstantUtil.USER_ID,-1L)){//我发送
                if(items.size() == 1){//没人接收
                    initPersonal(sendUserBean);
                    mLlRedMoney.setVisibility(View.GONE);
                    mTvRedGroupBalance.setVisibility(View.GONE);
                    mTvRedGroupRemainNumber.setText("红包金额"+sendUserBean.getRedEnvelopsBalance()+"元,等待对方接收");
                }else if(items.size() == 2){//有一个人接收
                    initPersonal(sendUserBean);
                    mLlRedMoney.setVisibility(View.GONE);
                    mTvRedGroupBalance.setVisibility(View.GONE);
                    mTvRedGroupRemainNumber.setText(sendUserBean.getRedEnvelopsNumber()+"个红包共"+sendUserBean.getRedEnvelopsBalance()+"元");
                    initWhoRobList(robData);
                }
            }else {//我接收
                if(items.size() == 2){
                    initPersonal(sendUserBean);
                    mTvRedGroupMoney.setText(""+robData.get(0).getRedEnvelopsBalance());
                }

            }
        }else if(sendUserBean.getRedEnvelopsType().equals(ConstantUtil.RED_PACKET_TYPE_GROUP_RANDOM)){//拼手气红包
            // This is the only type that keeps the pin icon visible.
            initPersonal(sendUserBean);

            if(robData.size()>= 1){
                // The break stops at the first match, so later entries from other users cannot
                // hide the amount row again.
                for (int i =0;i<robData.size();i++){
                    // The amount row shows the current user's share when one of the entries is
                    // theirs. Otherwise the amount row and the balance are hidden.
                    if(robData.get(i).getCreateBy() ==  SPHelper.getLong(ConstantUtil.USER_ID,-1L)){
                        mTvRedGroupMoney.setText(""+robData.get(i).getRedEnvelopsBalance());
                        mLlRedMoney.setVisibility(View.VISIBLE);
                        mTvRedGroupBalance.setVisibility(View.VISIBLE);
                        break;
                    }else {
                        mLlRedMoney.setVisibility(View.GONE);
                        mTvRedGroupBalance.setVisibility(View.GONE);
                    }
                }
            }else {
                mLlRedMoney.setVisibility(View.GONE);
                mTvRedGroupBalance.setVisibility(View.GONE);
            }

            // For example, a packet of 5 holding 10 in total shows the count 5 followed by the
            // total 10.
            mTvRedGroupRemainNumber.setText(sendUserBean.getRedEnvelopsNumber()+"个红包共"+sendUserBean.getRedEnvelopsBalance()+"元");
            initWhoRobList(robData);
        }else if(sendUserBean.getRedEnvelopsType().equals(ConstantUtil.RED_PACKET_TYPE_GROUP_DIVIDE)){//普通群红包
            // A divided packet hides the pin icon and uses the same rule as the random packet to
            // show or hide the amount row.
            mIcRobRedPin.setVisibility(View.GONE);
            initPersonal(sendUserBean);
            if(robData.size()>= 1){
                for (int i =0;i<robData.size();i++){
                    if(robData.get(i).getCreateBy() ==  SPHelper.getLong(ConstantUtil.USER_ID,-1L)){
                        mTvRedGroupMoney.setText(""+robData.get(i).getRedEnvelopsBalance());
                        mLlRedMoney.setVisibility(View.VISIBLE);
                        mTvRedGroupBalance.setVisibility(View.VISIBLE);
                        break;
                    }else {
                        mLlRedMoney.setVisibility(View.GONE);
                        mTvRedGroupBalance.setVisibility(View.GONE);
                    }
                }
            }else {
                mLlRedMoney.setVisibility(View.GONE);
                mTvRedGroupBalance.setVisibility(View.GONE);
            }

            // Shows received against total, e.g. 3 receive records for a packet of 5 gives "3/5"
            // after the label.
            mTvRedGroupRemainNumber.setText("已领取"+robData.size()+"/"+sendUserBean.getRedEnvelopsNumber());
            initWhoRobList(robData);
        }
    }

    /**
     * Does nothing for a null or empty list, so the list view keeps whatever it had.
     */
    private void initWhoRobList(ArrayList<RedUserBean> robData) {
        if (robData != null && robData.size() > 0) {

            mAdapter = new RedPacketAdapter(mContext, R.layout.item_list_rob_red, robData);
            // Vertical scrolling is turned off in the layout manager, so the list does not scroll
            // on its own.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            mRecyclerView.setAdapter(mAdapter);
            // Adds a divider of size 1 between rows.
            mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).size(1).build());
        }
    }

    /**
     * A null photo falls back to the default avatar, a null name leaves the title text as laid
     * out, and a null description gets a fixed greeting.
     */
    private void initPersonal(RedUserBean sendUserBean){
        String photo = sendUserBean.getPhoto();
        if (photo != null) {
            ImageHelper.load(mContext, photo, mUserPhoto);
        } else {
            mUserPhoto.setImageResource(R.drawable.ic_default_user_photo);
        }
        String name = sendUserBean.getName();
        if (name != null) {
            mTvRedGroupWhoSend.setText(name + "的红包");
        }
        String desc = sendUserBean.getRedEnvelopsDesc();
        if (desc!= null) {
            mTvRedGroupSentiment.setText(desc);
        } else {
            mTvRedGroupSentiment.setText("恭喜发财，大吉大利!");
        }
    }
}
