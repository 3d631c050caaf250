/*
 * Edits a user's company microsite: it loads the saved site for the user id passed in the
 * launching intent, fills the form, lets the user change each field, and posts the whole form back
 * to the server. Fields are changed through pickers, an industry tag popup, an image picker and
 * four child screens. Chosen values are kept in fields as server codes or ids while the views show
 * readable labels: initWebsite maps codes to labels, and the picker listeners map picked labels
 * back to codes. The city list is parsed locally before the site request is sent, so initWebsite
 * can look up the saved city's name. Saving runs checkInput first and closes the screen only after
 * the server accepts the edit.
 */
package com.alretra.ecoc.activity.microsite;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bigkoo.pickerview.OptionsPickerView;
import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.BitmapHelper;
import com.sudao.basemodule.common.util.ImageHelper;
import com.sudao.basemodule.common.util.LogUtil;
import com.sudao.basemodule.common.util.ScreenHelper;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.component.dialog.CustomIOSDialog;
import com.sudao.basemodule.component.pickimage.PickImage;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.IndustryLevel01Adapter;
import com.alretra.ecoc.adapter.IndustryLevel02Adapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.ChargeInfoBean;
import com.alretra.ecoc.http.bean.CityBean;
import com.alretra.ecoc.http.bean.Level01IndustryBean;
import com.alretra.ecoc.http.bean.Level02IndustryBean;
import com.alretra.ecoc.http.bean.ProvinceBean;
import com.alretra.ecoc.http.bean.WebsiteBean;
import com.alretra.ecoc.http.request.ChargeInfoRequest;
import com.alretra.ecoc.http.request.WebsiteEditRequest;
import com.alretra.ecoc.http.response.ImageUploadResponse;
import com.alretra.ecoc.http.response.IndustryTagResponse;
import com.alretra.ecoc.http.response.WebsiteResponse;
import com.alretra.ecoc.util.ConstantUtil;
import com.alretra.ecoc.util.PullParserUtil;
import com.alretra.ecoc.widget.IndustryTagPopupWindow;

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
 * Implements the image picker callbacks for the cover and the two adapter click callbacks for the
 * industry tag popup, so picks and tag clicks are delivered to this activity.
 */
public class PersonalWebsiteEditActivity extends BaseActivity implements PickImage.OnPickImageListener,
        IndustryLevel01Adapter.Level01OnClickListener , IndustryLevel02Adapter.Level02OnCLickListener {

    /**
     * ButterKnife.bind(this) in onCreate fills these view fields by id; they are null until that
     * call has run.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right_text)
    TextView mTvToolbarRightText;
    @BindView(R.id.ic_website_cover)
    ImageView mIcWebsiteCover;
    @BindView(R.id.edt_website_company_name)
    EditText mEdtWebsiteCompanyName;
    @BindView(R.id.tv_website_city)
    TextView mTvWebsiteCity;
    @BindView(R.id.tv_website_industry)
    TextView mTvWebsiteIndustry;
    @BindView(R.id.tv_website_financing)
    TextView mTvWebsiteFinancing;
    @BindView(R.id.tv_website_size_people)
    TextView mTvWebsiteSizePeople;
    @BindView(R.id.edt_website_video_url)
    EditText mEdtWebsiteVideoUrl;
    @BindView(R.id.tv_website_company_introduce)
    TextView mTvWebsiteCompanyIntroduce;
    @BindView(R.id.tv_website_lightspot_introduce)
    TextView mTvWebsiteLightspotIntroduce;
    @BindView(R.id.ic_website_user_photo)
    CircleImageView mIcWebsiteUserPhoto;
    @BindView(R.id.tv_website_user_name)
    TextView mTvWebsiteUserName;
    @BindView(R.id.tv_website_user_position)
    TextView mTvWebsiteUserPosition;
    @BindView(R.id.tv_website_user_introduce)
    TextView mTvWebsiteUserIntroduce;
    @BindView(R.id.tc_website_web_url)
    TextView mTcWebsiteWebUrl;
    @BindView(R.id.tv_website_email)
    TextView mTvWebsiteEmail;
    @BindView(R.id.tv_website_where)
    TextView mTvWebsiteWhere;
    @BindView(R.id.ll_website_city)
    LinearLayout mLlWebsiteCity;
    @BindView(R.id.ll_website_industry)
    LinearLayout mLlWebsiteIndustry;
    @BindView(R.id.ll_website_financing)
    LinearLayout mLlWebsiteFinancing;
    @BindView(R.id.ll_website_size_people)
    LinearLayout mLlWebsiteSizePeople;
    @BindView(R.id.ll_website_company_introduce)
    LinearLayout mLlWebsiteCompanyIntroduce;
    @BindView(R.id.ll_website_lightspot_introduce)
    LinearLayout mLlWebsiteLightspotIntroduce;
    @BindView(R.id.ll_website_head_introduce)
    LinearLayout mLlWebsiteHeadIntroduce;
    @BindView(R.id.ll_website_contact_method)
    LinearLayout mLlWebsiteContactMethod;
    @BindView(R.id.tv_website_contact_method)
    TextView mTvWebsiteContactMethod;

    //选择城市
    private ArrayList<ProvinceBean> mProvinceBeanList;
    /**
     * Parallel to the city picker's name lists: entry [i][j] is the CityBean for province i, city
     * j, so picker indices map straight to ids. initWebsite also scans it to find the saved city's
     * name.
     */
    private ArrayList<ArrayList<CityBean>> mCityBeanList;
    private OptionsPickerView mCityPickerView;
    //选择图片
    private PickImage mPickImage;
    //选择行业标签
    private IndustryTagPopupWindow mTagPopupWindow;
    /**
     * The level-one adapter lists parent industries and the level-two adapter lists the children
     * of the selected parent; both are created in initTagList once the tag list arrives.
     */
    private IndustryLevel01Adapter mLevel01Adapter;
    private List<Level01IndustryBean> mLevel01Data;
    private IndustryLevel02Adapter mLevel02Adapter;
    //选择融资
    private OptionsPickerView mFinancingPickerView;
    //选择公司规模
    private OptionsPickerView mPeopleSizePickerView;

    //选择城市
    private int mCityId;
    /**
     * Province and city codes sent on save; initWebsite sets them from the server and the city
     * picker replaces them. Both stay 0 until one of these happens.
     */
    private int mProvinceId;
    //选择的标签位置
    private int mTagPosition;
    //选择的融资阶段
    private String mFinance;
    //选择的公司规模
    private String mPeopleSize;
    //已加载的微站封面路径
    private String mWebsiteCoverUrl;
    //公司名称
    private String mCompanyName;
    //传递过来的用户ID
    private long mUserId;

    //行业标签名称
    private String mLevel01TagName;
    /**
     * Parent and child industry names sent on save; initWebsite sets them from getIndustry and
     * getTagNames, and onLevel02ItemClick replaces both.
     */
    private String mLevel02TagName;

    /**
     * Holds the most recently created progress dialog; showProgress replaces it on each call, and
     * each network callback dismisses whichever dialog it points to at that moment.
     */
    private CustomIOSDialog progressDialog;

    /**
     * Principal fields: filled by initWebsite or from the principal edit screen's result, passed
     * to that screen as extras, and combined into a ChargeInfoRequest on save.
     */
    private String mPortrait;
    private String mUserName;
    private String mUserPosition;
    private String mChargeInfo;

    /**
     * Maximum length of the company name, enforced by onWebsiteCoverTextChanged.
     */
    private int maxLength = 40;
    //公司介绍
    private String mCompany_info;
    //公司亮点介绍
    private String mBright_info = null;
    /**
     * Contact fields, shown with a label prefix and passed to and from the contact edit screen.
     */
    private String mUrl = null;
    private String mEmail = null;
    private String mAddress = null;
    //负责人消息
    private ChargeInfoRequest mChargeInfoRequest = null;

    @Override
    public void layout() {
        setContentView(R.layout.activity_personal_website_edit);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarBackIcon(mContext, mToolbar);
        mTvToolbarTitle.setText("我的微站");
        mTvToolbarRightText.setText("确定");
        //获取传递的用户信息
        mUserId = getIntent().getLongExtra("user_id", 0L);
        // A missing user_id extra gives 0, which is still used for the site request. getCityData
        // runs synchronously before getPersonalWebsiteData, so mCityBeanList already exists (empty
        // if parsing failed) when the site response reaches initWebsite.
        LogUtil.i("website_edit", "-------userId: " + mUserId);
        //初始化城市数据
        getCityData();
        //初始化行业标签数据
        getIndustryData();
        //初始化融资数据
        getFinancingData();
        //初始话公司规模数据
        getPeopleSizeData();
        // The picker's onSuccess callback starts the cover preview and upload through
        // HandleBitmap.
        mPickImage = new PickImage(mContext);
        mPickImage.setOnPickImageListener(this);
        //初始化微站数据
        getPersonalWebsiteData();
    }

    /**
     * 微站编辑界面数据获取
     */
    private void getPersonalWebsiteData() {
        // Shows a blocking dialog; both callbacks below dismiss it, so it stays up until the
        // request ends either way.
        showProgress();
        Call<WebsiteResponse> call = HttpUtil.getUserService().getWebsiteData(mUserId);
        call.enqueue(new CommonCallback<WebsiteResponse>() {
            @Override
            public void onResponse(Call<WebsiteResponse> call, Response<WebsiteResponse> response) {
                super.onResponse(call, response);
                WebsiteResponse websiteResponse = response.body();
                //数据加载完毕后，隐藏ProgressDialog
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A null body or null data leaves the form unfilled, but the dialog has already
                // been dismissed.
                if (websiteResponse != null) {
                    WebsiteBean websiteBean = websiteResponse.getData();
                    if (websiteBean != null) {
                        initWebsite(websiteBean);
                    }
                }
            }

            @Override
            public void onFailure(Call<WebsiteResponse> call, Throwable t) {
                super.onFailure(call, t);
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * 初始化网站数据
     */
    private void initWebsite(WebsiteBean websiteBean) {
        // Storing the saved cover URL lets checkInput pass and makes the save request reuse it
        // unless a new cover is uploaded.
        mWebsiteCoverUrl = websiteBean.getSiteLogo();
        //初始化微站封面
        if (mWebsiteCoverUrl != null) {
            // Sizes the cover to the screen width minus 30dp, with a height of 0.4 times that
            // width; e.g. a 1080px screen at density 3 gives 1080 - 90 = 990px wide and 396px
            // high.
            ViewGroup.LayoutParams layoutParams = mIcWebsiteCover.getLayoutParams();
            //获取屏幕宽度并赋值图片宽度，映射图片高度
            int width = ScreenHelper.getScreenWidth(mContext) - ScreenHelper.dp2px(mContext, 30);
            int height = (int) ((double) width * 0.6);
            layoutParams.width = width;
            layoutParams.height = (int) ((double) width * 0.4);
            LogUtil.i("website_edit", "---------width: " + width);
            LogUtil.i("website_edit", "---------height: " + height);
            mIcWebsiteCover.setLayoutParams(layoutParams);
            ImageHelper.load(mContext, mWebsiteCoverUrl, mIcWebsiteCover);
        }
        //初始化公司名称
        mCompanyName = websiteBean.getCompanyName();
        // Views are written only for non-null values, so fields the server omits keep whatever the
        // layout shows.
        if (mCompanyName != null) {
            mEdtWebsiteCompanyName.setText(mCompanyName);
        }

        //初始化城市
        mCityId = websiteBean.getCompanyCityCode();
        mProvinceId = websiteBean.getCompanyProvinceCode();
        //初始化标签
        mLevel01TagName = websiteBean.getIndustry();
        mLevel02TagName = websiteBean.getTagNames();
        //初始化融资信息
        mFinance = websiteBean.getFinancingStatus();
        //初始化人员规模
        mPeopleSize = websiteBean.getCompanySize();
        //公司介绍
        mCompany_info = websiteBean.getCompanyIntroduced();
        //公司亮点
        mBright_info = websiteBean.getAdvantagesIntroduced();

        // Scans every province's cities for the saved city code and shows the name of each match.
        // Ids are strings parsed with Integer.parseInt, so a non-numeric id throws
        // NumberFormatException. With no match or an empty list the city label is not set here,
        // and checkInput will ask for a city.
        mCityId = websiteBean.getCompanyCityCode();
        for(int i = 0; i < mCityBeanList.size(); i ++){
            ArrayList<CityBean> list = mCityBeanList.get(i);
            for(int j = 0; j < list.size(); j ++){
                CityBean cityBean = list.get(j);
                if (Integer.parseInt(cityBean.getcId()) == websiteBean.getCompanyCityCode()) {
                    mTvWebsiteCity.setText(cityBean.getcName());
                }
            }
        }
        //初始化行业标签
        String industry = websiteBean.getTagNames();
        // The label shows the level-two names from getTagNames; the level-one name is kept only in
        // mLevel01TagName.
        if (industry != null) {
            mTvWebsiteIndustry.setText(industry);
        }
        //初始化融资信息
        String financingStatus = websiteBean.getFinancingStatus();
        if (financingStatus != null) {
            // Maps the server's financing code to the label used by the picker, the reverse of
            // checkFinancing. An unknown code leaves the label unset while mFinance still holds
            // the code.
            if (ConstantUtil.NOT_FINANCING.equals(financingStatus)) {
                mTvWebsiteFinancing.setText("未融资");
            } else if (ConstantUtil.ANGEL_FINANCING.equals(financingStatus)) {
                mTvWebsiteFinancing.setText("天使轮");
            } else if (ConstantUtil.A_ROUND_FINANCING.equals(financingStatus)) {
                mTvWebsiteFinancing.setText("A轮");
            } else if (ConstantUtil.B_ROUND_FINANCING.equals(financingStatus)) {
                mTvWebsiteFinancing.setText("B轮");
            } else if (ConstantUtil.C_ROUND_FINANCING.equals(financingStatus)) {
                mTvWebsiteFinancing.setText("C轮");
            } else if (ConstantUtil.D_ROUND_FINANCING.equals(financingStatus)) {
                mTvWebsiteFinancing.setText("D轮及以上");
            } else if (ConstantUtil.LISTED_COMPANY.equals(financingStatus)) {
                mTvWebsiteFinancing.setText("上市公司");
            } else if (ConstantUtil.NO_FINANCING_REQUIRED.equals(financingStatus)) {
                mTvWebsiteFinancing.setText("不需要融资");
            }
        }
        //初始化公司规模
        String companySize = websiteBean.getCompanySize();
        if (companySize != null) {
            // Same code-to-label mapping for company size, the reverse of the size picker's
            // listener; an unknown code leaves the label unset.
            if (ConstantUtil.LESS_THAN_FIFTY.equals(companySize)) {
                mTvWebsiteSizePeople.setText("少于50人");
            } else if (ConstantUtil.LESS_THAN_ONE_HUNDRED_AND_FIFTY.equals(companySize)) {
                mTvWebsiteSizePeople.setText("50-150人");
            } else if (ConstantUtil.LESS_THAN_FIVE_HUNDRED.equals(companySize)) {
                mTvWebsiteSizePeople.setText("150-500人");
            } else if (ConstantUtil.LESS_THAN_ONE_THOUSAND.equals(companySize)) {
                mTvWebsiteSizePeople.setText("500-1000人");
            } else if (ConstantUtil.LESS_THAN_FIVE_THOUSAND.equals(companySize)) {
                mTvWebsiteSizePeople.setText("1000-5000人");
            } else if (ConstantUtil.LESS_THAN_THN_THOUSAND.equals(companySize)) {
                mTvWebsiteSizePeople.setText("5000-10000人");
            } else if (ConstantUtil.GREATE_THAN_THN_THOUSAND.equals(companySize)) {
                mTvWebsiteSizePeople.setText("10000人以上");
            }
        }
        //初始化公司介绍
        String companyIntroduced = websiteBean.getCompanyIntroduced();
        if (companyIntroduced != null) {
            mTvWebsiteCompanyIntroduce.setText(companyIntroduced);
        }
        //初始化公司亮点
        String advantagesIntroduced = websiteBean.getAdvantagesIntroduced();
        if (advantagesIntroduced != null) {
            mTvWebsiteLightspotIntroduce.setText(advantagesIntroduced);
        }
        //初始化联系方式
        mUrl = websiteBean.getWebSiteUrl();
        mEmail = websiteBean.getEmail();
        mAddress = websiteBean.getAddress();
        // Each contact line gets its prefix even when the server has no value, so after loading
        // the three lines show at least their prefixes.
        if (mUrl != null) {
            mTcWebsiteWebUrl.setText("网址：" + mUrl);
        } else {
            mTcWebsiteWebUrl.setText("网址：");
        }
        if (mEmail != null) {
            mTvWebsiteEmail.setText("邮箱：" + mEmail);
        } else {
            mTvWebsiteEmail.setText("邮箱：");
        }
        if (mAddress != null) {
            mTvWebsiteWhere.setText("地址：" + mAddress);
        } else {
            mTvWebsiteWhere.setText("地址：");
        }
        //初始化负责人信息
        ChargeInfoBean chargeInfoBean = websiteBean.getCompanyPrincipal();
        // The server photo value is a full image URL and is loaded as given, here and in
        // initChargeInfo.
        if (chargeInfoBean != null) {
            // A null photo shows the bundled default avatar instead.
            mPortrait = chargeInfoBean.getPhoto();
            if (mPortrait != null) {
                ImageHelper.load(mContext, mPortrait, mIcWebsiteUserPhoto);
            } else {
                mIcWebsiteUserPhoto.setImageResource(R.drawable.ic_default_user_photo);
            }
            mUserName = chargeInfoBean.getName();
            if (mUserName != null) {
                mTvWebsiteUserName.setText(mUserName);
            }
            mUserPosition = chargeInfoBean.getCompanyPosition();
            if (mUserPosition != null) {
                mTvWebsiteUserPosition.setText(mUserPosition);
            }
            mChargeInfo = chargeInfoBean.getPrincipalIntro();
            if (mChargeInfo != null) {
                mTvWebsiteUserIntroduce.setText(mChargeInfo);
            }
        }
    }

    /**
     * 上传图片bitmap到记载控件
     */
    private class HandleBitmap extends AsyncTask<Bitmap, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            // The bitmap is returned unchanged, so onPostExecute receives it on the UI thread,
            // where the view can be updated.
            return params[0];
        }

        //加载图片
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            //获取封面控件的布局参数
            ViewGroup.LayoutParams layoutParams = mIcWebsiteCover.getLayoutParams();
            //获取屏幕宽度并赋值图片宽度，映射图片高度
            int width = ScreenHelper.getScreenWidth(mContext) - ScreenHelper.dp2px(mContext, 30);
            int height = (int) ((double) width * 0.6);
            // Same sizing formula as initWebsite, so a picked cover gets the same box as a loaded
            // one.
            layoutParams.width = width;
            layoutParams.height = (int) ((double) width * 0.4);
            LogUtil.i("website_edit", "---------width: " + width);
            LogUtil.i("website_edit", "---------height: " + height);
            mIcWebsiteCover.setLayoutParams(layoutParams);
            //设置imageview的bitmap
            mIcWebsiteCover.setImageBitmap(bitmap);

            //将bitmap转换为file并上传至服务器
            File file = BitmapHelper.getFile(mContext, bitmap);
            // The bitmap is written to a file and sent as a single multipart part named filename.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("filename", file.getName(), requestFile);
            List<MultipartBody.Part> partList = new ArrayList<>();
            partList.add(part);
            uploadPhoto(partList);
        }

        /**
         * 上传图片至服务器
         */
        private void uploadPhoto(List<MultipartBody.Part> partList) {
            Call<ImageUploadResponse> call = HttpUtil.getUserService().uploadImages(partList);
            call.enqueue(new CommonCallback<ImageUploadResponse>() {
                @Override
                public void onResponse(Call<ImageUploadResponse> call, Response<ImageUploadResponse> response) {
                    super.onResponse(call, response);
                    ImageUploadResponse imageUploadResponse = response.body();
                    // Only a code of "200" counts as success, and the first URL in data replaces
                    // mWebsiteCoverUrl, which the save request sends. Until this response arrives
                    // the preview already shows the new image while mWebsiteCoverUrl still holds
                    // the previous URL, or null.
                    if (imageUploadResponse != null && "200".equals(imageUploadResponse.getCode())) {
                        mWebsiteCoverUrl = imageUploadResponse.getData().get(0);
                    } else {
                        ToastHelper.showToast(mContext, "封面上传失败");
                    }
                }

                @Override
                public void onFailure(Call<ImageUploadResponse> call, Throwable t) {
                    super.onFailure(call, t);
                    ToastHelper.showToast(mContext, "封面上传失败");
                }
            });
        }
    }

    /**
     * 获取城市列表
     */
    private void getCityData() {
        // 实例化一个PickerView 对象，注意new的对象是无类型的，要根据选取数据的个数使用泛型
        mCityPickerView = new OptionsPickerView<>(mContext);
        /**
         * 一级列表数据源
         */
        final ArrayList<String> provinceNameList = new ArrayList<>();
        /**
         * 二级列表数据源
         */
        final ArrayList<ArrayList<String>> cityNameList = new ArrayList<>();
        /**
         * 保存ProvinceBean对象
         */
        mProvinceBeanList = new ArrayList<>();
        /**
         * 保存CityBean对象
         */
        mCityBeanList = new ArrayList<>();
        /**
         * 使用Pull方式解析城市列表数据
         */
        try {
            // PullParserUtil supplies the province and city list; on a parse or IO error the lists
            // stay empty and the picker is given no data.
            List<ProvinceBean> provinceList;
            provinceList = PullParserUtil.pullParser(mContext);
            /**
             * 循环遍历省份列表,获取省份实体类
             */
            for (int i = 0; i < provinceList.size(); i++) {
                ProvinceBean provinceBean = provinceList.get(i);
                /**
                 * 保存ProvinceBean实体类
                 */
                mProvinceBeanList.add(provinceBean);
                /**
                 * 根据省份名称添加PickView组件数据源
                 */
                provinceNameList.add(provinceBean.getpName());
                /**
                 * 获取市列表
                 */
                List<CityBean> cityList = provinceBean.getCityList();
                /**
                 * 保存市名称列表数据源
                 */
                ArrayList<String> tempCityNameList = new ArrayList<>();
                /**
                 *保存CityBean对象
                 */
                ArrayList<CityBean> tempCityBeanList = new ArrayList<>();
                /**
                 * 循环遍历城市列表,获取城市实体类
                 */
                for (int j = 0; j < cityList.size(); j++) {
                    // Names go to the picker list and beans to mCityBeanList at the same index,
                    // keeping the two lists in step.
                    CityBean cityBean = cityList.get(j);
                    tempCityNameList.add(cityBean.getcName());
                    tempCityBeanList.add(cityBean);
                }
                /**
                 * 将二级列表数据源添加到集合中
                 */
                cityNameList.add(tempCityNameList);
                /**
                 * 将CityBean数据保存到集合中
                 */
                mCityBeanList.add(tempCityBeanList);
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        /**
         * 设置PickerView数据源对象,数据源添加完成后生成视图
         */
        mCityPickerView.setPicker(provinceNameList, cityNameList, true);
        mCityPickerView.setTitle("选择所在地");
        //设置三级列表不循环滚动
        mCityPickerView.setCyclic(false, false, false);
        // The picker opens on the first province and its first city.
        mCityPickerView.setSelectOptions(0, 0, 0);
        mCityPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {

                // options1 is the province index and option2 the city index within it; both index
                // the parallel lists built above. E.g. picking the second city of the first
                // province reads cityNameList[0][1] for the label and mCityBeanList[0][1] for the
                // id.
                String name = cityNameList.get(options1).get(option2);
                if (name != null) {
                    mTvWebsiteCity.setText(name);

                    /**
                     * 把选中的省份id和城市id提交给接口
                     */
                    mProvinceId = Integer.parseInt(mProvinceBeanList.get(options1).getpId());
                    // Ids are parsed from strings, so a non-numeric id throws
                    // NumberFormatException here.
                    mCityId = Integer.parseInt(mCityBeanList.get(options1).get(option2).getcId());
                }
            }
        });
    }

    /**
     * 获取行业标签列表
     */
    private void getIndustryData() {
        // Only a "200" code with a non-null list builds the popup; otherwise mTagPopupWindow stays
        // null, and tapping the industry row sends this request again.
        Call<IndustryTagResponse> call = HttpUtil.getUserService().getIndustryTagList();
        call.enqueue(new CommonCallback<IndustryTagResponse>() {
            @Override
            public void onResponse(Call<IndustryTagResponse> call, Response<IndustryTagResponse> response) {
                super.onResponse(call, response);
                IndustryTagResponse industryTagResponse = response.body();
                if (industryTagResponse != null) {
                    if ("200".equals(industryTagResponse.getCode())) {
                        List<Level01IndustryBean> list = industryTagResponse.getData();
                        if (list != null) {
                            initTagList(list);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<IndustryTagResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * 获取融资阶段
     */
    private void getFinancingData() {
        final ArrayList<String> financingList = new ArrayList<>();
        // The picker shows the labels from the financing string array; checkFinancing then turns
        // the picked label into its code.
        String[] financing = getResources().getStringArray(R.array.financing);
        for (int i = 0; i < financing.length; i++) {
            financingList.add(financing[i]);
        }
        mFinancingPickerView = new OptionsPickerView<>(mContext);
        mFinancingPickerView.setPicker(financingList);
        mFinancingPickerView.setTitle("请选择融资阶段");
        mFinancingPickerView.setCyclic(false);
        mFinancingPickerView.setSelectOptions(0);
        mFinancingPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // mFinance holds the label just long enough to show it, then checkFinancing
                // replaces it with the code.
                mFinance = financingList.get(options1);
                if (mFinance != null) {
                    mTvWebsiteFinancing.setText(mFinance);
                }
                checkFinancing();
            }
        });
    }

    //根据选中的融资返回相应结果
    private void checkFinancing() {
        // Only these eight labels are mapped; any other array entry stays in mFinance as plain
        // text and is sent as it is.
        if ("未融资".equals(mFinance)) {
            mFinance = ConstantUtil.NOT_FINANCING;
        } else if ("天使轮".equals(mFinance)) {
            mFinance = ConstantUtil.ANGEL_FINANCING;
        } else if ("A轮".equals(mFinance)) {
            mFinance = ConstantUtil.A_ROUND_FINANCING;
        } else if ("B轮".equals(mFinance)) {
            mFinance = ConstantUtil.B_ROUND_FINANCING;
        } else if ("C轮".equals(mFinance)) {
            mFinance = ConstantUtil.C_ROUND_FINANCING;
        } else if ("D轮及以上".equals(mFinance)) {
            mFinance = ConstantUtil.D_ROUND_FINANCING;
        } else if ("上市公司".equals(mFinance)) {
            mFinance = ConstantUtil.LISTED_COMPANY;
        } else if ("不需要融资".equals(mFinance)) {
            mFinance = ConstantUtil.NO_FINANCING_REQUIRED;
        }
    }

    /**
     * 获取公司规模
     */
    private void getPeopleSizeData() {
        final ArrayList<String> peopleSizeList = new ArrayList<>();
        // The size picker shows the labels from the peoplesize string array.
        String[] peopleSize = getResources().getStringArray(R.array.peoplesize);
        for (int i = 0; i < peopleSize.length; i++) {
            peopleSizeList.add(peopleSize[i]);
        }
        mPeopleSizePickerView = new OptionsPickerView<>(mContext);
        mPeopleSizePickerView.setPicker(peopleSizeList);
        mPeopleSizePickerView.setTitle("请选择人员规模");
        mPeopleSizePickerView.setCyclic(false);
        mPeopleSizePickerView.setSelectOptions(0);
        mPeopleSizePickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Same label-then-code pattern as the financing picker, done inline: the label is
                // shown, then mPeopleSize becomes the matching ConstantUtil code, and any
                // unmatched label is kept as text.
                mPeopleSize = peopleSizeList.get(options1);
                if (peopleSizeList != null) {
                    mTvWebsiteSizePeople.setText(mPeopleSize);
                }
                if ("少于50人".equals(mPeopleSize)) {
                    mPeopleSize = ConstantUtil.LESS_THAN_FIFTY;
                } else if ("50-150人".equals(mPeopleSize)) {
                    mPeopleSize = ConstantUtil.LESS_THAN_ONE_HUNDRED_AND_FIFTY;
                } else if ("150-500人".equals(mPeopleSize)) {
                    mPeopleSize = ConstantUtil.LESS_THAN_FIVE_HUNDRED;
                } else if ("500-1000人".equals(mPeopleSize)) {
                    mPeopleSize = ConstantUtil.LESS_THAN_ONE_THOUSAND;
                } else if ("1000-5000人".equals(mPeopleSize)) {
                    mPeopleSize = ConstantUtil.LESS_THAN_FIVE_THOUSAND;
                } else if ("5000-10000人".equals(mPeopleSize)) {
                    mPeopleSize = ConstantUtil.LESS_THAN_THN_THOUSAND;
                } else if ("10000人以上".equals(mPeopleSize)) {
                    mPeopleSize = ConstantUtil.GREATE_THAN_THN_THOUSAND;
                }
            }
        });
    }

    /**
     * 监听公司名输入框输入长度，最长为40
     */
    @OnTextChanged(callback = OnTextChanged.Callback.TEXT_CHANGED, value = R.id.edt_website_company_name)
    public void onWebsiteCoverTextChanged(CharSequence s, int start, int before, int count) {

        Editable edt = mEdtWebsiteCompanyName.getText();
        int len = edt.length();
        // Checks the whole field after every change. Past 40 characters it keeps the first 40 and
        // restores the cursor, clamped to the new end; e.g. pasting up to 45 characters with the
        // cursor at 45 leaves 40 characters with the cursor at 40. setText fires this listener
        // again, but the length is then 40, so nothing more happens.
        if (len > maxLength) {
            ToastHelper.showToast(mContext, "已超过最大字数限制!");
            int selEndIndex = Selection.getSelectionEnd(edt);
            String str = edt.toString();
            //截取新字符串
            String newStr = str.substring(0, maxLength);
            mEdtWebsiteCompanyName.setText(newStr);
            //获取新的Editable
            edt = mEdtWebsiteCompanyName.getText();
            int newLen = edt.length();
            if (selEndIndex > newLen) {
                selEndIndex = edt.length();
            }
            //设置新光标所在位置
            Selection.setSelection(edt, selEndIndex);
        }
    }

    @OnClick({R.id.ic_website_cover, R.id.ll_website_city, R.id.ll_website_industry, R.id.ll_website_financing,
            R.id.ll_website_size_people, R.id.ll_website_company_introduce, R.id.ll_website_lightspot_introduce,
            R.id.ll_website_head_introduce, R.id.ll_website_contact_method, R.id.tv_toolbar_right_text})
    public void onClick(View view) {
        // Each row opens its editor; the four child screens get the current values as extras under
        // request codes 0 to 3, which onActivityResult matches.
        switch (view.getId()) {
            case R.id.ic_website_cover:
                mPickImage.open();
                break;

            case R.id.ll_website_city:
                mCityPickerView.show();
                break;

            case R.id.ll_website_industry:
                // The popup exists only after the tag list has loaded; otherwise this tap only
                // requests the list again, and a later tap shows it.
                if (mTagPopupWindow != null) {
                    mTagPopupWindow.showAsDropDown(mLlWebsiteIndustry);
                } else {
                    getIndustryData();
                }
                break;

            case R.id.ll_website_financing:
                mFinancingPickerView.show();
                break;

            case R.id.ll_website_size_people:
                mPeopleSizePickerView.show();
                break;

            case R.id.ll_website_company_introduce:
                Intent intent = new Intent(this, MicroSiteEditCompanyActivity.class);
                intent.putExtra("company_info", mCompany_info);
                startActivityForResult(intent, 0);
                break;
            case R.id.ll_website_lightspot_introduce:
                Intent intent1 = new Intent(this, MicroSiteEditBrightActivity.class);
                intent1.putExtra("light_info", mBright_info);
                startActivityForResult(intent1, 1);
                break;
            case R.id.ll_website_head_introduce:
                Intent intent2 = new Intent(this, MicroSiteEditChargeActivity.class);
                //先传递已加载的数据
                intent2.putExtra("user_photo", mPortrait);
                intent2.putExtra("user_name", mUserName);
                intent2.putExtra("user_position", mUserPosition);
                intent2.putExtra("charge_info", mChargeInfo);
                startActivityForResult(intent2, 2);
                break;
            case R.id.ll_website_contact_method:
                Intent intent3 = new Intent(this, MicroSiteEditContactActivity.class);
                intent3.putExtra("web_url", mUrl);
                intent3.putExtra("email", mEmail);
                intent3.putExtra("address", mAddress);
                startActivityForResult(intent3, 3);
                break;
            case R.id.tv_toolbar_right_text:
                /**
                 * 请求微站编辑界面接口
                 */
                if (checkInput() == 1) {
                    submitWebsiteData();
                }
                break;
        }
    }

    //初始化标签列表数据
    private void initTagList(List<Level01IndustryBean> data) {
        // Keeps the level-one list so onLevel02ItemClick can read the parent name by position. The
        // level-two adapter starts with the first parent's children, matching mTagPosition's
        // default of 0; data.get(0) needs a non-empty list.
        mLevel01Data = data;
        //实例化PopupWindow对象
        mTagPopupWindow = new IndustryTagPopupWindow(mContext);
        //实例化级别1标签适配器
        mLevel01Adapter = new IndustryLevel01Adapter(mContext, data);
        mTagPopupWindow.setLevel01Adapter(mLevel01Adapter);
        List<Level02IndustryBean> childrens = data.get(0).getChildrens();
        mLevel02Adapter = new IndustryLevel02Adapter(mContext, childrens);
        mTagPopupWindow.setLevel02Adapter(mLevel02Adapter);
        //设置Level01标签点击事件
        mLevel01Adapter.setOnLevel01ItemOnClick(this);
        //设置Level02标签点击事件
        mLevel02Adapter.setOnLevel02ItemClick(this);
    }

    /**
     * 点击标签事件
     */
    @Override
    public void onLevel01ItemClick(int position, Level01IndustryBean bean) {
        // Remembers the selected parent and refills the child list with its children, leaving the
        // popup open.
        mTagPosition = position;
        mLevel02Adapter.updateLevel02Adapter(bean.getChildrens());
    }

    /**
     * 点击标签事件
     */
    @Override
    public void onLevel02ItemClick(int position, Level02IndustryBean bean) {
        // The parent name comes from the last clicked level-one position, 0 if none was clicked.
        // Choosing a child closes the popup and stores both names for saving.
        mLevel01TagName = mLevel01Data.get(mTagPosition).getTagName();
        LogUtil.i("website_edit", "--------tagName: " + mLevel01TagName);
        //显示被点击的标签
        mTagPopupWindow.dismiss();
        mTvWebsiteIndustry.setText(bean.getTagName());
        mLevel02TagName = bean.getTagName();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i("website_edit", "---------onActivityResult----------");
        // -1 is Activity.RESULT_OK; a cancelled child screen leaves every field as it was.
        if (resultCode == -1) {
            switch (requestCode) {

                //获取编辑的公司介绍
                case 0:
                    mCompany_info = data.getStringExtra("company_info");
                    if (mCompany_info != null) {
                        mTvWebsiteCompanyIntroduce.setText(mCompany_info);
                    }
                    break;

                //获取编辑的公司亮点
                case 1:
                    // The result key is bright_info, while the request sent light_info.
                    mBright_info = data.getStringExtra("bright_info");
                    if (mBright_info != null) {
                        mTvWebsiteLightspotIntroduce.setText(mBright_info);
                    }
                    break;

                //获取编辑的负责人信息
                case 2:
                    // All four principal values are replaced, null ones included, and then redrawn
                    // by initChargeInfo.
                    mPortrait = data.getStringExtra("portrait");
                    mUserName = data.getStringExtra("name");
                    mUserPosition = data.getStringExtra("position");
                    mChargeInfo = data.getStringExtra("charge_info");
                    initChargeInfo();
                    break;

                //获取编辑的联系方式
                case 3:
                    // The URL comes back under the key website, not web_url. A null extra sets the
                    // field to null but leaves that line's previous text on screen.
                    mUrl = data.getStringExtra("website");
                    mEmail = data.getStringExtra("email");
                    mAddress = data.getStringExtra("address");
                    if (mUrl != null) {
                        mTcWebsiteWebUrl.setText("网址：" + mUrl);
                    }
                    if (mEmail != null) {
                        mTvWebsiteEmail.setText("邮箱：" + mEmail);
                    }
                    if (mAddress != null) {
                        mTvWebsiteWhere.setText("地址：" + mAddress);
                    }
                    break;
            }
        }
    }

    /**
     * 初始化负责人信息界面
     */
    private void initChargeInfo() {
        // The principal screen returns a full image URL (from the server or from the upload).
        if (mPortrait != null) {
            LogUtil.i("website_edit", "----------mPortrait： " + mPortrait);
            ImageHelper.load(mContext, mPortrait, mIcWebsiteUserPhoto);
        } else {
            mIcWebsiteUserPhoto.setImageResource(R.drawable.ic_default_user_photo);
        }
        // A null name, position or intro leaves the previous text in place.
        if (mUserName != null) {
            mTvWebsiteUserName.setText(mUserName);
        }
        if (mUserPosition != null) {
            mTvWebsiteUserPosition.setText(mUserPosition);
        }
        if (mChargeInfo != null) {
            mTvWebsiteUserIntroduce.setText(mChargeInfo);
        }
    }

    /**
     * 选择照片
     */
    @Override
    public void onSuccess(Bitmap bitmap) {
        // Hands the picked bitmap to HandleBitmap, which previews and uploads it. onFail and
        // onCancel do nothing, so the cover stays as it was.
        new HandleBitmap().execute(bitmap);
    }

    @Override
    public void onFail() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick and @OnTextChanged handlers to this
        // activity, after super.onCreate.
        ButterKnife.bind(this);
    }

    private void showProgress() {
        // Builds a new dialog on each call and overwrites progressDialog, so only the latest
        // dialog can be dismissed through the field.
        CustomIOSDialog.Builder builder = new CustomIOSDialog.Builder(mContext);
        builder.setMessage("请等待");
        progressDialog = builder.createIOSProgressDialog();
        progressDialog.show();
    }

    private void submitWebsiteData() {
        //公司名称
        mCompanyName = mEdtWebsiteCompanyName.getText().toString().trim();
        //负责人信息
        LogUtil.i("website_edit", "-----------mPortrait: " + mPortrait);
        // The principal block is sent only when all four values are non-null; otherwise
        // mChargeInfoRequest keeps its previous value, which is null unless an earlier save built
        // it.
        if (mPortrait != null && mUserName != null && mUserPosition != null && mChargeInfo != null) {
            mChargeInfoRequest = new ChargeInfoRequest(mPortrait, mUserName, mUserPosition, mChargeInfo);
        }

        // Sends the stored codes and ids rather than the view labels, except the company name,
        // which is read from its field just above; the last argument is passed as null.
        WebsiteEditRequest websiteEditRequest = new WebsiteEditRequest(mWebsiteCoverUrl, mCompanyName,
                mProvinceId, mCityId, mLevel01TagName, mLevel02TagName, mFinance, mPeopleSize,
                mCompany_info, mBright_info, mChargeInfoRequest, mUrl, mEmail, mAddress, null);
        showProgress();
        Call<BaseResponse> call = HttpUtil.getUserService().postWebsiteEditData(websiteEditRequest);
        call.enqueue(new CommonCallback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);
                BaseResponse baseResponse = response.body();
                // Every branch dismisses the dialog. Only an OK response closes the screen; a
                // rejected one shows the server's message, and a missing body shows a generic
                // failure toast.
                if (baseResponse != null) {
                    if (baseResponse.isOk()) {
                        //数据加载完毕后，隐藏ProgressDialog
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        //修改成功后关闭当前页面
                        finish();
                    } else {
                        //数据加载完毕后，隐藏ProgressDialog
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        ToastHelper.showToast(mContext, baseResponse.getMessage());
                    }
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    ToastHelper.showToast(mContext, "提交失败");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
                // A network failure only dismisses the dialog and shows nothing else; the form
                // stays filled in.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * 保存完成前判断是否填写完整
     */
    private int checkInput() {
        // Checks in a fixed order and reports only the first gap: cover URL, company name, then
        // the city, industry, financing, size and company intro labels. Highlights, principal and
        // contact details are not required. The label checks read the view text, so a value loaded
        // from the server counts as filled.
        int flag = 0;
        if (mWebsiteCoverUrl == null) {
            ToastHelper.showToast(mContext, "请上传封面");
        } else if (mEdtWebsiteCompanyName.getText().toString().trim().length() <= 0) {
            ToastHelper.showToast(mContext, "请填写公司名称");
        } else if (mTvWebsiteCity.getText().toString().trim().length() <= 0) {
            ToastHelper.showToast(mContext, "请选择城市");
        } else if (mTvWebsiteIndustry.getText().toString().trim().length() <= 0) {
            ToastHelper.showToast(mContext, "请选择行业");
        } else if (mTvWebsiteFinancing.getText().toString().trim().length() <= 0) {
            ToastHelper.showToast(mContext, "请选择融资阶段");
        } else if (mTvWebsiteSizePeople.getText().toString().trim().length() <= 0) {
            ToastHelper.showToast(mContext, "请选择人员规模");
        } else if (mTvWebsiteCompanyIntroduce.getText().toString().trim().length() <= 0) {
            ToastHelper.showToast(mContext, "请编辑公司介绍");
        } else {
            flag = 1;
        }
        return flag;
    }
}
