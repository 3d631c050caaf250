/*
 * Exercises one-to-one chat end to end. The seeded user with id 1 signs in, opens a conversation
 * through the screens and sends a text, an emoticon and a picture, and the backend injects answers
 * as other users. Each step is checked twice: in the rows the conversation shows and in the
 * backend store's chatMessages, pushMessages and recentContacts records, which the stored and
 * recent helpers query. Sends and answers finish asynchronously, so most checks poll with
 * AppHost.waitFor instead of asserting at once.
 */
package com.alretra.ecoc.jobs.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.MainActivity;
import com.alretra.ecoc.activity.discover.BusinessWebDetailActivity;
import com.alretra.ecoc.chat.ui.ChatActivity;
import com.alretra.ecoc.chat.widget.ChatRowForward;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import backend.Backend;
import backend.ChatApi;
import backend.Store;

/**
 * J68: chat one-to-one, from a chamber member's page, and the messages kept while logged out (J13); J78: a
 * forwarded card in the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatOneToOneTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = AppHost.backend();
    }

    /**
     * Returns the first stored message of this type whose content starts with the given text. A
     * prefix match lets the picture check match just the backend's base URL followed by image/,
     * whatever follows it.
     */
    private JsonObject stored(String type, String content) {
        return backend.store().first("chatMessages", m -> type.equals(Store.str(m, "messageType"))
                && Store.str(m, "messageContent").startsWith(content));
    }

    /**
     * The recent-contact record saying userId has talked with contactId, or null while no screen
     * has reported that pair to the backend.
     */
    private JsonObject recent(long userId, long contactId) {
        return backend.store().first("recentContacts", r -> Store.num(r, "userId") == userId
                && Store.num(r, "contactId") == contactId);
    }

    @Test
    public void j68_chatOneToOne() throws Exception {
        MainActivity main = AppHost.signIn(ChatSteps.ZHANG);
        ChatActivity chat = ChatSteps.chatWithMember(main, "孙七");
        ChatSteps.toBackground(main);

        ChatSteps.send(chat, "孙总，周五的会您来吗？");
        assertTrue(AppHost.waitFor(() -> stored("TEXT", "孙总，周五的会您来吗？") != null, 10000));
        JsonObject text = stored("TEXT", "孙总，周五的会您来吗？");
        // Sender 1 is the signed-in user, and receiver 5 is the member picked by name on the
        // chamber's member list.
        assertEquals(1, Store.num(text, "senderId"));
        assertEquals(5, Store.num(text, "receiverId"));
        // kept for 孙七, who pulls it when his phone asks
        assertTrue(backend.store().first("pushMessages", p -> Store.num(p, "userId") == 5
                && Store.num(p, "messageId") == Store.num(text, "id")) != null);
        // Sending also leaves a recent-contact record for the sender and receiver pair.
        assertTrue(recent(1, 5) != null);

        // an emoticon from the panel
        ChatSteps.tap(chat.findViewById(R.id.chatlib_btn_face));
        GridView emoji = chat.findViewById(R.id.chatlib_grid_emoji);
        // Clicks the first cell of the emoticon grid, which puts that emoticon's code into the
        // input bar; the stored text is then matched on that code.
        emoji.performItemClick(emoji.getAdapter().getView(0, null, emoji), 0, 0);
        ChatSteps.tap(chat.findViewById(R.id.chatlib_btn_send));
        assertTrue(AppHost.waitFor(() -> stored("TEXT", "[):]") != null, 10000));

        // a picture from the gallery
        ChatSteps.tap(chat.findViewById(R.id.chatlib_btn_more));
        GridView extend = chat.findViewById(R.id.chatlib_grid_extend);
        extend.performItemClick(extend.getAdapter().getView(0, null, extend), 0, 0);
        // The extend panel's first cell starts a content picker for a result. The test answers it
        // itself with a temp file's URI, the way a gallery would hand one back.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picture = File.createTempFile("photo", ".jpg");
        // The temp file gets a few bytes so the app has content to read and upload.
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(AppHost.waitFor(() -> stored("IMAGE", backend.baseUrl() + "image/") != null, 10000));
        ChatSteps.settle();

        // 孙七 answers from his phone
        long answer = ChatApi.sendAs(backend, 5, 1, "来，准时到。");
        // answer holds the message id that sendAs returned; it is used below to find the push
        // record of that exact reply.
        assertTrue(AppHost.waitFor(() -> ChatSteps.shown(chat).contains("来，准时到。"), 10000));
        // The rows follow the sending order: the text, the emoticon code, the picture row (which
        // shown collects as [image]), then the reply.
        assertEquals(Arrays.asList("孙总，周五的会您来吗？", "[):]", "[image]", "来，准时到。"), ChatSteps.shown(chat));
        // the push was acknowledged
        assertTrue(AppHost.waitFor(() -> backend.store().first("pushMessages", p -> Store.num(p, "messageId") == answer
                && p.get("received").getAsBoolean()) != null, 10000));

        // the conversation keeps its messages
        assertEquals(ChatSteps.shown(chat), ChatSteps.shown(ChatSteps.reopen(chat)));
    }

    @Test
    public void j68_contactReportedOnceWhicheverScreenMeetsItFirst() {
        MainActivity main = AppHost.signIn(ChatSteps.ZHANG);
        // 孙七 writes first: the main screen reports him as a recent contact
        ChatApi.sendAs(backend, 5, 1, "张会长好");
        // The incoming message makes the main screen report the pair. That record is then deleted,
        // so the check at the end can see whether the chat screen reports the pair a second time.
        assertTrue(AppHost.waitFor(() -> recent(1, 5) != null, 10000));
        backend.store().remove("recentContacts", r -> Store.num(r, "userId") == 1 && Store.num(r, "contactId") == 5);

        ChatActivity chat = ChatSteps.chatWithMember(main, "孙七");
        ChatSteps.toBackground(main);
        ChatSteps.send(chat, "孙总好");
        assertTrue(AppHost.waitFor(() -> stored("TEXT", "孙总好") != null, 10000));
        // The test expects false after a 1 s wait: the pair was already reported once in this
        // session, so sending must not add the record again.
        assertFalse(AppHost.waitFor(() -> recent(1, 5) != null, 1000));
    }

    @Test
    public void j68_messagesSentWhileLoggedOutArriveAtLogin() {
        // 李四 writes while 张三 is logged out; the seed keeps one text from 李四 and one in 湘商创业交流群 for him
        ChatApi.sendAs(backend, 2, 1, "资料您看了吗？");
        MainActivity main = AppHost.signIn(ChatSteps.ZHANG);
        ChatSteps.tab(main, R.id.rl_message);
        RecyclerView list = main.findViewById(R.id.rv_recent_contact);
        // The name and the unread preview must sit in the same row. The count 2 in "[2条]" is the
        // message the seed already keeps from user 2 plus the one just sent.
        assertTrue(AppHost.waitFor(() -> AppHost.positionOf(list, "李四") >= 0
                && AppHost.positionOf(list, "李四") == AppHost.positionOf(list, "[2条] 资料您看了吗？"), 10000));

        List<String> withLi = Arrays.asList("张会长，下周的理事会资料我已经发到您邮箱了。", "资料您看了吗？");
        // The conversation shows the seeded message first, then the one sent before login.
        assertEquals(withLi, ChatSteps.shown(ChatSteps.chatFromRecent(main, "李四")));
        assertEquals(Arrays.asList("大家好，周六的创业分享会照常举行。"),
                ChatSteps.shown(ChatSteps.chatFromRecent(main, "湘商创业交流群")));

        // a second start of the main screen shows each message once
        main.finish();
        // A fresh main screen fetches the kept messages again; an unchanged list shows they were
        // not added twice.
        MainActivity again = AppHost.launch(MainActivity.class);
        assertEquals(withLi, ChatSteps.shown(ChatSteps.chatFromRecent(again, "李四")));
    }

    @Test
    public void j78_openAForwardedCard() {
        MainActivity main = AppHost.signIn(ChatSteps.ZHANG);
        ChatActivity chat = ChatSteps.chatFromRecent(main, "李四");
        ChatSteps.toBackground(main);
        // A FORWARD message carries title, content and url fields. The chat renders it as a
        // forward row, and shown collects that row's title.
        JsonObject card = new JsonObject();
        card.addProperty("messageType", "FORWARD");
        card.addProperty("title", "寻找长沙代理商");
        card.addProperty("content", "新能源设备，诚招代理");
        card.addProperty("url", backend.baseUrl() + "h5/business/31");
        ChatApi.sendAs(backend, 2, 1, card);
        assertTrue(AppHost.waitFor(() -> ChatSteps.shown(chat).contains("寻找长沙代理商"), 10000));

        // Tapping the forward row's bubble must open the business detail screen, which gets the
        // card's url as the business_detail extra and its title as the title extra.
        ChatSteps.tap(ChatSteps.row(chat, ChatRowForward.class).findViewById(R.id.bubble));
        Activity detail = AppHost.next(chat, 10000);
        assertTrue(detail instanceof BusinessWebDetailActivity);
        assertEquals(backend.baseUrl() + "h5/business/31", detail.getIntent().getStringExtra("business_detail"));
        assertEquals("寻找长沙代理商", detail.getIntent().getStringExtra("title"));
    }
}
