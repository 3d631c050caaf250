package com.alretra.ecoc.activity.pulse;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.sudao.basemodule.base.BaseActivity;
import com.alretra.ecoc.R;

/**
 * Shows the friend search layout and binds its toolbar, input, search button and list; initView
 * sets up nothing further.
 */
public class PulseSearchFriendsActivity extends BaseActivity{
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.pulse_search_friends)
    RecyclerView mRecyclerView;

    @Override
    public void layout() {
        setContentView(R.layout.activity_search_friends);
    }

    @Override
    public void initView() {

    }
}
