/*
 * Tests the identity-verification form opened from the mine tab, and the personal QR-code screen.
 * submit taps the toolbar's right text and expects a given toast; pick uploads a photo into an
 * image slot through MineSteps.pickAndUpload. The full test fills the name and ID number and
 * uploads four photos. It then reads user 2's authInfos record from the store, checks the stored
 * fields, and expects the tab and the reopened screen to show the pending state. The ordering test
 * shows that each missing field gets its own toast in a fixed order and that nothing is stored.
 * The QR test decodes the shown bitmap with ZXing.
 */
package com.alretra.ecoc.jobs.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.MainActivity;
import com.alretra.ecoc.activity.QRcodeViewActivity;
import com.alretra.ecoc.activity.mine.IntegrityAuthenticationActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

/** J92 identity verification and J93 my personal QR code. */
@RunWith(RobolectricTestRunner.class)
public class IdentityTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = AppHost.backend();
    }

    /**
     * The expected toast also serves as the assertion message, so a failure names the toast that
     * did not appear.
     */
    private static void submit(Activity screen, String toast) {
        AppHost.tap(screen, R.id.tv_toolbar_right_text);
        assertTrue(toast, AppHost.toast(toast));
    }

    private static void pick(Activity screen, int id) {
        // The image view is looked up by id and handed to pickAndUpload, which fills that slot.
        MineSteps.pickAndUpload(screen, screen.findViewById(id));
    }

    @Test
    public void j92_submitIdentityVerification() {
        // User 2 has no verification yet, so the form is shown; user 1, used in the verified test,
        // gets the checked view instead.
        MainActivity main = MineSteps.mineTab("13800000002");
        Activity form = AppHost.open(main, R.id.rl_mine_personal_faith);
        assertTrue(form instanceof IntegrityAuthenticationActivity);
        assertEquals(View.VISIBLE, form.findViewById(R.id.authentication_scroll_view).getVisibility());
        // The reverse ID photo slot stays hidden until the front photo is picked, as the check
        // after the first pick shows.
        assertEquals(View.GONE, form.findViewById(R.id.ic_idcard_reverse).getVisibility());

        AppHost.type(form, R.id.edt_authentication_user_name, "李四");
        AppHost.type(form, R.id.edt_authentication_user_idcard, "44010619900101123X");
        pick(form, R.id.ic_idcard_front);
        assertEquals(View.VISIBLE, form.findViewById(R.id.ic_idcard_reverse).getVisibility());
        pick(form, R.id.ic_idcard_reverse);
        pick(form, R.id.ic_business_card);
        pick(form, R.id.ic_business_license);
        submit(form, "提交成功!");
        assertTrue(form.isFinishing());

        JsonObject info = backend.store().first("authInfos", a -> Store.num(a, "userId") == 2);
        assertEquals("李四", Store.str(info, "realName"));
        assertEquals("44010619900101123X", Store.str(info, "idCard"));
        for (String photo : new String[]{"frontUrl", "reverseUrl", "businessCardUrl", "businessLicenceUrl"}) {
            // Each of the four URL fields must hold an uploaded image path containing "/image/",
            // not an empty value.
            assertTrue(photo, Store.str(info, photo).contains("/image/"));
        }
        // A set size of 4 proves that each slot was stored with its own upload and that no URL was
        // reused for two fields.
        assertEquals(4, new java.util.HashSet<>(java.util.Arrays.asList(Store.str(info, "frontUrl"),
                Store.str(info, "reverseUrl"), Store.str(info, "businessCardUrl"), Store.str(info, "businessLicenceUrl"))).size());

        // the tab now says the check is pending, and the screen shows that instead of the form
        MineSteps.back(form, main);
        TextView status = main.findViewById(R.id.tv_mine_personal_authentication);
        // The tab's status text changes only once the mine tab has reloaded after going back, so
        // it is awaited.
        assertTrue(AppHost.waitFor(() -> "待审核".contentEquals(status.getText()), 10000));
        Activity again = AppHost.open(main, R.id.rl_mine_personal_faith);
        assertEquals(View.VISIBLE, again.findViewById(R.id.authentication_checking).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.authentication_scroll_view).getVisibility());
    }

    @Test
    public void j92_checksInOrder() {
        MainActivity main = MineSteps.mineTab("13800000002");
        Activity form = AppHost.open(main, R.id.rl_mine_personal_faith);
        // The toasts follow a fixed order: name, empty ID, invalid ID (the 10-character
        // "4401061990" is rejected, the 18-character number is not), ID photos, business card,
        // licence.
        submit(form, "姓名不能为空!");
        AppHost.type(form, R.id.edt_authentication_user_name, "李四");
        submit(form, "身份证不能为空!");
        AppHost.type(form, R.id.edt_authentication_user_idcard, "4401061990");
        submit(form, "请输有效的身份证号码!");
        AppHost.type(form, R.id.edt_authentication_user_idcard, "44010619900101123X");
        submit(form, "请上传身份证!");
        pick(form, R.id.ic_idcard_front);
        // After the front photo alone, the ID-photo toast repeats, so both sides are needed to
        // pass this step.
        submit(form, "请上传身份证!");
        pick(form, R.id.ic_idcard_reverse);
        submit(form, "请上传名片!");
        pick(form, R.id.ic_business_card);
        submit(form, "请上传公司执照!");
        assertFalse(form.isFinishing());
        // Every failed submit left the store without an authInfos record for user 2, and the form
        // stayed open.
        assertTrue(backend.store().where("authInfos", a -> Store.num(a, "userId") == 2).isEmpty());
    }

    @Test
    public void j92_verifiedUserSeesNoForm() {
        MainActivity main = MineSteps.mineTab("13800000001");
        Activity screen = AppHost.open(main, R.id.rl_mine_personal_faith);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.authentication_checked).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.authentication_scroll_view).getVisibility());
        // For a verified user the submit action in the toolbar is hidden, not merely inactive.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_toolbar_right_text).getVisibility());
    }

    @Test
    public void j93_showAndSaveMyQrCode() throws Exception {
        MainActivity main = MineSteps.mineTab("13800000001");
        Activity code = AppHost.open(main, R.id.tv_toolbar_right_image);
        assertTrue(code instanceof QRcodeViewActivity);
        assertEquals("个人二维码", ((TextView) code.findViewById(R.id.tv_toolbar_title)).getText().toString());
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        // The ARGB pixels fill the width × height array row by row, in the layout
        // RGBLuminanceSource expects.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        // The code holds the type and user id of the signed-in user 1, so the test proves that the
        // screen rendered a real, readable QR code.
        assertEquals("PERSON/1", new QRCodeReader().decode(binary).getText());

        // the menu offers the save (the save itself is J16's, through the same screen)
        AppHost.tap(code, R.id.iv_add);
        // The popup comes from the shadow of the application, which keeps the latest PopupWindow
        // shown anywhere in the app.
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(
                org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(View.VISIBLE, popup.getContentView().findViewById(R.id.tv_code_save).getVisibility());
        assertTrue(((TextView) popup.getContentView().findViewById(R.id.tv_code_save)).getText().length() > 0);
    }
}
