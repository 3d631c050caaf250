/*
 * Shows the common points between two people passed in the launching intent. initView reads both
 * person extras and calls getCommonData, which packs their user ids into a nested id list, shows a
 * progress dialog and sends an asynchronous request. The callback closes the dialog. On a "200"
 * code with non-empty data it hands the result to initListView, which sets the toolbar count,
 * builds the adapter from the first result and routes item clicks to a person's page. The two
 * person beans are shared between the request step and the adapter.
 */
package com.alretra.ecoc.activity.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.LogUtil;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.component.dialog.CustomIOSDialog;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.CommonHobbyAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.CommonHobbyBean;
import com.alretra.ecoc.http.bean.ContactsPathBean;
import com.alretra.ecoc.http.request.CommonHobbyRequest;
import com.alretra.ecoc.http.response.CommonHobbyResponse;
import com.alretra.ecoc.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/***
 *  共同爱好
 */
public class CommonHobbyActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.common_hobby_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.common_no_data_hint)
    RelativeLayout mNoDataHint;

    private CommonHobbyAdapter mAdapter;
    private ContactsPathBean mPerson01;
    private ContactsPathBean mPerson02;
    private long mPerson01Id;
    private long mPerson02Id;
    /**
     * Outer request payload: a list holding one inner id pair, so after getCommonData it has the
     * shape [[id1, id2]].
     */
    private List<List<Long>> mParams;
    private List<Long> mIdParams;
    /**
     * Created fresh by showProgress before the request; both the response and failure paths
     * dismiss it.
     */
    private CustomIOSDialog progressDialog;

    @Override
    public void layout() {
        setContentView(R.layout.activity_common_hobby);
    }

    @Override
    public void initView() {

        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        // Placeholder title; initListView replaces it with the count once data arrives.
        mTvToolbarTitle.setText("共同点");

        Intent intent = getIntent();
        mPerson01 = intent.getParcelableExtra("person_01");
        mPerson02 = intent.getParcelableExtra("person_02");
        mIdParams = new ArrayList<>();
        mParams = new ArrayList<>();

        getCommonData();

    }

    private void showProgress() {
        CustomIOSDialog.Builder builder = new CustomIOSDialog.Builder(mContext);
        builder.setMessage("请等待");
        progressDialog = builder.createIOSProgressDialog();
        progressDialog.show();
    }

    private void getCommonData() {

        // An absent extra leaves the id at the long field default of 0, so the request then
        // carries 0 for that person.
        if (mPerson01 != null)
            mPerson01Id = mPerson01.getUserId();
        if (mPerson02 != null)
            mPerson02Id = mPerson02.getUserId();

        LogUtil.i("dev_log", "--------mPerson01Id: " + mPerson01Id + ",mPerson02Id: " + mPerson02Id);

        // Ids go in a fixed order, first person then second; ids 15 and 42 give the payload [[15,
        // 42]].
        mIdParams.add(mPerson01Id);
        mIdParams.add(mPerson02Id);
        mParams.add(mIdParams);
        showProgress();
        CommonHobbyRequest request = new CommonHobbyRequest(mParams);

        Call<CommonHobbyResponse> call = HttpUtil.getUserService().getCommonHobbyData(request);
        call.enqueue(new CommonCallback<CommonHobbyResponse>() {
            @Override
            public void onResponse(Call<CommonHobbyResponse> call, Response<CommonHobbyResponse> response) {
                super.onResponse(call, response);
                CommonHobbyResponse body = response.body();
                // The progress dialog is closed whether or not a body arrives.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (body != null) {
                    // The code is compared as a string, and with any other code, or with empty
                    // data, the list stays unset and the title keeps its placeholder.
                    if ("200".equals(body.getCode())) {
                        List<List<CommonHobbyBean>> data = body.getData();
                        if (data != null && data.size() > 0) {
                            initListView(data);
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<CommonHobbyResponse> call, Throwable t) {
                super.onFailure(call, t);
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });

    }

    /**
     * Only the first entry of the first inner list is used. Its common-ground list sets the title:
     * 3 entries give "3个共同点", and a null or empty list gives "0个共同点". That same list feeds the
     * adapter together with both person beans.
     */
    private void initListView(List<List<CommonHobbyBean>> data) {
        List<CommonHobbyBean> commonHobbyBeanList = data.get(0);
        if (commonHobbyBeanList != null) {
            CommonHobbyBean commonHobbyBean = commonHobbyBeanList.get(0);
            if (commonHobbyBean.getCommonGroundList() != null && commonHobbyBean.getCommonGroundList().size() > 0) {
                mTvToolbarTitle.setText(commonHobbyBean.getCommonGroundList().size() + "个共同点");
            } else {
                mTvToolbarTitle.setText("0个共同点");
            }
            mAdapter = new CommonHobbyAdapter(mContext, commonHobbyBean.getCommonGroundList(), mPerson01, mPerson02);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(mAdapter);
            // A tap on a row reports that row's user id, and the personal page for that user is
            // opened.
            mAdapter.setOnCommonItemClickListener(new CommonHobbyAdapter.CommonHobbyClickListener() {
                @Override
                public void onCommonItemClick(long userID) {
                    LogUtil.i("dev_log", "---------userID: " + userID);
                    UIHelper.gotoPersonalActivity(mContext, userID);
                }
            });
        }

    }
}
