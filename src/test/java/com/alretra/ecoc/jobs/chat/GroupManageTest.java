/*
 * Drives group creation and group management through the app's screens. Each result is checked
 * both in what the screens show (toasts, visibility, selection) and in the backend store's
 * freeGroups, freeGroupMembers, chamberMembers, pushDisturbs and chatMessages records. Each test
 * signs in, walks to its screen through ChatSteps, and taps controls there. The failure paths
 * covered are an empty selection the backend refuses, a blank group name, and a network that stops
 * answering.
 */
package com.alretra.ecoc.jobs.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.MainActivity;
import com.alretra.ecoc.activity.pulse.PulseMyGroupChatActivity;
import com.alretra.ecoc.chat.ui.AddGroupChatMemberActivity;
import com.alretra.ecoc.chat.ui.ChatActivity;
import com.alretra.ecoc.chat.ui.DeleteGroupMemberActivity;
import com.alretra.ecoc.chat.ui.GroupMemberActivity;
import com.alretra.ecoc.chat.ui.GroupSettingActivity;
import com.alretra.ecoc.chat.ui.ModifyGroupNameActivity;
import com.alretra.ecoc.chat.ui.StartGroupChatActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import androidx.test.platform.app.InstrumentationRegistry;

import backend.Backend;
import backend.Store;

/** J70, J72-J77: starting a group chat and managing a group. */
@RunWith(RobolectricTestRunner.class)
public class GroupManageTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = AppHost.backend();
    }

    /**
     * The membership record of a user in a free group. It is null once that user has been removed
     * or the group has been dissolved.
     */
    private JsonObject member(long groupId, long userId) {
        return backend.store().first("freeGroupMembers", m -> Store.num(m, "freeGroupId") == groupId
                && Store.num(m, "userId") == userId);
    }

    /**
     * The toolbar menu and the clear-history prompt are popup windows, not dialogs, so they are
     * found through the application's shadow.
     */
    private PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The screen comes back to the front (the one above it has closed). */
    private void backTo(Activity screen) {
        // The screen below was never paused, so its onResume is called by hand to let it refresh
        // as it would when the screen above closes. idle then runs the work that the call queued.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        AppHost.idle();
    }

    /**
     * Returns the list once its adapter has at least one row, and fails after 10 s; it cannot be
     * used where an empty list is expected.
     */
    private static RecyclerView loaded(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000));
        return list;
    }

    @Test
    public void j70_startANewGroupChat() {
        MainActivity main = AppHost.signIn(ChatSteps.ZHANG);
        ChatSteps.tab(main, R.id.rl_message);
        assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.tv_toolbar_right_image) != null, 10000));
        ChatSteps.tap(main.findViewById(R.id.tv_toolbar_right_image));
        ChatSteps.tap(latestPopup().getContentView().findViewById(R.id.tv_start_group_chat));
        StartGroupChatActivity start = (StartGroupChatActivity) AppHost.next(main, 10000);
        RecyclerView friends = loaded(start, R.id.list_contact);

        // nobody chosen: the backend refuses
        ChatSteps.tap(start.findViewById(R.id.tv_start));
        assertTrue(AppHost.waitFor(() -> ChatSteps.toastIs("创建失败，请稍后重试"), 10000));
        // After a refused create the screen stays open, so the same screen is used for the real
        // attempt.
        assertFalse(start.isFinishing());

        AppHost.clickItem(friends, AppHost.positionOf(friends, "李四"));
        ChatSteps.tap(start.findViewById(R.id.tv_start));
        assertTrue(AppHost.waitFor(() -> ChatSteps.toastIs("创建成功"), 10000));
        assertTrue(start.isFinishing());
        // The new group is found as one created by user 1 with an id above 443, which keeps the
        // groups that already exist from matching.
        JsonObject group = backend.store().first("freeGroups", g -> Store.num(g, "createBy") == 1
                && Store.num(g, "id") > 443);
        assertTrue(member(Store.num(group, "id"), 1) != null);
        assertTrue(member(Store.num(group, "id"), 2) != null);
    }

    @Test
    public void j70_searchWhenTheFriendsDidNotLoad() {
        MainActivity main = AppHost.signIn(ChatSteps.ZHANG);
        ChatSteps.tab(main, R.id.rl_message);
        assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.tv_toolbar_right_image) != null, 10000));
        // the network goes down
        backend.setAnswering(false);
        ChatSteps.tap(main.findViewById(R.id.tv_toolbar_right_image));
        ChatSteps.tap(latestPopup().getContentView().findViewById(R.id.tv_start_group_chat));
        StartGroupChatActivity start = (StartGroupChatActivity) AppHost.next(main, 10000);
        assertTrue(AppHost.toast("网络连接失败，请检查网络"));
        ((TextView) start.findViewById(R.id.edt_search)).setText("李");
        // The friends request fails as the screen opens, which gives the network toast. Typing a
        // search into the empty list must then leave the screen open.
        assertFalse(start.isFinishing());
    }

    @Test
    public void j72_addMembers() {
        MainActivity main = AppHost.signIn(ChatSteps.ZHANG);
        GroupMemberActivity members = ChatSteps.members(ChatSteps.chatFromMyGroups(main, "深圳湖南商会年会群"));
        // Group 441 starts with the signed-in user as its only member.
        assertEquals(Collections.singletonList("张三"), ChatSteps.memberNames(members));
        ChatSteps.tap(members.findViewById(R.id.btn_add_member));
        AddGroupChatMemberActivity add = (AddGroupChatMemberActivity) AppHost.next(members, 10000);
        RecyclerView friends = loaded(add, R.id.list_contact);

        // nobody chosen: the backend refuses
        ChatSteps.tap(add.findViewById(R.id.tv_start));
        assertTrue(AppHost.waitFor(() -> ChatSteps.toastIs("添加成员失败，请稍后重试"), 10000));

        AppHost.clickItem(friends, AppHost.positionOf(friends, "李四"));
        ChatSteps.tap(add.findViewById(R.id.tv_start));
        assertTrue(AppHost.waitFor(() -> ChatSteps.toastIs("添加成员成功"), 10000));
        assertTrue(add.isFinishing());
        // After the add, the store has user 2 as a member of group 441.
        assertTrue(member(441, 2) != null);

        // back on the members screen: the list and its search know each member once
        backTo(members);
        // After resuming, the list holds two names. A search by the signed-in user's surname
        // returns a single row, so the refreshed data holds no duplicate of that member.
        assertTrue(AppHost.waitFor(() -> ChatSteps.memberNames(members).size() == 2, 10000));
        AppHost.type(members, R.id.edt_search, "张");
        assertEquals(Collections.singletonList("张三"), ChatSteps.memberNames(members));
    }

    @Test
    public void j73_removeMembersFoundBySearch() {
        MainActivity main = AppHost.signIn(ChatSteps.ZHANG);
        GroupMemberActivity members = ChatSteps.members(ChatSteps.chatFromRecent(main, "湘商创业交流群"));
        View delete = members.findViewById(R.id.btn_delete_member);
        assertTrue(AppHost.waitFor(() -> delete.getVisibility() == View.VISIBLE, 10000));
        ChatSteps.tap(delete);
        DeleteGroupMemberActivity remove = (DeleteGroupMemberActivity) AppHost.next(members, 10000);
        RecyclerView list = loaded(remove, R.id.list_contact);
        // All three members, the creator included, are offered for removal.
        assertEquals(3, list.getAdapter().getItemCount());

        // nobody chosen: the backend refuses
        ChatSteps.tap(remove.findViewById(R.id.tv_start));
        assertTrue(AppHost.waitFor(() -> ChatSteps.toastIs("请选择要删除的成员"), 10000));

        AppHost.type(remove, R.id.edt_search, "王");
        // The search narrows the adapter itself, so after filtering the one match sits at position
        // 0 and clickItem selects it there.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(0, AppHost.positionOf(list, "王五"));
        AppHost.clickItem(list, 0);
        ChatSteps.tap(remove.findViewById(R.id.tv_start));
        assertTrue(AppHost.waitFor(() -> ChatSteps.toastIs("删除成员成功"), 10000));
        assertTrue(remove.isFinishing());
        // Only the chosen member loses membership; user 2 stays in group 440.
        assertTrue(member(440, 3) == null);
        assertTrue(member(440, 2) != null);
    }

    @Test
    public void j74_renameAGroup() {
        MainActivity main = AppHost.signIn(ChatSteps.ZHANG);
        GroupSettingActivity settings = ChatSteps.settings(ChatSteps.members(ChatSteps.chatFromRecent(main, "湘商创业交流群")));
        ChatSteps.tap(settings.findViewById(R.id.rl_group_name));
        ModifyGroupNameActivity rename = (ModifyGroupNameActivity) AppHost.next(settings, 10000);
        assertEquals("湘商创业交流群", ((TextView) rename.findViewById(R.id.edt_group_name)).getText().toString());

        // A single space counts as an empty name. The toast is checked without a wait, so the
        // refusal must be shown as the tap is handled.
        AppHost.type(rename, R.id.edt_group_name, " ");
        ChatSteps.tap(rename.findViewById(R.id.tv_toolbar_right_text));
        assertTrue(ChatSteps.toastIs("群名称不能为空!"));

        AppHost.type(rename, R.id.edt_group_name, "湘商创业群");
        ChatSteps.tap(rename.findViewById(R.id.tv_toolbar_right_text));
        assertTrue(AppHost.waitFor(() -> ChatSteps.toastIs("修改成功"), 10000));
        assertTrue(rename.isFinishing());
        // The new name reaches freeGroupName of group 440, and the settings screen shows it after
        // it resumes.
        assertEquals("湘商创业群", Store.str(backend.store().byId("freeGroups", 440), "freeGroupName"));
        backTo(settings);
        TextView name = settings.findViewById(R.id.tv_group_name);
        assertTrue(AppHost.waitFor(() -> "湘商创业群".equals(name.getText().toString()), 10000));
    }

    @Test
    public void j75_muteAndUnmuteAGroup() {
        MainActivity main = AppHost.signIn(ChatSteps.ZHANG);
        GroupSettingActivity settings = ChatSteps.settings(ChatSteps.members(ChatSteps.chatFromRecent(main, "湘商创业交流群")));
        View mute = settings.findViewById(R.id.iv_mute);
        // Mute starts off. One tap sets disturbStatus to YES both on the membership and on a
        // pushDisturbs record for the group, and a second tap sets the membership back to NO.
        assertFalse(mute.isSelected());
        ChatSteps.tap(mute);
        assertTrue(AppHost.waitFor(mute::isSelected, 10000));
        assertEquals("YES", Store.str(member(440, 1), "disturbStatus"));
        assertEquals("YES", Store.str(backend.store().first("pushDisturbs", d -> Store.num(d, "groupId") == 440), "disturbStatus"));
        ChatSteps.tap(mute);
        assertTrue(AppHost.waitFor(() -> !mute.isSelected(), 10000));
        assertEquals("NO", Store.str(member(440, 1), "disturbStatus"));
    }

    @Test
    public void j75_muteTheChamberGroup_whichCannotBeLeft() {
        MainActivity main = AppHost.signIn(ChatSteps.ZHANG);
        ChatSteps.tab(main, R.id.rl_commerce);
        assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.btn_commerce_chat) != null, 10000));
        ChatSteps.tap(main.findViewById(R.id.btn_commerce_chat));
        GroupMemberActivity members = ChatSteps.members((ChatActivity) AppHost.next(main, 10000));
        // In the chamber's group the members screen hides its operations, and settings hides both
        // the leave button and the rename row. Muting still works and is stored on the chamber
        // membership of user 1 in chamber 11.
        assertEquals(View.GONE, members.findViewById(R.id.ll_operate).getVisibility());
        GroupSettingActivity settings = ChatSteps.settings(members);
        assertEquals(View.GONE, settings.findViewById(R.id.btn_operate).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.rl_group_name).getVisibility());
        View mute = settings.findViewById(R.id.iv_mute);
        ChatSteps.tap(mute);
        assertTrue(AppHost.waitFor(mute::isSelected, 10000));
        assertEquals("YES", Store.str(backend.store().first("chamberMembers",
                m -> Store.num(m, "chamberId") == 11 && Store.num(m, "userId") == 1), "disturbStatus"));
    }

    @Test
    public void j76_dissolveAGroup() {
        MainActivity main = AppHost.signIn(ChatSteps.ZHANG);
        GroupSettingActivity settings = ChatSteps.settings(ChatSteps.members(ChatSteps.chatFromRecent(main, "湘商创业交流群")));
        // For the creator the button reads 删除并退出 and dissolves the group. The group and its
        // memberships leave the store, and the app returns to the group list, where the other
        // group remains and this one is gone.
        assertEquals("删除并退出", ((TextView) settings.findViewById(R.id.btn_operate)).getText().toString());
        ChatSteps.tap(settings.findViewById(R.id.btn_operate));
        Activity groups = AppHost.next(settings, 10000);
        assertTrue(groups instanceof PulseMyGroupChatActivity);
        assertTrue(backend.store().byId("freeGroups", 440) == null);
        assertTrue(member(440, 2) == null);
        RecyclerView list = loaded(groups, R.id.pulse_my_group_chat_recycler_view);
        assertTrue(AppHost.positionOf(list, "深圳湖南商会年会群") >= 0);
        assertEquals(-1, AppHost.positionOf(list, "湘商创业交流群"));
    }

    @Test
    public void j76_leaveAGroup() {
        // The second seeded phone number signs in as a plain member: there is no remove button and
        // no rename row. The same button only ends this user's membership, and the creator's
        // stays.
        MainActivity main = AppHost.signIn("13800000002");
        GroupMemberActivity members = ChatSteps.members(ChatSteps.chatFromMyGroups(main, "湘商创业交流群"));
        assertEquals(View.GONE, members.findViewById(R.id.btn_delete_member).getVisibility());
        GroupSettingActivity settings = ChatSteps.settings(members);
        assertEquals(View.GONE, settings.findViewById(R.id.rl_group_name).getVisibility());
        ChatSteps.tap(settings.findViewById(R.id.btn_operate));
        assertTrue(AppHost.next(settings, 10000) instanceof PulseMyGroupChatActivity);
        assertTrue(member(440, 2) == null);
        assertTrue(member(440, 1) != null);
    }

    @Test
    public void j77_clearTheChatHistory_pinOnlyTogglesItsIcon() {
        MainActivity main = AppHost.signIn(ChatSteps.ZHANG);
        ChatActivity chat = ChatSteps.chatFromRecent(main, "湘商创业交流群");
        ChatSteps.toBackground(main);
        ChatSteps.send(chat, "记一下：周六两点");
        // Reopening the conversation proves the message is kept locally before the history is
        // cleared.
        assertTrue(AppHost.waitFor(() -> ChatSteps.shown(ChatSteps.reopen(chat)).contains("记一下：周六两点"), 10000));

        GroupSettingActivity settings = ChatSteps.settings(ChatSteps.members(chat));
        View pin = settings.findViewById(R.id.iv_top);
        // The pin icon only toggles its selected state; the test checks no store record for it.
        ChatSteps.tap(pin);
        assertTrue(pin.isSelected());

        ChatSteps.tap(settings.findViewById(R.id.rl_empty_history));
        // Confirming in the popup closes it and leaves the reopened conversation empty, while
        // chatMessages still holds the message.
        ChatSteps.tap(latestPopup().getContentView().findViewById(R.id.btn_clean));
        assertFalse(latestPopup().isShowing());
        assertEquals(Collections.emptyList(), ChatSteps.shown(ChatSteps.reopen(chat)));
        // the group's history on the server stays
        assertTrue(backend.store().first("chatMessages", m -> "记一下：周六两点".equals(Store.str(m, "messageContent"))) != null);
    }
}
