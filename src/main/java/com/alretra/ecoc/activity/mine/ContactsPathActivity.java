/*
 * Loads the connection paths for one person and shows each path as a tab backed by its own
 * fragment. initView reads the person id from the intent and starts getContactsPathData, which
 * shows a progress dialog and requests the paths asynchronously. On a "200" reply with data, the
 * paths are stored in mData and initTabLayout attaches a pager adapter; with no data the tab strip
 * is hidden instead. The adapter reads mData directly for its page count and per-page fragments,
 * so mData must be set before initTabLayout runs.
 */
package com.alretra.ecoc.activity.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.LogUtil;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.component.dialog.CustomIOSDialog;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.fragment.mine.ContactsPathFragment;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.ContactsPathBean;
import com.alretra.ecoc.http.response.ContactsPathResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/***
 *  人脉路径
 */
public class ContactsPathActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.contacts_path_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.contacts_path_view_pager)
    ViewPager mViewPager;

    /**
     * One inner list per path, which the pager adapter splits by even and odd position into people
     * and connections.
     */
    private List<List<ContactsPathBean>> mData;
    private long mPersonalId;
    private CustomIOSDialog progressDialog;

    @Override
    public void layout() {
        setContentView(R.layout.activity_contacts_path);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mTvToolbarTitle.setText("人脉路径");

        // -1 is used when the extra is absent, and that value is sent with the request unchanged.
        mPersonalId = getIntent().getLongExtra("personal_id", -1);

        getContactsPathData();
    }

    private void showProgress() {
        CustomIOSDialog.Builder builder = new CustomIOSDialog.Builder(mContext);
        builder.setMessage("请等待");
        progressDialog = builder.createIOSProgressDialog();
        progressDialog.show();
    }

    private void getContactsPathData() {

        showProgress();

        Call<ContactsPathResponse> call = HttpUtil.getUserService().getContactsPath(mPersonalId);
        call.enqueue(new CommonCallback<ContactsPathResponse>() {
            @Override
            public void onResponse(Call<ContactsPathResponse> call, Response<ContactsPathResponse> response) {
                super.onResponse(call, response);
                ContactsPathResponse body = response.body();
                // Every branch below dismisses the dialog, whether the reply carries data, carries
                // none, or is rejected.
                if (body != null && "200".equals(body.getCode())) {
                    List<List<ContactsPathBean>> data = body.getData();
                    LogUtil.i("dev_log", "-----------111111111--------");
                    if (data != null && data.size() > 0) {
                        mData = data;
                        initTabLayout();
                        LogUtil.i("dev_log", "----------data.size(): " + data.size());
                        LogUtil.i("dev_log", "------2222222222-----" + mData.size());

                    } else {
                        // INVISIBLE hides the tab strip but keeps its space in the layout; the
                        // pager gets no adapter in this case.
                        mTabLayout.setVisibility(View.INVISIBLE);
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // A rejected reply shows the server's message as a toast; a missing body shows
                    // nothing.
                    if (body != null) {
                        ToastHelper.showToast(mContext, body.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ContactsPathResponse> call, Throwable t) {
                super.onFailure(call, t);
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Runs only after mData has been filled. setupWithViewPager creates one tab per adapter page,
     * labelled from getPageTitle. The first colour is then used for unselected tab text, and the
     * second for selected text and the indicator.
     */
    private void initTabLayout() {
        mViewPager.setAdapter(new ContactsPathPageAdapter(getSupportFragmentManager()));
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorE52C4E));
        mTabLayout.setTabTextColors(getResources().getColor(R.color.color333333), getResources().getColor(R.color.colorE52C4E));

    }


    class ContactsPathPageAdapter extends FragmentPagerAdapter {

        /**
         * Fixed labels for pages 0 to 2, looked up by position in getPageTitle.
         */
        private String[] title = {"路径1", "路径2", "路径3"};

        public ContactsPathPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Splits one path by position: even indices become people and odd indices become the
            // connections between them. A path [A, r1, B, r2, C] yields people [A, B, C] and
            // connections [r1, r2]. The fragment receives both lists plus the viewed person's id.
            ArrayList<ContactsPathBean> bean = (ArrayList<ContactsPathBean>) mData.get(position);
            LogUtil.i("dev_log", "-----------path: " + bean.size());
            ArrayList<ContactsPathBean> peopleData = new ArrayList<ContactsPathBean>();
            ArrayList<ContactsPathBean> contactData = new ArrayList<ContactsPathBean>();
            for (int i = 0; i < bean.size(); i++) {
                if (i % 2 == 0) {
                    peopleData.add(bean.get(i));
                } else {
                    contactData.add(bean.get(i));
                }
            }
            return ContactsPathFragment.newInstance(peopleData, contactData, mPersonalId);
        }

        @Override
        public int getCount() {
            // One page per returned path.
            return mData.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }
}
