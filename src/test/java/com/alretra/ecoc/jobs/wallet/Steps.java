package com.alretra.ecoc.jobs.wallet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.MainActivity;
import com.alretra.ecoc.activity.mine.MyWalletActivity;

import com.alretra.ecoc.chat.ui.ChatActivity;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;

import backend.Backend;
import backend.Store;

/** Steps that the wallet and red-packet tests share. */
final class Steps {

    /** 张三: balance 500.00, WeChat authorised for withdrawals; 李四: balance 200.00, not authorised. */
    static final String ZHANG = "13800000001";
    static final String LI = "13800000002";

    private Steps() {
    }

    /** TabP, 我的群聊 and the group with this name; the main screen goes to the background. */
    static ChatActivity groupChat(MainActivity main, String name) {
        AppHost.settle();
        main.findViewById(R.id.rl_connection).performClick();
        assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.rl_pulse_my_group_chat) != null, 10000));
        main.findViewById(R.id.rl_pulse_my_group_chat).performClick();
        Activity groups = AppHost.next(main, 10000);
        RecyclerView list = groups.findViewById(R.id.pulse_my_group_chat_recycler_view);
        assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000));
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(name)) {
                list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rl_group_chat).performClick();
                return opened(main, groups);
            }
        }
        throw new AssertionError("no group " + name + " in " + rows);
    }

    /** TabC, 商会成员, the member found by the search, and 发消息 on that person's page. */
    static ChatActivity chatWith(MainActivity main, String name) {
        AppHost.settle();
        main.findViewById(R.id.rl_commerce).performClick();
        assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.btn_commerce_members) != null, 10000));
        main.findViewById(R.id.btn_commerce_members).performClick();
        Activity members = AppHost.next(main, 10000);
        RecyclerView list = members.findViewById(R.id.commerce_member_list_view);
        assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000));
        AppHost.type(members, R.id.edt_commerce_member_search, name);
        rows(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_commerce_member).performClick();
        Activity person = AppHost.next(members, 10000);
        View send = person.findViewById(R.id.btn_pulse_personal_send_message);
        assertTrue(AppHost.waitFor(() -> send.getVisibility() == View.VISIBLE, 10000));
        send.performClick();
        return opened(main, person);
    }

    private static ChatActivity opened(MainActivity main, Activity from) {
        ChatActivity chat = (ChatActivity) AppHost.next(from, 10000);
        // the main screen goes to the background as on a phone when a screen opens over it
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(main);
        return chat;
    }

    /** The input bar's more button and the extend menu's 红包 item: the send screen it opens for a result. */
    static Activity redPacketItem(ChatActivity chat) {
        chat.findViewById(R.id.chatlib_btn_more).performClick();
        GridView grid = chat.findViewById(R.id.chatlib_grid_extend);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            StringBuilder text = new StringBuilder();
            collect(grid.getAdapter().getView(i, null, grid), text);
            if (text.toString().contains("红包")) {
                shadowOf(grid).performItemClick(i);
                return AppHost.next(chat, 10000);
            }
        }
        throw new AssertionError("no 红包 item in the extend menu");
    }

    /** Hands the send screen's result back to the chat, as the system does when it finishes. */
    static void returnResult(ChatActivity chat, Activity send) {
        assertTrue(AppHost.waitFor(send::isFinishing, 10000));
        shadowOf(chat).receiveResult(send.getIntent(), shadowOf(send).getResultCode(), shadowOf(send).getResultIntent());
        AppHost.idle();
    }

    /** Waits for the red-packet row with the greeting in the conversation and returns its bubble. */
    static View redPacketBubble(ChatActivity chat, String greeting) {
        ListView list = chat.findViewById(R.id.chatlib_message_list);
        View[] bubble = new View[1];
        assertTrue("no red packet " + greeting, AppHost.waitFor(() -> {
            AppHost.layOut(list, 20000);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView desc = list.getChildAt(i).findViewById(R.id.tv_chat_red_packet_desc);
                if (desc != null && desc.getText().toString().equals(greeting)) {
                    bubble[0] = list.getChildAt(i).findViewById(R.id.bubble);
                    return true;
                }
            }
            return false;
        }, 10000));
        return bubble[0];
    }

    /** TabU and 我的钱包, with the balance loaded. */
    static MyWalletActivity wallet(MainActivity main) {
        AppHost.settle();
        main.findViewById(R.id.rl_mine).performClick();
        AppHost.idle();
        assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.rl_mine_personal_wallet) != null, 10000));
        main.findViewById(R.id.rl_mine_personal_wallet).performClick();
        MyWalletActivity wallet = (MyWalletActivity) AppHost.next(main, 10000);
        TextView balance = wallet.findViewById(R.id.tv_my_balance);
        assertTrue(AppHost.waitFor(() -> balance.getText().toString().matches("[0-9.]+"), 10000));
        return wallet;
    }

    /** Waits for a new dialog on top (other than {@code before}) that shows the text. */
    static Dialog dialog(Dialog before, String text) {
        Dialog[] d = new Dialog[1];
        boolean shown = AppHost.waitFor(() -> (d[0] = ShadowDialog.getLatestDialog()) != null && d[0] != before
                && d[0].isShowing() && AppHost.dialogText(d[0]).contains(text), 10000);
        assertTrue("no dialog shows " + text, shown);
        return d[0];
    }

    /** Types into the dialog's field and taps its button. */
    static void typeAndConfirm(Dialog dialog, int field, String text, int button) {
        ((TextView) dialog.findViewById(field)).setText(text);
        dialog.findViewById(button).performClick();
        AppHost.idle();
    }

    /** The balance the stand-in holds for the user, in cents. */
    static long balance(Backend backend, long userId) {
        return Store.num(backend.store().byId("users", userId), "balance");
    }

    /** The texts of the list's rows, in order. */
    static List<String> rows(RecyclerView list) {
        AppHost.layOut(list, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            StringBuilder text = new StringBuilder();
            collect(list.findViewHolderForAdapterPosition(i).itemView, text);
            rows.add(text.toString());
        }
        return rows;
    }

    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append(' ');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
