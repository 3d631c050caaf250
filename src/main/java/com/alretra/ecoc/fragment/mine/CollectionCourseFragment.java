/*
 * Fragment that only supplies fragment_collection_course to BaseFragment; newInstance passes no
 * arguments and initView leaves the layout as inflated.
 */
package com.alretra.ecoc.fragment.mine;

import com.sudao.basemodule.base.BaseFragment;
import com.alretra.ecoc.R;

/**
 * 收藏课程
 */

public class CollectionCourseFragment extends BaseFragment {

	public static CollectionCourseFragment newInstance() {
		CollectionCourseFragment fragment = new CollectionCourseFragment();
		return fragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_collection_course;
	}

	@Override
	public void initView() {

	}
}
