/*
 * Tests friend requests against the seeded backend: sending one with a reason from a stranger's
 * page, searching users from the 人脉 and 消息 menus, and accepting a pending request. Besides screens
 * and toasts, the tests read the backend's store afterwards to confirm the records that the app's
 * calls left behind. These are a WAIT request carrying the reason, friend rows in both directions,
 * and a request whose status becomes YES.
 */
package com.alretra.ecoc.jobs.pulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.MainActivity;
import com.alretra.ecoc.activity.mine.PersonalActivity;
import com.alretra.ecoc.chat.ui.AddFriendRequestActivity;
import com.alretra.ecoc.chat.ui.AddNewFriendActivity;
import com.alretra.ecoc.chat.ui.FriendRequestListActivity;
import com.alretra.ecoc.fragment.MessageFragment;
import com.alretra.ecoc.fragment.PulseFragment;
import com.alretra.ecoc.util.ConstantUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** J64-J66: sending a friend request, searching users to add, accepting a request. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    /**
     * Handle on the seeded backend, whose store the tests query after acting.
     */
    private Backend backend;

    @Before
    public void setUp() {
        // Fetched before every test.
        backend = AppHost.backend();
    }

    /**
     * True only when a friends record goes from a to b; the relation is directed, so friends(1, 6)
     * says nothing about friends(6, 1).
     */
    private boolean friends(long a, long b) {
        return backend.store().first("friends", f -> Store.num(f, "userId") == a && Store.num(f, "friendId") == b) != null;
    }

    @Test
    public void j64_sendAFriendRequestWithAReason() {
        // User 1 reaches 吴九 (user 7) through the add-friend search, since 吴九 is not yet a friend.
        Activity page = PulseSteps.personBySearch(PulseSteps.pulseTab("13800000001"), "吴九");
        TextView name = page.findViewById(R.id.tv_pulse_personal_name);
        // Waits until the page shows 吴九's name before the add button is used.
        assertTrue(AppHost.waitFor(() -> "吴九".contentEquals(name.getText()), 10000));
        Activity request = PulseSteps.tap(page, R.id.btn_pulse_personal_add_friends);
        assertTrue(request instanceof AddFriendRequestActivity);

        // Sending with an empty reason must only show a prompt.
        request.findViewById(R.id.tv_send).performClick();
        // Lets the click's work run before the latest toast is read.
        AppHost.idle();
        assertEquals("请输入申请理由", ShadowToast.getTextOfLatestToast());

        AppHost.type(request, R.id.edt_verify_request, "我是张三，想认识一下");
        request.findViewById(R.id.tv_send).performClick();
        // A valid request shows the success toast and closes the request screen.
        assertTrue(AppHost.waitFor(() -> "申请好友成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(request.isFinishing());
        // The stored request from 1 to 7 with status WAIT must carry exactly the typed reason.
        assertEquals("我是张三，想认识一下", Store.str(backend.store().first("friendRequests",
                r -> Store.num(r, "userApplyFrom") == 1 && Store.num(r, "userApplyTo") == 7
                        && "WAIT".equals(Store.str(r, "status"))), "applyReason"));
    }

    @Test
    public void j65_searchUsersAndAddAFriend() {
        MainActivity main = PulseSteps.pulseTab("13800000001");
        // The toolbar's right image opens the popup menu that PulseSteps.menu taps.
        PulseSteps.inTab(main, PulseFragment.class, R.id.tv_toolbar_right_image).performClick();
        Activity search = PulseSteps.menu(main, R.id.tv_add_newfriend);
        assertTrue(search instanceof AddNewFriendActivity);

        AppHost.type(search, R.id.edt_search, "无此人");
        search.findViewById(R.id.tv_search).performClick();
        // A name with no match must give the 没有搜索到 toast.
        assertTrue(AppHost.waitFor(() -> "没有搜索到".equals(ShadowToast.getTextOfLatestToast()), 10000));

        AppHost.type(search, R.id.edt_search, "王五");
        search.findViewById(R.id.tv_search).performClick();
        RecyclerView rows = PulseSteps.loaded(search, R.id.recyclerview);
        assertEquals("王五|", PulseSteps.texts(rows, R.id.tv_user_name));
        // 王五 is not yet user 1's friend, so the row button reads +好友 and opens the request screen
        // for user 3.
        assertEquals("+好友|", PulseSteps.texts(rows, R.id.tv_add_new_friend));
        Activity request = PulseSteps.open(search, rows, 0, R.id.tv_add_new_friend);
        assertTrue(request instanceof AddFriendRequestActivity);
        assertEquals(3L, request.getIntent().getLongExtra(ConstantUtil.USER_ID, 0));

        // Lays the list out again before tapping the whole row, which opens 王五's page rather than
        // the request screen.
        PulseSteps.layOut(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity page = AppHost.next(search, 10000);
        assertTrue(page instanceof PersonalActivity);
        assertEquals(3L, page.getIntent().getLongExtra("personal_id", -1));
    }

    @Test
    public void j65_addFriendFromTheMessagesMenu() {
        // Starts from home, not the 人脉 tab, and switches to the messages tab.
        MainActivity main = PulseSteps.home("13800000001");
        main.findViewById(R.id.rl_message).performClick();
        AppHost.idle();
        PulseSteps.inTab(main, MessageFragment.class, R.id.tv_toolbar_right_image).performClick();
        Activity search = PulseSteps.menu(main, R.id.tv_add_newfriend);
        assertTrue(search instanceof AddNewFriendActivity);
        AppHost.type(search, R.id.edt_search, "李四");
        search.findViewById(R.id.tv_search).performClick();
        RecyclerView rows = PulseSteps.loaded(search, R.id.recyclerview);
        // 李四 is already a friend, so the button reads 已添加.
        assertEquals("已添加|", PulseSteps.texts(rows, R.id.tv_add_new_friend));
        PulseSteps.layOut(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_add_new_friend).performClick();
        // Tapping 已添加 must open no screen within 300 ms.
        assertEquals(null, AppHost.next(search, 300));
    }

    @Test
    public void j66_acceptAFriendRequest() {
        MainActivity main = PulseSteps.home("13800000001");
        main.findViewById(R.id.rl_message).performClick();
        AppHost.idle();
        // The friend-request entry lives in the messages tab.
        PulseSteps.inTab(main, MessageFragment.class, R.id.rl_message_friend_request).performClick();
        Activity requests = AppHost.next(main, 10000);
        assertTrue(requests instanceof FriendRequestListActivity);
        RecyclerView rows = PulseSteps.loaded(requests, R.id.recyclerview);
        // One pending request, from 周八, with the reason the seed gave it.
        assertEquals("周八|", PulseSteps.texts(rows, R.id.tv_user_name));
        assertEquals("我是潮汕商会的周八|", PulseSteps.texts(rows, R.id.tv_apply_reason));
        assertEquals("接受|", PulseSteps.texts(rows, R.id.tv_agree_friend));

        PulseSteps.layOut(rows);
        TextView agree = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_agree_friend);
        agree.performClick();
        assertTrue(AppHost.waitFor(() -> "已同意好友申请".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The same button's text changes in place to 已添加 after acceptance.
        assertEquals("已添加", agree.getText().toString());
        // Accepting links user 1 and 周八 (user 6) in both directions.
        assertTrue(friends(1, 6) && friends(6, 1));
        // The seeded request with id 171 is marked YES.
        assertEquals("YES", Store.str(backend.store().byId("friendRequests", 171), "status"));
    }
}
