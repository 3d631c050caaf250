/*
 * Checks group chat from the signed-in member's side. Messages are sent in a free group (id 440)
 * and in the chamber's group (id 11) and must reach the backend store under that group's id. A
 * free group's member list is also listed and searched. Screens are reached through ChatSteps, and
 * the store is polled because each send completes asynchronously.
 */
package com.alretra.ecoc.jobs.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.MainActivity;
import com.alretra.ecoc.chat.ui.ChatActivity;
import com.alretra.ecoc.chat.ui.GroupMemberActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import backend.Backend;
import backend.ChatApi;
import backend.Store;

/** J69, J71: chat in a group, and its members. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = AppHost.backend();
    }

    /**
     * The chat toolbar's title; the tests read it inside waits because its text may be set only
     * after the screen has opened.
     */
    private TextView title(ChatActivity chat) {
        return chat.findViewById(R.id.tv_toolbar_title);
    }

    @Test
    public void j69_chatInAFreeGroup() {
        MainActivity main = AppHost.signIn(ChatSteps.ZHANG);
        ChatActivity chat = ChatSteps.chatFromRecent(main, "湘商创业交流群");
        ChatSteps.toBackground(main);
        assertTrue(AppHost.waitFor(() -> "湘商创业交流群".equals(title(chat).getText().toString()), 10000));

        ChatSteps.send(chat, "周六见！");
        assertTrue(AppHost.waitFor(() -> backend.store().first("chatMessages",
                m -> "周六见！".equals(Store.str(m, "messageContent")) && Store.num(m, "chatGroupId") == 440) != null, 10000));
        // kept for 李四 and 王五
        long sent = Store.num(backend.store().first("chatMessages", m -> "周六见！".equals(Store.str(m, "messageContent"))), "id");
        // One message gives two push records, one for each other member of group 440, and none for
        // the sender.
        assertEquals(2, backend.store().where("pushMessages", p -> Store.num(p, "messageId") == sent).size());
        // A reply from user 2 injected through the backend; it must show after the text just sent.
        ChatApi.sendToGroupAs(backend, 2, 440, "好的，不见不散。");
        // after the group's text that was kept for 张三 while he was logged out
        assertTrue(AppHost.waitFor(() -> ChatSteps.shown(chat).equals(Arrays.asList("大家好，周六的创业分享会照常举行。",
                "周六见！", "好的，不见不散。")), 10000));
    }

    @Test
    public void j69_chatInTheChamberGroup() {
        MainActivity main = AppHost.signIn(ChatSteps.ZHANG);
        ChatSteps.tab(main, R.id.rl_commerce);
        assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.btn_commerce_chat) != null, 10000));
        ChatSteps.tap(main.findViewById(R.id.btn_commerce_chat));
        ChatActivity chat = (ChatActivity) AppHost.next(main, 10000);
        assertTrue(AppHost.waitFor(() -> "深圳湖南商会".equals(title(chat).getText().toString()), 10000));
        ChatSteps.send(chat, "各位会员好。");
        assertTrue(AppHost.waitFor(() -> backend.store().first("chatMessages",
                m -> "各位会员好。".equals(Store.str(m, "messageContent")) && Store.num(m, "chatGroupId") == 11) != null, 10000));
        assertTrue(ChatSteps.shown(chat).contains("各位会员好。"));
    }

    @Test
    public void j71_viewGroupMembers() {
        MainActivity main = AppHost.signIn(ChatSteps.ZHANG);
        GroupMemberActivity members = ChatSteps.members(ChatSteps.chatFromRecent(main, "湘商创业交流群"));
        // The list must hold exactly these three names in this order. The remove button shows only
        // once the creator's rights are known, hence the wait.
        assertEquals(Arrays.asList("张三", "李四", "王五"), ChatSteps.memberNames(members));
        // the creator may remove members
        assertTrue(AppHost.waitFor(() -> members.findViewById(R.id.btn_delete_member).getVisibility() == View.VISIBLE, 10000));
        // Typing into the search box filters the list by name, and one character is enough to
        // leave a single member.
        AppHost.type(members, R.id.edt_search, "王");
        assertEquals(Arrays.asList("王五"), ChatSteps.memberNames(members));
    }
}
