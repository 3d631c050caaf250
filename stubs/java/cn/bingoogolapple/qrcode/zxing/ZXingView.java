package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for BGAQRCode-Android (cn.bingoogolapple:bga-zxing): the camera stand-in. There is no
 * camera preview; a picture is handed in with decode(Bitmap), decoded with zxing core, and the
 * text goes to the Delegate when startSpot was called (once per startSpot, as a one-shot preview
 * frame would).
 */
public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZXingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Decodes {@code bitmap} on the calling thread. Returns the text found (or null); the text
     * goes to Delegate.onScanQRCodeSuccess only while spotting, and nothing is called when no code
     * is found.
     */
    public String decode(Bitmap bitmap) {
        String text = decodeText(bitmap);
        if (text != null && mSpotAble && mDelegate != null) {
            mSpotAble = false;
            mDelegate.onScanQRCodeSuccess(text);
        }
        return text;
    }

    private static String decodeText(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return result.getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
