/*
 * Lets the user edit the company description and returns it to the caller. initView prefills the
 * field from the "company_info" extra. Confirm is accepted only when the trimmed text is
 * non-empty, and the result goes back under the same key with RESULT_OK.
 */
package com.alretra.ecoc.activity.microsite;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.alretra.ecoc.R;

public class MicroSiteEditCompanyActivity
        extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.edt_company_info)
    EditText mEdtCompanyInfo;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    /**
     * Used only to prefill; the returned value always comes from the field.
     */
    private String mCompanyInfo;

    @Override
    public void layout() {
        setContentView(R.layout.activity_microsite_edit_company);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mTvToolbarTitle.setText("编辑公司介绍");
        mCompanyInfo = getIntent().getStringExtra("company_info");
        if (mCompanyInfo != null){
            mEdtCompanyInfo.setText(mCompanyInfo);
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onClick() {
        // A blank field shows a toast and keeps the screen open with no result set.
        if (checkInput()){
            confirm();
        }
    }

    private void confirm() {
        Intent intent = new Intent();
        intent.putExtra("company_info",mEdtCompanyInfo.getText().toString().trim());
        setResult(-1,intent);
        finish();
    }

    private boolean checkInput() {
        // Trimming first means input made only of spaces also counts as empty.
        if (mEdtCompanyInfo.getText().toString().trim().equals("")){
            ToastHelper.showToast(mContext,"请填写公司介绍");
            return false;
        }
        return true;
    }
}
