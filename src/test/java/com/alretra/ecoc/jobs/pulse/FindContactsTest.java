/*
 * Drives the 人脉 tab's contact screens against the seeded backend and checks their rows and where
 * each row leads. Each test signs in by phone through PulseSteps, taps an entry, waits for its
 * list to fill, and compares the row names as one string with a "|" after each item. It then
 * checks the extras of the screen that a row opens. Two tests change the backend before the
 * screens ask for data: one empties a setting, the other stops the backend answering.
 */
package com.alretra.ecoc.jobs.pulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.MainActivity;
import com.alretra.ecoc.activity.mine.PersonalActivity;
import com.alretra.ecoc.activity.pulse.PulseFindBusinessActivity;
import com.alretra.ecoc.activity.pulse.PulseListActivity;
import com.alretra.ecoc.activity.pulse.PulseMyFriendsActivity;
import com.alretra.ecoc.activity.pulse.PulseSearchFriendsActivity;
import com.alretra.ecoc.activity.pulse.PulseWhoLookMeActivity;
import com.alretra.ecoc.chat.ui.ChatActivity;

import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** J52-J57: the 人脉 tab's entries: find contacts, who viewed me, my friends, business friends, group chats. */
@RunWith(RobolectricTestRunner.class)
public class FindContactsTest {

    /**
     * Handle on the fake server, used here to change its settings or to stop it answering.
     */
    private Backend backend;

    @Before
    public void setUp() {
        // Fetched before every test, so each test works on the backend that AppHost returns at
        // that point.
        backend = AppHost.backend();
    }

    @Test
    public void j52_findSeniorContactsAndOpenOne() {
        // Phone 13800000001 is the seeded user 张三 (user 1); phone 13800000002 is 李四.
        MainActivity main = PulseSteps.pulseTab("13800000001");
        Activity find = PulseSteps.tap(main, R.id.rl_pulse_find_business);
        assertTrue(find instanceof PulseFindBusinessActivity);
        View senior = find.findViewById(R.id.rl_high_business);
        // The condition is never true, so this simply lets 300 ms pass and ignores the false
        // result; the row's visibility is checked only after that pause.
        AppHost.waitFor(() -> false, 300);
        assertTrue(senior.isShown());

        Activity list = PulseSteps.tap(find, R.id.rl_high_business);
        assertTrue(list instanceof PulseListActivity);
        RecyclerView rows = PulseSteps.loaded(list, R.id.swipe_target);
        // Exactly one senior contact is expected, and the "|" closes the single item.
        assertEquals("李四|", PulseSteps.texts(rows, R.id.tv_pulse_who_look_user_name));

        // Row 0 (李四) opens the page with personal_id 2.
        Activity person = PulseSteps.open(list, rows, 0, R.id.rl_who_look_me);
        assertTrue(person instanceof PersonalActivity);
        assertEquals(2L, person.getIntent().getLongExtra("personal_id", -1));
    }

    @Test
    public void j52_searchByKeyword() {
        MainActivity main = PulseSteps.pulseTab("13800000001");
        // The rl_business entry behind 找人脉 lists every business contact; the seed gives three.
        Activity list = PulseSteps.tap(PulseSteps.tap(main, R.id.rl_pulse_find_business), R.id.rl_business);
        RecyclerView rows = PulseSteps.loaded(list, R.id.swipe_target);
        assertEquals(3, rows.getAdapter().getItemCount());

        EditText search = list.findViewById(R.id.edt_pulse_search);
        // Gives the search box focus on the screen before the IME search action is sent.
        shadowOf(list).setCurrentFocus(search);
        // A search with empty text must not reach the list and only shows this toast.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());

        search.setText("周八");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Polls for up to 10 s until the list shrinks from 3 rows to the single match.
        assertTrue(AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 1, 10000));
        assertEquals("周八|", PulseSteps.texts(rows, R.id.tv_pulse_who_look_user_name));
    }

    @Test
    public void j52_seniorRowHiddenForAPlainMember() {
        // Stores an empty seniorOfficeIds setting before signing in; with it, user 1 must not see
        // the senior row.
        backend.store().settings().add("seniorOfficeIds", new JsonArray());
        MainActivity main = PulseSteps.pulseTab("13800000001");
        Activity find = PulseSteps.tap(main, R.id.rl_pulse_find_business);
        View senior = find.findViewById(R.id.rl_high_business);
        // Polls instead of checking once, because the row is expected to turn GONE only some time
        // after the screen opens.
        assertTrue(AppHost.waitFor(() -> senior.getVisibility() == View.GONE, 10000));
    }

    @Test
    public void j53_whoViewedMe() {
        MainActivity main = PulseSteps.pulseTab("13800000001");
        Activity looked = PulseSteps.tap(main, R.id.rl_pulse_who_look_me);
        assertTrue(looked instanceof PulseWhoLookMeActivity);
        RecyclerView rows = PulseSteps.loaded(looked, R.id.swipe_target);
        // Three visitors, in this order; row 0 (王五) opens personal_id 3.
        assertEquals("王五|李四|吴九|", PulseSteps.texts(rows, R.id.tv_pulse_who_look_user_name));

        Activity person = PulseSteps.open(looked, rows, 0, R.id.rl_who_look_me);
        assertTrue(person instanceof PersonalActivity);
        assertEquals(3L, person.getIntent().getLongExtra("personal_id", -1));
    }

    @Test
    public void j54_myFriends() {
        // Signs in as 李四, whose friends are 吴九 and 张三.
        MainActivity main = PulseSteps.pulseTab("13800000002");
        Activity friends = PulseSteps.tap(main, R.id.rl_pulse_my_friends);
        assertTrue(friends instanceof PulseMyFriendsActivity);
        RecyclerView rows = PulseSteps.loaded(friends, R.id.pulse_my_friends_recycler_view);
        assertEquals("吴九|张三|", PulseSteps.texts(rows, R.id.tv_pulse_my_friends_user_name));

        // Typing "zh" leaves only 张三, so row 0 is then user 1.
        AppHost.type(friends, R.id.edt_pulse_my_friends, "zh");
        assertEquals("张三|", PulseSteps.texts(rows, R.id.tv_pulse_my_friends_user_name));
        Activity person = PulseSteps.open(friends, rows, 0, R.id.rl_pulse_my_friends);
        assertTrue(person instanceof PersonalActivity);
        assertEquals(1L, person.getIntent().getLongExtra("personal_id", -1));
    }

    @Test
    public void j55_myBusinessFriends() {
        MainActivity main = PulseSteps.pulseTab("13800000001");
        Activity business = PulseSteps.tap(main, R.id.rl_pulse_my_business_friends);
        RecyclerView rows = PulseSteps.loaded(business, R.id.pulse_my_business_recycler_view);
        assertEquals("李四|孙七|周八|", PulseSteps.texts(rows, R.id.tv_pulse_my_friends_user_name));

        // Position 2 is 周八, whose page has personal_id 6.
        Activity person = PulseSteps.open(business, rows, 2, R.id.rl_pulse_my_friends);
        assertTrue(person instanceof PersonalActivity);
        assertEquals(6L, person.getIntent().getLongExtra("personal_id", -1));
    }

    @Test
    public void j55_searchWhenTheListDidNotLoad() {
        MainActivity main = PulseSteps.pulseTab("13800000001");
        // the network goes down
        backend.setAnswering(false);
        // The backend is silent by now, so the list request fails and the list stays empty.
        Activity business = PulseSteps.tap(main, R.id.rl_pulse_my_business_friends);
        // The failure must show the network toast.
        assertTrue(AppHost.toast("网络连接失败，请检查网络"));
        ((EditText) business.findViewById(R.id.edt_pulse_my_business)).setText("李");
        // Typing into the search box of a list that never loaded must leave the screen open.
        assertTrue(!business.isFinishing());
    }

    @Test
    public void j56_myGroupChatsAndOpenOne() {
        MainActivity main = PulseSteps.pulseTab("13800000001");
        Activity groups = PulseSteps.tap(main, R.id.rl_pulse_my_group_chat);
        RecyclerView rows = PulseSteps.loaded(groups, R.id.pulse_my_group_chat_recycler_view);
        String names = PulseSteps.texts(rows, R.id.tv_pulse_group_chat_name);
        // Four groups, in this order.
        assertEquals("深圳湖南商会|湘商创业交流群|深圳湖南商会年会群|会员企业走访群|", names);

        // Row 1 (湘商创业交流群) opens the chat with the group's id 440 passed in the "userId" extra and
        // chatType FREE_GROUP.
        Activity chat = PulseSteps.open(groups, rows, 1, R.id.rl_group_chat);
        assertTrue(chat instanceof ChatActivity);
        assertEquals(440L, chat.getIntent().getLongExtra("userId", -1));
        assertEquals("FREE_GROUP", chat.getIntent().getStringExtra("chatType"));
    }

    @Test
    public void j57_searchFriends() {
        // Searches as 李四.
        MainActivity main = PulseSteps.pulseTab("13800000002");
        Activity search = PulseSteps.tap(main, R.id.rl_pulse_search_friends);
        assertTrue(search instanceof PulseSearchFriendsActivity);
        AppHost.tap(search, R.id.tv_search);
        // Tapping search with no text shows this toast, which ends in "!", unlike the toast in
        // j52_searchByKeyword.
        assertTrue(AppHost.toast("搜索内容不能为空!"));

        // 周八 is a member but not 李四's friend
        RecyclerView rows = search.findViewById(R.id.pulse_search_friends);
        AppHost.type(search, R.id.edt_search, "周八");
        AppHost.tap(search, R.id.tv_search);
        // Waits for an adapter rather than for rows, because this search expects zero items and
        // PulseSteps.loaded would fail on an empty list.
        assertTrue(AppHost.waitFor(() -> rows.getAdapter() != null, 10000));
        assertEquals(0, rows.getAdapter().getItemCount());

        AppHost.type(search, R.id.edt_search, "张");
        AppHost.tap(search, R.id.tv_search);
        // A second search on the same screen replaces the empty result with one row, 张三, who opens
        // user 1.
        assertTrue(AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 1, 10000));
        assertEquals("张三|", PulseSteps.texts(rows, R.id.tv_pulse_my_friends_user_name));
        Activity person = PulseSteps.open(search, rows, 0, R.id.rl_pulse_my_friends);
        assertTrue(person instanceof PersonalActivity);
        assertEquals(1L, person.getIntent().getLongExtra("personal_id", -1));
    }
}
