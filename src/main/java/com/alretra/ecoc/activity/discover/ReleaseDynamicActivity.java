/*
 * Screen for publishing a post made of text, capped at 140 characters, and up to nine pictures
 * shown in a three-column grid. Picked pictures arrive through the PickImage listener and are
 * added to mData ahead of a trailing add-button bitmap that the adapter renders. Tapping the
 * toolbar's right text checks the text and copies every picture except that trailing entry. It
 * uploads them as multipart parts, then sends the text with the returned URLs; with no pictures
 * the upload is skipped. One progress dialog covers both network calls, and a successful publish
 * closes this screen and ReleaseActivity.
 */
package com.alretra.ecoc.activity.discover;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.AppManager;
import com.sudao.basemodule.common.util.BitmapHelper;
import com.sudao.basemodule.common.util.LogUtil;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.component.dialog.CustomIOSDialog;
import com.sudao.basemodule.component.pickimage.PickImage;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.ReleaseImageAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.request.ReleaseDynamicRequest;
import com.alretra.ecoc.http.response.ImageUploadResponse;
import com.alretra.ecoc.widget.SpaceItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @description: 发布动态界面
 */
public class ReleaseDynamicActivity extends BaseActivity implements ReleaseImageAdapter.ItemClickListener,
        PickImage.OnPickImageListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right_text)
    TextView mTvToolbarRightText;
    @BindView(R.id.edt_release_dynamic_content)
    EditText mEdtDynamicContent;
    @BindView(R.id.release_dynamic_recycler_view)
    RecyclerView mRecyclerView;

    private CustomIOSDialog progressDialog;
    private PickImage mPickImage;

    /**
     * Backing list shared with the adapter: picked bitmaps in pick order, with mBitmapHint
     * appended last by initNineList and HandlerBitmap, so its size is the picture count plus one.
     */
    private ArrayList<Bitmap> mData;
    /**
     * Copy of mData without the trailing hint, rebuilt on each publish tap and read by
     * uploadImageList.
     */
    private ArrayList<Bitmap> mSubmitImage;
    private Bitmap mBitmapHint;
    private ReleaseImageAdapter mAdapter;

    private int maxLength = 140;                                           //  正文限制数

    /**
     * Trimmed text captured when publish is tapped; submitReleaseDynamic reads it later, after the
     * upload returns.
     */
    private String mDynamicContent;

    @Override
    public void layout() {
        setContentView(R.layout.activity_release_dynamic);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarBackIcon(mContext, mToolbar);
        mTvToolbarTitle.setText("发动态");
        mTvToolbarRightText.setText("发布");

        mData = new ArrayList<>();
        mSubmitImage = new ArrayList<>();

        mPickImage = new PickImage(this);
        mPickImage.setOnPickImageListener(this);

        initNineList();
    }

    /**
     * Cuts the text back to its first maxLength characters when it grows past the limit. The
     * setText call fires this callback again, but the length then equals maxLength, so the cut
     * does not repeat. For example, pasting up to 150 characters with the cursor at 150 leaves 140
     * characters and moves the cursor to 140.
     */
    @OnTextChanged(callback = OnTextChanged.Callback.TEXT_CHANGED,
            value = R.id.edt_release_dynamic_content)
    public void textChanged(CharSequence s, int start, int end, int count) {
        Editable editable = mEdtDynamicContent.getText();
        int len = editable.length();
        if (len > maxLength) {
            ToastHelper.showToast(mContext, "已超过最大字数限制!");
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            //截取新字符串
            String newStr = str.substring(0, maxLength);
            mEdtDynamicContent.setText(newStr);
            editable = mEdtDynamicContent.getText();
            int newLen = editable.length();
            // A selection end past the shortened text would be out of range for setSelection, so
            // it is clamped to the new length.
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            //设置新光标所在的位置
            Selection.setSelection(editable, selEndIndex);
        }
    }

    /**
     * Seeds the list with the hint bitmap so the grid first shows only the add cell, then
     * registers this activity for both hint and delete taps.
     */
    private void initNineList() {
        mBitmapHint = BitmapFactory.decodeResource(getResources(), R.drawable.ic_releaseadd);
        mData.add(mBitmapHint);

        mAdapter = new ReleaseImageAdapter(this, mData);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        int space = (int) getResources().getDimension(R.dimen.dimen10dp);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(space, 0, 0, space));

        mAdapter.setOnHintItemClickListener(this);
        mAdapter.setOnDeleteItemClickListener(this);
    }

    /**
     * The count includes the hint, so nine pictures give size 10 and are refused, while eight give
     * size 9 and still open the picker, which caps the grid at nine pictures. Only a tap on the
     * last cell, the hint, opens the picker.
     */
    @Override
    public void HintImageClick(int position, Object object) {
        if (mData.size() > 9) {
            ToastHelper.showToast(mContext, "最多上传9张图片!");
        } else {
            if (position == mData.size() - 1) {
                mPickImage.open();
            }
        }
    }

    @Override
    public void DeleteImageClick(int position, Object object) {
        mData.remove(position);
        mAdapter.updateList(mData);
    }

    /**
     * Hands the bitmap to HandlerBitmap so that mData changes in onPostExecute on the main thread.
     */
    @Override
    public void onSuccess(Bitmap bitmap) {     //选取图片完成时调用
        new HandlerBitmap().execute(bitmap);
    }

    @Override
    public void onFail() {
    }

    @Override
    public void onCancel() {
    }

    @OnClick(R.id.tv_toolbar_right_text)
    public void onClick() {
        submitDynamicImage();
    }

    //  提交发布的动态内容
    private void submitDynamicImage() {
        mDynamicContent = mEdtDynamicContent.getText().toString().trim();
        //  输入内容数据校验
        if (checkInputAvailable(mDynamicContent, mData.size()) == 1) {
            mSubmitImage.clear();
            // Stops one short of the end to leave out the hint bitmap; with two pictures mData
            // holds three entries and indices 0 and 1 are copied.
            for (int i = 0; i < mData.size() - 1; ++i) {
                mSubmitImage.add(mData.get(i));
            }
            uploadImageList();
        }
    }

    /**
     * Returns 1 when the trimmed text is non-empty; otherwise it shows a toast and returns 0, and
     * the caller goes on only on 1.
     */
    private int checkInputAvailable(String content, int length) {
        int result;
        if (content.isEmpty()) {
            ToastHelper.showToast(mContext, "正文不能为空!");
            return 0;
        }
        result = 1;
        return result;
    }

    /**
     * Writes each selected bitmap to a file through BitmapHelper and wraps it as a form-data part
     * under the field name filename, keeping the grid order.
     */
    private void uploadImageList() {
        List<MultipartBody.Part> partList = new ArrayList<>();
        for (Bitmap temp : mSubmitImage) {
            File tempFile = BitmapHelper.getFile(mContext, temp);

            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), tempFile);
            MultipartBody.Part photo = MultipartBody.Part.createFormData("filename", tempFile.getName(), photoRequestBody);
            partList.add(photo);
        }
        // A multipart upload needs at least one part, so text alone is released without it.
        if (partList.isEmpty()) {
            showProgress();
            submitReleaseDynamic(new ArrayList<String>());
            return;
        }
        uploadPhoto(partList);
    }

    /**
     * Opens the progress dialog, then posts all parts in one call whose reply carries the uploaded
     * picture URLs.
     */
    private void uploadPhoto(List<MultipartBody.Part> partList) {
        showProgress();
        Call<ImageUploadResponse> call = HttpUtil.getUserService().uploadImages(partList);
        call.enqueue(new CommonCallback<ImageUploadResponse>() {
            @Override
            public void onResponse(Call<ImageUploadResponse> call, Response<ImageUploadResponse> response) {
                super.onResponse(call, response);
                ImageUploadResponse protData = response.body();
                // The dialog stays open on code "200" because submitReleaseDynamic dismisses it
                // after the second request; a null body or any other code dismisses it here and
                // shows an upload failure toast.
                if (protData != null) {
                    if ("200".equals(protData.getCode())) {
                        List<String> photoUrl = protData.getData();
                        for (int i = 0; i < photoUrl.size(); ++i) {
                            LogUtil.i("devlog", "----------photoUrl: " + photoUrl.get(i));
                        }
                        submitReleaseDynamic(photoUrl);
                        return;
                    }
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ToastHelper.showToast(mContext, "图片上传失败!");
            }

            @Override
            public void onFailure(Call<ImageUploadResponse> call, Throwable t) {
                // A transport failure only closes the dialog; this method shows no toast.
                super.onFailure(call, t);
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Builds a new dialog on each call and stores it in progressDialog, which every network
     * callback reads without a null check, so it has to run before a request is enqueued.
     */
    private void showProgress() {
        CustomIOSDialog.Builder builder = new CustomIOSDialog.Builder(mContext);
        builder.setMessage("请等待");
        progressDialog = builder.createIOSProgressDialog();
        progressDialog.show();
    }

    /**
     * Sends mDynamicContent with the given URL list, which is empty when no pictures were picked.
     */
    private void submitReleaseDynamic(List<String> data) {
        ReleaseDynamicRequest request = new ReleaseDynamicRequest(mDynamicContent, data);
        Call<BaseResponse> call = HttpUtil.getDiscoverService().submitReleaseDynamicData(request);
        call.enqueue(new CommonCallback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);
                BaseResponse data = response.body();
                if (data != null && data.isOk()) {
                    ToastHelper.showToast(mContext, "发布成功!");
                    // On success both this screen and ReleaseActivity, through AppManager, are
                    // closed, and the dialog is dismissed afterwards.
                    finish();
                    AppManager.getAppManager().finishActivity(ReleaseActivity.class);
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // A null body gives no toast, only the dismissed dialog.
                    if (data != null) {
                        ToastHelper.showToast(mContext, data.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Returns the picked bitmap unchanged from the background step. On the main thread it takes
     * the hint bitmap off the end, appends the new picture and puts the hint back, so [hint]
     * becomes [picture, hint] and the add cell stays last.
     */
    class HandlerBitmap extends AsyncTask<Bitmap, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            return params[0];
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            mData.remove(mData.size() - 1);
            mData.add(bitmap);
            mData.add(mBitmapHint);
            mAdapter.updateList(mData);
        }
    }

}
