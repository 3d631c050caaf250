/*
 * Fragment that only supplies fragment_mine_business_chance to BaseFragment; newInstance passes no
 * arguments and initView leaves the inflated layout unchanged.
 */
package com.alretra.ecoc.fragment.mine;

import com.sudao.basemodule.base.BaseFragment;
import com.alretra.ecoc.R;

/**
 * 商机
 */

public class MineBusinessChanceFragment extends BaseFragment {

	public static MineBusinessChanceFragment newInstance() {
		MineBusinessChanceFragment mineBusinessChanceFragment = new MineBusinessChanceFragment();
		return mineBusinessChanceFragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_mine_business_chance;
	}

	@Override
	public void initView() {
	}
}
