/*
 * Fragment that only supplies fragment_collection_topic to BaseFragment; newInstance passes no
 * arguments and initView leaves the layout as inflated.
 */
package com.alretra.ecoc.fragment.mine;

import com.sudao.basemodule.base.BaseFragment;
import com.alretra.ecoc.R;

/**
 * 收藏话题
 */

public class CollectionTopicFragment  extends BaseFragment {

	public static CollectionTopicFragment newInstance() {
		CollectionTopicFragment fragment = new CollectionTopicFragment();
		return fragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_collection_topic;
	}

	@Override
	public void initView() {

	}
}
