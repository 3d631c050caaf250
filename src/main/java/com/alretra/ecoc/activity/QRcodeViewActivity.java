/*
 * Shows a QR code that encodes the user id from the launching Intent and lets the user save that
 * image to shared storage. initView reads the id, picks the toolbar title from its prefix, encodes
 * a bitmap of 300 dp converted to pixels and keeps it in mQrcodeImage. The popup opened from the
 * add icon calls back into OnCodeItemClick, which dismisses the popup and runs saveImage on that
 * same bitmap. Tapping the code itself closes the screen.
 */
package com.alretra.ecoc.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.LogUtil;
import com.sudao.basemodule.common.util.ScreenHelper;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.alretra.ecoc.R;
import com.alretra.ecoc.util.ConstantUtil;
import com.alretra.ecoc.widget.QCodePopupWindow;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class QRcodeViewActivity extends BaseActivity implements QCodePopupWindow.CodeItemClickListener {

    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.iv_qrcode)
    ImageView mIvQrcode;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right_image)
    ImageView mTvToolbarRightImage;
    private QCodePopupWindow mPopupWindow;
    /**
     * Holds the encoded code from initView, so the saved file is exactly the image shown on
     * screen.
     */
    private Bitmap mQrcodeImage;

    @Override
    public void layout() {
        setContentView(R.layout.activity_qrcode_view);
    }

    @Override
    public void initView() {
        //设置Toolbar
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mTvToolbarRightImage.setImageResource(R.drawable.ic_nav_menu);

        String id = getIntent().getStringExtra(ConstantUtil.USER_ID);

        LogUtil.i("EcocLog", "---------id: " + id);
        // Ids starting with PERSON get the personal-code title and every other id gets the other
        // title. The id extra must be present, since startsWith is called on it directly.
        if (id.startsWith("PERSON")) {
            mTvToolbarTitle.setText("个人二维码");
        } else {
            mTvToolbarTitle.setText("商会二维码");
        }
        // The size argument is 300 dp converted to pixels by dp2px, so the bitmap scales with
        // screen density.
        mQrcodeImage = QRCodeEncoder.syncEncodeQRCode(id, ScreenHelper.dp2px(mContext, 300));
        mIvQrcode.setImageBitmap(mQrcodeImage);
        mIvQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The popup is built once and this activity registers as its listener, so its item click
        // arrives in OnCodeItemClick below.
        mPopupWindow = new QCodePopupWindow(mContext);
        mPopupWindow.setOnCodeItemClickListener(this);
    }

    @Override
    public void OnCodeItemClick() {
        mPopupWindow.dismiss();
        saveImage();
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into an Ecoc folder under external storage, adds
     * it to MediaStore, then broadcasts a media-scan request for the file. The file name is the
     * current time in milliseconds plus .jpg, so each save creates a new file.
     */
    private void saveImage() {

        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "Ecoc");
        // mkdir creates only this last folder and its result is not checked; if the folder still
        // cannot be used, opening the stream below throws FileNotFoundException.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            mQrcodeImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            // An IOException from compress, flush or close is only printed, and the method still
            // continues to the gallery steps.
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastHelper.showToast(mContext, "图片保存失败");
            // Only a failure to open the file stops the method and shows the save-failed toast.
            return;
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 把文件插入到系统图库
        try {
            // insertImage adds the file to the system image collection with the file name as its
            // title; the success toast appears only if this call does not throw.
            MediaStore.Images.Media.insertImage(mContext.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
            ToastHelper.showToast(mContext, "图片已经保存在：" + Environment
                    .getExternalStorageDirectory() + "/Ecoc文件夹");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // 最后通知图库更新

        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    @OnClick(R.id.iv_add)
    public void onClick() {
        // Shows the popup anchored below the add icon.
        mPopupWindow.showAsDropDown(mIvAdd);
    }
}
