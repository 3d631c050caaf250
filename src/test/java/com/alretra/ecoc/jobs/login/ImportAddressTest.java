/*
 * Drives the contacts-import step that follows the industry tags, through Robolectric. A fake
 * contacts provider serves fixed phone numbers. importScreen reaches the import screen by logging
 * in and finishing the tag step, and answer grants or denies the contacts permission the screen
 * asked for. With the permission granted, the test checks the matched rows, sends a friend request
 * from one row, checks the backend store for it and moves on to the chamber chooser. With it
 * denied, the screen must show its empty-state hint.
 */
package com.alretra.ecoc.jobs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.commerce.MyCommerceActivity;
import com.alretra.ecoc.activity.login.ImportAddressListActivity;
import com.alretra.ecoc.activity.login.SelectIndustryActivity;
import com.alretra.ecoc.chat.ui.AddFriendRequestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import backend.Backend;
import backend.Store;

/** J10 import phone contacts and add friends (the step after the industry tags). */
@RunWith(RobolectricTestRunner.class)
public class ImportAddressTest {

    /** The phone's address book: numbers as people store them. */
    public static class Contacts extends ContentProvider {
        /**
         * Static because Robolectric builds the provider instance itself from the class, so this
         * field is the only way the test can feed it. setUp resets it before each test.
         */
        static String[] numbers = {};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores the URI, projection, selection and order: every query yields one
            // Phone.NUMBER column with one row per entry of numbers, in array order.
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            for (String n : numbers) {
                cursor.addRow(new Object[]{n});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // This and the other remaining methods return null or 0; only query serves data.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private Backend backend;

    @Before
    public void setUp() {
        backend = AppHost.backend();
        // Four entries: one number written with spaces, one with dashes, one plain number that
        // matches no expected row, and a plain repeat of the spaced number. The test's two-row
        // assertion requires the app to reduce these four to two users.
        Contacts.numbers = new String[]{"138 0000 0001", "138-0000-0007", "13700000000", "13800000001"};
        // Registers the provider under the real contacts authority, so the screen's contact
        // queries reach Contacts.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
    }

    /** 周八 picks one industry tag; the import screen opens and asks to read the contacts. */
    private ImportAddressListActivity importScreen() {
        SelectIndustryActivity select = SelectIndustryTest.industryScreen();
        AppHost.clickItem(Steps.list(select, R.id.industry_level02_recycler_view), 0);
        Steps.menu(select, R.id.menu_complete_base_info);
        ImportAddressListActivity screen = (ImportAddressListActivity) AppHost.next(select, 10000);
        // Robolectric records permission requests instead of showing a dialog; READ_CONTACTS must
        // be the first permission in the last recorded request.
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        return screen;
    }

    /** The person's answer to the permission question. */
    private static void answer(Activity screen, boolean grant) {
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        if (grant) {
            // Granting in the shadow application before the result is delivered means any
            // permission check the screen makes afterwards passes. On denial nothing is granted.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        }
        // Calls the callback directly with the recorded request code and permissions, as the
        // system would after the dialog.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        AppHost.idle();
    }

    @Test
    public void j10_importContactsAndAddFriends() {
        ImportAddressListActivity screen = importScreen();
        answer(screen, true);
        RecyclerView list = Steps.list(screen, R.id.import_address_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("张三", ((TextView) AppHost.row(list, 0).findViewById(R.id.tv_address_user_name)).getText().toString());
        View wu = AppHost.row(list, 1);
        assertEquals("吴九", ((TextView) wu.findViewById(R.id.tv_address_user_name)).getText().toString());

        // +好友 on 吴九, a reason, 发送
        wu.findViewById(R.id.btn_address_add_friends).performClick();
        Activity request = AppHost.next(screen, 5000);
        assertTrue(request instanceof AddFriendRequestActivity);
        AppHost.type(request, R.id.edt_verify_request, "我是周八");
        AppHost.tap(request, R.id.tv_send);
        assertTrue(AppHost.toast("申请好友成功"));
        // User 6 is the account importScreen logs in with and user 7 is the person in row 1, so
        // the request record must link the two with the typed reason.
        assertTrue(backend.store().first("friendRequests", r -> Store.num(r, "userApplyFrom") == 6
                && Store.num(r, "userApplyTo") == 7 && "我是周八".equals(Store.str(r, "applyReason"))) != null);

        // 完成: on to the chamber chooser
        AppHost.tap(screen, R.id.tv_toolbar_right_text);
        assertTrue(AppHost.next(screen, 5000) instanceof MyCommerceActivity);
    }

    @Test
    public void j10_contactsNotReadWithoutPermission() {
        ImportAddressListActivity screen = importScreen();
        answer(screen, false);
        assertTrue(AppHost.toast("未获得读取通讯录权限"));
        // Denial yields a toast and the visible empty-state hint instead of rows.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.common_no_data_hint).getVisibility());
    }
}
