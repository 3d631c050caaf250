/*
 * Shows a chain of people as a list. newInstance packs a people path, a contact path and the
 * current user id into the arguments. initView unpacks them, gathers every person's user id into
 * one group and posts it to the common-hobby service. When the reply code is "200", initList
 * builds the adapter from the first returned hobby list and wires taps to open either a profile or
 * a common-hobby screen.
 */
package com.alretra.ecoc.fragment.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.sudao.basemodule.base.BaseFragment;
import com.sudao.basemodule.common.util.LogUtil;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.ContactsPathAdapter;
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
 * 人物关系，共同爱好，都使用这个adapter显示
 */
public class ContactsPathFragment extends BaseFragment {

    @BindView(R.id.contacts_path_recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Request body for the common-hobby call, a list of user-id groups; initView fills exactly one
     * group in mPeopleData order, and it stays null when no people path was passed.
     */
    private List<List<Long>> mParams;
    private ArrayList<ContactsPathBean> mContactData;
    private ArrayList<ContactsPathBean> mPeopleData;
    private ContactsPathAdapter mAdapter;
    private long mUserId; //当前用户的userId

    /**
     * Both lists travel as parcelables in the arguments bundle; these keys must match the ones
     * read back in initView.
     */
    public static ContactsPathFragment newInstance(ArrayList<ContactsPathBean> peopleData,
                                                   ArrayList<ContactsPathBean> contactData, long id) {
        ContactsPathFragment fragment = new ContactsPathFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("people_path", peopleData);
        bundle.putParcelableArrayList("contact_path", contactData);
        bundle.putLong("user_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contacts_path;
    }

    @Override
    public void initView() {
        // Without arguments the lists stay null and mUserId keeps 0.
        if (getArguments() != null) {
            mPeopleData = getArguments().getParcelableArrayList("people_path");
            mContactData = getArguments().getParcelableArrayList("contact_path");
            mUserId = getArguments().getLong("user_id");
        }
        if (mPeopleData != null) {
            mParams = new ArrayList<>();
            ArrayList<Long> params = new ArrayList<>();
            for (ContactsPathBean bean : mPeopleData) {
                params.add(bean.getUserId());
            }
            mParams.add(params);
        }
        // The request goes out even without a people path; the list itself is only built later, in
        // the callback.
        getCommonData();
    }

    private void getCommonData() {
        CommonHobbyRequest requestParams = new CommonHobbyRequest(mParams);
        Call<CommonHobbyResponse> commonHobbyData =
                HttpUtil.getUserService().getCommonHobbyData(requestParams);
        commonHobbyData.enqueue(new CommonCallback<CommonHobbyResponse>() {
            @Override
            public void onResponse(Call<CommonHobbyResponse> call,
                                   Response<CommonHobbyResponse> response) {
                super.onResponse(call, response);
                CommonHobbyResponse body = response.body();
                // Only a non-null body whose code string equals "200" builds the list; any other
                // code or a failure leaves the RecyclerView without an adapter.
                if (body != null && "200".equals(body.getCode())) {
                    List<List<CommonHobbyBean>> data = body.getData();
                    if (data != null) {
                        initList(data);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonHobbyResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Only the first hobby group is used, matching the single id group sent from initView; with no
     * people path nothing is shown.
     */
    private void initList(List<List<CommonHobbyBean>> data) {
        if (mPeopleData != null && mPeopleData.size() > 0) {
            LogUtil.i("devname", "-----------mUserId: " + mUserId);
            mAdapter = new ContactsPathAdapter(mContext, mPeopleData, mContactData, mUserId, data.get(0));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnPathItemClickListener(new ContactsPathAdapter.PathItemClickListener() {
                @Override
                public void onPathItemClick(int position, Object object, boolean isMyInterester) {
                    LogUtil.i("devname", "---------position: " + position);
                    ContactsPathBean bean = null;
                    if (object instanceof ContactsPathBean) {
                        bean = (ContactsPathBean) object;
                    }
                    // true opens the tapped person's profile; false treats position as the link
                    // between two neighbouring people, e.g. position 2 pairs mPeopleData entries 2
                    // and 3 for the common-hobby screen.
                    if (isMyInterester) {
                        UIHelper.gotoPersonalActivity(mContext, bean.getUserId());
                    } else {
                        ContactsPathBean person1 = mPeopleData.get(position);
                        ContactsPathBean person2 = mPeopleData.get(position + 1);
                        UIHelper.gotoCommonHobbyActivity(mContext, person1, person2);
                    }
                }
            });
        }
    }
}
