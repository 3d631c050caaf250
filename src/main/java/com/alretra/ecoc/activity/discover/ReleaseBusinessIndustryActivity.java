/*
 * A screen where the user picks industry tags for a business post and returns their names to the
 * caller. On start it seeds the selection from the "tag" string list extra and draws it as chips
 * in a flow panel. It then fetches the industry tree: the first-level list fills one recycler, the
 * first entry's children fill the second, and a first-level click swaps the second list's
 * children. A second-level click adds that item to the selection while fewer than three entries
 * are held, and a chip click toggles its flag in place. Save returns the names still flagged as
 * "tag_name", or shows a toast if none are.
 */
package com.alretra.ecoc.activity.discover;

import android.content.Intent;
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
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.IndustryLevel01Adapter;
import com.alretra.ecoc.adapter.IndustryLevel02Adapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.Level01IndustryBean;
import com.alretra.ecoc.http.bean.Level02IndustryBean;
import com.alretra.ecoc.http.response.IndustryTagResponse;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements both adapter listener interfaces so that item clicks in either recycler call back
 * into this activity.
 */
public class ReleaseBusinessIndustryActivity extends BaseActivity implements IndustryLevel01Adapter.Level01OnClickListener, IndustryLevel02Adapter.Level02OnCLickListener {

	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	@BindView(R.id.tv_toolbar_title)
	TextView mTvToolbarTitle;
	@BindView(R.id.tv_toolbar_right_text)
	TextView mTvToolbarRightText;

	@BindView(R.id.release_level01_recycler_view)
	RecyclerView mLevel01RecyclerView;

	@BindView(R.id.release_level02_recycler_view)
	RecyclerView mLevel02RecyclerView;

	@BindView(R.id.tags_panel)
	FlowLayout mTagsPanel;

	private IndustryLevel01Adapter mLevel01Adapter;
	private IndustryLevel02Adapter mLevel02Adapter;

	/**
	 * Every chip shown in the panel, in display order. The flag says whether the chip counts
	 * toward the result. The three-entry limit counts every entry, flagged or not.
	 */
	private List<Level02IndustryBean> mLevel02Bean;

	/**
	 * Replaced by each showProgress call; the network callbacks dismiss whichever dialog was
	 * created last.
	 */
	private CustomIOSDialog progressDialog;

	/**
	 * Names of tags preselected or added from the second-level list. Used only to skip adding the same name
	 * twice.
	 */
	private List<String> mTagList;

	@Override
	public void layout() {
		setContentView(R.layout.activity_release_business_industry);
	}

	/**
	 * Reads the preselected tags before the fetch so their chips appear without waiting for the
	 * network, and every preselected tag starts flagged.
	 */
	@Override
	public void initView() {
		ToolbarUtil.setupToolbarRed(mContext, mToolbar);
		mTvToolbarTitle.setText("选择商机的行业标签");
		mTvToolbarRightText.setText("保存");

		mLevel02Bean = new ArrayList<>();
		mTagList = new ArrayList<>();

		Intent intent = getIntent();
		List<String> stringList = intent.getStringArrayListExtra("tag");
		// Without the extra, both lists stay empty and the panel is left as inflated.
		if (stringList != null) {
			mLevel02Bean.clear();
			for (String str : stringList) {
				Level02IndustryBean bean = new Level02IndustryBean();
				bean.setFlag(true);
				bean.setTagName(str);
				mLevel02Bean.add(bean);
				mTagList.add(str);
			}
			configTag();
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
	 * The dialog is shown before enqueueing and both callbacks dismiss it, so it also closes when
	 * the body is null, the code is not "200" or the data is empty.
	 */
	private void getIndustryTagData() {
		showProgress();
		Call<IndustryTagResponse> call = HttpUtil.getUserService().getIndustryTagList();
		call.enqueue(new CommonCallback<IndustryTagResponse>() {
			@Override
			public void onResponse(Call<IndustryTagResponse> call, Response<IndustryTagResponse> response) {
				super.onResponse(call, response);
				IndustryTagResponse industryTagResponse = response.body();
				if (industryTagResponse != null) {
					// The response code is compared as a string; any other value leaves both
					// recyclers unset.
					if ("200".equals(industryTagResponse.getCode())) {
						List<Level01IndustryBean> data = industryTagResponse.getData();
						// the second-level list is built from the first entry
						if (data != null && !data.isEmpty()) initTagList(data);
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

	private void initTagList(List<Level01IndustryBean> level01List) {
		initLevel01List(level01List);
	}

	/**
	 * The caller has already checked that the list is not empty, so get(0) is in range here.
	 */
	private void initLevel01List(List<Level01IndustryBean> level01List) {
		mLevel01Adapter = new IndustryLevel01Adapter(mContext, level01List);
		LinearLayoutManager level01linearLayoutManager = new LinearLayoutManager(mContext);
		mLevel01RecyclerView.setLayoutManager(level01linearLayoutManager);
		mLevel01RecyclerView.setAdapter(mLevel01Adapter);

		mLevel01Adapter.setOnLevel01ItemOnClick(this);

		mLevel02Adapter = new IndustryLevel02Adapter(mContext, level01List.get(0).getChildrens());
		LinearLayoutManager level02linearLayoutManager = new LinearLayoutManager(mContext);
		mLevel02RecyclerView.setLayoutManager(level02linearLayoutManager);
		mLevel02RecyclerView.setAdapter(mLevel02Adapter);

		mLevel02Adapter.setOnLevel02ItemClick(this);
	}

	/**
	 * Only the save text is routed here. Flagged names are gathered in list order, so a result
	 * needs at least one flagged chip.
	 */
	@OnClick({R.id.tv_toolbar_right_text})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_toolbar_right_text:
				List<String> tagName = new ArrayList<>();

				for (Level02IndustryBean bean : mLevel02Bean) {
					if (bean.isFlag()) {
						tagName.add(bean.getTagName());
					}
				}

				if (tagName.size() > 0) {
					Intent intent = new Intent();
					intent.putStringArrayListExtra("tag_name", (ArrayList<String>) tagName);
					// -1 is Activity.RESULT_OK.
					setResult(-1, intent);
					finish();
				} else {
					ToastHelper.showToast(mContext, "至少选择一个标签");
				}
				break;
		}
	}

	@Override
	public void onLevel01ItemClick(int position, Level01IndustryBean item) {
		// A first-level item with null children leaves the second list showing its previous
		// children.
		List<Level02IndustryBean> level02ItemList = item.getChildrens();
		if (level02ItemList != null) mLevel02Adapter.updateLevel02Adapter(level02ItemList);
	}

	@Override
	public void onLevel02ItemClick(int position, Level02IndustryBean item) {

		// Example: with two entries held, a new name is added (size becomes 3); the next click
		// takes the else branch and only toasts. A name already in mTagList is ignored without a
		// toast. The adapter's own item object is added, so setting its flag also changes it in
		// the adapter's data.
		if (mLevel02Bean.size() < 3) {
			if (!mTagList.contains(item.getTagName())) {
				item.setFlag(true);
				mLevel02Bean.add(item);
				mTagList.add(item.getTagName());
			}
		} else {
			ToastHelper.showToast(mContext, "最多添加3个标签");
		}
		// The panel is rebuilt after every click, even when nothing was added.
		configTag();
	}

	/**
	 * Discards and re-inflates every chip from mLevel02Bean, so chip order follows list order.
	 * Flagged chips get the filled white-text style and unflagged ones the grey style. Each chip's
	 * view tag is its bean, which onTagClickListener reads back.
	 */
	private void configTag() {
		mTagsPanel.removeAllViews();
		for (Level02IndustryBean bean : mLevel02Bean) {
			TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_list_add_industry_tag, mTagsPanel, false);
			if (bean.isFlag()) {
				textView.setBackgroundResource(R.drawable.shape_btn_normal_bg);
				textView.setTextColor(Color.parseColor("#FFFFFF"));
			} else {
				textView.setBackgroundResource(R.drawable.shape_add_industry_tag_bg);
				textView.setTextColor(Color.parseColor("#666666"));
			}
			textView.setTag(bean);
			textView.setText(bean.getTagName());
			mTagsPanel.addView(textView);

			textView.setOnClickListener(onTagClickListener);
		}
	}

	/**
	 * Toggles one chip's style and flag without rebuilding the panel. Entries are matched by tag
	 * name, and each matching slot is replaced by the clicked bean with its new flag, so the list
	 * keeps its length. Example: chips A and B both flagged; tapping B unflags it and rewrites
	 * index 1, so save then returns only A.
	 */
	private View.OnClickListener onTagClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			Level02IndustryBean bean = (Level02IndustryBean) view.getTag();
			TextView textView = null;
			if (view instanceof TextView) textView = (TextView) view;

			if (bean.isFlag()) {
				textView.setBackgroundResource(R.drawable.shape_add_industry_tag_bg);
				textView.setTextColor(Color.parseColor("#666666"));

				for (int i = 0; i < mLevel02Bean.size(); i++) {
					if (mLevel02Bean.get(i).getTagName().equals(bean.getTagName())) {
						bean.setFlag(false);
						mLevel02Bean.remove(i);
						mLevel02Bean.add(i, bean);
					}
				}
			} else {
				textView.setBackgroundResource(R.drawable.shape_btn_normal_bg);
				textView.setTextColor(Color.parseColor("#FFFFFF"));

				for (int i = 0; i < mLevel02Bean.size(); i++) {
					if (mLevel02Bean.get(i).getTagName().equals(bean.getTagName())) {
						bean.setFlag(true);
						mLevel02Bean.remove(i);
						mLevel02Bean.add(i, bean);
					}
				}
			}
		}
	};
}
