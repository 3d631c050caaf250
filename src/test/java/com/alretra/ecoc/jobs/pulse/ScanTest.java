/*
 * Scans QR codes from the 人脉 tab's menu by handing bitmaps to the scan screen's ZXingView decode
 * call, and checks where each code leads. PERSON/2 opens user 2's page, and the chamber code drawn
 * by the 商会 tab's QR screen opens CommerceWebActivity. Other text opens nothing. Every decode must
 * close the scanner at once, and any next screen is taken with AppHost.next from the scanner.
 */
package com.alretra.ecoc.jobs.pulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.MainActivity;
import com.alretra.ecoc.activity.QRcodeViewActivity;
import com.alretra.ecoc.activity.commerce.CommerceWebActivity;
import com.alretra.ecoc.activity.mine.PersonalActivity;
import com.alretra.ecoc.chat.ui.ScanActivity;
import com.alretra.ecoc.fragment.CommerceFragment;
import com.alretra.ecoc.fragment.PulseFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J67: scanning a QR code from the 人脉 tab's menu: a person card, a chamber link, codes it does not know. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @Before
    public void setUp() {
        // Called only for what AppHost.backend does; this class never reads the store.
        AppHost.backend();
    }

    /** The 扫一扫 screen from the 人脉 tab's menu. */
    private static ScanActivity scanner(MainActivity main) {
        // Opens the 人脉 tab on a MainActivity that is already signed in, so one test can call this
        // several times.
        main.findViewById(R.id.rl_connection).performClick();
        AppHost.idle();
        PulseSteps.inTab(main, PulseFragment.class, R.id.tv_toolbar_right_image).performClick();
        // 扫一扫 is the tv_scan entry of the tab's popup menu.
        Activity scan = PulseSteps.menu(main, R.id.tv_scan);
        assertTrue(scan instanceof ScanActivity);
        return (ScanActivity) scan;
    }

    /** Holds the picture before the camera stand-in; the scanner closes. */
    private static void scan(ScanActivity scanner, Bitmap code) {
        ((ZXingView) scanner.findViewById(R.id.zxingview)).decode(code);
        // The scanner closes right after any decode, whether or not the code is known.
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void j67_scanAPersonCard() {
        MainActivity main = PulseSteps.home("13800000001");
        ScanActivity scanner = scanner(main);
        // The text PERSON/2 is encoded as a 600-pixel code and must open personal_id 2.
        scan(scanner, QRCodeEncoder.syncEncodeQRCode("PERSON/2", 600));
        Activity page = AppHost.next(scanner, 10000);
        assertTrue(page instanceof PersonalActivity);
        assertEquals(2L, page.getIntent().getLongExtra("personal_id", -1));
    }

    @Test
    public void j67_scanAChamberLink() {
        MainActivity main = PulseSteps.home("13800000001");
        main.findViewById(R.id.rl_commerce).performClick();
        // Lets the commerce tab finish loading before its top-right button is used.
        AppHost.settle();
        PulseSteps.inTab(main, CommerceFragment.class, R.id.ic_commerce_top_right).performClick();
        Activity shown = AppHost.next(main, 10000);
        assertTrue(shown instanceof QRcodeViewActivity);
        // Takes the bitmap the QR screen shows, so the test scans exactly the code the app drew.
        Bitmap code = ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();

        ScanActivity scanner = scanner(main);
        scan(scanner, code);
        Activity web = AppHost.next(scanner, 10000);
        assertTrue(web instanceof CommerceWebActivity);
        // Only the URL's http prefix is checked.
        assertTrue(web.getIntent().getStringExtra("commerce_url").startsWith("http"));
    }

    @Test
    public void j67_unknownCodes() {
        MainActivity main = PulseSteps.home("13800000001");
        ScanActivity scanner = scanner(main);
        // An unknown URL gives the 无法识别的二维码 toast and opens no screen within 300 ms.
        scan(scanner, QRCodeEncoder.syncEncodeQRCode("http://example.invalid/nothing", 600));
        assertTrue(AppHost.waitFor(() -> "无法识别的二维码".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(null, AppHost.next(scanner, 300));

        // A fresh scanner is needed because each decode closed the previous one.
        scanner = scanner(main);
        scan(scanner, QRCodeEncoder.syncEncodeQRCode("hello", 600));
        assertEquals(null, AppHost.next(scanner, 300));

        // a person card without a number
        scanner = scanner(main);
        // PERSON with no id must open no screen.
        scan(scanner, QRCodeEncoder.syncEncodeQRCode("PERSON", 600));
        assertEquals(null, AppHost.next(scanner, 300));
    }
}
