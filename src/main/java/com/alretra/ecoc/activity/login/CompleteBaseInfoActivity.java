/*
 * An Android screen where a user completes a profile with name, sex, hometown, current location,
 * company, position and avatar, then submits it. initView builds three pickers; initHome parses
 * province, city and district data into nested lists that the hometown picker and the
 * current-location picker both read, so initHome must run before initLocation. At start a built-in
 * default avatar is uploaded, and a photo picked later goes through HandleBitmap into the same
 * uploadPhoto path; the URL the server returns is kept in mPhoto. The toolbar menu item runs
 * submitBaseInfo, which validates the text fields and sends the chosen ids, the sex code and
 * mPhoto in one request.
 */
package com.alretra.ecoc.activity.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.BitmapHelper;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.component.dialog.CustomIOSDialog;
import com.sudao.basemodule.component.pickimage.PickImage;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.CityBean;
import com.alretra.ecoc.http.bean.DistrictBean;
import com.alretra.ecoc.http.bean.ProvinceBean;
import com.alretra.ecoc.http.request.CompleteBaseInfoRequest;
import com.alretra.ecoc.http.response.ImageUploadResponse;
import com.alretra.ecoc.util.PullParserUtil;
import com.alretra.ecoc.util.UIHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 完善基本信息
 */
public class CompleteBaseInfoActivity extends BaseActivity implements PickImage.OnPickImageListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.ic_complete_user_photo)
    CircleImageView mCircleImageView;
    @BindView(R.id.edt_complete_base_name)
    EditText mEdtCompleteBaseName;
    @BindView(R.id.tv_complete_base_sex)
    TextView mTvCompleteBaseSex;
    @BindView(R.id.tv_complete_base_home)
    TextView mTvCompleteBaseHome;
    @BindView(R.id.tv_complete_base_industry)
    TextView mTvCompleteBaseIndustry;
    @BindView(R.id.tv_complete_base_current_location)
    TextView mTvCurrentLocation;
    @BindView(R.id.ll_current_location)
    LinearLayout mLLCurrentLocation;
    @BindView(R.id.tv_complete_base_company)
    EditText mEdtCompany;
    @BindView(R.id.tv_complete_base_position)
    EditText mEdtPosition;
    @BindView(R.id.ll_complete_base_info)
    LinearLayout mLlCompleteBaseInfo;

    private Context mContext = this;
    private PickImage mPickImage;
    /**
     * Parsed province tree, indexed the same way as the five lists below it, so a picker index
     * [p][c][d] picks out both a name and the bean that holds its id.
     */
    private List<ProvinceBean> mProvinceList;
    private ArrayList<String> mMProvinceName;
    /**
     * City names per province: mMCityName.get(p).get(c) is city c of province p.
     */
    private ArrayList<ArrayList<String>> mMCityName;
    private ArrayList<ArrayList<ArrayList<String>>> mMDistrictName;
    /**
     * District beans per province and city, kept beside mMDistrictName so a selected index can be
     * turned back into an id.
     */
    private ArrayList<ArrayList<ArrayList<DistrictBean>>> mMDistrictList;
    private ArrayList<ArrayList<CityBean>> mMCityList;
    private OptionsPickerView mSexPickView;
    private ArrayList<String> sexList = new ArrayList<>();;
    private ArrayList<String> mIndustry = new ArrayList<>();
    private OptionsPickerView mIndustryPickView;
    private OptionsPickerView mCurrentPickView;
    private boolean mFlag = true;
    private OptionsPickerView mHomePickView;
    /**
     * Sex code sent to the server: 1 when the picked label is "男", 2 for any other label; stays 1
     * until a choice is made.
     */
    private int mSex = 1;
    /**
     * Hometown ids taken from the picked beans; they stay 0 until the hometown picker reports a
     * selection.
     */
    private int mProvinceId;
    private int mCityId;
    private int mCountyId;
    /**
     * URL returned by the image upload; null until an upload succeeds, and sent as-is in the
     * profile request.
     */
    private String mPhoto;
    /** The latest upload, whose answer is the photo to send. */
    private Call<ImageUploadResponse> mPhotoCall;
    /**
     * Current-location ids, filled the same way as the hometown ids but by the location picker.
     */
    private int mCurrentProvinceId;
    private int mCurrentCityId;
    private int mCurrentCountyId;

    @Override
    public void layout() {
        setContentView(R.layout.activity_complete_base_info);

    }

    @Override
    public void initView() {
        ToolbarUtil.setupHomeToolbar(mContext, mToolbar);
        mTvToolbarTitle.setText("完善基本信息");

        //接收用户名信息
        mName = getIntent().getStringExtra("name");
        if (mName != null) {
            mEdtCompleteBaseName.setText(mName);
        }
        initSex();
        // initHome fills the shared name and bean lists, which initLocation passes straight to its
        // own picker, so this order cannot be swapped.
        initHome();
        initLocation();
        mPickImage = new PickImage(mContext);
        mPickImage.setOnPickImageListener(this);

        // Shows the hint on every touch event the field receives, including moves; returning false
        // lets the EditText still take focus and text input.
        mEdtCompleteBaseName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ToastHelper.showToast(mContext, "请填写您的真实姓名");
                return false;
            }
        });

        //上传缺省头像
        mDefaultUserPhoto = BitmapFactory.decodeResource(getResources(), R.drawable.ic_image_big_2);
        File file = BitmapHelper.getFile(mContext, mDefaultUserPhoto);
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The server receives the image under the multipart field name "filename", with the file's
        // own name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("filename", file.getName(), photoRequestBody);
        List<MultipartBody.Part> partList = new ArrayList<>();
        partList.add(part);
        uploadPhoto(partList);

    }

    private String mName;
    private Bitmap mDefaultUserPhoto;

    /**
     * Builds the current-location picker over the lists from initHome; its selection writes only
     * the mCurrent* ids and the location text.
     */
    private void initLocation() {
        mCurrentPickView = new OptionsPickerView(mContext);
        mCurrentPickView.setPicker(mMProvinceName, mMCityName, mMDistrictName, true);
        mCurrentPickView.setTitle("选择所在地");
        mCurrentPickView.setCyclic(false, false, false);
        mCurrentPickView.setSelectOptions(0, 0, 0);
        mCurrentPickView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Joins the three names with no separator; for indices (2, 0, 1) the text is
                // province 2, then city 0 of that province, then district 1 of that city.
                String tx = mMProvinceName.get(options1)
                        + mMCityName.get(options1).get(option2)
                        + mMDistrictName.get(options1).get(option2).get(options3);
                mTvCurrentLocation.setText(tx);
                // Ids are stored as strings in the beans and parsed here, so a non-numeric id
                // throws NumberFormatException inside the callback.
                mCurrentProvinceId = Integer.parseInt(mProvinceList.get(options1).getpId());
                mCurrentCityId = Integer.parseInt(mMCityList.get(options1).get(option2).getcId());
                mCurrentCountyId = Integer.parseInt(mMDistrictList.get(options1).get(option2).get(options3).getdId());

            }
        });
    }

    /**
     * Reads the region data with PullParserUtil and flattens it into the parallel name and bean
     * lists, then configures the hometown picker.
     */
    private void initHome() {
        mHomePickView = new OptionsPickerView(mContext);
        // The lists are created before the try, so a parse failure leaves them empty rather than
        // null for initLocation.
        mMProvinceName = new ArrayList<String>();
        mMCityName = new ArrayList<ArrayList<String>>();
        mMDistrictName = new ArrayList<ArrayList<ArrayList<String>>>();
        mMCityList = new ArrayList<ArrayList<CityBean>>();
        mMDistrictList = new ArrayList<ArrayList<ArrayList<DistrictBean>>>();

        try {
            mProvinceList = PullParserUtil.pullParser(this);
            // Each province appends exactly one entry to every list, so index i means the same
            // province in all of them.
            for (int i = 0; i < mProvinceList.size(); i++) {
                ProvinceBean provinceBean = mProvinceList.get(i);
                String pName = provinceBean.getpName();
                mMProvinceName.add(pName);
                List<CityBean> cityList = provinceBean.getCityList();
                ArrayList<String> cityName = new ArrayList<String>();
                ArrayList<CityBean> cityList2 = new ArrayList<CityBean>();
                ArrayList<ArrayList<String>> distName = new ArrayList<ArrayList<String>>();
                ArrayList<ArrayList<DistrictBean>> distList = new ArrayList<ArrayList<DistrictBean>>();
                // Cities are copied in source order, which keeps name index j and bean index j on
                // the same city.
                for (int j = 0; j < cityList.size(); j++) {
                    CityBean cityBean = cityList.get(j);
                    cityList2.add(cityBean);
                    cityName.add(cityBean.getcName());
                    List<DistrictBean> districtList = cityBean.getDistrictList();
                    ArrayList<String> distNameList = new ArrayList<String>();
                    ArrayList<DistrictBean> distList2 = new ArrayList<DistrictBean>();
                    for (int k = 0; k < districtList.size(); k++) {
                        DistrictBean districtBean = districtList.get(k);
                        distList2.add(districtBean);
                        distNameList.add(districtBean.getdName());
                    }
                    distName.add(distNameList);
                    distList.add(distList2);
                }
                mMCityList.add(cityList2);
                mMDistrictList.add(distList);
                mMCityName.add(cityName);
                mMDistrictName.add(distName);
            }
            mHomePickView.setPicker(mMProvinceName, mMCityName, mMDistrictName, true);
            mHomePickView.setTitle("选择家乡");
            mHomePickView.setCyclic(false, false, false);
            mHomePickView.setSelectOptions(0, 0, 0);
            mHomePickView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    String tx = mMProvinceName.get(options1)
                            + mMCityName.get(options1).get(option2)
                            + mMDistrictName.get(options1).get(option2).get(options3);
                    mTvCompleteBaseHome.setText(tx);
                    mProvinceId = Integer.parseInt(mProvinceList.get(options1).getpId());
                    mCityId = Integer.parseInt(mMCityList.get(options1).get(option2).getcId());
                    mCountyId = Integer.parseInt(mMDistrictList.get(options1).get(option2).get(options3).getdId());
                }
            });
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the sex labels from the R.array.sex resource into sexList and sets up a single-wheel
     * picker over them.
     */
    private void initSex() {

        mSexPickView = new OptionsPickerView(mContext);
        String[] from = getResources().getStringArray(R.array.sex);
        for (int i = 0; i < from.length; i++) {
            sexList.add(from[i]);
        }
        mSexPickView.setPicker(sexList);
        mSexPickView.setTitle("选择性别");
        mSexPickView.setCyclic(false);
        // Starts the wheel on the entry at index 1.
        mSexPickView.setSelectOptions(1);
        mSexPickView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String tx = sexList.get(options1);
                mTvCompleteBaseSex.setText(tx);
                // Only the exact label "男" gives code 1; every other label gives 2.
                if (tx.equals("男")){
                    mSex=1;
                }else {
                    mSex=2;
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_complete_base_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The submit item starts the request and then still falls through to the base class
        // handling.
        switch (item.getItemId()){
            case R.id.menu_complete_base_info:
                submitBaseInfo();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private CustomIOSDialog progressDialog;

    private void showProgress() {
        CustomIOSDialog.Builder builder = new CustomIOSDialog.Builder(mContext);
        builder.setMessage("请等待");
        progressDialog = builder.createIOSProgressDialog();
        progressDialog.show();
    }

    /**
     * Reads and trims the text fields, sends nothing unless checkInputAvailable returns 1, and
     * builds the request from the stored ids, mSex and mPhoto rather than from the hometown and
     * location text.
     */
    private void submitBaseInfo() {
        String userName = mEdtCompleteBaseName.getText().toString().trim();
        String sex = mTvCompleteBaseSex.getText().toString().trim();
        String hometown = mTvCompleteBaseHome.getText().toString().trim();
        String location = mTvCurrentLocation.getText().toString().trim();
        String company = mEdtCompany.getText().toString().trim();
        String jobTitle = mEdtPosition.getText().toString().trim();

        int i = checkInputAvailable(userName, sex, hometown, location, company, jobTitle);
        if (i==1){
            // The progress dialog is shown before the call and dismissed in each callback branch
            // below.
            showProgress();
            CompleteBaseInfoRequest request = new CompleteBaseInfoRequest(mProvinceId, mCityId, mCountyId, mSex, userName, mPhoto, mCurrentProvinceId, mCurrentCityId, mCurrentCountyId, company, jobTitle);
            Call<BaseResponse> call = HttpUtil.getUserService().completeBaseInfo(request);
            call.enqueue(new CommonCallback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    super.onResponse(call, response);
                    BaseResponse body = response.body();
                    if (body != null) {
                        // On success the user moves on to industry selection and this screen is
                        // closed.
                        if (body.isOk()) {
                            ToastHelper.showToast(mContext,"信息完成!");
                            UIHelper.gotoSelectedIndustryActivity(mContext);
                            finish();
                        }else {
                            ToastHelper.showToast(mContext, body.getMessage());
                        }
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else {
                        // With no parsed body, such as an HTTP error status, the dialog is closed
                        // and the HTTP status message is shown.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        ToastHelper.showToast(mContext, response.message());
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    // A network failure only closes the dialog here; anything else happens in
                    // CommonCallback.
                    super.onFailure(call, t);
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Tests name, sex and company in that order and toasts for the first empty one; for name "A",
     * sex "" and company "" it shows the sex message and returns 0, and returns 1 only when all
     * three are non-empty.
     */
    private int checkInputAvailable(String userName, String sex, String hometown, String location, String company, String jobTitle) {
        int flag = 0;
        if (userName.isEmpty()){
            ToastHelper.showToast(mContext,"请填写姓名!");
        }else if(sex.isEmpty()){
            ToastHelper.showToast(mContext,"请选择性别!");
        }else if (company.isEmpty()){
            ToastHelper.showToast(mContext,"请输入公司!");
        }else {
            flag = 1;
        }
        return flag;
    }

    /**
     * Routes taps to the photo picker or one of the option pickers; the location row and its text
     * both open the same picker.
     */
    @OnClick({R.id.ic_complete_user_photo, R.id.tv_complete_base_industry, R.id.tv_complete_base_sex, R.id.ll_current_location, R.id.tv_complete_base_current_location, R.id.tv_complete_base_home})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_complete_user_photo:
                mPickImage.open();
                break;
            case R.id.tv_complete_base_sex:
                mSexPickView.show();
                break;
            case R.id.ll_current_location:
            case R.id.tv_complete_base_current_location:
                mCurrentPickView.show();
                break;
            case R.id.tv_complete_base_home:
                mHomePickView.show();
                break;
        }

    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        new HandleBitmap().execute(bitmap);
    }

    @Override
    public void onFail() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // getSystemService can return null, so the keyboard is only hidden when a manager
                // is available.
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 先交给窗口分发，未被处理时再走默认分发
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the touch lies strictly outside its window
     * bounds; for a field at (100, 200) sized 300 by 50, a touch at (50, 220) returns true, (150,
     * 220) returns false, and x exactly 100 also returns true.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if ((event.getX() > left && event.getX() < right)
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * doInBackground returns the bitmap unchanged; onPostExecute runs on the main thread, where it
     * shows the image and starts its upload.
     */
    private class HandleBitmap extends AsyncTask<Bitmap, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(Bitmap... bitmaps) {
            return bitmaps[0];
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            mCircleImageView.setImageBitmap(bitmap);
            //upload to server
            File file = BitmapHelper.getFile(mContext, bitmap);
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("filename", file.getName(), photoRequestBody);
            List<MultipartBody.Part> partList = new ArrayList<>();
            partList.add(part);
            uploadPhoto(partList);
        }
    }

    /**
     * Keeps the newest call in mPhotoCall before enqueueing, so each callback can tell whether it
     * belongs to the latest upload.
     */
    private void uploadPhoto(List<MultipartBody.Part> partList) {
        Call<ImageUploadResponse> call = HttpUtil.getUserService().uploadImages(partList);
        mPhotoCall = call;
        // With default upload A and picked upload B, mPhotoCall is B; if A answers first it fills
        // the still-null mPhoto and B overwrites it later, and if A answers after B it is ignored.
        call.enqueue(new CommonCallback<ImageUploadResponse>() {
            @Override
            public void onResponse(Call<ImageUploadResponse> call, Response<ImageUploadResponse> response) {
                super.onResponse(call, response);
                ImageUploadResponse body = response.body();
                // An earlier upload that answers late (the default avatar after a picked photo)
                // only fills mPhoto while no URL is there yet.
                if (body != null && "200".equals(body.getCode()) && (call == mPhotoCall || mPhoto == null)) {
                    // Takes the first URL of the response data as the avatar.
                    mPhoto = body.getData().get(0);
                }
            }

            @Override
            public void onFailure(Call<ImageUploadResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }
}
