/*
 * Lets the user compose and publish a business post: a type from a popup, a province and city from
 * a two-level picker filled from parsed province data, industry tags returned by
 * ReleaseBusinessIndustryActivity, one cover image and grid images. On publish,
 * checkInputAvailable validates the fields. submitImage writes the cover and grid bitmaps to files
 * and uploadPhoto sends them in one multipart request. The first returned URL becomes the cover
 * and the rest become the image list, and postBusinessAllData then sends the whole post. mFlag is
 * set when the image picker is opened and tells HandlerBitmap where the picked bitmap goes. The
 * progressDialog created by showProgress is dismissed by the callbacks of both requests.
 */
package com.alretra.ecoc.activity.discover;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bigkoo.pickerview.OptionsPickerView;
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
import com.alretra.ecoc.adapter.CommonPopupWindowAdapter;
import com.alretra.ecoc.adapter.ReleaseImageAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.CityBean;
import com.alretra.ecoc.http.bean.ProvinceBean;
import com.alretra.ecoc.http.request.ReleaseBusinessRequest;
import com.alretra.ecoc.http.response.ImageUploadResponse;
import com.alretra.ecoc.http.response.discover.ReleaseBusinessResponse;
import com.alretra.ecoc.util.PullParserUtil;
import com.alretra.ecoc.widget.CommonPopupWindow;
import com.alretra.ecoc.widget.SpaceItemDecoration;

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
 * Acts as its own listener for three sources: the type popup's item clicks, PickImage results, and
 * the grid adapter's add-tile and delete clicks.
 */
public class ReleaseBusinessActivity extends BaseActivity implements CommonPopupWindow.PopupWindowItemClickListener,
        PickImage.OnPickImageListener, ReleaseImageAdapter.ItemClickListener {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right_text)
    TextView mTvToolbarRightText;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_release_business_type)
    TextView mTvReleaseBusinessType;
    @BindView(R.id.rl_business_type)
    RelativeLayout mRlBusinessType;
    @BindView(R.id.tv_release_location)
    TextView mTvLocation;
    @BindView(R.id.rl_release_location)
    RelativeLayout mRlReleaseLocation;
    @BindView(R.id.tv_release_industry)
    TextView mTvReleaseIndustry;
    @BindView(R.id.tv_release_industry_hint)
    TextView mTvReleaseIndustryHint;
    @BindView(R.id.rl_release_industry)
    RelativeLayout mRlReleaseIndustry;
    @BindView(R.id.ic_release_bar)
    ImageView mIcReleaseBar;
    @BindView(R.id.ic_release_business_cover)
    ImageView mIcReleaseBusinessCover;
    @BindView(R.id.edt_release_business_title)
    EditText mEdtReleaseBusinessTitle;
    @BindView(R.id.edt_release_business_content)
    EditText mEdtReleaseBusinessContent;
    @BindView(R.id.release_business_recycler_view)
    RecyclerView mRecyclerView;

    private OptionsPickerView mCityPickerView;  //城市选择器

    private ArrayList<String> mBusinessTypeList;
    private CommonPopupWindow mPopupWindow;
    private CommonPopupWindowAdapter mPopupWindowAdapter;
    private ReleaseImageAdapter mAdapter;

    /**
     * Bitmaps shown in the grid. When images are added through HandlerBitmap, mBitmapHint is kept
     * as the last entry, and the grid shows it as the add tile.
     */
    private ArrayList<Bitmap> mData;
    /**
     * Holds the cover; it is cleared before each add, so it has at most one entry. An empty list
     * means no cover has been picked, and checkInputAvailable rejects that.
     */
    private ArrayList<Bitmap> mCoverBitmap;
    private Bitmap mBitmapHint;
    /**
     * Rebuilt on every submit with the cover first and then the grid images. The order matters
     * because uploadPhoto treats the first returned URL as the cover.
     */
    private ArrayList<Bitmap> mImageTotal;
    private PickImage mPickImage;

    private String mBusinessType = "PRODUCT";  //发布的商机类型，默认为产品
    /**
     * Filled from the first URL of the upload response and read by postBusinessAllData.
     */
    private String mCoverUrl = "";
    private CustomIOSDialog progressDialog;
    /**
     * Upload response URLs after the first one, sent as the post's image list.
     */
    private List<String> mImageUrl;
    private String mTitle;
    private String mContent;
    private int mFlag = 0;  //区分是封面还是单个上传，1为封面，0为单个上传
    /**
     * Tags passed to the industry screen as its current selection. It is replaced by the list that
     * screen returns.
     */
    private ArrayList<String> mTag;

    /**
     * Runs parallel to the picker's name lists, so the picker indexes (province i, city j) also
     * index these lists to find the ids.
     */
    private ArrayList<ProvinceBean> mProvinceBeanList;
    private ArrayList<ArrayList<CityBean>> mCityBeanList;
    /**
     * Set only when the picker is confirmed. Only mCityId is sent in the request.
     */
    private int mProvinceId;
    private int mCityId;
    /**
     * Stays null until the industry screen returns a result. It is sent as the post's tags.
     */
    private ArrayList<String> mTag_name;

    /**
     * Maximum title length in characters, enforced by textChanged.
     */
    private int maxLength = 30;

    @Override
    public void layout() {
        setContentView(R.layout.activity_release_business);
    }

    @Override
    public void initView() {

        // mData must exist before initNineImageList runs, because that method appends the hint
        // bitmap to it.
        ToolbarUtil.setupToolbarBackIcon(mContext, mToolbar);
        mTvToolbarTitle.setText("发商机");
        mTvToolbarRightText.setText("发布");

        initPopupWindow();

        initLocation();

        mPickImage = new PickImage(this);  //上传图片
        mPickImage.setOnPickImageListener(this);

        mData = new ArrayList<>();
        mCoverBitmap = new ArrayList<>();
        mImageTotal = new ArrayList<>();
        mImageUrl = new ArrayList<>();
        mTag = new ArrayList<>();
        initNineImageList();

    }

    /**
     * Builds the picker's name lists and the parallel bean lists in one pass. If parsing throws,
     * the exception is only printed and the picker is still set up with whatever was added before
     * the failure, possibly nothing.
     */
    private void initLocation() {
        mCityPickerView = new OptionsPickerView(mContext);
        mProvinceBeanList = new ArrayList<>();
        mCityBeanList = new ArrayList<>();
        ArrayList<String> provinceNameList = new ArrayList<>();
        ArrayList<ArrayList<String>> cityNameList = new ArrayList<>();
        try {
            List<ProvinceBean> provinceList = PullParserUtil.pullParser(mContext);
            for (int i = 0; i < provinceList.size(); i++) {
                ProvinceBean provinceBean = provinceList.get(i);
                mProvinceBeanList.add(provinceBean);
                provinceNameList.add(provinceBean.getpName());
                List<CityBean> cityList = provinceBean.getCityList();
                ArrayList<String> tempCityNameList = new ArrayList<>();
                ArrayList<CityBean> tempCityBeanList = new ArrayList<>();
                // Collects each province's city names and beans into separate lists at the same
                // index, keeping the names and ids aligned.
                for (int j = 0; j < cityList.size(); j++) {
                    CityBean cityBean = cityList.get(j);
                    tempCityNameList.add(cityBean.getcName());
                    tempCityBeanList.add(cityBean);
                }
                cityNameList.add(tempCityNameList);
                mCityBeanList.add(tempCityBeanList);
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mCityPickerView.setPicker(provinceNameList, cityNameList, true);
        mCityPickerView.setTitle("选择所在地");
        mCityPickerView.setCyclic(false, false, false);
        // Starts on the first province and its first city. The location text stays empty until the
        // user confirms a choice.
        mCityPickerView.setSelectOptions(0, 0, 0);
        mCityPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // options1 is the province index and options2 the city index. options3 is ignored
                // because only two levels were given to the picker.
                String text = cityNameList.get(options1).get(options2);
                if (text != null) {
                    mTvLocation.setText(text);
                }
                // Ids are held as strings in the beans and parsed here; a value such as "11"
                // becomes 11. A non-numeric id would throw NumberFormatException.
                mProvinceId = Integer.parseInt(mProvinceBeanList.get(options1).getpId());
                mCityId = Integer.parseInt(mCityBeanList.get(options1).get(options2).getcId());
                LogUtil.i("devtag", "--------mProvinceId: " + mProvinceId + ",mCityId: " + mCityId);
            }
        });
    }

    /**
     * 标题文本监听,限制标题输入字符数
     */
    @OnTextChanged(value = R.id.edt_release_business_title, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void textChanged(CharSequence s, int start, int end, int count) {
        // Trims overlong input back to maxLength. Example: typing a 31st character with the cursor
        // at 31 cuts the text to its first 30 characters and clamps the cursor to 30. Calling
        // setText fires this listener again, but the length is then 30 and nothing more happens.
        Editable editable = mEdtReleaseBusinessTitle.getText();
        int len = editable.length();
        if (len > maxLength) {
            ToastHelper.showToast(mContext, "已超过最大字数限制!");
            int selEndIndex = Selection.getSelectionEnd(editable);
            String editableText = editable.toString();
            // Keeps the first maxLength characters, so text pasted in the middle pushes the tail
            // off the end.
            String newStr = editableText.substring(0, maxLength);
            mEdtReleaseBusinessTitle.setText(newStr);
            // Fetched again because setText replaces the Editable, and the selection must be set
            // on the new one.
            editable = mEdtReleaseBusinessTitle.getText();

            //新字符串的长度
            int newLen = editable.length();
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            //设置新光标所在的位置
            Selection.setSelection(editable, selEndIndex);
        }
    }

    /**
     * 正文文本监听
     */
    @OnTextChanged(value = R.id.edt_release_business_content, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void contentTextChanged(CharSequence s, int start, int end, int count) {

    }

    private void initNineImageList() {
        // The add-tile bitmap. The same instance is reused each time it is re-appended to mData.
        mBitmapHint = BitmapFactory.decodeResource(getResources(), R.drawable.ic_releaseadd);
        mData.add(mBitmapHint);
        mAdapter = new ReleaseImageAdapter(this, mData);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);  //一行几列
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        int dimension = (int) getResources().getDimension(R.dimen.dimen10dp);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(dimension, 0, 0, dimension));
        // Both the add-tile and delete callbacks come back to this activity (HintImageClick and
        // DeleteImageClick).
        mAdapter.setOnHintItemClickListener(this);
        mAdapter.setOnDeleteItemClickListener(this);
    }

    private void initPopupWindow() {
        mBusinessTypeList = new ArrayList<>();
        // The label order fixes the popup positions 0, 1 and 2 that onPopupWindowItemClick maps to
        // API type values.
        mBusinessTypeList.add("产品");
        mBusinessTypeList.add("服务");
        mBusinessTypeList.add("需求");
        mPopupWindow = new CommonPopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindowAdapter = new CommonPopupWindowAdapter(this, mBusinessTypeList);
        mPopupWindow.setAdapter(mPopupWindowAdapter);
        mPopupWindow.setPopupWindowOnItemClickListener(this);
        mPopupWindow.setAnimationStyle(R.style.AnimationMessageAdd);
        mPopupWindow.setPopupWindowWidth(100);
    }

    @OnClick({R.id.tv_release_business_type, R.id.rl_release_location, R.id.rl_release_industry,
            R.id.ic_release_business_cover, R.id.tv_toolbar_right_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_release_business_type:  //商机类型
                // The same view toggles the popup: a tap opens it when hidden and closes it when
                // shown.
                if (!mPopupWindow.isShowing()) {
                    mPopupWindow.showAsDropDown(mRlBusinessType, 0, 0, Gravity.END);
                } else {
                    mPopupWindow.dismiss();
                }
                break;
            case R.id.rl_release_location:
                mCityPickerView.show();
                break;
            case R.id.rl_release_industry:
                //选择行业类型
                Intent intent = new Intent(this, ReleaseBusinessIndustryActivity.class);
                intent.putStringArrayListExtra("tag", mTag);
                // Request code 1 is the case onActivityResult handles to read the chosen tags.
                startActivityForResult(intent, 1);
                break;
            case R.id.ic_release_business_cover:
                mPickImage.open();
                // Marks the next picked bitmap as the cover for HandlerBitmap.onPostExecute.
                mFlag = 1;
                break;
            case R.id.tv_toolbar_right_text:
                //发布
                submitReleaseBusiness();
                break;
        }
    }

    private void submitReleaseBusiness() {

        // Title and content are stored in fields because postBusinessAllData reads them after the
        // asynchronous upload finishes.
        mTitle = mEdtReleaseBusinessTitle.getText().toString().trim();
        mContent = mEdtReleaseBusinessContent.getText().toString().trim();
        //输入校验
        if (checkInputAvailable(mBusinessType, mCoverBitmap, mTitle, mContent) == 1) {
            submitImage();
        }
    }

    private void submitImage() {
        mImageTotal.clear();
        //把封面的图片第一个加进来
        mImageTotal.add(mCoverBitmap.get(0));
        // Copies every grid entry except the last, which is the add tile. Example: mData [a, b,
        // hint] gives mImageTotal [cover, a, b]; mData [hint] gives just [cover].
        if (mData.size() >= 2) {
            for (int i = 0; i < mData.size() - 1; i++) {
                mImageTotal.add(mData.get(i));
            }
        }

        List<MultipartBody.Part> partList = new ArrayList<>();
        for (Bitmap bitmap : mImageTotal) {
            // Each bitmap is written to a file by BitmapHelper and sent as a part named
            // "filename".
            File file = BitmapHelper.getFile(mContext, bitmap);
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("filename", file.getName(), photoRequestBody);
            partList.add(part);
        }
        uploadPhoto(partList);
    }

    private void uploadPhoto(List<MultipartBody.Part> partList) {
        // On success the dialog stays up through the second request; the failure paths of either
        // callback dismiss it.
        showProgress();
        Call<ImageUploadResponse> call = HttpUtil.getUserService().uploadImages(partList);
        call.enqueue(new CommonCallback<ImageUploadResponse>() {
            @Override
            public void onResponse(Call<ImageUploadResponse> call, Response<ImageUploadResponse> response) {
                super.onResponse(call, response);
                ImageUploadResponse body = response.body();
                if (body != null && "200".equals(body.getCode())) {
                    LogUtil.i("devtag", "------------图片上传成功!---------------");
                    List<String> data = body.getData();
                    if (data != null && data.size() > 0) {

                        // The cover is first because submitImage put it first.
                        mCoverUrl = data.get(0);  //封面图片

                        for (int j = 0; j < data.size(); j++) {
                            LogUtil.i("devtag", "---------PhotoUrl: " + data.get(j));
                        }
                        // Cleared so URLs from an earlier attempt do not pile up when the user
                        // publishes again.
                        mImageUrl.clear();
                        // Example: data [c, u1, u2] gives cover c and mImageUrl [u1, u2]; data [c]
                        // leaves mImageUrl empty.
                        if (data.size() >= 2) {
                            for (int i = 1; i < data.size(); i++) {
                                mImageUrl.add(data.get(i));
                            }
                        }

                        postBusinessAllData(mImageUrl);

                    } else {
                        // The upload succeeded but returned no URLs, so the dialog closes and the
                        // user is asked to retry.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        ToastHelper.showToast(mContext, "上传失败,重新上传!");
                    }
                } else if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ImageUploadResponse> call, Throwable t) {
                super.onFailure(call, t);
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    private void postBusinessAllData(List<String> imageUrl) {
        // The city id is sent as a decimal string, for example 110100 becomes "110100".
        ReleaseBusinessRequest request = new ReleaseBusinessRequest(mBusinessType, mTitle,
                mContent, mCoverUrl, imageUrl, "" + mCityId, mTag_name);

        Call<ReleaseBusinessResponse> call = HttpUtil.getDiscoverService().postReleaseBusiness(request);
        call.enqueue(new CommonCallback<ReleaseBusinessResponse>() {
            @Override
            public void onResponse(Call<ReleaseBusinessResponse> call, Response<ReleaseBusinessResponse> response) {
                super.onResponse(call, response);
                ReleaseBusinessResponse body = response.body();
                if (body != null && "200".equals(body.getCode())) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    ToastHelper.showToast(mContext, "发布商机成功!");
                    // On success this screen closes, and ReleaseActivity is closed through
                    // AppManager.
                    finish();
                    AppManager.getAppManager().finishActivity(ReleaseActivity.class);
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // The server's message is shown only when a body exists; otherwise the dialog
                    // just closes.
                    if (body != null) {
                        ToastHelper.showToast(mContext, body.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ReleaseBusinessResponse> call, Throwable t) {
                super.onFailure(call, t);
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Runs the checks in a fixed order (type, location, industry, cover, title, empty content,
     * short content) and toasts only the first failure. It returns 1 when all pass and 0
     * otherwise.
     */
    private int checkInputAvailable(String businessType, ArrayList<Bitmap> coverBitmap, String title, String content) {
        int result = 0;
        if (businessType.isEmpty()) {
            ToastHelper.showToast(mContext, "商机类型不能为空!");
        } else {

            // Location and industry are read from their TextViews, which only the picker and
            // onActivityResult fill in.
            String location = mTvLocation.getText().toString().trim();
            if (location.isEmpty()) {
                ToastHelper.showToast(mContext, "请选择所在地!");
            } else {

                String tag = mTvReleaseIndustry.getText().toString().trim();

                if (tag.isEmpty()) {
                    ToastHelper.showToast(mContext, "请选择行业!");
                } else {

                    if (coverBitmap.size() <= 0) {
                        ToastHelper.showToast(mContext, "请上传封面!");
                    } else if (title.isEmpty()) {
                        ToastHelper.showToast(mContext, "请输入标题!");
                    } else if (content.isEmpty()) {
                        ToastHelper.showToast(mContext, "正文不能为空!");
                    } else if (content.length() < 30) {
                        ToastHelper.showToast(mContext, "正文不能少于30个字符!");
                    } else {
                        result = 1;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void onPopupWindowItemClick(int position, int type) {
        //根据position选择类型
        String businessType = mBusinessTypeList.get(position);
        if ("产品".equals(businessType)) {
            mBusinessType = "PRODUCT";
        } else if ("服务".equals(businessType)) {
            mBusinessType = "SERVICES";
        } else if ("需求".equals(businessType)) {
            mBusinessType = "DEMAND";
        }
        mTvReleaseBusinessType.setText(businessType);
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        // doInBackground returns the bitmap unchanged, so this only moves the view update into
        // onPostExecute on the UI thread.
        new HandlerBitmap().execute(bitmap);
    }

    @Override
    public void onFail() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void HintImageClick(int position, Object object) {
        // The limit is checked before the position. With 9 images plus the hint (size 10), tapping
        // any tile shows the toast. With 8 images plus the hint, tapping the last tile opens the
        // picker for a ninth image.
        if (mData.size() > 9) {
            ToastHelper.showToast(mContext, "最多上传9张图片!");
        } else if (position == mData.size() - 1) {
            mPickImage.open();
            // Marks the next picked bitmap as a grid image for HandlerBitmap.
            mFlag = 0;
        }
    }

    @Override
    public void DeleteImageClick(int position, Object object) {
        //删除掉单独的Item，并刷新适配器
        mData.remove(position);
        mAdapter.updateList(mData);
    }

    private void showProgress() {
        CustomIOSDialog.Builder builder = new CustomIOSDialog.Builder(mContext);
        builder.setMessage("请等待");
        // A new dialog is built on every call and replaces the field that the callbacks dismiss.
        progressDialog = builder.createIOSProgressDialog();
        progressDialog.show();
    }

    class HandlerBitmap extends AsyncTask<Bitmap, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            return params[0];
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (mFlag == 1) {
                ViewGroup.LayoutParams layoutParams = mIcReleaseBusinessCover.getLayoutParams();
                // Cover width is the screen width minus 30dp, and height is 40% of that. Example:
                // a 1080px screen at density 3 gives width 990 and height 396.
                int width = ScreenHelper.getScreenWidth(mContext) - ScreenHelper.dp2px(mContext, 30);
                layoutParams.width = width;
                layoutParams.height = (int) (width * 0.4);
                mIcReleaseBusinessCover.setLayoutParams(layoutParams);
                mIcReleaseBusinessCover.setImageBitmap(bitmap);
                // Cleared so that picking a new cover replaces the old one instead of adding a
                // second.
                mCoverBitmap.clear();
                //将封面图片加进来
                mCoverBitmap.add(bitmap);
            } else {
                // Removes the trailing add tile, appends the picked bitmap, then puts the add tile
                // back last.
                mData.remove(mData.size() - 1);
                mData.add(bitmap);
                mData.add(mBitmapHint);
                mAdapter.updateList(mData);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String tag = "";
                    //选择的行业类型
                    mTag_name = data.getStringArrayListExtra("tag_name");

                    if (mTag_name != null) {
                        // The returned list becomes the preselection for the next time the
                        // industry screen opens.
                        mTag = mTag_name;
                        for (int i = 0; i < mTag_name.size(); i++) {
                            if (i == mTag_name.size() - 1) {
                                tag = tag + mTag_name.get(i);
                            } else {
                                tag = tag + mTag_name.get(i) + ",";
                            }
                        }
                        // An empty returned list produces empty text, which checkInputAvailable
                        // then rejects as no industry chosen.
                        if (tag != null) {
                            mTvReleaseIndustry.setText(tag);
                        }
                    }
                    break;
            }
        }
    }

}
