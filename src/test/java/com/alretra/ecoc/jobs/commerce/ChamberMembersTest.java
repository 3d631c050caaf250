/*
 * Robolectric tests of the chamber member list and the invite screen. The browse test adds members
 * to chamber 11's store before opening the list. It then drives the letter side bar, filters by
 * Chinese name and by pinyin, and opens a profile. The add button in the toolbar is expected only
 * for the first account, so openAddMember goes through it. The invite tests pick an office from a
 * popup list, check the local input checks and their order, and check the invitation stored by the
 * backend or its refusal.
 */
package com.alretra.ecoc.jobs.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.commerce.AddMemberActivity;
import com.alretra.ecoc.activity.commerce.CommerceMemberActivity;
import com.alretra.ecoc.activity.mine.PersonalActivity;
import com.alretra.ecoc.widget.SideBar;
import com.alretra.ecoc.widget.SweetAlertDialog;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** J18-J19: the chamber's members (search, letters, profile) and inviting a new member. */
@RunWith(RobolectricTestRunner.class)
public class ChamberMembersTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = AppHost.backend();
    }

    @Test
    public void j18_browseSearchAndOpenAMember() {
        // 15 more members under A, so that 张三 (Z) is far down the list
        for (int i = 0; i < 15; i++) {
            JsonObject u = new JsonObject();
            // The numbers differ for each i; for example, i = 3 gives "13900000003".
            u.addProperty("name", "安" + (char) ('a' + i));
            u.addProperty("cellphone", "1390000000" + i);
            // store.add returns the stored record with its new id, and that id links the member
            // record to the user.
            long id = backend.store().add("users", u).get("id").getAsLong();
            JsonObject m = new JsonObject();
            m.addProperty("chamberId", 11);
            m.addProperty("userId", id);
            m.addProperty("chamberOfficeId", 25);
            backend.store().add("chamberMembers", m);
        }
        Activity members = AppHost.open(ChamberTab.open("13800000001"), R.id.btn_commerce_members);
        assertTrue(members instanceof CommerceMemberActivity);
        // 18 rows: the chamber's 3 fixture members plus the 15 added above.
        RecyclerView list = ChamberTab.list(members, R.id.commerce_member_list_view, 18);
        assertEquals(18, list.getAdapter().getItemCount());
        // an admin sees the add button
        assertTrue(AppHost.waitFor(() -> members.findViewById(R.id.tv_toolbar_right_image).getVisibility() == View.VISIBLE, 10000));

        // the letter Z on the side bar brings 张三 (last) into view
        SideBar bar = members.findViewById(R.id.sidebar);
        // Slot k of n letters covers heights k/n to (k+1)/n of the bar, so (n - 1.5)/n is the
        // middle of the second-to-last slot. With n = 27 and a height of 540 pixels, y = 540 ×
        // 25.5 / 27 = 510. The next assertion expects that slot to be Z.
        float y = bar.getHeight() * (SideBar.LETTERS.length - 1.5f) / SideBar.LETTERS.length;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        assertEquals("Z", ((TextView) members.findViewById(R.id.tv_commerce_dialog)).getText().toString());
        // Idling lets the scroll finish. Position 17 is then the last of the 18 rows, which is in
        // view.
        AppHost.idle();
        assertEquals(17, ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition());

        // by name, by pinyin
        AppHost.type(members, R.id.edt_commerce_member_search, "张");
        assertEquals(1, list.getAdapter().getItemCount());
        AppHost.type(members, R.id.edt_commerce_member_search, "li");
        // Each query is typed into the same box, replacing the one before, and leaves exactly one
        // match.
        assertEquals(1, list.getAdapter().getItemCount());
        AppHost.type(members, R.id.edt_commerce_member_search, "SUN");
        // An upper-case pinyin query still matches, so the filter ignores case.
        assertEquals(1, list.getAdapter().getItemCount());
        AppHost.tapInRow(list, 0, R.id.rl_commerce_member);
        Activity profile = AppHost.next(members, 10000);
        assertTrue(profile instanceof PersonalActivity);
        // The filtered member is user 5. The default of -1 would mean the intent carries no id.
        assertEquals(5L, profile.getIntent().getLongExtra("personal_id", -1));
        AppHost.type(members, R.id.edt_commerce_member_search, "");
        // Clearing the query brings back all 18 rows.
        assertEquals(18, list.getAdapter().getItemCount());
    }

    @Test
    public void j18_aPlainMemberHasNoAddButton() {
        Activity members = AppHost.open(ChamberTab.open("13800000002"), R.id.btn_commerce_members);
        // Waits until all 3 members are loaded, so the button check below runs after the screen
        // has its data.
        ChamberTab.list(members, R.id.commerce_member_list_view, 3);
        // The wait is shorter here because the button is expected never to appear, so the full
        // wait would always run out.
        assertFalse(AppHost.waitFor(() -> members.findViewById(R.id.tv_toolbar_right_image).getVisibility() == View.VISIBLE, 1000));
    }

    @Test
    public void j19_inviteANewMemberWithAnOffice() {
        Activity add = openAddMember();
        add.findViewById(R.id.rl_commerce_all_option).performClick();
        PopupWindow offices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(offices.isShowing());
        ListView options = offices.getContentView().findViewById(R.id.option_list_view);
        // The popup's options load from the backend, so the count of 5 is polled.
        assertTrue(AppHost.waitFor(() -> options.getCount() == 5, 10000));
        assertEquals("理事", options.getItemAtPosition(3));
        // Choosing position 3 closes the popup and shows the chosen office. The backend record
        // below stores office id 24 for that choice.
        shadowOf(options).performItemClick(3);
        assertFalse(offices.isShowing());
        assertEquals("理事", ((TextView) add.findViewById(R.id.tv_commerce_all_option)).getText().toString());

        AppHost.type(add, R.id.edt_add_member_phone, "13900000099");
        AppHost.type(add, R.id.edt_add_member_name, "钱十");
        AppHost.tap(add, R.id.btn_add_member);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.dialogText(dialog).contains("已经成功给对方发送邀请短信"));
        dialog.findViewById(R.id.tv_sweet_dialog_positive).performClick();
        // Confirming the dialog sends the invitation, and then the screen finishes.
        assertTrue(AppHost.waitFor(add::isFinishing, 10000));
        assertEquals("验证已发送，请等待后台人员审核!", ShadowToast.getTextOfLatestToast());
        // The invitation is looked up by the phone number typed above.
        JsonObject sent = backend.store().first("invitations", x -> "13900000099".equals(x.get("cellphone").getAsString()));
        assertEquals("钱十", sent.get("name").getAsString());
        assertEquals(11, sent.get("chamberId").getAsLong());
        assertEquals(24, sent.get("chamberOfficeId").getAsLong());
    }

    @Test
    public void j19_inputChecksAndRefusal() {
        Activity add = openAddMember();
        AppHost.tap(add, R.id.btn_add_member);
        assertEquals("手机号不能为空!", ShadowToast.getTextOfLatestToast());
        AppHost.type(add, R.id.edt_add_member_phone, "12345");
        AppHost.tap(add, R.id.btn_add_member);
        assertEquals("姓名不能为空!", ShadowToast.getTextOfLatestToast());
        AppHost.type(add, R.id.edt_add_member_name, "李四");
        AppHost.tap(add, R.id.btn_add_member);
        assertEquals("请输入有效的手机号!", ShadowToast.getTextOfLatestToast());
        // no invitation dialog for any of them
        assertFalse(ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);

        // 李四 is in the chamber already: the backend refuses, the screen stays
        AppHost.type(add, R.id.edt_add_member_phone, "13800000002");
        // A valid phone passes the local checks and opens the confirm dialog. The refusal comes
        // from the backend after confirming, as a toast.
        AppHost.tap(add, R.id.btn_add_member);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sweet_dialog_positive).performClick();
        assertTrue(AppHost.waitFor(() -> "该用户已是商会成员".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(add.isFinishing());
    }

    private static Activity openAddMember() {
        Activity members = AppHost.open(ChamberTab.open("13800000001"), R.id.btn_commerce_members);
        // Waits for the button that only the first account sees before opening the invite screen
        // through it.
        AppHost.waitFor(() -> members.findViewById(R.id.tv_toolbar_right_image).getVisibility() == View.VISIBLE, 10000);
        Activity add = AppHost.open(members, R.id.tv_toolbar_right_image);
        assertTrue(add instanceof AddMemberActivity);
        return add;
    }
}
