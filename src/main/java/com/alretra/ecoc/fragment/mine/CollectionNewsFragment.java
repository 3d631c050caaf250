/*
 * Fragment that only supplies fragment_collection_news to BaseFragment; newInstance passes no
 * arguments and initView leaves the layout as inflated.
 */
package com.alretra.ecoc.fragment.mine;

import com.sudao.basemodule.base.BaseFragment;
import com.alretra.ecoc.R;

/**
 * 收藏资讯
 */

public class CollectionNewsFragment extends BaseFragment {

	public static CollectionNewsFragment newInstance() {
		CollectionNewsFragment fragment = new CollectionNewsFragment();
		return fragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_collection_news;
	}

	@Override
	public void initView() {

	}
}
