/*
 * Lets a user compose and publish an activity: a cover image, a type, an address, a deadline date,
 * a participant count, a title, a body and up to nine grid images. Picked images arrive through
 * onSuccess, and mFlag routes each one either to the cover view or into mData, whose last element
 * is kept as the add-hint bitmap shown by the grid adapter. Publishing runs in a fixed order.
 * submitReleaseActivity reads and validates the fields, postImage turns the cover and grid bitmaps
 * into multipart parts, and uploadPhoto sends them and stores the returned URLs. Only after that
 * does postAllActivityData send the request that refers to those URLs. A progress dialog created
 * before the upload is dismissed when either network call fails or the publish succeeds.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bigkoo.pickerview.TimePickerView;
import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.AppManager;
import com.sudao.basemodule.common.util.BitmapHelper;
import com.sudao.basemodule.common.util.LogUtil;
import com.sudao.basemodule.common.util.ScreenHelper;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.component.dialog.CustomIOSDialog;
import com.sudao.basemodule.component.pickimage.PickImage;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.ReleaseImageAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.request.ReleaseActivityRequest;
import com.alretra.ecoc.http.response.ImageUploadResponse;
import com.alretra.ecoc.http.response.discover.ReleaseActivityResponse;
import com.alretra.ecoc.widget.SpaceItemDecoration;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class ReleasePersonalActivity extends BaseActivity implements PickImage.OnPickImageListener,
        RadioGroup.OnCheckedChangeListener,ReleaseImageAdapter.ItemClickListener{

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right_text)
    TextView mTvToolbarRightText;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.btn_release_activity_life)
    RadioButton mBtnReleaseActivityLife;
    @BindView(R.id.btn_release_activity_business)
    RadioButton mBtnReleaseActivityBusiness;
    @BindView(R.id.edt_release_activity_address)
    EditText mEdtReleaseActivityAddress;
    @BindView(R.id.edt_release_activity_time)
    TextView mEdtReleaseActivityTime;
    @BindView(R.id.edt_release_activity_number)
    EditText mEdtReleaseActivityNumber;
    @BindView(R.id.edt_release_activity_title)
    EditText mEdtReleaseActivityTitle;
    @BindView(R.id.edt_release_activity_content)
    EditText mEdtReleaseActivityContent;
    @BindView(R.id.ic_release_activity_cover)
    ImageView mIcReleaseActivityCover;
    @BindView(R.id.release_activity_radio_group)
    RadioGroup mReleaseActivityRadioGroup;
    @BindView(R.id.release_activity_recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Add-image placeholder, decoded once and kept as the final element of mData so the grid shows
     * a tile that opens the picker.
     */
    private Bitmap mBitmapHint;

    /**
     * Grid bitmaps followed by the hint bitmap; the adapter displays this list, so the number of
     * real images is mData.size() - 1.
     */
    private  ArrayList<Bitmap> mData;
    private ReleaseImageAdapter mAdapter;

    private PickImage mPickImage;

    private TimePickerView mTimePickerView;

    //activity标题最大字数
    private int maxLength = 30;

    /**
     * Decides where the next picked image goes: 1 sends it to the cover and 0 to the grid. It is
     * set in onClick and HintImageClick and read in HandlerBitmap.onPostExecute.
     */
    private int mFlag = 0;
    /**
     * Empty until a radio button is checked, then "LIFE" or "BUSINESS"; checkInputAvailable
     * refuses the empty value.
     */
    private String activityType = "";
    private String mActivityAddress;
    private String mTime;
    private String mNumber;
    private String mActivityTitle;
    private String mActivityContent;
    /**
     * Deadline in epoch milliseconds, set by formatDate as a side effect and compared with the
     * current time in checkInputAvailable.
     */
    private long tempTime;
    /**
     * One day minus one minute: 86,400,000 - 60,000 = 86,340,000 ms, so a date parsed as local
     * midnight becomes 23:59 on that same day.
     */
    private long mMoreTime= 1000*60*60*24 - 1000*60;

    /**
     * First URL in the upload response, which belongs to the cover because the cover is always the
     * first part sent.
     */
    private String mCoverUrl;
    private List<String> mNineImageUrl;
    /**
     * Holds at most one bitmap, the current cover, because onPostExecute clears it before adding;
     * its size is the cover count validated on submit.
     */
    private ArrayList<Bitmap> mCoverBitmap;
    /**
     * Rebuilt on every postImage call, so images from an earlier attempt are never sent twice.
     */
    private List<Bitmap> mImageTotal;

    /**
     * Created anew by showProgress for each upload; both callbacks dereference it, so they rely on
     * showProgress having run before the call was enqueued.
     */
    private CustomIOSDialog progressDialog;

    @Override
    public void layout() {
        setContentView(R.layout.activity_release_active);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarBackIcon(mContext, mToolbar);
        mTvToolbarTitle.setText("发活动");
        mTvToolbarRightText.setText("发布");
        initTimePickView();

        // The picker reports results to this activity's onSuccess, onFail and onCancel.
        mPickImage = new PickImage(this);
        mPickImage.setOnPickImageListener(this);
        mReleaseActivityRadioGroup.setOnCheckedChangeListener(this);

        // The lists must exist before initNineImageList, which adds the hint to mData and hands
        // mData to the adapter.
        mData = new ArrayList<>();
        mCoverBitmap = new ArrayList<>();
        mImageTotal = new ArrayList<>();
        mNineImageUrl = new ArrayList<>();

        initNineImageList();

    }

    private void initNineImageList() {

        mBitmapHint = BitmapFactory.decodeResource(getResources(), R.drawable.ic_releaseadd);
        mData.add(mBitmapHint);

        mAdapter = new ReleaseImageAdapter(this, mData);
        GridLayoutManager gridLayoutManager;

        // Three columns, so nine images fill three full rows.
        gridLayoutManager = new GridLayoutManager(this, 3);

        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // The 10dp dimension is converted to pixels and used for two of the four spacing values of
        // each grid item.
        int spanSize = (int) getResources().getDimension(R.dimen.dimen10dp);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(spanSize, 0, 0, spanSize));

        //set  item click listener
        mAdapter.setOnHintItemClickListener(this);
        mAdapter.setOnDeleteItemClickListener(this);
    }

    //-----封面标题字数实时统计及最大字数限制
    @OnTextChanged(value = R.id.edt_release_activity_title,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void textChanged(CharSequence s, int start, int before, int count) {
        // Truncates the title to maxLength characters. The setText call fires this callback again,
        // but the new length then equals maxLength, so the branch is skipped. Example: typing a
        // 31st character at the end leaves the cursor at 31, which is past the new length of 30,
        // so it is clamped to 30.
        Editable editable = mEdtReleaseActivityTitle.getText();
        int len = editable.length();
        if (len > maxLength) {
            ToastHelper.showToast(mContext, "已超过最大字数限制!");
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            String newStr = str.substring(0, maxLength);
            mEdtReleaseActivityTitle.setText(newStr);
            editable = mEdtReleaseActivityTitle.getText();
            int newLen = editable.length();
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            Selection.setSelection(editable, selEndIndex);
        }
    }

    private void initTimePickView() {
        mTimePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        //设置选择器中的时间范围可前后滚动20年
        Calendar calendar = Calendar.getInstance();
        // Lets the picker scroll 20 years before and after the current year.
        mTimePickerView.setRange(calendar.get(Calendar.YEAR) - 20, calendar.get(Calendar.YEAR) + 20);

        mTimePickerView.setTime(new Date());
        //设置是否循环滚动
        mTimePickerView.setCyclic(false);
        //设置是否能取消
        mTimePickerView.setCancelable(true);
        //设置TimePickerView的点击事件
        mTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The displayed text is parsed back by formatDate with the same pattern when the
                // form is submitted.
                mEdtReleaseActivityTime.setText(getTime(date));
            }
        });
    }

    /**
     * Uses the same yyyy-MM-dd pattern as formatDate, so the round trip text → date succeeds.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
    
    @OnClick({R.id.tv_toolbar_right_text, R.id.edt_release_activity_time, R.id.ic_release_activity_cover})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right_text: {
                submitReleaseActivity();
                break;
            }
            case R.id.edt_release_activity_time: {
                mTimePickerView.show();
                break;
            }
            case R.id.ic_release_activity_cover: {
                mPickImage.open();
                // Marks the next picked image as the cover.
                mFlag = 1;
                break;
            }
        }
    }

    /**
     * Copies the form into fields because postAllActivityData reads them later, after the
     * asynchronous upload finishes.
     */
    private void submitReleaseActivity() {
        mActivityAddress = mEdtReleaseActivityAddress.getText().toString().trim();
        String endTime = mEdtReleaseActivityTime.getText().toString().trim();//选择的时间
        //格式化截止时间
        mTime = formatDate(endTime);
        LogUtil.i("devlog","------------time: " + mTime);
        mNumber = mEdtReleaseActivityNumber.getText().toString().trim();
        mActivityTitle = mEdtReleaseActivityTitle.getText().toString().trim();
        mActivityContent = mEdtReleaseActivityContent.getText().toString().trim();

        // The cover count is passed in the parameter named coverUrl, and a value of 1 means every
        // check passed.
        int flag = checkInputAvailable(activityType, mCoverBitmap.size(), mTime, mNumber, mActivityContent, mActivityTitle, mActivityAddress);
        if (flag == 1) {
            postImage();
        }

    }

    /**
     * Builds the upload in a fixed order: the cover at index 0, then the grid images in mData
     * order without the trailing hint. Example: mData = [a, b, hint] has size 3, so the loop adds
     * a and b, giving [cover, a, b]. mData = [hint] skips the loop and sends only the cover. The
     * cover access is safe here only because validation required one cover.
     */
    private void postImage() {
        mImageTotal.clear();
        mImageTotal.add(mCoverBitmap.get(0));
        //图片数量大于等于2时
        if (mData.size() >= 2) {
            for (int i=0; i<mData.size()-1; i++){
                mImageTotal.add(mData.get(i));
            }
        }

        List<MultipartBody.Part> partList = new ArrayList<>();
        for (Bitmap bitmap : mImageTotal) {
            // Each bitmap becomes a file sent under the same form field name "filename".
            File file = BitmapHelper.getFile(mContext, bitmap);
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("filename", file.getName(), photoRequestBody);
            partList.add(part);
        }
        uploadPhoto(partList);

    }

    private void uploadPhoto(List<MultipartBody.Part> partList) {
        // The dialog is created here, before the call, because both callbacks dismiss it.
        showProgress();
        Call<ImageUploadResponse> call = HttpUtil.getUserService().uploadImages(partList);
        call.enqueue(new CommonCallback<ImageUploadResponse>() {
            @Override
            public void onResponse(Call<ImageUploadResponse> call, Response<ImageUploadResponse> response) {
                super.onResponse(call, response);
                ImageUploadResponse body = response.body();

                // The response code is compared as a string.
                if (body != null && "200".equals(body.getCode())) {
                    List<String> data = body.getData();
                    if (data != null && data.size() > 0) {
                        mCoverUrl = data.get(0);
                        for (int i = 0; i < data.size(); i++) {
                            LogUtil.i("devlog", "----------PhotoUrl: "+data.get(i));
                        }
                        // URLs from index 1 on are grid images, in the same order their parts were
                        // added; those of an earlier, refused try are dropped.
                        mNineImageUrl.clear();
                        if (data.size() >= 2) {
                            for (int i = 1; i < data.size(); i++){
                                mNineImageUrl.add(data.get(i));
                            }
                        }
                        postAllActivityData();
                        return;
                    }
                }
                // Reached when the body is missing, the code is not "200" or no URLs came back;
                // the publish request is then never sent.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ToastHelper.showToast(mContext, "图片上传失败!");
            }

            @Override
            public void onFailure(Call<ImageUploadResponse> call, Throwable throwable) {
                super.onFailure(call, throwable);
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    private void showProgress() {
        CustomIOSDialog.Builder builder = new CustomIOSDialog.Builder(mContext);
        builder.setMessage("请等待");
        progressDialog = builder.createIOSProgressDialog();
        progressDialog.show();
    }

    /**
     * Combines the text fields captured in submitReleaseActivity with the URLs stored by the
     * upload.
     */
    private void postAllActivityData() {
        ReleaseActivityRequest request = new ReleaseActivityRequest(mCoverUrl, mActivityTitle, activityType,
                mActivityAddress, mTime, mActivityContent, mNumber, mNineImageUrl);

        Call<ReleaseActivityResponse> call = HttpUtil.getDiscoverService().postReleaseActivity(request);
        call.enqueue(new CommonCallback<ReleaseActivityResponse>() {
            @Override
            public void onResponse(Call<ReleaseActivityResponse> call, Response<ReleaseActivityResponse> response) {
                super.onResponse(call, response);
                ReleaseActivityResponse body = response.body();
                if (body != null && "200".equals(body.getCode())) {
                    ToastHelper.showToast(mContext, "发布活动成功!");
                    // Closes this screen and also asks AppManager to finish ReleaseActivity, so
                    // the user does not return to it.
                    finish();
                    AppManager.getAppManager().finishActivity(ReleaseActivity.class);
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // With no body there is no server message, so only the dialog is closed.
                    if (body != null) {
                        ToastHelper.showToast(mContext, body.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ReleaseActivityResponse> call, Throwable throwable) {
                super.onFailure(call, throwable);
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Checks the fields in a fixed order. The first failure shows its toast and 0 is returned, and
     * 1 is returned only when all checks pass. The deadline check reads tempTime, which formatDate
     * has just set in submitReleaseActivity.
     */
    private int checkInputAvailable(String activityType, int coverUrl, String time, String number,
                                    String activityContent, String activityTitle, String activityAddress) {
        int result = 0;

        if (coverUrl <= 0) {
            ToastHelper.showToast(mContext, "请上传封面!");
        } else if (activityType.isEmpty()) {
            ToastHelper.showToast(mContext, "请选择类型!");
        } else if (activityAddress.isEmpty()) {
            ToastHelper.showToast(mContext, "请输入活动地址!");
        } else if (time.isEmpty()) {
            ToastHelper.showToast(mContext, "请选择截止日期!");
        } else if (tempTime < System.currentTimeMillis()) {
            ToastHelper.showToast(mContext, "截止日期不能早于当前时间!");
        } else if (number.isEmpty()) {
            ToastHelper.showToast(mContext, "请填写参与名额!");
        } else if (activityTitle.isEmpty()) {
            ToastHelper.showToast(mContext, "请输入标题!");
        } else if (activityContent.isEmpty()) {
            ToastHelper.showToast(mContext, "请输入正文!");
        } else {
            result = 1;
        }

        return result;
    }

    /**
     * Returns the deadline as a decimal string of milliseconds. On a ParseException, such as empty
     * text, it returns "" and leaves tempTime unchanged.
     */
    private String formatDate(String endTime) {
        String time = "";
        LogUtil.i("devlog","----------endTime: " + endTime);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = format.parse(endTime);
            time = "" + (date.getTime() + mMoreTime);
            tempTime = date.getTime() + mMoreTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }
            return time;
    }

    /**
     * Routes the bitmap through an AsyncTask so that the view update happens in onPostExecute on
     * the UI thread.
     */
    @Override
    public void onSuccess(Bitmap bitmap) {
        HandlerBitmap handlerBitmap = new HandlerBitmap();
        handlerBitmap.execute(bitmap);
    }

    /**
     * Nothing happens on failure; the cover and the grid keep their current images.
     */
    @Override
    public void onFail() {

    }

    @Override
    public void onCancel() {

    }

    /**
     * Any other id leaves activityType unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.btn_release_activity_life: {
                activityType = "LIFE";
                break;
            }
            case R.id.btn_release_activity_business: {
                activityType = "BUSINESS";
                break;
            }

        }
        
    }

    /**
     * mData includes the hint, so a size above 9 means nine images are already present. Example: a
     * size of 9 holds 8 images, so one more is allowed. Only the last tile, which is the hint,
     * opens the picker.
     */
    @Override
    public void HintImageClick(int position, Object object) {
        if (mData.size() > 9) {
            ToastHelper.showToast(mContext,"最多上传9张图片!");
        } else if (position == mData.size() - 1) {
            mPickImage.open();
            mFlag = 0;
        }
    }

    @Override
    public void DeleteImageClick(int position, Object object) {
        // Removes the item at the clicked position and refreshes the adapter with the shortened
        // list.
        mData.remove(position);
        mAdapter.updateList(mData);
    }

    /**
     * doInBackground returns its input unchanged. The work that matters is in onPostExecute, which
     * runs on the UI thread.
     */
    class HandlerBitmap extends AsyncTask<Bitmap, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(Bitmap... bitmaps) {
            return bitmaps[0];
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            //mFlag是1时设为封面
            if (mFlag == 1) {
                ViewGroup.LayoutParams layoutParams = mIcReleaseActivityCover.getLayoutParams();
                // The cover spans the screen width minus 30dp and is 0.4 as tall as it is wide.
                // Example: a 1080px screen at density 3 gives 1080 - 90 = 990px wide and 396px
                // high.
                int width = ScreenHelper.getScreenWidth(mContext) - ScreenHelper.dp2px(mContext, 30);
                layoutParams.width = width;
                layoutParams.height = (int) (width * 0.4);
                mIcReleaseActivityCover.setLayoutParams(layoutParams);
                mIcReleaseActivityCover.setImageBitmap(bitmap);
                mCoverBitmap.clear();
                mCoverBitmap.add(bitmap);

            } else {
                //mFlag是0时设为九宫格图片
                mData.remove(mData.size() - 1);
                mData.add(bitmap);
                mData.add(mBitmapHint);
                mAdapter.updateList(mData);
            }
        }
    }

}
