/*
 * Robolectric tests of the chamber tab's home screen and the two screens it leads to. The home
 * test checks the header texts and the chat button, whose visibility follows the chamber's
 * autoJoinGroupStatus, and opens the first dynamic. The introduction test checks the URL loaded in
 * the web view. The QR test reads the shown bitmap back with ZXing, then saves it through the
 * popup menu and checks the saved file, the toast and the media-scan broadcast.
 */
package com.alretra.ecoc.jobs.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.MainActivity;
import com.alretra.ecoc.activity.QRcodeViewActivity;
import com.alretra.ecoc.activity.commerce.CommerceWebActivity;
import com.alretra.ecoc.activity.pulse.DiscoverPluseDetailActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import backend.Backend;

/** J14-J16: the chamber tab's home, its introduction and its QR code. */
@RunWith(RobolectricTestRunner.class)
public class ChamberHomeTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = AppHost.backend();
    }

    @Test
    public void j14_viewTheChamberHome() {
        MainActivity main = ChamberTab.open("13800000001");
        assertEquals("深圳湖南商会", text(main, R.id.tv_home_commerce_name));
        assertEquals("湘商聚力，合作共赢", text(main, R.id.tv_home_commerce_slogan));
        assertEquals("成员：3", text(main, R.id.tv_home_commerce_number));
        assertTrue(text(main, R.id.tv_commerce_notice_content).startsWith("深圳湖南商会由"));
        // the chamber joins its members to a group chat (autoJoinGroupStatus YES)
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_commerce_chat).getVisibility());
        // Waits until the dynamics list shows at least one row before clicking it.
        RecyclerView dynamics = ChamberTab.list(main, R.id.dynamic_recycler_view, 1);
        AppHost.clickItem(dynamics, 0);
        assertTrue(AppHost.next(main, 10000) instanceof DiscoverPluseDetailActivity);
    }

    @Test
    public void j14_chamberWithoutGroupChatHidesTheChatButton() {
        // Chamber 11 is the chamber whose id appears in the URLs below. With "NO" the button is
        // made INVISIBLE, so it keeps its place in the layout, rather than GONE.
        backend.store().byId("chambers", 11).addProperty("autoJoinGroupStatus", "NO");
        MainActivity main = ChamberTab.open("13800000001");
        assertEquals(View.INVISIBLE, main.findViewById(R.id.btn_commerce_chat).getVisibility());
    }

    @Test
    public void j15_readTheChamberIntroduction() {
        MainActivity main = ChamberTab.open("13800000001");
        Activity web = AppHost.open(main, R.id.ic_commerce_image);
        assertTrue(web instanceof CommerceWebActivity);
        assertEquals("商会简介", text(web, R.id.tv_toolbar_title));
        // The page URL is the backend base URL plus the chamber id as a query parameter.
        assertEquals(backend.baseUrl() + "web/chamber/info?chamberId=11",
                shadowOf((WebView) web.findViewById(R.id.commerce_web_view)).getLastLoadedUrl());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the save goes through MediaStore, which decodes the JPEG file
    public void j16_showAndSaveTheChamberQrCode() throws Exception {
        MainActivity main = ChamberTab.open("13800000001");
        Activity qr = AppHost.open(main, R.id.ic_commerce_top_right);
        assertTrue(qr instanceof QRcodeViewActivity);
        assertEquals("商会二维码", text(qr, R.id.tv_toolbar_title));
        // the code shown reads back as the chamber's register page
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        assertEquals(backend.baseUrl() + "web/chamber/register?chamberId=11", decode(code));

        // The menu is a PopupWindow rather than a dialog, so it is fetched as the application's
        // latest popup.
        qr.findViewById(R.id.iv_add).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.tv_code_save).performClick();
        // Idling lets the save, the toast and the broadcast finish before they are checked.
        AppHost.idle();
        assertTrue(!menu.isShowing());
        File dir = new File(Environment.getExternalStorageDirectory(), "Ecoc");
        File[] saved = dir.listFiles();
        assertNotNull(saved);
        // Exactly one image file is expected in the folder, and its length must be above zero.
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        assertEquals("图片已经保存在：" + Environment.getExternalStorageDirectory() + "/Ecoc文件夹",
                ShadowToast.getTextOfLatestToast());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The media-scan request must be the last broadcast sent, and it must point at the saved
        // file.
        Intent scan = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
    }

    private static String text(Activity screen, int id) {
        // Throws ClassCastException if the id does not belong to a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String decode(Bitmap bitmap) throws Exception {
        // Copies the ARGB pixels, with a row stride equal to the width, into one int per pixel; a
        // 300 by 300 bitmap needs 90000 ints. RGBLuminanceSource turns them into grey levels,
        // HybridBinarizer turns those into black and white, and QRCodeReader throws if it finds no
        // readable code.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }
}
