/*
 * Tests the profile completion screen that a chamber member with no photo reaches on login. The
 * main test first lets the screen upload its default photo, then picks a generated 64 by 48
 * picture from the gallery, fills sex, home, location, company and job title, and sends the form
 * from the menu. It then checks user 5 in the store and downloads the stored photo URL to confirm
 * the size of the uploaded picture. The second test sends the form with fields missing in turn and
 * checks that the user's gender stays unsaved.
 */
package com.alretra.ecoc.jobs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.login.CompleteBaseInfoActivity;
import com.alretra.ecoc.activity.login.SelectIndustryActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import backend.Backend;
import backend.Store;

/** J08 complete the basic profile (first login of a chamber member with no photo). */
@RunWith(RobolectricTestRunner.class)
public class CompleteBaseInfoTest {

    /**
     * Read for user 5's record once the form has been sent.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = AppHost.backend();
    }

    /** 孙七 is in a chamber, came by an invitation and has no photo. */
    private CompleteBaseInfoActivity profileScreen() {
        // The login must land on the profile screen; a different first screen fails here instead
        // of at the cast.
        Activity screen = AppHost.logIn("13800000005", AppHost.PASSWORD);
        assertTrue(screen instanceof CompleteBaseInfoActivity);
        return (CompleteBaseInfoActivity) screen;
    }

    /**
     * Reads the shown text of a TextView or of a subclass such as an edit field.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void j08_completeTheBasicProfile() throws IOException {
        CompleteBaseInfoActivity info = profileScreen();
        // The name field is filled in from the account.
        assertEquals("孙七", text(info, R.id.edt_complete_base_name));

        // the photo, once the screen has uploaded its default one: 从相册选择, and the gallery hands back a 64 x 48 picture
        AppHost.settle();
        AppHost.tap(info, R.id.ic_complete_user_photo);
        // The second item of the photo dialog is chosen; its intent is captured, not started, and
        // answered below.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picture = new File(info.getCacheDir(), "gallery.png");
        // A blank RGB picture of 64 by 48 is written to the cache directory as the gallery's
        // answer.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", picture);
        // The picture goes back as a successful result whose data is the file's URI, as a gallery
        // would hand it.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ImageView photo = info.findViewById(R.id.ic_complete_user_photo);
        // Waiting for width 64 tells the picked picture apart from the default photo.
        assertTrue(AppHost.waitFor(() -> photo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 64, 10000));
        // the picture shows and its upload has started; the form is sent once the upload is answered
        AppHost.settle();

        AppHost.tap(info, R.id.tv_complete_base_sex);
        // Accepting the picker without scrolling takes its first entries; they are saved as gender
        // 1 and the codes checked below.
        AppHost.confirmPicker();
        assertEquals("男", text(info, R.id.tv_complete_base_sex));
        AppHost.tap(info, R.id.tv_complete_base_home);
        AppHost.confirmPicker();
        assertEquals("北京市市辖区东城区", text(info, R.id.tv_complete_base_home));
        AppHost.tap(info, R.id.tv_complete_base_current_location);
        AppHost.confirmPicker();
        assertEquals("北京市市辖区东城区", text(info, R.id.tv_complete_base_current_location));
        AppHost.type(info, R.id.tv_complete_base_company, "七星贸易");
        AppHost.type(info, R.id.tv_complete_base_position, "经理");
        // Sends the form through the screen's menu item.
        Steps.menu(info, R.id.menu_complete_base_info);
        assertTrue(AppHost.toast("信息完成!"));
        // A sent form leads on to the industry choice screen.
        assertTrue(AppHost.next(info, 5000) instanceof SelectIndustryActivity);

        JsonObject user = backend.store().byId("users", 5);
        assertEquals(1, Store.num(user, "gender"));
        assertEquals(110000, Store.num(user, "homeProvinceCode"));
        assertEquals(110101, Store.num(user, "currentCountyCode"));
        assertEquals("七星贸易", Store.str(user, "company"));
        assertEquals("经理", Store.str(user, "jobTitle"));
        // the stand-in serves the uploaded picture at the photo's URL
        try (InputStream in = new URL(Store.str(user, "photo")).openStream()) {
            BufferedImage served = ImageIO.read(in);
            assertEquals(64, served.getWidth());
            assertEquals(48, served.getHeight());
        }
    }

    @Test
    public void j08_profileRefusesMissingNameSexOrCompany() {
        CompleteBaseInfoActivity info = profileScreen();
        // An empty name is refused first.
        AppHost.type(info, R.id.edt_complete_base_name, "");
        Steps.menu(info, R.id.menu_complete_base_info);
        assertTrue(AppHost.toast("请填写姓名!"));
        AppHost.type(info, R.id.edt_complete_base_name, "孙七");
        Steps.menu(info, R.id.menu_complete_base_info);
        assertTrue(AppHost.toast("请选择性别!"));
        AppHost.tap(info, R.id.tv_complete_base_sex);
        // With sex chosen, the missing company is refused next.
        AppHost.confirmPicker();
        Steps.menu(info, R.id.menu_complete_base_info);
        assertTrue(AppHost.toast("请输入公司!"));
        assertTrue(!info.isFinishing());
        // Gender is still 0 in the store, so no refused send saved anything.
        assertEquals(0, Store.num(backend.store().byId("users", 5), "gender"));
    }
}
