/*
 * Robolectric tests for sending, opening and listing red packets from the chat screens, checked
 * against balances and records in the backend store. The signed-in user is user 1, signed in as
 * Steps.ZHANG, who starts with 50000 cents (500.00). OtherPhone plays the other members over HTTP,
 * so a packet can come from someone else or be claimed by a third member while the app is
 * watching. Amounts in the store are cents, and a packet's shares array holds what is still
 * unclaimed, so its sum falls as members open it.
 */
package com.alretra.ecoc.jobs.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.MainActivity;
import com.alretra.ecoc.activity.mine.MineRechargeActivity;
import com.alretra.ecoc.activity.redpacket.GroupRedReceiveActivity;
import com.alretra.ecoc.activity.redpacket.GroupRedSendActivity;
import com.alretra.ecoc.activity.redpacket.SingleRedReceiveActivity;
import com.alretra.ecoc.activity.redpacket.SingleRedSendActivity;
import com.alretra.ecoc.chat.ui.ChatActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Backend;
import backend.Store;

/** J80 send a red packet in a group chat; J81 in a one-to-one chat; J82 grab and open one; J83 see who claimed it. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    /**
     * The name groupChat opens the chat by, and whose toolbar title it waits for; GROUP_ID is that
     * group's id in the store.
     */
    private static final String GROUP = "湘商创业交流群";
    private static final long GROUP_ID = 440;

    private Backend backend;

    @Before
    public void setUp() {
        backend = AppHost.backend();
    }

    @After
    public void tearDown() {
        AppHost.settle();
    }

    @Test
    public void j80_sendARedPacketInAGroupChat() {
        ChatActivity chat = groupChat();
        GroupRedSendActivity send = (GroupRedSendActivity) Steps.redPacketItem(chat);
        // The send screen must first show the 500.00 balance and the group's 3 members.
        assertTrue(AppHost.waitFor(() -> text(send, R.id.tv_red_balance).contains("500.00"), 10000));
        assertEquals("本群共3人", text(send, R.id.tv_red_group_number));
        // Three packets totalling 6 yuan: the password dialog shows 6, and after paying, the
        // packet stores amount 600 and size 3, its shares sum to 600, and the balance drops from
        // 50000 to 49400.
        AppHost.type(send, R.id.edt_red_send_number, "3");
        AppHost.type(send, R.id.edt_red_send_money, "6");
        AppHost.type(send, R.id.edt_red_sentiment, "开工大吉");
        AppHost.tap(send, R.id.btn_red_send);
        Dialog password = Steps.dialog(null, "请输入支付密码");
        assertEquals("6", ((TextView) password.findViewById(R.id.tv_red_write_psw_money)).getText().toString());
        Steps.typeAndConfirm(password, R.id.edt_red_write_psw, AppHost.PASSWORD, R.id.tv_red_write_psw_confirm);
        Steps.returnResult(chat, send);

        Steps.redPacketBubble(chat, "开工大吉");
        JsonObject red = backend.store().first("redEnvelopes", x -> "开工大吉".equals(Store.str(x, "redEnvelopsDesc")));
        assertEquals(1, Store.num(red, "createBy"));
        assertEquals(GROUP_ID, Store.num(red, "groupId"));
        // GROUP_RANDOM is the type stored when the mode toggle is never tapped, and in that mode
        // the typed amount is the total.
        assertEquals("GROUP_RANDOM", Store.str(red, "redEnvelopsType"));
        assertEquals(600, Store.num(red, "amount"));
        assertEquals(3, Store.num(red, "size"));
        assertEquals(600, sum(red));
        assertEquals(49400, Steps.balance(backend, 1));
        // The REDBAG message must name group 440 and the stored packet's id; it is polled for up
        // to 10 seconds.
        assertTrue(AppHost.waitFor(() -> backend.store().first("chatMessages", m -> "REDBAG".equals(Store.str(m, "messageType"))
                && Store.num(m, "chatGroupId") == GROUP_ID && Store.num(m, "redEnvelopsId") == Store.num(red, "id")) != null, 10000));
    }

    @Test
    public void j80_groupRedPacketRefusals() {
        ChatActivity chat = groupChat();
        GroupRedSendActivity send = (GroupRedSendActivity) Steps.redPacketItem(chat);
        // Refusals are checked in sequence: missing count, missing amount, a lone point, an amount
        // whose per-packet share is over 200 yuan (700 over 3 is about 233.33), then a count of 0.
        AppHost.tap(send, R.id.btn_red_send);
        assertTrue(AppHost.toast("请输入红包数量"));
        AppHost.type(send, R.id.edt_red_send_number, "3");
        AppHost.tap(send, R.id.btn_red_send);
        assertTrue(AppHost.toast("请填写金额"));
        // a lone decimal point is no amount
        AppHost.type(send, R.id.edt_red_send_money, ".");
        AppHost.tap(send, R.id.btn_red_send);
        assertTrue(AppHost.toast("请填写金额"));
        AppHost.type(send, R.id.edt_red_send_money, "700");
        AppHost.tap(send, R.id.btn_red_send);
        assertTrue(AppHost.toast("单个金额不能大于200元"));
        AppHost.type(send, R.id.edt_red_send_number, "0");
        AppHost.tap(send, R.id.btn_red_send);
        assertTrue(AppHost.toast("红包数量不能为0"));
        AppHost.type(send, R.id.edt_red_send_number, "3");
        // 普通红包: the amount is each packet's
        AppHost.tap(send, R.id.tv_red_change);
        // In fixed-amount mode the shown total is amount times count: "." shows 0.00, and 200
        // times 3 shows 600.
        AppHost.type(send, R.id.edt_red_send_money, ".");
        assertEquals("0.00", text(send, R.id.tv_red_send_money));
        AppHost.type(send, R.id.edt_red_send_money, "0");
        AppHost.tap(send, R.id.btn_red_send);
        assertTrue(AppHost.toast("单个红包金额不能少于0.01元"));

        AppHost.type(send, R.id.edt_red_send_money, "200");
        assertEquals("600", text(send, R.id.tv_red_send_money));
        AppHost.tap(send, R.id.btn_red_send);
        Dialog password = Steps.dialog(null, "请输入支付密码");
        // A blank password is refused in place and the dialog stays; a wrong one opens an error
        // dialog whose positive button brings the password dialog back.
        Steps.typeAndConfirm(password, R.id.edt_red_write_psw, " ", R.id.tv_red_write_psw_confirm);
        assertTrue(AppHost.toast("请输入密码!"));
        assertTrue(password.isShowing());
        Steps.typeAndConfirm(password, R.id.edt_red_write_psw, "654321", R.id.tv_red_write_psw_confirm);
        Dialog wrong = Steps.dialog(password, "登录密码错误，请重试");
        wrong.findViewById(android.R.id.button1).performClick();
        AppHost.idle();
        password = Steps.dialog(wrong, "请输入支付密码");
        // With the right password, the 600 yuan total exceeds the 500.00 balance, so the shortage
        // dialog's positive button opens the recharge screen; no packet is stored and the balance
        // stays 50000.
        Steps.typeAndConfirm(password, R.id.edt_red_write_psw, AppHost.PASSWORD, R.id.tv_red_write_psw_confirm);
        Dialog lack = Steps.dialog(password, "您的余额不足，请先充值");
        lack.findViewById(android.R.id.button1).performClick();
        AppHost.idle();
        assertTrue(AppHost.next(send, 10000) instanceof MineRechargeActivity);
        assertNull(backend.store().first("redEnvelopes", x -> Store.num(x, "createBy") == 1));
        assertEquals(50000, Steps.balance(backend, 1));
    }

    @Test
    public void j81_sendARedPacketInAOneToOneChat() {
        MainActivity main = AppHost.signIn(Steps.ZHANG);
        ChatActivity chat = Steps.chatWith(main, "李四");
        SingleRedSendActivity send = (SingleRedSendActivity) Steps.redPacketItem(chat);
        assertTrue(AppHost.waitFor(() -> text(send, R.id.tv_red_single_send_balance).contains("500.00"), 10000));
        // One-to-one refusals in sequence: no amount, a lone point, more than 200 yuan, and 0.001,
        // which is under the 0.01 yuan minimum.
        AppHost.tap(send, R.id.btn_red_single_send);
        assertTrue(AppHost.toast("请输入金额!"));
        AppHost.type(send, R.id.edt_red_single_send_money, ".");
        AppHost.tap(send, R.id.btn_red_single_send);
        assertTrue(AppHost.toast("请输入金额!"));
        AppHost.type(send, R.id.edt_red_single_send_money, "300");
        AppHost.tap(send, R.id.btn_red_single_send);
        assertTrue(AppHost.toast("单个红包不能超过200元!"));
        AppHost.type(send, R.id.edt_red_single_send_money, "0.001");
        AppHost.tap(send, R.id.btn_red_single_send);
        assertTrue(AppHost.toast("单个红包金额不能小于0.01元!"));

        AppHost.type(send, R.id.edt_red_single_send_money, "8.88");
        AppHost.tap(send, R.id.btn_red_single_send);
        // This time the password dialog is picked out by the amount text 8.88 rather than by its
        // title.
        Dialog password = Steps.dialog(null, "8.88");
        Steps.typeAndConfirm(password, R.id.edt_red_write_psw, AppHost.PASSWORD, R.id.tv_red_write_psw_confirm);
        Steps.returnResult(chat, send);

        Steps.redPacketBubble(chat, "恭喜发财，大吉大利！");
        // The stored packet is ONE_WAY to user 2 for 888 cents, so 50000 minus 888 leaves 49112;
        // since no greeting was typed, the bubble carries the default one.
        JsonObject red = backend.store().first("redEnvelopes", x -> Store.num(x, "createBy") == 1);
        assertEquals("ONE_WAY", Store.str(red, "redEnvelopsType"));
        assertEquals(2, Store.num(red, "groupId"));
        assertEquals(888, Store.num(red, "amount"));
        assertEquals(49112, Steps.balance(backend, 1));
        assertTrue(AppHost.waitFor(() -> backend.store().first("chatMessages", m -> "REDBAG".equals(Store.str(m, "messageType"))
                && Store.num(m, "receiverId") == 2 && Store.num(m, "redEnvelopsId") == Store.num(red, "id")) != null, 10000));
    }

    @Test
    public void j81_aRedPacketBeyondTheBalanceOffersARecharge() {
        // 张三 has spent all but 5.00
        backend.store().byId("users", 1).addProperty("balance", 500);
        // 500 cents is less than the 888 the packet needs, so after the right password the
        // shortage dialog appears, the send screen stays open, and neither a packet nor a balance
        // change is stored.
        MainActivity main = AppHost.signIn(Steps.ZHANG);
        ChatActivity chat = Steps.chatWith(main, "李四");
        SingleRedSendActivity send = (SingleRedSendActivity) Steps.redPacketItem(chat);
        AppHost.type(send, R.id.edt_red_single_send_money, "8.88");
        AppHost.tap(send, R.id.btn_red_single_send);
        Dialog password = Steps.dialog(null, "请输入支付密码");
        Steps.typeAndConfirm(password, R.id.edt_red_write_psw, AppHost.PASSWORD, R.id.tv_red_write_psw_confirm);
        Steps.dialog(password, "您的余额不足，请先充值");
        assertTrue(!send.isFinishing());
        assertNull(backend.store().first("redEnvelopes", x -> Store.num(x, "createBy") == 1));
        assertEquals(500, Steps.balance(backend, 1));
    }

    @Test
    public void j82_grabAndOpenAGroupRedPacket() {
        ChatActivity chat = groupChat();
        // User 2 sends 10 yuan as 3 random shares; the bubble's dialog must show the sender and
        // the greeting, with a visible open button.
        long id = new OtherPhone(backend, Steps.LI).sendRedPacket("GROUP_CHAT", GROUP_ID, "GROUP_RANDOM", "10", 3, "新春快乐");
        Steps.redPacketBubble(chat, "新春快乐").performClick();
        Dialog rob = Steps.dialog(null, "李四");
        assertTrue(AppHost.dialogText(rob).contains("新春快乐"));
        View open = rob.findViewById(R.id.ic_open_red_packet);
        assertEquals(View.VISIBLE, open.getVisibility());
        open.performClick();
        GroupRedReceiveActivity list = (GroupRedReceiveActivity) AppHost.next(chat, 10000);

        // If user 1 receives share cents, their balance becomes 50000 + share and the packet's
        // unclaimed shares sum to 1000 − share; the list screen shows share in yuan, for example
        // 337 as 3.37.
        JsonObject receipt = receipt(id, 1);
        long share = Store.num(receipt, "amount");
        assertTrue(share > 0);
        assertEquals(50000 + share, Steps.balance(backend, 1));
        assertEquals(1000 - share, sum(backend.store().byId("redEnvelopes", id)));
        assertTrue(AppHost.waitFor(() -> text(list, R.id.tv_red_group_who_send).equals("李四的红包"), 10000));
        assertEquals(yuan(share), text(list, R.id.tv_red_group_money));

        // The third member opens over HTTP. The sender's 20000 has dropped by the 1000 paid, and
        // the third member's balance equals exactly what they received, so it started at 0.
        long other = new OtherPhone(backend, "13800000003").open(id);
        assertEquals(20000 - 1000, Steps.balance(backend, 2));
        assertEquals(other, Steps.balance(backend, 3));
        assertEquals(1000 - share - other, sum(backend.store().byId("redEnvelopes", id)));
    }

    @Test
    public void j82_openAOneToOneRedPacket() {
        MainActivity main = AppHost.signIn(Steps.ZHANG);
        ChatActivity chat = Steps.chatWith(main, "李四");
        // SINGAL_CHAT with id 1 addresses user 1 directly. The one-to-one dialog hides the link to
        // others' luck, and opening credits all 888 cents: 50000 + 888 = 50888.
        long id = new OtherPhone(backend, Steps.LI).sendRedPacket("SINGAL_CHAT", 1, "ONE_WAY", "8.88", 1, "给你的");
        Steps.redPacketBubble(chat, "给你的").performClick();
        Dialog rob = Steps.dialog(null, "李四");
        assertEquals(View.GONE, rob.findViewById(R.id.tv_look_others_luck).getVisibility());
        rob.findViewById(R.id.ic_open_red_packet).performClick();
        SingleRedReceiveActivity opened = (SingleRedReceiveActivity) AppHost.next(chat, 10000);
        assertEquals("李四", text(opened, R.id.tv_red_single_who_send));
        assertEquals("给你的", text(opened, R.id.tv_red_single_sentiment));
        assertTrue(AppHost.waitFor(() -> text(opened, R.id.tv_red_single_balance).equals("8.88元"), 10000));
        assertEquals(888, Store.num(receipt(id, 1), "amount"));
        assertEquals(50888, Steps.balance(backend, 1));
    }

    @Test
    public void j82_anEmptiedOrExpiredRedPacketCannotBeOpened() {
        ChatActivity chat = groupChat();
        OtherPhone li = new OtherPhone(backend, Steps.LI);
        // The third member takes the only 0.01 share first, so user 1's open must report the
        // packet as empty, hide the open button and store no receipt for user 1.
        long id = li.sendRedPacket("GROUP_CHAT", GROUP_ID, "GROUP_RANDOM", "0.01", 1, "手慢无");
        new OtherPhone(backend, "13800000003").open(id);
        Steps.redPacketBubble(chat, "手慢无").performClick();
        Dialog rob = Steps.dialog(null, "手慢无");
        rob.findViewById(R.id.ic_open_red_packet).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.dialogText(rob).contains("手慢了，红包派完了"), 10000));
        assertEquals(View.GONE, rob.findViewById(R.id.ic_open_red_packet).getVisibility());
        assertNull(receipt(id, 1));
        rob.findViewById(R.id.tv_close).performClick();

        long old = li.sendRedPacket("GROUP_CHAT", GROUP_ID, "GROUP_RANDOM", "1", 1, "昨天的红包");
        // a day goes by
        JsonObject red = backend.store().byId("redEnvelopes", old);
        // Moving createTime back 25 × 3600000 ms puts the packet more than a day in the past; the
        // bubble then opens an expired dialog with no open button, and nothing reaches user 1's
        // balance.
        red.addProperty("createTime", Store.num(red, "createTime") - 25 * 3600_000L);
        Steps.redPacketBubble(chat, "昨天的红包").performClick();
        Dialog expired = Steps.dialog(rob, "该红包已过期");
        assertEquals(View.GONE, expired.findViewById(R.id.ic_open_red_packet).getVisibility());
        assertEquals(50000, Steps.balance(backend, 1));
    }

    @Test
    public void j83_seeWhoClaimedARedPacket() {
        ChatActivity chat = groupChat();
        // A GROUP_DIVIDE packet with amount 2 and size 3. After the third member and user 1 each
        // open one, the list reads 已领取2/3, and user 1's amount and both claim rows read 2.00.
        long id = new OtherPhone(backend, Steps.LI).sendRedPacket("GROUP_CHAT", GROUP_ID, "GROUP_DIVIDE", "2", 3, "人人有份");
        new OtherPhone(backend, "13800000003").open(id);
        View bubble = Steps.redPacketBubble(chat, "人人有份");
        bubble.performClick();
        Steps.dialog(null, "人人有份").findViewById(R.id.ic_open_red_packet).performClick();
        GroupRedReceiveActivity list = (GroupRedReceiveActivity) AppHost.next(chat, 10000);
        assertTrue(AppHost.waitFor(() -> text(list, R.id.tv_red_group_remain_number).equals("已领取2/3"), 10000));
        assertEquals("2.00", text(list, R.id.tv_red_group_money));
        List<String> rows = Steps.rows(list.findViewById(R.id.red_group_recycler_view));
        assertEquals(2, rows.size());
        // The third member claimed first and is expected in the first row, ahead of user 1.
        assertTrue(rows.get(0), rows.get(0).contains("王五") && rows.get(0).contains("2.00"));
        assertTrue(rows.get(1), rows.get(1).contains("张三") && rows.get(1).contains("2.00"));

        // tapped again: already received, the claim list opens at once
        bubble.performClick();
        // The second tap must not claim again: user 1 still has exactly one receipt across all
        // packets.
        assertTrue(AppHost.next(chat, 10000) instanceof GroupRedReceiveActivity);
        assertEquals(1, backend.store().where("redEnvelopeReceipts", x -> Store.num(x, "userId") == 1).size());
    }

    private ChatActivity groupChat() {
        // Signs in as Steps.ZHANG, opens the group chat by its name and waits for its toolbar
        // title, so callers start from a loaded chat.
        ChatActivity chat = Steps.groupChat(AppHost.signIn(Steps.ZHANG), GROUP);
        assertTrue(AppHost.waitFor(() -> text(chat, R.id.tv_toolbar_title).equals(GROUP), 10000));
        return chat;
    }

    private JsonObject receipt(long redId, long userId) {
        // Gives null when that user holds no receipt for the packet; the emptied-packet test
        // asserts exactly that.
        return backend.store().first("redEnvelopeReceipts", x -> Store.num(x, "redEnvelopeId") == redId
                && Store.num(x, "userId") == userId);
    }

    private static long sum(JsonObject red) {
        // Adds up the packet's shares array, which holds the cents still unclaimed, for example
        // 600 right after a 6-yuan send.
        long sum = 0;
        for (JsonElement e : red.getAsJsonArray("shares")) {
            sum += e.getAsLong();
        }
        return sum;
    }

    private static String yuan(long cents) {
        // Formats cents as yuan with two decimals, reading them as a BigDecimal of scale 2: 600
        // gives 6.00 and 5 gives 0.05.
        return java.math.BigDecimal.valueOf(cents, 2).toPlainString();
    }

    private static String text(Activity screen, int id) {
        // Reads the shown text of the view with this id, which must be a TextView, otherwise the
        // cast fails.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
