package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for BGAQRCode-Android (cn.bingoogolapple:bga-qrcodecore): the camera stand-in. The
 * camera is a device and is not rebuilt here: this is a plain placeholder view, startCamera with
 * no camera does nothing, and codes reach the Delegate only when a picture is handed to the
 * subclass (ZXingView.decode(Bitmap)) while spotting (startSpot) is on.
 */
public abstract class QRCodeView extends FrameLayout {

    protected Delegate mDelegate;
    protected boolean mSpotAble;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * No camera here: nothing is opened and nothing is reported.
     */
    public void startCamera() {
    }

    public void stopCamera() {
        mSpotAble = false;
    }

    /**
     * Start looking for a code; the next code found goes to the Delegate once.
     */
    public void startSpot() {
        mSpotAble = true;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }
}
