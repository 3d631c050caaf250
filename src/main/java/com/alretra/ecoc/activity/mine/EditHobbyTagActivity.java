/*
 * Lets the user edit a set of hobby tags and save the selected ones. initView turns the tag names
 * passed in the intent into selected beans and appends a single add-button bean. initTagView
 * redraws the flow layout from that list whenever entries are added. Tapping a tag toggles its
 * selection in place, and tapping the add button opens an input dialog that inserts a new selected
 * tag just before the button. Saving collects the selected names into mHobbyTagAll and submits
 * them, closing the screen on success.
 */
package com.alretra.ecoc.activity.mine;

import android.graphics.Color;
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
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.HobbyBean;
import com.alretra.ecoc.http.request.HobbyRequest;
import com.alretra.ecoc.widget.HobbyDialog;

import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;

import retrofit2.Call;
import retrofit2.Response;

/***
 *  编辑爱好标签
 */
public class EditHobbyTagActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right_text)
    TextView mTvToolbarRightText;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.hobby_tags_panel)
    FlowLayout mHobbyTagsPanel;

    /**
     * Label of the add-button bean; initTagView and the click listener tell that bean apart by
     * comparing names with this text.
     */
    private String HOBBY_HINT_TAG = "+添加";
    /**
     * Backing list for the panel: user tags in display order, with mHintBean kept as the last
     * element.
     */
    private ArrayList<HobbyBean> mHobbyBean;
    /**
     * Created once and re-appended after each insertion, so the same instance stays the trailing
     * button.
     */
    private HobbyBean mHintBean;
    private String mTag;
    /**
     * Names gathered on save; cleared at the start of each save so repeated saves do not
     * accumulate.
     */
    private ArrayList<String> mHobbyTagAll = new ArrayList<>();
    private CustomIOSDialog progressDialog;
    private ArrayList<String> mHobbyAddTag = new ArrayList<>();

    @Override
    public void layout() {
        setContentView(R.layout.activity_edit_hobby_tag);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mTvToolbarTitle.setText("编辑你的爱好标签");
        mTvToolbarRightText.setText("保存");

        mHobbyBean = new ArrayList<>();

        mHintBean = new HobbyBean();
        mHintBean.setName(HOBBY_HINT_TAG);
        mHintBean.setSelected(false);

        // Tags passed in start out selected; a null or empty extra leaves only the add button.
        mHobbyAddTag = getIntent().getStringArrayListExtra("hobby_tag");
        if(mHobbyAddTag != null && mHobbyAddTag.size() > 0){
            for (String str : mHobbyAddTag) {
                HobbyBean bean = new HobbyBean();
                bean.setName(str);
                bean.setSelected(true);
                mHobbyBean.add(bean);
            }
        }
        mHobbyBean.add(mHintBean);
        initTagView();

    }

    private void initTagView() {

        // Full rebuild: every view is removed and recreated, so each view's tag is the current
        // bean from the list.
        mHobbyTagsPanel.removeAllViews();
        for (final HobbyBean bean : mHobbyBean) {
            TextView hobbyTagView = (TextView) LayoutInflater
                    .from(mContext)
                    .inflate(R.layout.item_list_add_industry_tag, mHobbyTagsPanel, false);

            // Selected tags get shape_btn_normal_bg with #FFFFFF text, and all others get
            // shape_add_industry_tag_bg with #666666 text. The add-button bean is created
            // unselected, so it takes the second style.
            if (bean.isSelected()) {
                if (HOBBY_HINT_TAG.equals(bean.getName())) {
                    hobbyTagView.setBackgroundResource(R.drawable.shape_add_industry_tag_bg);
                    hobbyTagView.setTextColor(Color.parseColor("#666666"));
                } else {
                    hobbyTagView.setBackgroundResource(R.drawable.shape_btn_normal_bg);
                    hobbyTagView.setTextColor(Color.parseColor("#FFFFFF"));
                }
            } else {
                hobbyTagView.setBackgroundResource(R.drawable.shape_add_industry_tag_bg);
                hobbyTagView.setTextColor(Color.parseColor("#666666"));
            }
            mHobbyTagsPanel.addView(hobbyTagView);
            hobbyTagView.setText(bean.getName());
            hobbyTagView.setTag(bean);
            hobbyTagView.setOnClickListener(hobbyClickListener);
        }

    }

    private View.OnClickListener hobbyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            TextView hobbyTagView = null;
            if (view instanceof TextView) {
                hobbyTagView = (TextView) view;
            }
            HobbyBean bean = (HobbyBean) view.getTag();

            // The size includes the trailing button. With 9 tags plus the button (size 10) the
            // dialog opens and a tenth tag can be added; with 10 tags (size 11) the toast appears
            // instead.
            if (HOBBY_HINT_TAG.equals(bean.getName())) {
                if (mHobbyBean.size() > 10) {
                    ToastHelper.showToast(mContext, "最多添加10个标签");
                } else {
                    showHobbyDialog();
                }
            } else {
                dealWithTagClick(hobbyTagView, bean);
            }
        }
    };

    /**
     * Restyles the tapped view directly instead of redrawing the panel, then records the flipped
     * state in the list.
     */
    private void dealWithTagClick(TextView industryTagView, HobbyBean bean) {
        boolean selected = bean.isSelected();

        if (selected) {
            industryTagView.setBackgroundResource(R.drawable.shape_add_industry_tag_bg);
            industryTagView.setTextColor(Color.parseColor("#666666"));
            setTagAttribute(bean, false);
        } else {
            industryTagView.setBackgroundResource(R.drawable.shape_btn_normal_bg);
            industryTagView.setTextColor(Color.parseColor("#FFFFFF"));
            setTagAttribute(bean, true);
        }
    }

    /**
     * Each list entry whose name equals the tapped bean's name is replaced, at the same index, by
     * the tapped bean carrying the new state. Positions therefore stay the same, and the button
     * remains last.
     */
    private void setTagAttribute(HobbyBean bean, boolean selected) {
        for (int i = 0; i < mHobbyBean.size(); i++) {
            if (mHobbyBean.get(i).getName().equals(bean.getName())) {
                bean.setSelected(selected);
                mHobbyBean.remove(i);
                mHobbyBean.add(i, bean);
            }
        }
    }

    private void showHobbyDialog() {
        final HobbyDialog dialog = new HobbyDialog(mContext);
        dialog.setOnConfirmClickListener(new HobbyDialog.HobbyOnClickListener() {
            @Override
            public void onConfirmClick(Object object) {
                // A null or empty result keeps the dialog open and shows a prompt; only a
                // non-empty tag dismisses it.
                mTag = (String) object;
                if (mTag != null && mTag.length() > 0) {
                    // Removes the trailing button, appends the new tag, then re-appends the
                    // button; [a, b, +] with input c becomes [a, b, c, +].
                    mHobbyBean.remove(mHobbyBean.size() - 1);
                    HobbyBean bean = new HobbyBean();
                    bean.setName(mTag);
                    bean.setSelected(true);
                    mHobbyBean.add(bean);
                    mHobbyBean.add(mHintBean);
                    dialog.dismiss();
                    initTagView();
                } else {
                    ToastHelper.showToast(mContext, "请输入标签");
                }

            }
        });
        dialog.show();
    }

    @OnClick({R.id.tv_toolbar_right_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right_text:
                // Only selected beans are sent, so tags toggled off are dropped from the saved
                // set. The button bean stays unselected and is left out.
                mHobbyTagAll.clear();
                for (int i = 0; i < mHobbyBean.size(); i++) {
                    HobbyBean bean = mHobbyBean.get(i);
                    if (bean.isSelected())
                        mHobbyTagAll.add(bean.getName());
                }

                // At least one selected tag is needed before anything is submitted.
                if (mHobbyTagAll != null && mHobbyTagAll.size() > 0) {
                    submitBobbyTagData();
                } else {
                    ToastHelper.showToast(mContext, "至少添加一个标签");
                }

                break;
        }
    }

    private void submitBobbyTagData() {
        showProgress();
        HobbyRequest request = new HobbyRequest(mHobbyTagAll);

        Call<BaseResponse> call = HttpUtil.getUserService().putHobbyTagData(request);
        call.enqueue(new CommonCallback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);
                BaseResponse body = response.body();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (body != null) {
                    // Success shows a toast and closes the screen; a rejected reply keeps it open
                    // and shows the server message.
                    if (body.isOk()) {
                        ToastHelper.showToast(mContext, "修改成功");
                        finish();
                    } else {
                        ToastHelper.showToast(mContext, body.getMessage());
                    }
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

    /**
     * Replaces progressDialog with a new dialog on each call; the callbacks dismiss whichever one
     * is current.
     */
    private void showProgress() {
        CustomIOSDialog.Builder builder = new CustomIOSDialog.Builder(mContext);
        builder.setMessage("请等待");
        progressDialog = builder.createIOSProgressDialog();
        progressDialog.show();
    }
}
