package com.sudao.basemodule.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the fragments: inflates getLayoutId(), binds the ButterKnife fields, then calls
 * initView() once the view exists. As in BaseActivity, the fields stay bound after the view is
 * destroyed: an answer that arrives after a tab switch still finds its (detached) views.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * The layout to inflate, e.g. R.layout.fragment_x.
     */
    public abstract int getLayoutId();

    /**
     * Sets up the views; the @BindView fields are bound when it runs.
     */
    public abstract void initView();
}
