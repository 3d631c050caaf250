/*
 * Scans QR codes with a ZXingView and routes each decoded text by its prefix. Texts starting with
 * "http" go to the commerce service, whose reply gives the address opened in a web activity. Texts
 * starting with "PERSON" carry a user id that opens that user's personal page. This activity is
 * the scanner's delegate, and the camera follows the activity lifecycle: it starts in onStart and
 * stops in onStop. Every successful scan ends with a short vibration and then finishes the
 * activity, whatever the text was.
 */
package com.alretra.ecoc.chat.ui;

import android.content.Context;
import android.os.Vibrator;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.LogUtil;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.util.UIHelper;

import retrofit2.Call;
import retrofit2.Response;

public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {

  @BindView(R.id.zxingview)
  ZXingView mZxingview;

  @Override
  public void layout() {
    setContentView(R.layout.activity_scan);
  }

  @Override
  public void initView() {
    // The delegate is set before spotting begins so that every decoded result reaches
    // onScanQRCodeSuccess.
    mZxingview.setDelegate(this);
    mZxingview.startSpot();
  }

  /**
   * Asks the server to resolve the scanned link. A "200" code means data holds the page to open;
   * any other code shows the server's message. A null body does nothing, and a failure is only
   * logged.
   */
  private void getQRCodeData(String url) {
    Call<BaseResponse> call = HttpUtil.getCommerceService().getQrCodeData(url);
    call.enqueue(new CommonCallback<BaseResponse>() {
      @Override
      public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        super.onResponse(call, response);
        BaseResponse body = response.body();
        if (body != null) {
          if ("200".equals(body.getCode())) {
            // Casts data to String, then passes it as the address of the commerce web page, with
            // an empty string as the third argument.
            String data = (String) body.getData();
            LogUtil.i("ScanActivity", "---------data: " + data);
            UIHelper.gotoCommerceWebActivity(mContext,data,"");
          } else {
            ToastHelper.showToast(mContext,body.getMessage());
          }
        }
      }

      @Override
      public void onFailure(Call<BaseResponse> call, Throwable t) {
        super.onFailure(call, t);
        LogUtil.i("ScanActivity", "----------onFailure------------");
      }
    });
  }

  @Override
  protected void onStart() {
    super.onStart();
    // The camera runs only while the activity is started, so it is released whenever the screen is
    // hidden.
    mZxingview.startCamera();
  }

  @Override
  protected void onStop() {
    super.onStop();
    mZxingview.stopCamera();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Lets the scanner view release its own resources once the activity is gone.
    mZxingview.onDestroy();
  }

  @Override
  public void onScanQRCodeSuccess(String result) {
    LogUtil.i("ScanActivity", "--------result: " + result);
    // Worked cases: "PERSON/42" splits into ["PERSON","42"], parses 42 and opens that profile.
    // "PERSON" alone yields one part and does nothing. "PERSON/abc" is logged as an invalid id.
    // Text with neither prefix is ignored.
    if (result.startsWith("http")) {
      getQRCodeData(result);
    } else if (result.startsWith("PERSON")) {
      String[] split = result.split("/");
      if (split.length > 1) {
        try {
          long userId = Long.parseLong(split[1]);
          UIHelper.gotoPersonalActivity(mContext,userId);
        } catch (NumberFormatException e) {
          LogUtil.i("ScanActivity", "--------invalid person id: " + split[1]);
        }
      }
    }
    vibrate();
    // finish runs right after the link request is queued, so its response is handled after the
    // activity has started finishing.
    finish();
  }

  /**
   * Vibrates for 200 milliseconds as scan feedback.
   */
  private void vibrate() {
    ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
  }

  @Override
  public void onScanQRCodeOpenCameraError() {
    // If the camera can't be opened, a toast is shown and the screen closes, since scanning cannot
    // proceed.
    ToastHelper.showToast(mContext, "打开相机出错,请重试");
    finish();
  }
}
