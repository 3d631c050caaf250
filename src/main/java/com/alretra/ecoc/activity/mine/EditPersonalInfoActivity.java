/*
 * Lets the signed-in user edit a profile: photo, company, position, current location and hometown,
 * alongside the displayed name, phone and tag panels. On start it reads a MineInfoBean from the
 * launching intent. It parses the region data from PullParserUtil into parallel name and bean
 * lists, resolves the stored region codes to names, fills the views and builds the location
 * pickers over those lists. Picker confirmations and a finished photo upload write into shared
 * fields (six region ids, the photo URL), which changeUserInfo sends in one request, closing the
 * screen on success. Every resume also refetches tags and hobbies from the server and redraws the
 * two tag panels.
 */
package com.alretra.ecoc.activity.mine;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.BitmapHelper;
import com.sudao.basemodule.common.util.ImageHelper;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.component.pickimage.PickImage;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.CityBean;
import com.alretra.ecoc.http.bean.DistrictBean;
import com.alretra.ecoc.http.bean.IndustryBean;
import com.alretra.ecoc.http.bean.MineInfoBean;
import com.alretra.ecoc.http.bean.ProvinceBean;
import com.alretra.ecoc.http.request.ChangeUserInfoRequest;
import com.alretra.ecoc.http.response.ImageUploadResponse;
import com.alretra.ecoc.http.response.IndustryResponse;
import com.alretra.ecoc.http.response.MineInfoResponse;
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

import org.apmem.tools.layouts.FlowLayout;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Registers itself with PickImage, so a chosen bitmap arrives in onSuccess and is handed to
 * HandleBitmap for display and upload.
 */
public class EditPersonalInfoActivity extends BaseActivity implements PickImage.OnPickImageListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right_text)
    TextView mTvToolbarRightText;
    @BindView(R.id.ic_user_photo)
    CircleImageView mIcUserPhoto;
    @BindView(R.id.rl_edit_personal_photo)
    RelativeLayout mRlEditPersonalPhoto;
    @BindView(R.id.edt_personal_name)
    TextView mEdtPersonalName;
    @BindView(R.id.edt_personal_company)
    EditText mEdtPersonalCompany;
    @BindView(R.id.tv_personal_selector_position)
    EditText mTvPersonalSelectorPosition;
    @BindView(R.id.tv_personal_selector_hometown)
    TextView mTvPersonalSelectorHometown;
    @BindView(R.id.tv_personal_selector_location)
    TextView mTvPersonalSelectorLocation;
    @BindView(R.id.edt_personal_phone_number)
    TextView mEdtPersonalPhoneNumber;
    @BindView(R.id.tv_personal_sex)
    TextView mTvPersonalSex;
    @BindView(R.id.tv_personal_selector_sex)
    TextView mTvPersonalSelectorSex;
    @BindView(R.id.tv_personal_company)
    TextView mTvPersonalCompany;
    @BindView(R.id.tv_personal_selector_industry)
    TextView mTvPersonalSelectorIndustry;
    @BindView(R.id.ic_industry_tag)
    ImageView mIcIndustryTag;
    @BindView(R.id.tags_panel)
    FlowLayout mTagsPanel;
    @BindView(R.id.ic_hobby_tag)
    ImageView mIcHobby;
    @BindView(R.id.hobby_tags_panel)
    FlowLayout mHobbyTagsPanel;
    private List<String> mLevel01Tag;
    /**
     * Tag names drawn in mTagsPanel and passed to the industry screen; getUserInfo replaces this
     * list with the server's on each resume.
     */
    private List<String> mLevel02Tag;
    private PickImage mPickImage;
    private OptionsPickerView mSexPickView;
    private ArrayList<String> mSexData;
    private OptionsPickerView mHomePickView;
    private OptionsPickerView mCurrentPickView;
    private OptionsPickerView mIndustryPickView;
    /**
     * Parallel trees filled by getLinkData: mProvinceBeen[i] matches mProvinceName[i],
     * mCityBean[i][j] matches mCityName[i][j], and mDistrictBean[i][j][k] matches
     * mCountyName[i][j][k], so a picker position read against the name lists finds the bean
     * holding its id.
     */
    private ArrayList<ProvinceBean> mProvinceBeen;
    private ArrayList<ArrayList<CityBean>> mCityBean;
    private ArrayList<ArrayList<ArrayList<DistrictBean>>> mDistrictBean;
    private ArrayList<String> mProvinceName;
    private ArrayList<ArrayList<String>> mCityName;
    private ArrayList<ArrayList<ArrayList<String>>> mCountyName;
    private boolean mFlag = true;
    private ArrayList<String> mIndustry;
    /**
     * Names resolved from the stored region codes in getLinkData; each stays null when no parsed
     * entry carries that code, and initUserInfo then shows no label.
     */
    private String mCurrentProvince;
    private String mCurrentCity;
    private String mCurrentCounty;
    private String mHomeProvince;
    private String mHomeCity;
    private String mHomeCounty;
    private ArrayList<String> mHobbyTag;
    private MineInfoBean mInfoBean;
    private String mCompanyName;
    private String mPosition;
    private String mPhotoUrl = "";
    /**
     * Starts at -1 and becomes 1 or 2 once initUserInfo or the sex picker sets it.
     */
    private int mSex = -1; //1-男，2-女
    /**
     * Region ids that changeUserInfo sends; getLinkData seeds them from the stored codes, and
     * confirming a location picker overwrites the matching three.
     */
    private int mCurrentProvinceId;
    private int mCurrentCityId;
    private int mCurrentCountyId;
    private int mHomeProvinceId;
    private int mHomeCityId;
    private int mHomeCountyId;
    private Long mIndustryId = null;

    @Override
    public void layout() {
        setContentView(R.layout.activity_edit_personal_info);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mTvToolbarTitle.setText("编辑个人资料");
        mTvToolbarRightText.setText("完成");

        //接收数据
        mInfoBean = getIntent().getParcelableExtra("mine_info");

        //初始化协议数据
        getLinkData();

        //更新用户信息
        if (mInfoBean != null) {
            // initUserInfo shows hometown and location names that getLinkData resolved, so it has
            // to come after that call.
            initUserInfo();
        }

        initSex();
        // Both location pickers are built after getLinkData because setPicker receives the name
        // lists it filled; built earlier, they would get null lists.
        initCurrentLocation();
        initHomeLocation();

        // PickImage reports the outcome through onSuccess, onFail or onCancel on this activity.
        mPickImage = new PickImage(mContext);
        mPickImage.setOnPickImageListener(this);

        // Created here so they already exist when getUserInfo, first called from onResume after
        // initView, clears and replaces them.
        mLevel01Tag = new ArrayList<>();
        mLevel02Tag = new ArrayList<>();
        mHobbyTag = new ArrayList<>();
    }

    /**
     * Builds a one-column picker from the sex string array, with index 1 (the second entry)
     * selected by default. On confirm, the chosen label is shown; the male label from the field
     * comment maps mSex to 1, and any other entry maps it to 2.
     */
    private void initSex() {
        mSexData = new ArrayList<>();
        mSexPickView = new OptionsPickerView(mContext);
        String[] sex = getResources().getStringArray(R.array.sex);
        for (int i = 0; i < sex.length; i++) {
            mSexData.add(sex[i]);
        }

        //选项选择器
        mSexPickView.setPicker(mSexData);//一级选择器
        mSexPickView.setTitle("选择性别");
        mSexPickView.setCyclic(false);
        //设置默认选中项
        mSexPickView.setSelectOptions(1);
        //监听确定选择按钮
        mSexPickView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String sex = mSexData.get(options1);
                mTvPersonalSelectorSex.setText(sex);
                if (sex.equals("男")) {
                    mSex = 1;
                } else {
                    mSex = 2;
                }
            }
        });
    }

    /**
     * Three-level hometown picker over the region name lists. Example: confirming positions (2, 0,
     * 3) shows mProvinceName[2] + mCityName[2][0] + mCountyName[2][0][3] and reads the ids from
     * mProvinceBeen[2], mCityBean[2][0] and mDistrictBean[2][0][3].
     */
    private void initHomeLocation() {
        //初始化家乡信息
        mHomePickView = new OptionsPickerView(mContext);
        //选项选择器
        mHomePickView.setPicker(mProvinceName, mCityName, mCountyName, true);
        mHomePickView.setTitle("选择家乡");
        mHomePickView.setCyclic(false, false, false);
        //设置默认选中的三级项目
        mHomePickView.setSelectOptions(0, 0, 0);
        //监听确定选择按钮
        mHomePickView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String homeLocation = mProvinceName.get(options1)
                        + mCityName.get(options1).get(option2)
                        + mCountyName.get(options1).get(option2).get(options3);
                mTvPersonalSelectorHometown.setText(homeLocation);
                //获取协议数据
                mHomeProvinceId = Integer.parseInt(mProvinceBeen.get(options1).getpId());
                mHomeCityId = Integer.parseInt(mCityBean.get(options1).get(option2).getcId());
                mHomeCountyId = Integer.parseInt(mDistrictBean.get(options1).get(option2).get(options3).getdId());
            }
        });
    }

    /**
     * Same structure as initHomeLocation, but it writes the location label and the mCurrent* ids
     * that changeUserInfo sends.
     */
    private void initCurrentLocation() {
        //初始化所在地信息
        mCurrentPickView = new OptionsPickerView(mContext);
        //选项选择器
        mCurrentPickView.setPicker(mProvinceName, mCityName, mCountyName, true);
        mCurrentPickView.setTitle("选择所在地");
        mCurrentPickView.setCyclic(false, false, false);
        //设置默认选中的三级项目
        mCurrentPickView.setSelectOptions(0, 0, 0);
        //监听确定选择按钮
        mCurrentPickView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String currentLocation = mProvinceName.get(options1)
                        + mCityName.get(options1).get(option2)
                        + mCountyName.get(options1).get(option2).get(options3);
                mTvPersonalSelectorLocation.setText(currentLocation);
                //获取协议数据
                mCurrentProvinceId = Integer.parseInt(mProvinceBeen.get(options1).getpId());
                mCurrentCityId = Integer.parseInt(mCityBean.get(options1).get(option2).getcId());
                mCurrentCountyId = Integer.parseInt(mDistrictBean.get(options1).get(option2).get(options3).getdId());
            }
        });
    }

    /**
     * Dispatches on the clicked view's id; ids bound by the annotation that have no case below
     * fall to default and do nothing.
     */
    @OnClick({2131624172, 2131624188, 2131624178, 2131624190, 2131624184, 2131624186, 2131624937, 2131624191,
            2131624192})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_edit_personal_photo:
                //打开系统相机或者系统相册选择照片
                mPickImage.open();
                break;
            case R.id.tv_personal_selector_location:
                mCurrentPickView.show();
                break;
            case R.id.tv_personal_selector_hometown:
                mHomePickView.show();
                break;
            case R.id.ic_industry_tag:
                // Passes the current industry tag names so the next screen starts from them.
                UIHelper.gotoChangeIndustryActivity(mContext, (ArrayList<String>) mLevel02Tag);
                break;
            case R.id.ic_hobby_tag:
                UIHelper.gotoEditHobbyActivity(mContext, mHobbyTag);
                break;
            case R.id.tv_toolbar_right_text:
                //修改用户信息
                changeUserInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Sends one update built from the photo URL, the trimmed company and position texts and the
     * six region ids, then reacts to the server's verdict.
     */
    private void changeUserInfo() {
        String userCompany = mEdtPersonalCompany.getText().toString().trim();
        String userPosition = mTvPersonalSelectorPosition.getText().toString().trim();
        // The region ids are whatever getLinkData seeded or a picker last confirmed. mPhotoUrl
        // only changes when an upload response arrives, so a save sent before that carries the
        // previous URL.
        ChangeUserInfoRequest request = new ChangeUserInfoRequest(mPhotoUrl, userCompany, userPosition, null,
                mCurrentProvinceId, mCurrentCityId, mCurrentCountyId, mHomeProvinceId, mHomeCityId, mHomeCountyId);
        Call<BaseResponse> call = HttpUtil.getUserService().changeUserInfo(request);
        call.enqueue(new CommonCallback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);
                BaseResponse body = response.body();
                // The screen closes only on an ok body; a rejected change shows the server message
                // and keeps the screen open, and a null body shows nothing here.
                if (body != null && body.isOk()) {
                    ToastHelper.showToast(mContext, "修改成功!");
                    finish();
                } else if (body != null) {
                    ToastHelper.showToast(mContext, body.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        //处理bitmap
        new HandleBitmap().execute(bitmap);
    }

    @Override
    public void onFail() {

    }

    @Override
    public void onCancel() {

    }

    /**
     *  解决输入框 点击其它区域 不能封闭键盘的问题
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret;
        // Only the press triggers the keyboard check, so drags and releases never hide it. In both
        // branches the event is still dispatched, so the touched view receives it. Non-press
        // events go to the window's views first and fall back to the activity's own dispatch when
        // no view consumes them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideInput(view, ev)) { //判断用户点击的是否是输入框以外的区域
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    //强制隐藏当前的 软组按键（因为 输入的view是Edit,所以隐藏对应的键盘）
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            //点击事件由Activity处理
            ret = super.dispatchTouchEvent(ev);
        } else {
            //View 处理 点击事件的分发（用户的点击事件序列（按下，滑动，离开））
            ret = getWindow().superDispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
        }
        return ret;
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies strictly outside
     * its window rectangle. Example: a field at left 100, top 400, 200 wide and 80 high gives
     * right 300 and bottom 480. A touch at (150, 450) is inside and keeps the keyboard; (300, 450)
     * lies on the edge and counts as outside because the comparisons are strict.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false; //如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在Edit上，和用户用轨迹球选择其它的焦点
    }

    @OnClick(2131624191)
    public void onClick() {
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the first one after initView, so the tag panels match
        // the server whenever the screen returns to the foreground.
        super.onResume();
        getUserInfo();
    }

    /**
     * 获取用户信息  from server
     */
    private void getUserInfo() {
        Call<MineInfoResponse> call = HttpUtil.getUserService().getMineInfo();
        call.enqueue(new CommonCallback<MineInfoResponse>() {
            @Override
            public void onResponse(Call<MineInfoResponse> call, Response<MineInfoResponse> response) {
                super.onResponse(call, response);
                MineInfoResponse body = response.body();
                // Only code "200" with non-null data replaces the lists; any other reply leaves
                // the previous tags and panels unchanged.
                if (body != null && "200".equals(body.getCode())) {
                    MineInfoBean data = body.getData();
                    if (data != null) {
                        mLevel01Tag.clear();
                        mLevel02Tag.clear();
                        mLevel01Tag = data.getIndustrys();
                        mLevel02Tag = data.getTagNames();
                        mHobbyTag = (ArrayList<String>) data.getHobbys();
                        // Redraws only after both the industry and hobby lists have been replaced.
                        initIndustryTag();
                    }
                }
            }

            @Override
            public void onFailure(Call<MineInfoResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Rebuilds each panel from scratch by removing the old chips and inflating one TextView per
     * name. A null or empty list skips that panel entirely, so its previous chips stay on screen.
     */
    private void initIndustryTag() {
        if (mLevel02Tag != null && mLevel02Tag.size() > 0) {
            mTagsPanel.removeAllViews();
            for (String str : mLevel02Tag) {
                // Inflating with the panel as parent but attachToRoot false gives the chip the
                // panel's layout params; addView then attaches it exactly once.
                TextView view = (TextView) LayoutInflater.from(mContext)
                        .inflate(R.layout.item_list_add_industry_tag, mTagsPanel, false);
                mTagsPanel.addView(view);
                view.setText(str);
            }
        }
        if (mHobbyTag != null && mHobbyTag.size() > 0) {
            mHobbyTagsPanel.removeAllViews();
            for (String str : mHobbyTag) {
                TextView view = (TextView) LayoutInflater.from(mContext)
                        .inflate(R.layout.item_list_add_industry_tag, mHobbyTagsPanel, false);
                mHobbyTagsPanel.addView(view);
                view.setText(str);
            }
        }
    }

    private void getIndustry() {
        if (mFlag) {
            Call<IndustryResponse> call = HttpUtil.getUserService().getIndustry();
            call.enqueue(new CommonCallback<IndustryResponse>() {
                @Override
                public void onResponse(Call<IndustryResponse> call, Response<IndustryResponse> response) {
                    super.onResponse(call, response);
                    IndustryResponse body = response.body();
                    if (body != null) {
                        mFlag = false;
                        ArrayList<IndustryBean> data = body.getData();
                        if (data != null && data.size() > 0) {
                            initIndustry(data);
                            mIndustryPickView.show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<IndustryResponse> call, Throwable t) {
                    super.onFailure(call, t);
                }
            });
        } else {
            mIndustryPickView.show();
        }
    }

    private void initIndustry(final ArrayList<IndustryBean> industry) {
        mIndustryPickView = new OptionsPickerView(mContext);
        mIndustry = new ArrayList<>();
        for (int i = 0; i < industry.size(); i++) {
            mIndustry.add(industry.get(i).getTagName());
        }

        mIndustryPickView.setPicker(mIndustry);//一级选择器
        mIndustryPickView.setTitle("选择行业");
        mIndustryPickView.setCyclic(false);
        //设置默认选中项
        mIndustryPickView.setSelectOptions(1);
        //监听确定选择按钮
        mIndustryPickView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String industryName = mIndustry.get(options1);
                mTvPersonalSelectorIndustry.setText(industryName);
                mIndustryId = industry.get(options1).getTagId();
            }
        });
    }

    /**
     * doInBackground passes the bitmap through unchanged, so the real work runs in onPostExecute
     * on the main thread: show the bitmap, write it to a file, and upload that file as a single
     * multipart part.
     */
    private class HandleBitmap extends AsyncTask<Bitmap, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            return params[0];
        }

        @Override
        protected void onPostExecute(final Bitmap bitmap) {
            mIcUserPhoto.setImageBitmap(bitmap);
            // The file's name becomes the part's filename, sent under the form field "filename"
            // with a multipart/form-data body type.
            File file = BitmapHelper.getFile(mContext, bitmap);
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part photo = MultipartBody.Part.createFormData(
                    "filename", file.getName(), photoRequestBody);
            List<MultipartBody.Part> photoData = new ArrayList<>();
            photoData.add(photo);
            uploadPhoto(photoData);
        }

        private void uploadPhoto(List<MultipartBody.Part> photoData) {
            Call<ImageUploadResponse> call = HttpUtil.getUserService().uploadImages(photoData);
            call.enqueue(new CommonCallback<ImageUploadResponse>() {
                @Override
                public void onResponse(Call<ImageUploadResponse> call, Response<ImageUploadResponse> response) {
                    super.onResponse(call, response);
                    ImageUploadResponse body = response.body();
                    if (body != null && "200".equals(body.getCode())) {
                        // Only the first returned URL is kept; it becomes the photo sent by the
                        // next changeUserInfo. A failed or non-200 upload leaves the earlier URL
                        // in place while the new bitmap stays displayed.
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

    /**
     * Copies the intent's profile into views and fields. Gender 1 shows male; every other value,
     * including 0, shows female and sets mSex to 2. Company and position are also kept in fields.
     * Hometown and location labels appear only when getLinkData resolved all three levels of that
     * place.
     */
    private void initUserInfo() {
        //头像
        mPhotoUrl = mInfoBean.getPhoto();
        // A null photo shows the default drawable and leaves mPhotoUrl null, and changeUserInfo
        // sends that value unless an upload replaces it.
        if (mPhotoUrl != null) {
            ImageHelper.load(mContext, mPhotoUrl, mIcUserPhoto);
        } else {
            mIcUserPhoto.setImageResource(R.drawable.ic_default_user_photo);
        }
        //姓名
        String name = mInfoBean.getName();
        if (name != null) {
            mEdtPersonalName.setText(name);
        }
        //性别
        int gender = mInfoBean.getGender();
        if (gender == 1) {
            mSex = 1;
            mTvPersonalSelectorSex.setText("男");
        } else {
            mSex = 2;
            mTvPersonalSelectorSex.setText("女");
        }
        //行业信息
        String industry = mInfoBean.getIndustry();
        if (industry != null) {
            mTvPersonalSelectorIndustry.setText(industry);
        }
        //公司
        String company = mInfoBean.getCompany();
        if (company != null) {
            mCompanyName = company;
            mEdtPersonalCompany.setText(company);
        }
        //职位
        String jobTitle = mInfoBean.getJobTitle();
        if (jobTitle != null) {
            mPosition = jobTitle;
            mTvPersonalSelectorPosition.setText(jobTitle);
        }
        //家乡
        if (mHomeProvince != null
                && mHomeCity != null
                && mHomeCounty != null) {
            mTvPersonalSelectorHometown.setText(mHomeProvince + mHomeCity + mHomeCounty);
        }
        //所在地
        if (mCurrentProvince != null
                && mCurrentCity != null
                && mCurrentCounty != null) {
            mTvPersonalSelectorLocation.setText(mCurrentProvince + mCurrentCity + mCurrentCounty);
        }
        //电话
        String cellPhone = mInfoBean.getCellPhone();
        if (cellPhone != null) {
            mEdtPersonalPhoneNumber.setText(cellPhone);
        }
    }

    /**
     * Seeds the six region ids from the stored codes, then parses the region data once. That
     * single pass builds the parallel picker lists and also resolves each stored code to a name.
     */
    private void getLinkData() {
        int currentProvinceName = mInfoBean.getCurrentProvinceCode();
        mCurrentProvinceId = mInfoBean.getCurrentProvinceCode();
        int currentCityName = mInfoBean.getCurrentCityCode();
        mCurrentCityId = mInfoBean.getCurrentCityCode();
        int currentCountyName = mInfoBean.getCurrentCountyCode();
        mCurrentCountyId = mInfoBean.getCurrentCountyCode();

        int homeProvinceName = mInfoBean.getHomeProvinceCode();
        mHomeProvinceId = mInfoBean.getHomeProvinceCode();
        int homeCityName = mInfoBean.getHomeCityCode();
        mHomeCityId = mInfoBean.getHomeCityCode();
        int homeCountyName = mInfoBean.getHomeCountyCode();
        mHomeCountyId = mInfoBean.getHomeCountyCode();
        //三级联动部分

        //省份数据
        mProvinceBeen = new ArrayList<>();
        //城市数据
        mCityBean = new ArrayList<>();
        //地区数据
        mDistrictBean = new ArrayList<>();

        //所有省
        mProvinceName = new ArrayList<>();
        //所有市
        mCityName = new ArrayList<>();//二级
        //所有地区
        mCountyName = new ArrayList<>();

        try {
            // Each province adds one entry to every outer list in the same order, which keeps
            // index i pointing at the same province in the name lists and the bean lists.
            List<ProvinceBean> data = PullParserUtil.pullParser(mContext);
            for (int i = 0; i < data.size(); i++) {
                ProvinceBean provinceBean = data.get(i);
                // Codes are compared with every province, city and district id, regardless of
                // parent. If several entries share a code, the last one visited sets the name.
                if (Integer.parseInt(provinceBean.getpId()) == currentProvinceName) {
                    mCurrentProvince = provinceBean.getpName();
                }
                if (Integer.parseInt(provinceBean.getpId()) == homeProvinceName) {
                    mHomeProvince = provinceBean.getpName();
                }
                String pid = provinceBean.getpId();
                mProvinceName.add(provinceBean.getpName());
                mProvinceBeen.add(provinceBean);
                List<CityBean> cityList = provinceBean.getCityList();
                // Per-province scratch lists, one entry per city, added to the outer lists once
                // the city loop ends.
                ArrayList<ArrayList<DistrictBean>> temp_2District = new ArrayList<>();  //保存当前省下所有市下的地区列表
                ArrayList<String> tempCityName = new ArrayList<>();   //保存当前省下所有市名
                ArrayList<ArrayList<String>> temp_2DistrictName = new ArrayList<>(); //保存当前省下所有市下所有地区名（二维数组）
                for (int j = 0; j < cityList.size(); j++) {
                    CityBean cityBean = cityList.get(j);
                    if (Integer.parseInt(cityBean.getcId()) == currentCityName) {
                        mCurrentCity = cityBean.getcName();
                    }
                    if (Integer.parseInt(cityBean.getcId()) == homeCityName) {
                        mHomeCity = cityBean.getcName();
                    }
                    //添加城市到当前省下的所有市列表
                    tempCityName.add(cityBean.getcName());
                    List<DistrictBean> districtList = cityBean.getDistrictList();  //获取某市下所有地区列表（一维数组）
                    // The bean lists keep the parser's own list objects, cast to ArrayList, while
                    // the name lists are fresh copies built here.
                    temp_2District.add((ArrayList<DistrictBean>) districtList);    //二维数组
                    ArrayList<String> tempDistrictName = new ArrayList<>();
                    for (int k = 0; k < districtList.size(); k++) {
                        DistrictBean districtBean = districtList.get(k);
                        if (Integer.parseInt(districtBean.getdId()) == currentCountyName) {
                            mCurrentCounty = districtBean.getdName();
                        }
                        if (Integer.parseInt(districtBean.getdId()) == homeCountyName) {
                            mHomeCounty = districtBean.getdName();
                        }
                        //添加地区到当前市下的所有地区列表
                        tempDistrictName.add(districtBean.getdName());
                    }
                    //添加当前省下所有市的所有地区名列表
                    temp_2DistrictName.add(tempDistrictName);
                }
                //添加当前省的所有市列表
                mCityBean.add((ArrayList<CityBean>) cityList);
                //添加当前省的所有地区列表
                mDistrictBean.add(temp_2District);
                //添加当前省的所有市名
                mCityName.add(tempCityName);
                //添加当前省的所有市下的所有地区名
                mCountyName.add(temp_2DistrictName);
            }
        } catch (XmlPullParserException e) {
            // A parse failure is only printed. The lists keep the provinces added before it, and
            // the pickers are then built over that partial data.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
