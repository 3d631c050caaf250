/*
 * Fragment that only supplies fragment_collection_policy to BaseFragment; newInstance passes no
 * arguments and initView leaves the layout as inflated.
 */
package com.alretra.ecoc.fragment.mine;

import com.sudao.basemodule.base.BaseFragment;
import com.alretra.ecoc.R;

/**
 * 收藏政务
 */

public class CollectionPolicyFragment extends BaseFragment {

	public static CollectionPolicyFragment newInstance() {
		CollectionPolicyFragment fragment = new CollectionPolicyFragment();
		return fragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_collection_policy;
	}

	@Override
	public void initView() {

	}
}
