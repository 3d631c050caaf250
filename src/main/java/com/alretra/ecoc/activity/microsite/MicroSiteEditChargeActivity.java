/*
 * Edits a person's portrait, name, position and description, and returns them to the calling
 * screen. initView creates the image picker and prefills each field from its extra. Three text
 * watchers enforce length limits by truncating. Tapping the portrait picks a bitmap, which
 * HandleBitmap turns into a file and uploads; a successful upload stores the server URL in
 * mPhotoUrl. Confirm passes only if name, position and an uploaded or prefilled photo URL are
 * present. It then returns all four values with RESULT_OK.
 */
package com.alretra.ecoc.activity.microsite;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.BitmapHelper;
import com.sudao.basemodule.common.util.ImageHelper;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.component.pickimage.PickImage;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.response.ImageUploadResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class MicroSiteEditChargeActivity
        extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.ic_user_portrait)
    CircleImageView mIvPortrait;
    @BindView(R.id.edt_name)
    EditText mEdtName;
    @BindView(R.id.edt_position)
    EditText mEdtPosition;
    @BindView(R.id.edt_charge_info)
    EditText mEdtChargeInfo;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    /**
     * Created in changePortrait from initView, so onClick relies on initView having run first.
     */
    private PickImage mPickImage;
    /**
     * Set from the "user_photo" extra or by a successful upload; checkInput treats null as no
     * photo yet.
     */
    private String mPhotoUrl;
    private String mUserName;
    private String mUSerPosition;
    private String mChargeInfo;
    /**
     * Shared character cap for both the name and the position fields.
     */
    private int maxLength = 10;
    /**
     * Cap for the description field; the watcher cuts anything longer back to this many
     * characters.
     */
    private int mIntroduceMaxLength = 140;

    @Override
    public void layout() {
        setContentView(R.layout.activity_microsite_edit_charge);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mTvToolbarTitle.setText("编辑负责人介绍");
        changePortrait();
        Intent intent = getIntent();
        mPhotoUrl = intent.getStringExtra("user_photo");
        mUserName = intent.getStringExtra("user_name");
        mUSerPosition = intent.getStringExtra("user_position");
        mChargeInfo = intent.getStringExtra("charge_info");
        // Without an incoming URL the default portrait drawable is shown, but mPhotoUrl stays null
        // until an upload succeeds.
        if (mPhotoUrl != null){
            ImageHelper.load(mContext,mPhotoUrl,mIvPortrait);
        }else {
            mIvPortrait.setImageResource(R.drawable.ic_default_user_photo);
        }
        if (mUserName != null){
            mEdtName.setText(mUserName);
        }
        if (mUSerPosition != null){
            mEdtPosition.setText(mUSerPosition);
        }
        if (mChargeInfo != null){
            mEdtChargeInfo.setText(mChargeInfo);
        }
    }

    /**
     * Truncates the description to mIntroduceMaxLength and keeps the cursor inside the new text.
     * Example: pasting makes 150 characters with the cursor at 150, so the text becomes the first
     * 140 and the cursor moves to 140. A cursor at 30 stays at 30.
     */
    @OnTextChanged(value = R.id.edt_charge_info, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void textIntroduceChanged(CharSequence s, int start, int end, int count) {
        Editable editable = mEdtChargeInfo.getText();
        int len = editable.length();
        if (len > mIntroduceMaxLength) {
            ToastHelper.showToast(mContext, "已超过最大字数限制!");
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            String newStr = str.substring(0, mIntroduceMaxLength);
            // setText fires this watcher again, but the text is now exactly 140 long, so the
            // length check stops any recursion.
            mEdtChargeInfo.setText(newStr);
            editable = mEdtChargeInfo.getText();
            int newLen = editable.length();
            // setText resets the selection, so the old end is restored, clamped so it cannot point
            // past the shortened text.
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            Selection.setSelection(editable, selEndIndex);
        }
    }

    /**
     * Same truncation as the description watcher, using the 10-character maxLength for the name
     * field.
     */
    @OnTextChanged(value = R.id.edt_name, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void textChanged(CharSequence s, int start, int end, int count) {
        Editable editable = mEdtName.getText();
        int len = editable.length();
        if (len > maxLength) {
            ToastHelper.showToast(mContext, "已超过最大字数限制!");
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            String newStr = str.substring(0, maxLength);
            mEdtName.setText(newStr);
            editable = mEdtName.getText();
            int newLen = editable.length();
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            Selection.setSelection(editable, selEndIndex);
        }
    }
    /**
     * Position gets the same 10-character truncation; it reads maxLength, so changing that field
     * changes both name and position.
     */
    @OnTextChanged(value = R.id.edt_position, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void textPositionChanged(CharSequence s, int start, int end, int count) {
        Editable editable = mEdtPosition.getText();
        int len = editable.length();
        if (len > maxLength) {
            ToastHelper.showToast(mContext, "已超过最大字数限制!");
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            String newStr = str.substring(0, maxLength);
            mEdtPosition.setText(newStr);
            editable = mEdtPosition.getText();
            int newLen = editable.length();
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            Selection.setSelection(editable, selEndIndex);
        }
    }

    @OnClick({R.id.ic_user_portrait, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the picker; the result arrives in the listener set up in changePortrait.
            case R.id.ic_user_portrait:
                mPickImage.open();
                break;
            case R.id.btn_confirm:
                // Nothing is returned unless all checks pass, and a failed check shows its own
                // toast.
                if (checkInput()) {
                    confirm();
                }
                break;
        }
    }

    private void confirm() {
        Intent intent = new Intent();
        // Sends whatever URL is current: the prefilled one, the latest uploaded one, or the old
        // URL while an upload is still running.
        intent.putExtra("portrait",mPhotoUrl);
        intent.putExtra("name",mEdtName.getText().toString().trim());
        intent.putExtra("position",mEdtPosition.getText().toString().trim());
        intent.putExtra("charge_info",mEdtChargeInfo.getText().toString().trim());
        setResult(-1,intent);
        finish();
    }

    /**
     * Checks in a fixed order (name, position, then photo) and reports only the first failure per
     * tap.
     */
    private boolean checkInput() {
        if (mEdtName.getText().toString().trim().equals("")) {
            ToastHelper.showToast(mContext, "姓名不能为空");
            return false;
        }else if (mEdtPosition.getText().toString().trim().equals("")){
            ToastHelper.showToast(mContext, "职位不能为空");
            return false;
        }else if(mPhotoUrl == null){
            ToastHelper.showToast(mContext,"请上传头像!");
            return false;
        }
        return true;
    }

    private void changePortrait() {
        mPickImage = new PickImage(mContext);
        mPickImage.setOnPickImageListener(new PickImage.OnPickImageListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // The picked bitmap is shown at once, before the upload finishes or even if it
                // fails.
                mIvPortrait.setImageBitmap(bitmap);
                new HandleBitmap().execute(bitmap);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * doInBackground only passes the bitmap through. The file conversion and the upload call start
     * in onPostExecute, on the main thread.
     */
    private class HandleBitmap extends
            AsyncTask<Bitmap, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            return params[0];
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Writes the bitmap to a file so it can be sent as the single multipart part named
            // "filename".
            File file = BitmapHelper.getFile(mContext,bitmap);
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"),file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("filename",file.getName(),photoRequestBody);
            List<MultipartBody.Part> partList = new ArrayList<>();
            partList.add(part);
            uploadPhoto(partList);
        }

        private void uploadPhoto(List<MultipartBody.Part> partList) {
            Call<ImageUploadResponse> call = HttpUtil.getUserService()
                    .uploadImages(partList);
            // enqueue runs the request asynchronously, and onResponse may come after the user has
            // already confirmed.
            call.enqueue(new CommonCallback<ImageUploadResponse>() {
                @Override
                public void onResponse(Call<ImageUploadResponse> call, Response<ImageUploadResponse> response) {
                    super.onResponse(call, response);
                    ImageUploadResponse body = response.body();
                    // Only a body with code "200" updates the URL, taking the first entry of the
                    // returned list; any other response leaves the previous value.
                    if (body != null && "200".equals(body.getCode())){
                        mPhotoUrl = body.getData().get(0);
                    }
                }

                @Override
                public void onFailure(Call<ImageUploadResponse> call, Throwable t) {
                    super.onFailure(call, t);
                }
            });
        }
    }
}
