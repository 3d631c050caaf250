/*
 * Fragment whose only behaviour is supplying fragment_mine_collection_active to BaseFragment; it
 * takes no arguments and initView sets nothing up.
 */
package com.alretra.ecoc.fragment.mine;

import com.sudao.basemodule.base.BaseFragment;
import com.alretra.ecoc.R;

/**
 * 收藏活动
 */

public class CollectionActiveFragment extends BaseFragment {

	public static CollectionActiveFragment newInstance() {
		CollectionActiveFragment fragment = new CollectionActiveFragment();
		return fragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_mine_collection_active;
	}

	@Override
	public void initView() {
	}
}
