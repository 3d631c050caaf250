/*
 * Edits a contact block of website, email and address and returns it to the calling screen.
 * initView prefills from the "web_url", "email" and "address" extras. Three watchers cut each
 * field to maxLength characters. Confirm returns the trimmed values with RESULT_OK only when all
 * three are non-blank. The website comes back under "website", not the "web_url" key it arrived
 * with.
 */
package com.alretra.ecoc.activity.microsite;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.alretra.ecoc.R;

public class MicroSiteEditContactActivity
        extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.edt_website)
    EditText mEdtWebsite;
    @BindView(R.id.edt_email)
    EditText mEdtEmail;
    @BindView(R.id.edt_address)
    EditText mEdtAddress;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    /**
     * One 20-character cap shared by all three fields; changing it changes every watcher.
     */
    private int maxLength = 20;

    private String mWebUrl;
    private String mAddress;
    private String mEmail;

    @Override
    public void layout() {
        setContentView(R.layout.activity_microsite_edit_contact);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mTvToolbarTitle.setText("编辑联系方式");
        Intent intent = getIntent();
        mWebUrl = intent.getStringExtra("web_url");
        mEmail = intent.getStringExtra("email");
        mAddress = intent.getStringExtra("address");
        // Each extra is optional, and a null one leaves its field as the layout set it.
        if (mWebUrl != null) {
            mEdtWebsite.setText(mWebUrl);
        }
        if (mEmail != null) {
            mEdtEmail.setText(mEmail);
        }
        if (mAddress != null) {
            mEdtAddress.setText(mAddress);
        }
    }

    /**
     * Cuts the address to 20 characters with a toast. Example: typing a 21st character at the end
     * leaves the first 20 with the cursor at 20. The repeat callback from setText sees length 20
     * and does nothing.
     */
    @OnTextChanged(value = R.id.edt_address, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void textAddressChanged(CharSequence s, int start, int end, int count) {
        Editable editable = mEdtAddress.getText();
        int len = editable.length();
        if (len > maxLength) {
            ToastHelper.showToast(mContext, "已超过最大字数限制!");
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            String newStr = str.substring(0, maxLength);
            mEdtAddress.setText(newStr);
            editable = mEdtAddress.getText();
            int newLen = editable.length();
            // The saved cursor end is clamped because it may point past the shortened text.
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            Selection.setSelection(editable, selEndIndex);
        }
    }

    /**
     * Email gets the same 20-character truncation and cursor restore as the address.
     */
    @OnTextChanged(value = R.id.edt_email, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void textEmailChanged(CharSequence s, int start, int end, int count) {
        Editable editable = mEdtEmail.getText();
        int len = editable.length();
        if (len > maxLength) {
            ToastHelper.showToast(mContext, "已超过最大字数限制!");
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            String newStr = str.substring(0, maxLength);
            mEdtEmail.setText(newStr);
            editable = mEdtEmail.getText();
            int newLen = editable.length();
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            Selection.setSelection(editable, selEndIndex);
        }
    }

    /**
     * Website truncation; it is bound only to edt_website despite its generic name.
     */
    @OnTextChanged(value = R.id.edt_website, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void textChanged(CharSequence s, int start, int end, int count) {
        Editable editable = mEdtWebsite.getText();
        int len = editable.length();
        if (len > maxLength) {
            ToastHelper.showToast(mContext, "已超过最大字数限制!");
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            String newStr = str.substring(0, maxLength);
            mEdtWebsite.setText(newStr);
            editable = mEdtWebsite.getText();
            int newLen = editable.length();
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            Selection.setSelection(editable, selEndIndex);
        }
    }



    /**
     * Confirm is refused while a field is blank.
     */
    @OnClick(R.id.btn_confirm)
    public void onClick() {
        if (checkInput()) {
            confirm();
        }
    }

    private void confirm() {
        Intent intent = new Intent();
        // The result keys differ from the input keys for the website ("web_url" in, "website"
        // out), so the caller must read "website".
        intent.putExtra("website", mEdtWebsite.getText().toString().trim());
        intent.putExtra("email", mEdtEmail.getText().toString().trim());
        intent.putExtra("address", mEdtAddress.getText().toString().trim());
        // -1 is Activity.RESULT_OK; finish follows immediately, so the result is set only once per
        // screen.
        setResult(-1, intent);
        finish();
    }

    /**
     * Checks in the order address, email, website and toasts only the first blank one, so fixing
     * one field can reveal the next message.
     */
    private boolean checkInput() {
        if (mEdtAddress.getText().toString().trim().equals("")){
            ToastHelper.showToast(mContext,"地址不能为空");
            return false;
        }else if (mEdtEmail.getText().toString().trim().equals("")){
            ToastHelper.showToast(mContext,"邮箱不能为空");
            return false;
        }else if (mEdtWebsite.getText().toString().trim().equals("")){
            ToastHelper.showToast(mContext,"网址不能为空");
            return false;
        }
        return true;
    }
}
