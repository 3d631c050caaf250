/*
 * Shows the current balance and links to recharge, withdraw and their record lists. initView only
 * sets up the toolbar. The balance is fetched in onResume, and only a successful response fills in
 * the balance text and enables the popup menu on the more icon. The recharge and withdraw buttons
 * open their screens directly, while the popup opens the shared record screen with 1 for recharge
 * records or 2 for withdraw records.
 */
package com.alretra.ecoc.activity.mine;

import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.response.UserBalanceResponse;
import com.alretra.ecoc.util.UIHelper;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 我的钱包
 */

public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.tv_my_balance)
    TextView mTvMyBalance;
    @BindView(R.id.btn_recharge)
    TextView mBtnRecharge;
    @BindView(R.id.btn_withdraw)
    TextView mBtnWithdraw;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;

    @Override
    public void layout() {
        setContentView(R.layout.activity_mine_wallet);

    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext,mToolbar);
        mTvToolbarTitle.setText("我的钱包");
    }

    /**
     * 设置数据
     */
    private void setView(String price) {
        // The balance string from the response is shown as it is, with no formatting.
        mTvMyBalance.setText(price);
        // The listener is attached only after a successful fetch, so until then tapping the more
        // icon does nothing. Each later fetch replaces it with an equivalent listener.
        mIvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopup(view);
            }
        });
    }

    /**
     * 显示
     */
    public void showPopup(View v) {
        // A new PopupMenu is built on every tap, anchored to the tapped view.
        PopupMenu popup = new PopupMenu(MyWalletActivity.this, v);
        //通过布局填充器填充菜单布局文件
        popup.inflate(R.menu.menu_my_wallet);
        // 设置gravity，end是显示在末端
        popup.setGravity(Gravity.END);
        //设置菜单布局文件的监听器
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.menu_item_recharge:
                        // The record screen is told which list to show: 1 for the recharge item
                        // here and 2 for the withdraw item below.
                        UIHelper.gotoMineMoneyCommonRecordActivity(mContext, 1);
                        break;
                    case R.id.menu_item_withdraw:
                        UIHelper.gotoMineMoneyCommonRecordActivity(mContext, 2);
                        break;
                }
                // Returning false reports the click as not consumed, after the navigation above
                // has already run.
                return false;
            }

        });
        // 显示
        popup.show();
    }

    /**
     * 按钮点击
     */
    @OnClick({R.id.btn_recharge, R.id.btn_withdraw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge:
                //充值
                UIHelper.gotoMineRechargeActivity(mContext);
                break;
            case R.id.btn_withdraw:
                //提现
                UIHelper.gotoMineWithdrawActivity(mContext);
                break;
        }
    }


    @Override
    protected void onResume() {
        // onResume runs each time the activity returns to the foreground, so the balance is
        // fetched again after coming back from the recharge or withdraw screens.
        super.onResume();
        getPrise();
    }

    /**
     * 获取金额
     */
    private void getPrise() {
        HttpUtil.getUserService().getUserBalance().enqueue(new CommonCallback<UserBalanceResponse>() {
            @Override
            public void onResponse(Call<UserBalanceResponse> call, Response<UserBalanceResponse> response) {
                super.onResponse(call, response);
                UserBalanceResponse body = response.body();
                if (body != null) {
                    // Only code "200" updates the view. Any other code shows the server message
                    // and leaves the earlier balance on screen.
                    if (body.getCode().equals("200")) {
                        setView(body.getData());
                    } else {
                        ToastHelper.showToast(mContext, body.getMessage());
                    }
                }
            }
        });
    }
}
