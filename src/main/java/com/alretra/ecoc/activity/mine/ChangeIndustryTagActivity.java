/*
 * Lets the user pick up to three industry tags from a two-level category list and posts the choice
 * to the user service. initView seeds the tag panel from the "tag_value" intent extra and starts
 * loading categories. The response fills the left list, and the right list with the first
 * category's children by default. Tapping a child appends it to mTagList and redraws the panel,
 * and tapping a panel tag toggles its selected flag. The toolbar's right text collects the
 * selected names, derives their parent categories from mData and submits both lists; mTagList and
 * mTempTag are shared by these handlers and must stay in step.
 */
package com.alretra.ecoc.activity.mine;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sudao.basemodule.base.BaseActivity;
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

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

import retrofit2.Call;
import retrofit2.Response;

public class ChangeIndustryTagActivity extends BaseActivity implements IndustryLevel01Adapter.Level01OnClickListener, IndustryLevel02Adapter.Level02OnCLickListener {

    @BindView(R.id.tags_panel)
    FlowLayout mTagsPanel;

    @BindView(R.id.industry_level01_recycler_view)
    RecyclerView mLevel01RecyclerView;
    @BindView(R.id.industry_level02_recycler_view)
    RecyclerView mLevel02RecyclerView;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right_text)
    TextView mTvToolbarRightText;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private IndustryLevel01Adapter mLevel01Adapter;
    private IndustryLevel02Adapter mLevel02Adapter;
    /**
     * Beans built from the intent extra, all flagged selected; used only to seed mTagList at
     * startup.
     */
    private List<Level02IndustryBean> mLevel02AddTag;
    /**
     * Request payloads: both are cleared and refilled on every tap of the toolbar's right text,
     * level 2 from the selected panel tags and level 1 from their parent categories.
     */
    private List<String> mLevel01Tag;
    private List<String> mLevel02Tag;
    /**
     * Tags shown in the panel, in display order; each bean's flag marks whether it counts as
     * selected, and deselected beans stay in the list.
     */
    private ArrayList<Level02IndustryBean> mTagList;
    /**
     * Names of every tag ever put into mTagList, used to reject a second copy of the same child;
     * it never shrinks when a tag is deselected.
     */
    private ArrayList<String> mTempTag;
    /**
     * Holds the most recent dialog from showProgress; each call replaces it, so callbacks dismiss
     * whichever dialog was created last.
     */
    private CustomIOSDialog progressDialog;
    /**
     * Category tree from the last successful load; null until then, which the submit handler
     * treats as a cue to reload.
     */
    private List<Level01IndustryBean> mData;
    private boolean mFlag = false;

    @Override
    public void layout() {
        setContentView(R.layout.activity_change_industry_tag);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mTvToolbarTitle.setText("选择你所属行业");
        mTvToolbarRightText.setText("完成");
        mLevel01Tag = new ArrayList<>();
        mLevel02Tag = new ArrayList<>();
        mTagList = new ArrayList<>();
        mLevel02AddTag = new ArrayList<>();

        // The extra may be absent, so the else branch supplies an empty list to keep the later
        // contains and add calls working.
        mTempTag = getIntent().getStringArrayListExtra("tag_value");
        // 当用户之前有行业标签的时候，显示到视图上
        if (mTempTag != null) {
            for (int i = 0; i < mTempTag.size(); i++) {
                Level02IndustryBean bean = new Level02IndustryBean();
                bean.setFlag(true);
                bean.setTagName(mTempTag.get(i));
                mLevel02AddTag.add(bean);
            }
            mTagList.addAll(mLevel02AddTag);
            // Draws the preset tags before the network call so they show while categories load.
            configAddTag();
        } else {
            mTempTag = new ArrayList<>();
        }
        getIndustryTagData();
    }

    private void showProgress() {
        CustomIOSDialog.Builder builder = new CustomIOSDialog.Builder(mContext);
        builder.setMessage("请等待");
        progressDialog = builder.createIOSProgressDialog();
        progressDialog.show();
    }

    /**
     * Loads the category tree. The dialog is dismissed on failure and on every response.
     */
    private void getIndustryTagData() {
        showProgress();
        Call<IndustryTagResponse> call = HttpUtil.getUserService().getIndustryTagList();
        call.enqueue(new CommonCallback<IndustryTagResponse>() {
            @Override
            public void onResponse(Call<IndustryTagResponse> call, Response<IndustryTagResponse> response) {
                super.onResponse(call, response);
                IndustryTagResponse body = response.body();
                if (body != null) {
                    // A list is built only from a body whose code is the string "200" and whose
                    // data is non-null; otherwise the lists stay empty and mData stays null.
                    if ("200".equals(body.getCode())) {
                        List<Level01IndustryBean> data = body.getData();
                        if (data != null) {
                            initTagList(data);
                        }
                    }
                }
                if (progressDialog.isShowing()) progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<IndustryTagResponse> call, Throwable t) {
                super.onFailure(call, t);
                if (progressDialog.isShowing()) progressDialog.dismiss();
            }
        });
    }

    private void initTagList(List<Level01IndustryBean> data) {
        mData = data;
        initLevel01List(data);
    }

    /**
     * Requires a non-empty list because the right-hand list is seeded from element 0, so an empty
     * category list would throw at get(0).
     */
    private void initLevel01List(List<Level01IndustryBean> data) {
        mLevel01Adapter = new IndustryLevel01Adapter(mContext, data);
        LinearLayoutManager level01linearLayoutManager = new LinearLayoutManager(mContext);
        mLevel01RecyclerView.setLayoutManager(level01linearLayoutManager);
        mLevel01RecyclerView.setAdapter(mLevel01Adapter);
        mLevel01Adapter.setOnLevel01ItemOnClick(this);

        // 默认选择第一个分类
        mLevel02Adapter = new IndustryLevel02Adapter(mContext, data.get(0).getChildrens());
        LinearLayoutManager level02linearLayoutManager = new LinearLayoutManager(mContext);
        mLevel02RecyclerView.setLayoutManager(level02linearLayoutManager);
        mLevel02RecyclerView.setAdapter(mLevel02Adapter);
        mLevel02Adapter.setOnLevel02ItemClick(this);
    }


    @Override
    public void onLevel01ItemClick(int position, Level01IndustryBean bean) {
        // A category without children leaves the right list showing the previous category's items.
        List<Level02IndustryBean> level02List = bean.getChildrens();
        if (level02List != null) {
            mLevel02Adapter.updateLevel02Adapter(level02List);
        }
    }

    @Override
    public void onLevel02ItemClick(int position, Level02IndustryBean bean) {
        // The cap of three counts every bean in mTagList, deselected ones included, so deselecting
        // a tag frees no slot; with two tags in the panel a new child is accepted, and a later tap
        // only toasts.
        if (mTagList.size() < 3) {
            // Duplicate check by name against mTempTag, so tapping an already-added child only
            // triggers the redraw below; the adapter's own bean instance is flagged and stored.
            if (!mTempTag.contains(bean.getTagName())) {
                bean.setFlag(true);
                mTagList.add(bean);
                mTempTag.add(bean.getTagName());
            }
        } else if (mTagList.size() >= 3) {
            ToastHelper.showToast(mContext, "你最多只能选择3个行业");
        }
        // Runs on every path, so the panel is rebuilt even when nothing was added.
        configAddTag();
    }

    private void configAddTag() {
        // Rebuilds the panel from scratch; removing the old views first keeps each bean drawn
        // once.
        mTagsPanel.removeAllViews();

        for (Level02IndustryBean bean : mTagList) {
            TextView tagView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_list_add_industry_tag, mTagsPanel, false);

            if (bean.isFlag()) {
                tagView.setBackgroundResource(R.drawable.shape_btn_normal_bg);
                tagView.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                tagView.setBackgroundResource(R.drawable.shape_add_industry_tag_bg);
                tagView.setTextColor(Color.parseColor("#666666"));
            }

            // The bean rides on the view so the click listener can find and toggle it without an
            // index.
            tagView.setTag(bean);
            tagView.setText(bean.getTagName());
            mTagsPanel.addView(tagView);
            tagView.setOnClickListener(onTagClickListener);
        }
    }

    /**
     * Toggles one panel tag in place. It restyles the tapped view directly instead of redrawing
     * the panel, flips the bean's flag, and puts the bean back at the index whose name matches,
     * which keeps the order. Selected tags are white on the normal button background and
     * deselected ones grey on the tag background.
     */
    private View.OnClickListener onTagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView tagView = null;
            Level02IndustryBean tag = (Level02IndustryBean) v.getTag();
            if (v instanceof TextView) {
                tagView = (TextView) v;
            }

            if (tag.isFlag()) {
                tagView.setBackgroundResource(R.drawable.shape_add_industry_tag_bg);
                tagView.setTextColor(Color.parseColor("#666666"));

                for (int i = 0; i < mTagList.size(); i++) {
                    if (mTagList.get(i).getTagName().equals(tag.getTagName())) {
                        tag.setFlag(false);
                        mTagList.remove(i);
                        mTagList.add(i, tag);
                    }
                }
            } else {
                tagView.setBackgroundResource(R.drawable.shape_btn_normal_bg);
                tagView.setTextColor(Color.parseColor("#FFFFFF"));

                for (int i = 0; i < mTagList.size(); i++) {
                    if (mTagList.get(i).getTagName().equals(tag.getTagName())) {
                        tag.setFlag(true);
                        mTagList.remove(i);
                        mTagList.add(i, tag);
                    }
                }
            }
        }
    };


    /**
     * Posts the two name lists. An ok body shows success and closes the screen, any other response
     * shows a failure toast and stays, and a transport failure only dismisses the dialog.
     */
    private void submitIndustryTag() {
        showProgress();
        IndustryTagRequest request = new IndustryTagRequest(mLevel01Tag, mLevel02Tag);
        Call<BaseResponse> call = HttpUtil.getUserService().postIndustryTagData(request);
        call.enqueue(new CommonCallback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);
                BaseResponse body = response.body();
                if (progressDialog.isShowing()) progressDialog.dismiss();
                if (body != null && body.isOk()) {
                    ToastHelper.showToast(mContext, "行业修改成功!");
                    finish();
                } else {
                    ToastHelper.showToast(mContext, "行业修改失败");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
                if (progressDialog.isShowing()) progressDialog.dismiss();
            }
        });
    }

    @OnClick({R.id.tv_toolbar_right_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right_text:
                // Both lists are rebuilt from scratch so repeated taps do not pile up names.
                mLevel02Tag.clear();
                mLevel01Tag.clear();
                for (int i = 0; i < mTagList.size(); i++) {
                    if (mTagList.get(i).isFlag()) {
                        mLevel02Tag.add(mTagList.get(i).getTagName());
                    }
                }
                // Selected names are already collected at this point, but this path submits
                // nothing; the user must tap again after the reload.
                if (mData == null) {
                    // the category list has not arrived (or failed): load it again
                    getIndustryTagData();
                    break;
                }
                // Maps each selected child name to its parent: selected A1 and B2 under categories
                // A and B give level 1 [A, B], and two children of A still add A once. Names from
                // the intent extra that match no child add no parent.
                for (int i = 0; i < mData.size(); i++) {
                    List<Level02IndustryBean> childrens = mData.get(i).getChildrens();
                    String level01tagName = mData.get(i).getTagName();
                    for (int j = 0; j < childrens.size(); j++) {
                        for (String level02TagName : mLevel02Tag) {
                            if (childrens.get(j).getTagName().equals(level02TagName)) {
                                if (!mLevel01Tag.contains(level01tagName)) {
                                    mLevel01Tag.add(level01tagName);
                                }
                            }
                        }
                    }
                }
                // An empty selection, including one where every panel tag was deselected, stops
                // with a toast instead of posting.
                if (mLevel02Tag.size() <= 0) {
                    ToastHelper.showToast(mContext, "请选择行业标签");
                } else {
                    submitIndustryTag();
                }
                break;
        }
    }
}
