/*
 * Shows the business-contact search menu, with one row per contact category; each row opens the
 * same list screen with a different category key. On start it asks the pulse service whether the
 * senior-contact row may be shown, then shows or hides that row from the reply. Until the reply
 * arrives, the row keeps the visibility set by the layout. On failure or a non-200 code nothing
 * changes.
 */
package com.alretra.ecoc.activity.pulse;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.pulse.JudgeHighPulseBean;
import com.alretra.ecoc.http.response.HighPulseJudgeResponse;
import com.alretra.ecoc.util.UIHelper;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 查找商脉
 */

public class PulseFindBusinessActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    //我的商友
    @BindView(R.id.rl_business)
    RelativeLayout mRlBusiness;
    //高级商脉
    @BindView(R.id.rl_high_business)
    RelativeLayout mRlHighBusiness;
    //政策专员
    @BindView(R.id.rl_policy)
    RelativeLayout mRlPolicy;
    //同乡人脉
    @BindView(R.id.rl_home)
    RelativeLayout mRlHome;
    //行业商脉
    @BindView(R.id.rl_trade)
    RelativeLayout mRlTrade;

    @Override
    public void layout() {
        setContentView(R.layout.activity_find_business);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mTvToolbarTitle.setText("查找商脉");
        //判断是否是高级商脉
        judgeIsHighPulse();
    }

    private void judgeIsHighPulse() {
        Call<HighPulseJudgeResponse> call = HttpUtil.getPulseService().getJudgeHighPulse();
        call.enqueue(new CommonCallback<HighPulseJudgeResponse>() {
            @Override
            public void onResponse(Call<HighPulseJudgeResponse> call, Response<HighPulseJudgeResponse> response) {
                super.onResponse(call, response);
                HighPulseJudgeResponse body = response.body();
                // Only a body with the string code "200" changes the senior row.
                if (body != null && "200".equals(body.getCode())) {
                    JudgeHighPulseBean judgeHighPulseBean = body.getData();
                    // isSeniorPosition decides the row: true shows it, false removes it from the
                    // layout with GONE.
                    boolean isShow = judgeHighPulseBean.isSeniorPosition();
                    isShowHighPulse(isShow);
                }
            }

            @Override
            public void onFailure(Call<HighPulseJudgeResponse> call, Throwable t) {
                // A failure leaves the senior row as the layout defined it.
                super.onFailure(call, t);
            }
        });
    }

    private void isShowHighPulse(boolean isshow) {
        if (isshow) {
            //显示
            mRlHighBusiness.setVisibility(View.VISIBLE);
        } else {
            mRlHighBusiness.setVisibility(View.GONE);
        }


    }

    /**
     * One handler serves all five rows, and the id picks the category key passed to
     * gotoPulseListActivity, so a new row needs both an id here and a case below.
     */
    @OnClick({R.id.rl_business, R.id.rl_high_business,R.id.rl_policy, R.id.rl_home, R.id.rl_trade})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_business: //我的商脉
                // Keys are passed exactly as written; rl_trade, for example, sends "SameIndustry".
                UIHelper.gotoPulseListActivity(mContext,"BusinessContacts");
                break;
            case R.id.rl_high_business:  //高级商脉
                UIHelper.gotoPulseListActivity(mContext,"SeniorBusinessContacts");
                break;
            case R.id.rl_policy:  //政策人脉
                UIHelper.gotoPulseListActivity(mContext,"Councillor");
                break;
            case R.id.rl_home: //同乡人脉
                UIHelper.gotoPulseListActivity(mContext,"SameHomeCounty");
                break;
            case R.id.rl_trade:  //同行商脉
                UIHelper.gotoPulseListActivity(mContext,"SameIndustry");
                break;
            default:
                break;

        }

    }
}
