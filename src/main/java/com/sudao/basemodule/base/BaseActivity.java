package com.sudao.basemodule.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.sudao.basemodule.common.util.AppManager;
import com.sudao.basemodule.component.dialog.CustomIOSDialog;

import butterknife.ButterKnife;

/**
 * Base of every screen. onCreate calls layout() (which sets the content view, or nothing), binds
 * the ButterKnife fields when a content view was set, then calls initView().
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected BaseActivity mContext;

    private CustomIOSDialog mProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        layout();
        if (hasContentView()) {
            ButterKnife.bind(this);
        }
        initView();
    }

    /**
     * Sets the content view (setContentView), or nothing for a screen without a layout.
     */
    public abstract void layout();

    /**
     * Sets up the views; the @BindView fields are bound when it runs.
     */
    public abstract void initView();

    @Override
    protected void onDestroy() {
        // The bound views are not unbound here: subclasses still use them after super.onDestroy()
        // (ScanActivity, PolicyWebDetailActivity), and they go away with the activity anyway.
        hideProgressDialog();
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    public void showProgressDialog() {
        if (mProgressDialog == null) {
            CustomIOSDialog.Builder builder = new CustomIOSDialog.Builder(this);
            builder.setMessage("请等待");
            mProgressDialog = builder.createIOSProgressDialog();
        }
        if (!mProgressDialog.isShowing() && !isFinishing()) {
            mProgressDialog.show();
        }
    }

    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * True when layout() set a content view. The window decor is only looked at, not created.
     */
    private boolean hasContentView() {
        if (getWindow() == null || getWindow().peekDecorView() == null) {
            return false;
        }
        View content = findViewById(android.R.id.content);
        return content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0;
    }
}
