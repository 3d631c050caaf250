/*
 * Lets the user pick up to three second-level industry tags and submits them along with their
 * first-level parents. initView requests the tag tree, and on a "200" code the result is stored in
 * mData and fills two lists: a click on a first-level row swaps the second-level list's content,
 * and a click on a second-level row appends that bean to mLevel02AddTag, which configAddTag
 * redraws as chips in the flow panel. Tapping a chip toggles its flag, and the menu action submits
 * only chips whose flag is false. Both network calls share the progressDialog field, which is
 * created before each request and dismissed in each callback.
 */
package com.alretra.ecoc.activity.login;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.LogUtil;
import com.sudao.basemodule.common.util.SPHelper;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.component.dialog.CustomIOSDialog;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.IndustryLevel01Adapter;
import com.alretra.ecoc.adapter.IndustryLevel02Adapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.Level01IndustryBean;
import com.alretra.ecoc.http.bean.Level02IndustryBean;
import com.alretra.ecoc.http.request.IndustryTagRequest;
import com.alretra.ecoc.http.response.IndustryTagResponse;
import com.alretra.ecoc.util.ConstantUtil;
import com.alretra.ecoc.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

import retrofit2.Call;
import retrofit2.Response;

public class SelectIndustryActivity extends BaseActivity implements IndustryLevel01Adapter.Level01OnClickListener,
        IndustryLevel02Adapter.Level02OnCLickListener {
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tags_panel)
    FlowLayout mTagsPanel;
    @BindView(R.id.industry_level02_recycler_view)
    RecyclerView mLevel02RecyclerView;
    @BindView(R.id.industry_level01_recycler_view)
    RecyclerView mLevel01RecyclerView;
    private IndustryLevel01Adapter mLevel01Adapter;
    private IndustryLevel02Adapter mLevel02Adapter;
    /**
     * Chosen second-level beans in click order, capped at three by onLevel02ItemClick; a flagged
     * bean stays here and still counts toward the cap, but is left out of the submission.
     */
    private List<Level02IndustryBean> mLevel02AddTag;
    private boolean mFlag = false;
    /**
     * Full tag tree from the last successful fetch; it stays null until then, which the submit
     * loop checks before iterating.
     */
    private List<Level01IndustryBean> mData;
    /**
     * Both name lists are rebuilt from scratch on each menu tap and handed to IndustryTagRequest.
     */
    private List<String> mLevel02Tag;
    private List<String> mLevel01Tag;
    private boolean mTitleFlag;
    /**
     * Holds only the most recently created dialog, because each showProgress call replaces it; the
     * callbacks dismiss whichever one that is.
     */
    private CustomIOSDialog progressDialog;

    @Override
    public void layout() {
        setContentView(R.layout.activity_select_industry);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupHomeToolbar(mContext, mToolbar);
        mTvToolbarTitle.setText("选择你所属行业");
        // The request is enqueued asynchronously, so the selection lists created below exist long
        // before the user can tap anything.
        getIndustryTagData();
        mLevel02AddTag = new ArrayList<Level02IndustryBean>();
        mLevel01Tag = new ArrayList<String>();
        mLevel02Tag = new ArrayList<String>();
    }

    private void showProgress() {
        CustomIOSDialog.Builder builder = new CustomIOSDialog.Builder(mContext);
        builder.setMessage("请等待");
        progressDialog = builder.createIOSProgressDialog();
        progressDialog.show();
    }

    /**
     * 获取行业及行业对应的标签
     */
    private void getIndustryTagData() {
        // Called before the request so that progressDialog is set when either callback checks it.
        showProgress();
        Call<IndustryTagResponse> call = HttpUtil.getUserService().getIndustryTagList();
        call.enqueue(new CommonCallback<IndustryTagResponse>() {
            @Override
            public void onResponse(Call<IndustryTagResponse> call, Response<IndustryTagResponse> response) {
                super.onResponse(call, response);
                IndustryTagResponse body = response.body();
                // A null body, a code other than "200" or null data leaves both lists empty, but
                // the dialog is still closed below.
                if (body != null) {
                    if ("200".equals(body.getCode())) {
                        List<Level01IndustryBean> data = body.getData();
                        if (data != null) {
                            initTagList(data);
                        }
                    }
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<IndustryTagResponse> call, Throwable t) {
                super.onFailure(call, t);
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    private void initTagList(List<Level01IndustryBean> data) {
        LogUtil.i("SelectIndustry", "---------Level01--------" + data.size());
        mData = data;
        initLevel01List(data);
    }

    /**
     * 初始化一级标签和二级标签列表
     */
    private void initLevel01List(List<Level01IndustryBean> data) {
        mLevel01Adapter = new IndustryLevel01Adapter(mContext, data);
        LinearLayoutManager level01linearLayoutManager = new LinearLayoutManager(mContext);
        mLevel01RecyclerView.setLayoutManager(level01linearLayoutManager);
        mLevel01RecyclerView.setAdapter(mLevel01Adapter);
        mLevel01Adapter.setOnLevel01ItemOnClick(this);
        // The second-level list starts with the first industry's children, so it has content
        // before any first-level click.
        mLevel02Adapter = new IndustryLevel02Adapter(mContext, data.get(0).getChildrens());
        LinearLayoutManager level02linearLayoutManager = new LinearLayoutManager(mContext);
        mLevel02RecyclerView.setLayoutManager(level02linearLayoutManager);
        mLevel02RecyclerView.setAdapter(mLevel02Adapter);
        mLevel02Adapter.setOnLevel02ItemClick(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_complete_base_info, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_complete_base_info:
                // Clearing first keeps repeated taps from piling up names from earlier attempts.
                mLevel02Tag.clear();
                mLevel01Tag.clear();
                // Only chips whose flag is false count; for example, chips A(false), B(true) and
                // C(false) give mLevel02Tag = [A, C].
                for (int i = 0; i < mLevel02AddTag.size(); i++) {
                    if (!mLevel02AddTag.get(i).isFlag()) {
                        mLevel02Tag.add(mLevel02AddTag.get(i).getTagName());
                    }
                }
                List<Level02IndustryBean> level02List = null;
                String level01tagName;
                // Parent names are derived by matching each chosen second-level name against every
                // industry's children, and a parent is added at most once; if A and C both sit
                // under industry X, mLevel01Tag becomes [X]. Matching is by name, so a name found
                // under two parents adds both.
                for (int i = 0; mData != null && i < mData.size(); i++) {
                    level02List = mData.get(i).getChildrens();
                    level01tagName = mData.get(i).getTagName();
                    for (int j = 0; j < level02List.size(); j++) {
                        for (String level02tagName : mLevel02Tag) {
                            if (level02List.get(j).getTagName().equals(level02tagName) && !mLevel01Tag.contains(level01tagName)) {
                                mLevel01Tag.add(level01tagName);
                            }
                        }
                    }
                }
                // If nothing was chosen or every chip is flagged, no request is sent and a toast
                // asks for a selection.
                if (mLevel02Tag.size() > 0) {
                    submitIndustryTag();
                } else {
                    ToastHelper.showToast(mContext, "请选择行业标签");
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void submitIndustryTag() {
        showProgress();
        IndustryTagRequest request = new IndustryTagRequest(mLevel01Tag, mLevel02Tag);
        Call<BaseResponse> call = HttpUtil.getUserService().postIndustryTagData(request);
        call.enqueue(new CommonCallback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);
                BaseResponse body = response.body();
                // On success the stored first-login flag is set to false, the address import
                // screen opens and this activity finishes; what counts as success is decided by
                // BaseResponse.isOk.
                if (body != null && body.isOk()) {
                    ToastHelper.showToast(mContext, "行业选择成功!");
                    SPHelper.putBoolean(ConstantUtil.IS_FIRST_LOGIN, false);
                    UIHelper.gotoImportAddressActivity(mContext);
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    finish();
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    ToastHelper.showToast(mContext, "提交失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onLevel01ItemClick(int position, Level01IndustryBean bean) {
        List<Level02IndustryBean> level02List = bean.getChildrens();
        // With a null children list, the second-level list keeps showing the previous industry's
        // tags.
        if (level02List != null) {
            mLevel02Adapter.updateLevel02Adapter(level02List);
        }
    }

    @Override
    public void onLevel02ItemClick(int position, Level02IndustryBean bean) {
        //标签点击事件处理
        if (!mLevel02AddTag.contains(bean) && mLevel02AddTag.size() < 3) {
            mLevel02AddTag.add(bean);
        } else if (mLevel02AddTag.size() >= 3) {
            ToastHelper.showToast(mContext, "你最多只能选择3个行业");
        }
        // The panel is redrawn on every tap so that it mirrors mLevel02AddTag.
        configAddTag();
    }

    /**
     * 配置添加的行业标签
     */
    private void configAddTag() {
        // All chips are rebuilt from the list: a flagged bean gets the grey style and an unflagged
        // one the white-on-button style, the same two looks the chip listener switches between.
        mTagsPanel.removeAllViews();
        TextView tagView = null;
        for (Level02IndustryBean bean : mLevel02AddTag) {
            tagView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_list_add_industry_tag, mTagsPanel, false);
            if (bean.isFlag()) {
                tagView.setBackgroundResource(R.drawable.shape_add_industry_tag_bg);
                tagView.setTextColor(Color.parseColor("#666666"));
            } else {
                tagView.setBackgroundResource(R.drawable.shape_btn_normal_bg);
                tagView.setTextColor(Color.parseColor("#FFFFFF"));
            }
            // Storing the bean on the view lets the single shared listener tell which selection
            // was tapped.
            tagView.setTag(bean);
            tagView.setText(bean.getTagName());
            mTagsPanel.addView(tagView);
            tagView.setOnClickListener(onTagClickListener);
        }
    }

    private View.OnClickListener onTagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            TextView tagView = null;
            Level02IndustryBean tag = (Level02IndustryBean) view.getTag();
            if (view instanceof TextView) {
                tagView = (TextView) view;
            }
            // The style is flipped in place without rebuilding the panel, and the new flag is
            // written into every list entry with the same tag name, so configAddTag later redraws
            // the chip the same way. A flagged chip stays selected but is skipped at submit time.
            if (!tag.isFlag()) {
                tagView.setBackgroundResource(R.drawable.shape_add_industry_tag_bg);
                tagView.setTextColor(Color.parseColor("#666666"));
                mFlag = true;
                for (int i = 0; i < mLevel02AddTag.size(); i++) {
                    if (mLevel02AddTag.get(i).getTagName().equals(tag.getTagName())) {
                        tag.setFlag(true);
                        mLevel02AddTag.remove(i);
                        mLevel02AddTag.add(i, tag);
                    }
                }
            } else {
                tagView.setBackgroundResource(R.drawable.shape_btn_normal_bg);
                tagView.setTextColor(Color.parseColor("#FFFFFF"));
                mFlag = false;
                for (int i = 0; i < mLevel02AddTag.size(); i++) {
                    if (mLevel02AddTag.get(i).getTagName().equals(tag.getTagName())) {
                        tag.setFlag(false);
                        mLevel02AddTag.remove(i);
                        mLevel02AddTag.add(i, tag);
                    }
                }
            }
        }
    };
}
