/*
 * Collects a real name, an 18-character ID number and four photos (ID card front and back,
 * business card, business licence) and submits them for authentication. When the status passed in
 * the intent says the request is pending or approved, only a status panel is shown instead.
 * Tapping a photo opens a picker and records its slot in mFlag; a picked bitmap goes through a
 * FrontBitmap task that displays it, uploads it and stores the returned URL in that slot's field.
 * The toolbar action checks the inputs and all four URLs before posting an AuthenticationRequest.
 */
package com.alretra.ecoc.activity.mine;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.BitmapHelper;
import com.sudao.basemodule.common.util.LogUtil;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.component.pickimage.PickImage;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.request.AuthenticationRequest;
import com.alretra.ecoc.http.response.ImageUploadResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * All four pickers report to this one listener, so the callbacks cannot tell which picker fired
 * and rely on mFlag instead.
 */
public class IntegrityAuthenticationActivity extends BaseActivity
    implements PickImage.OnPickImageListener {

  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.tv_toolbar_title)
  TextView mTvToolbarTitle;
  @BindView(R.id.ic_idcard_front)
  ImageView mIcIdcardFront;
  @BindView(R.id.ic_idcard_reverse)
  ImageView mIcIdcardReverse;
  @BindView(R.id.ic_business_card)
  ImageView mIcBusinessCard;
  @BindView(R.id.ic_business_license)
  ImageView mIcBusinessLicense;
  @BindView(R.id.tv_toolbar_right_text)
  TextView mTvToolbarRightText;
  @BindView(R.id.edt_authentication_user_name)
  EditText mEdtAuthenticationUserName;
  @BindView(R.id.edt_authentication_user_idcard)
  EditText mEdtAuthenticationUserIdcard;
  @BindView(R.id.authentication_scroll_view)
  ScrollView mScrollView;
  @BindView(R.id.authentication_checking)
  LinearLayout mLLChecking;
  @BindView(R.id.authentication_checked)
  LinearLayout mLLChecked;

  private PickImage mIdCardFrontPickImage;
  private PickImage mIdCardReversePickImage;
  private PickImage mBusinessCardPickImage;
  private PickImage mBusinessLicencePickImage;

  /**
   * Each URL stays empty until its image upload succeeds; checkInputAvailable treats an empty URL
   * as a missing photo.
   */
  private String mFrontUrl="";//上传路径
  private String mReverseUrl="";
  private String mBusinessCardUrl="";
  private String mBusinessLicenceUrl="";

  //0 代表第一张，1代表反面，2代表第三张 3代表第四张
  private int mFlag = -1;
  private String mCheckStatus;

  @Override
  public void layout() {
    setContentView(R.layout.activity_integrity_authentication);
  }

  @Override
  public void initView() {
    ToolbarUtil.setupToolbarRed(mContext, mToolbar);
    mTvToolbarTitle.setText("诚信认证");

    // The intent must carry the authentic_check extra, since a null value would throw at the first
    // equals; any status other than the two exact strings shows the editable form.
    mCheckStatus = getIntent().getStringExtra("authentic_check");
    LogUtil.i("devtag","---------mCheckStatus: "+mCheckStatus);
    if (mCheckStatus.equals("待审核")) {

      mScrollView.setVisibility(View.GONE);
      mLLChecked.setVisibility(View.GONE);
      mTvToolbarRightText.setVisibility(View.GONE);
      mLLChecking.setVisibility(View.VISIBLE);
    }else if (mCheckStatus.equals("审核通过")) {

      mScrollView.setVisibility(View.GONE);
      mLLChecking.setVisibility(View.GONE);
      mTvToolbarRightText.setVisibility(View.GONE);
      mLLChecked.setVisibility(View.VISIBLE);
    }else {
      mScrollView.setVisibility(View.VISIBLE);
      mLLChecking.setVisibility(View.GONE);
      mLLChecked.setVisibility(View.GONE);
      mTvToolbarRightText.setText("完成");

      // Pickers are created only for the editable form; in the two status states they stay null.
      initFrontPickImage();
      initReversePickImage();
      initBusinessCardPickImage();
      initBusinessLicencePickImage();
    }


  }

  /**
   * Each init method makes a separate PickImage that reports back to this activity.
   */
  private void initBusinessLicencePickImage() {
    mBusinessLicencePickImage = new PickImage(this);
    mBusinessLicencePickImage.setOnPickImageListener(this);
  }

  private void initBusinessCardPickImage() {
    mBusinessCardPickImage = new PickImage(this);
    mBusinessCardPickImage.setOnPickImageListener(this);
  }

  private void initReversePickImage() {

    mIdCardReversePickImage = new PickImage(this);
    mIdCardReversePickImage.setOnPickImageListener(this);
  }

  private void initFrontPickImage() {
    mIdCardFrontPickImage = new PickImage(this);
    mIdCardFrontPickImage.setOnPickImageListener(this);
  }

  @OnClick({R.id.ic_idcard_front, R.id.ic_idcard_reverse, R.id.ic_business_card,
      R.id.ic_business_license,R.id.tv_toolbar_right_text})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ic_idcard_front:
        mIdCardFrontPickImage.open();
        // mFlag records which slot the pick belongs to. It is read again when the bitmap
        // arrives, and that slot is kept for the upload answer.
        mFlag = 0;
        break;

      case R.id.ic_idcard_reverse:
        mIdCardReversePickImage.open();
        mFlag = 1;
        break;
      case R.id.ic_business_card:
        mBusinessCardPickImage.open();
        mFlag = 2;
        break;
      case R.id.ic_business_license:
        mBusinessLicencePickImage.open();
        mFlag = 3;
        break;
      // The toolbar action, labelled 完成 only in the form state, submits the form.
      case R.id.tv_toolbar_right_text:
        postData();
        break;
    }
  }

  /**
   * Reads and trims both text fields and posts only when checkInputAvailable returns 1; that check
   * has already shown a toast for any failure.
   */
  private void postData() {

    String username = mEdtAuthenticationUserName.getText().toString().trim();
    String userIDCard = mEdtAuthenticationUserIdcard.getText().toString().trim();

    int ret =  checkInputAvailable(username,userIDCard,mFrontUrl,mReverseUrl,mBusinessCardUrl,mBusinessLicenceUrl);
    if (ret == 1) {

      final AuthenticationRequest request = new AuthenticationRequest(username,userIDCard,mFrontUrl,mReverseUrl,mBusinessCardUrl,mBusinessLicenceUrl);
      Call<BaseResponse> call = HttpUtil.getUserService().postAuthentication(request);
      call.enqueue(new CommonCallback<BaseResponse>() {
        @Override
        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
          super.onResponse(call, response);
          BaseResponse res = response.body();
          // A null body is ignored; an ok body shows a toast and closes the screen, otherwise the
          // server message is shown.
          if (res != null) {

            if (res.isOk()){
              ToastHelper.showToast(mContext,"提交成功!");

              finish();
            }else {
              ToastHelper.showToast(mContext,res.getMessage());
            }
          }
        }

        @Override
        public void onFailure(Call<BaseResponse> call, Throwable t) {
          super.onFailure(call, t);
        }
      });
    }
  }

  /**
   * Returns 1 when every rule passes, otherwise 0 after a toast for the first failing rule. The
   * rules are checked in order: name, ID number present, ID length, then the front, back, business
   * card and licence URLs.
   */
  private int checkInputAvailable(String username,String userIDCard,String frontUrl,String reverseUrl,String businessCardUrl,String businessLicenceUrl) {

    int ret = 0;

    if (username.isEmpty()) {
      ToastHelper.showToast(mContext,"姓名不能为空!");
    }else if (userIDCard.isEmpty()){
      ToastHelper.showToast(mContext,"身份证不能为空!");
    }else if (userIDCard.length() <= 18 && userIDCard.length() >= 18) {
      // Both ID card sides share the same missing-photo message.
      if (frontUrl.isEmpty()) {
        ToastHelper.showToast(mContext,"请上传身份证!");
      }else if (reverseUrl.isEmpty()){
        ToastHelper.showToast(mContext,"请上传身份证!");
      }else if (businessCardUrl.isEmpty()){
        ToastHelper.showToast(mContext,"请上传名片!");
      }else if (businessLicenceUrl.isEmpty()){
        ToastHelper.showToast(mContext,"请上传公司执照!");
      }else {
        ret = 1;
      }
    }else {
      ToastHelper.showToast(mContext,"请输有效的身份证号码!");
    }

    return ret;
  }

  /**
   * 图片选取成功
   */
  @Override
  public void onSuccess(Bitmap bitmap) {

    LogUtil.i("devtag","-------------onSuccess--------------");
    new FrontBitmap().execute(bitmap);

  }

  /**
   * Only logs, so the slot's image and URL keep their earlier values.
   */
  @Override
  public void onFail() {
    LogUtil.i("devtag","---------onFail-----------");
  }

  /**
   * Nothing changes on cancel, and mFlag keeps the slot of the last tap.
   */
  @Override
  public void onCancel() {

  }

  //异步线程实现功能
  //第一个参数：启动线程实现函数时传入的参数
  //第二个参数：更新进度条的数据类型
  //第三个参数：返回值的数据类型
  private class FrontBitmap extends AsyncTask<Bitmap,Void,Bitmap> {

    /**
     * Field initialisers run when the task is constructed in onSuccess, so mSlot holds the slot of
     * the tap that opened the picker, even if mFlag changes before the upload answers.
     */
    private final int mSlot = mFlag;

    //相当于一个一个的线程，只能处理、处理结束后返回一个结果
    @Override
    protected Bitmap doInBackground(Bitmap... params) {

      // No work is done here; the bitmap is handed unchanged to onPostExecute.
      Bitmap bitmap = params[0];
      return bitmap;
    }

    //Bitmap为doInBackground的返回结果
    @Override
    protected void onPostExecute(Bitmap bitmap) {

      // Runs on the main thread and picks the image view from mFlag as it stands now; a value
      // outside 0 to 3, such as the initial -1, shows nothing, but the bitmap is still uploaded.
      switch (mFlag) {

        case 0:
          LogUtil.i("devtag","---------00000000----------");
          mIcIdcardFront.setImageBitmap(bitmap);
          break;
        case 1:
          LogUtil.i("devtag","---------11111111----------");
          mIcIdcardReverse.setImageBitmap(bitmap);
          break;
        case 2:
          LogUtil.i("devtag","---------22222222----------");
          mIcBusinessCard.setImageBitmap(bitmap);
          break;
        case 3:
          LogUtil.i("devtag","----------33333333---------");
          mIcBusinessLicense.setImageBitmap(bitmap);
          break;
        default:
          break;
      }

      //上传图片到服务器
      File file = BitmapHelper.getFile(mContext, bitmap);
      // The File that BitmapHelper returns for the bitmap is sent as a single multipart part named
      // filename, with a multipart/form-data content type.
      RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
      MultipartBody.Part photoPart = MultipartBody.Part.createFormData("filename", file.getName(), photoRequestBody);
      List<MultipartBody.Part> partList = new ArrayList<>();
      partList.add(photoPart);

      uploadFrontImage(partList);

    }

    //上传图片
    private void uploadFrontImage(List<MultipartBody.Part> partList) {

      // Each picked image is uploaded in its own request.
      Call<ImageUploadResponse> call = HttpUtil.getUserService().uploadImages(partList);
      call.enqueue(new CommonCallback<ImageUploadResponse>() {
        @Override
        public void onResponse(Call<ImageUploadResponse> call,
            Response<ImageUploadResponse> response) {
          super.onResponse(call, response);

          ImageUploadResponse r = response.body();
          if (r != null) {

            // Success is the string code "200", and the first entry of data is taken as the
            // uploaded image's URL.
            if ("200".equals(r.getCode())) {
              // The slot captured when the bitmap arrived decides where the URL goes.
              switch (mSlot) {

                case 0:
                  LogUtil.i("devtag", "+++++++++++000000000+++++++++++");
                  mFrontUrl = r.getData().get(0);
                  // A successful front upload also makes the back-side image view visible.
                  mIcIdcardReverse.setVisibility(View.VISIBLE);
                  break;
                case 1:

                  LogUtil.i("devtag", "++++++++++1111111111++++++++++++");
                  mReverseUrl = r.getData().get(0);
                  break;
                case 2:
                  LogUtil.i("devtag", "+++++++++++22222222+++++++++++++");
                  mBusinessCardUrl = r.getData().get(0);
                  break;
                case 3:
                  LogUtil.i("devtag", "+++++++++++3333333+++++++++++++++");
                  mBusinessLicenceUrl = r.getData().get(0);
                  break;
                default:
                  break;
              }
            } else {

              // On a non-200 code the server message is logged and shown, and the slot's URL is
              // left as it was.
              LogUtil.i("devtag", r.getMessage());
              ToastHelper.showToast(mContext, r.getMessage());
            }
          }
        }

        // Only the base callback handles a transport failure, so the slot's URL is left unchanged.
        @Override
        public void onFailure(Call<ImageUploadResponse> call, Throwable t) {
          super.onFailure(call, t);
        }
      });
    }
  }
}
