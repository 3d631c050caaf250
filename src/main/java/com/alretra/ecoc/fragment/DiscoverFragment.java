/*
 * Hosts the discover screen: a toolbar and a three-button radio group that swaps one of three
 * child fragments into a single container. The chance page is committed first. Each radio choice
 * creates its fragment once, keeps it in a field, and replaces the container's contents with it
 * through the child fragment manager. The release icon is hidden during setup.
 */
package com.alretra.ecoc.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.sudao.basemodule.base.BaseFragment;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.alretra.ecoc.R;
import com.alretra.ecoc.util.UIHelper;

public class DiscoverFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.discover_pulse_field)
    RadioButton mDiscoverPulseField;
    @BindView(R.id.discover_pulse_chance)
    RadioButton mDiscoverPulseChance;
    @BindView(R.id.discover_pulse_msg)
    RadioButton mDiscoverPulseMsg;
    @BindView(R.id.discover)
    RadioGroup mDiscover;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ic_release)
    ImageView mIcRelease;
    private FragmentManager mFragmentManager;
    /**
     * The fragment currently placed in the container. onCheckedChanged sets it before each
     * replace.
     */
    private BaseFragment mFragment;
    private DiscoverBusinessChanceFragment mChanceFragment;
    private DiscoverPulseFragment mPulseFragment;
    private DiscoverBusinessMsgFragment mMsgFragment;

    public static DiscoverFragment newInstance() {
        DiscoverFragment fragment = new DiscoverFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    public void initView() {
        ToolbarUtil.setupHomeToolbar(mContext, mToolbar);
        // With the icon hidden, the release click handler can only fire while the icon is visible.
        mIcRelease.setVisibility(View.GONE);
        // This first chance instance is not stored in mChanceFragment, so the radio callback
        // creates a separate one.
        mFragment = DiscoverBusinessChanceFragment.newInstance();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.discover_fragment_container, mFragment);
        transaction.commit();
        // The listener is registered before the button is checked, so a change in check state goes
        // through onCheckedChanged.
        mDiscover.setOnCheckedChangeListener(this);
        mDiscoverPulseChance.setChecked(true);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.discover_pulse_field:
                // Each page is created on its first selection and reused afterwards, so its
                // arguments are set only once.
                if (mPulseFragment == null) {
                    mPulseFragment = DiscoverPulseFragment.newInstance();
                    Bundle bundle = new Bundle();
                    // The pulse page is given type 2 through its arguments.
                    bundle.putInt("type", 2);
                    mPulseFragment.setArguments(bundle);
                }
                mFragment = mPulseFragment;
                break;
            case R.id.discover_pulse_chance:
                if (mChanceFragment == null) {
                    mChanceFragment = DiscoverBusinessChanceFragment.newInstance();
                }
                mFragment = mChanceFragment;
                break;
            case R.id.discover_pulse_msg:
                if (mMsgFragment == null) {
                    mMsgFragment = DiscoverBusinessMsgFragment.newInstance();
                }
                mFragment = mMsgFragment;
                break;
        }
        // An id that matches no case leaves mFragment as it was, and the same fragment is
        // committed again.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.discover_fragment_container, mFragment);
        fragmentTransaction.commit();
    }

    @OnClick(R.id.ic_release)
    public void onClick() {
        UIHelper.gotoReleaseActivity(getActivity());
    }
}
