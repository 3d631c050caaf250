package com.alretra.ecoc.jobs.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.activity.MainActivity;
import com.alretra.ecoc.chat.ui.ChatActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.ChatApi;
import backend.Store;

/** J68: chat one-to-one, from a chamber member's page. */
@RunWith(RobolectricTestRunner.class)
public class ChatOneToOneTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = ChatSteps.freshStart();
    }

    private JsonObject stored(String text) {
        return backend.store().first("chatMessages", m -> text.equals(Store.str(m, "messageContent")));
    }

    @Test
    public void j68_chatOneToOne() {
        MainActivity main = AppHost.signIn(ChatSteps.ZHANG);
        ChatActivity chat = ChatSteps.chatWithMember(main, "孙七");
        ChatSteps.toBackground(main);

        ChatSteps.send(chat, "孙总，周五的会您来吗？");
        assertTrue(AppHost.waitFor(() -> stored("孙总，周五的会您来吗？") != null, 10000));
        JsonObject m = stored("孙总，周五的会您来吗？");
        assertEquals(1, Store.num(m, "senderId"));
        assertEquals(5, Store.num(m, "receiverId"));
        assertTrue(backend.store().first("pushMessages", p -> Store.num(p, "userId") == 5
                && Store.num(p, "messageId") == Store.num(m, "id")) != null);
        assertTrue(ChatSteps.shown(chat).contains("孙总，周五的会您来吗？"));

        ChatApi.sendAs(backend, 5, 1, "来，准时到。");
        assertTrue(AppHost.waitFor(() -> ChatSteps.shown(chat).contains("来，准时到。"), 10000));
        System.out.println("SHOWN " + ChatSteps.shown(chat));
    }
}
