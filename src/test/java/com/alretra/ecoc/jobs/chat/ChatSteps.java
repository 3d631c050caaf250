package com.alretra.ecoc.jobs.chat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alretra.chatlibrary.widget.chatrow.ChatRowImage;
import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.MainActivity;
import com.alretra.ecoc.chat.ui.ChatActivity;
import com.alretra.ecoc.chat.ui.GroupMemberActivity;
import com.alretra.ecoc.chat.ui.GroupSettingActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;

/** Steps shared by the chat jobs' tests. */
final class ChatSteps {

    /** 张三: two chambers (the first is 深圳湖南商会, id 11), owner of the free group 440. */
    static final String ZHANG = "13800000001";

    private ChatSteps() {
    }

    /**
     * Waits until the app's requests are answered and their answers handled, the screen's time running on
     * (its frames, and what they start, come due).
     */
    static void settle() {
        AppHost.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return AppHost.quiet();
        }, 10000);
    }

    /**
     * The main screen goes to the background as on a phone when a screen opens over it (the host starts
     * the next screens without moving the one below through its pause and stop).
     */
    static void toBackground(Activity below) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(below);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(below);
    }

    /**
     * Once the shown tab has its answers (a person waits for a tab to fill), taps a tab of the bottom bar
     * and waits for the new tab's answers.
     */
    static void tab(MainActivity main, int tabId) {
        settle();
        // the shown tab's "请等待" has gone
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() == null
                || !ShadowDialog.getLatestDialog().isShowing(), 10000));
        tap(main.findViewById(tabId));
        settle();
    }

    /** TabC, 商会成员, the member found by the search, and 发消息 on that person's page. */
    static ChatActivity chatWithMember(MainActivity main, String name) {
        tab(main, R.id.rl_commerce);
        assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.btn_commerce_members) != null, 10000));
        tap(main.findViewById(R.id.btn_commerce_members));
        Activity members = AppHost.next(main, 10000);
        RecyclerView list = members.findViewById(R.id.commerce_member_list_view);
        assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000));
        AppHost.type(members, R.id.edt_commerce_member_search, name);
        clickIn(list, 0, R.id.rl_commerce_member);
        Activity person = AppHost.next(members, 10000);
        View send = person.findViewById(R.id.btn_pulse_personal_send_message);
        assertTrue(AppHost.waitFor(() -> send.getVisibility() == View.VISIBLE, 10000));
        tap(send);
        return (ChatActivity) AppHost.next(person, 10000);
    }

    /** TabMsg and the recent contact with this name. */
    static ChatActivity chatFromRecent(MainActivity main, String name) {
        tab(main, R.id.rl_message);
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(AppHost.waitFor(() -> (list[0] = main.findViewById(R.id.rv_recent_contact)) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0, 10000));
        int position = AppHost.positionOf(list[0], name);
        assertTrue(position >= 0);
        AppHost.clickItem(list[0], position);
        return (ChatActivity) AppHost.next(main, 10000);
    }

    /** TabP, 我的群聊 and the group with this name. */
    static ChatActivity chatFromMyGroups(MainActivity main, String name) {
        tab(main, R.id.rl_connection);
        assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.rl_pulse_my_group_chat) != null, 10000));
        tap(main.findViewById(R.id.rl_pulse_my_group_chat));
        Activity groups = AppHost.next(main, 10000);
        RecyclerView list = groups.findViewById(R.id.pulse_my_group_chat_recycler_view);
        assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000));
        int position = AppHost.positionOf(list, name);
        assertTrue(position >= 0);
        clickIn(list, position, R.id.rl_group_chat);
        return (ChatActivity) AppHost.next(groups, 10000);
    }

    /** The group chat's menu 群成员, with its members loaded. */
    static GroupMemberActivity members(ChatActivity chat) {
        shadowOf(chat).clickMenuItem(R.id.action_group_member);
        GroupMemberActivity members = (GroupMemberActivity) AppHost.next(chat, 10000);
        ListView list = members.findViewById(R.id.swipe_target);
        assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000));
        return members;
    }

    /** The names the member list shows. */
    static List<String> memberNames(GroupMemberActivity members) {
        ListView list = members.findViewById(R.id.swipe_target);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.tv_user_name)).getText().toString());
        }
        return names;
    }

    /** The members screen's settings icon, with the group info loaded. */
    static GroupSettingActivity settings(GroupMemberActivity members) {
        tap(members.findViewById(R.id.tv_toolbar_right_image));
        GroupSettingActivity settings = (GroupSettingActivity) AppHost.next(members, 10000);
        TextView name = settings.findViewById(R.id.tv_group_name);
        assertTrue(AppHost.waitFor(() -> name.getText().length() > 0, 10000));
        return settings;
    }

    /** A tap, and the main looper run after it (taps come apart in time). */
    static void tap(View view) {
        assertTrue(view.performClick());
        AppHost.idle();
    }

    /** Lays the list out and taps the view with this id in the row at the position. */
    static void clickIn(RecyclerView list, int position, int id) {
        layOut(list);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        AppHost.idle();
    }

    static void layOut(View list) {
        AppHost.layOut(list, 20000);
    }

    /** Types the text into the input bar and taps 发送. */
    static void send(ChatActivity chat, String text) {
        AppHost.type(chat, R.id.chatlib_edit_text, text);
        tap(chat.findViewById(R.id.chatlib_btn_send));
    }

    /** The texts of the message rows the conversation shows, top to bottom. */
    static List<String> shown(ChatActivity chat) {
        ListView list = chat.findViewById(R.id.chatlib_message_list);
        layOut(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            collect(list.getChildAt(i), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof ChatRowImage) {
            texts.add("[image]");
        }
        if (view.getId() == R.id.chatlib_tv_chatcontent || view.getId() == R.id.tv_chat_forward_title) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The row of the conversation that is of this type. */
    static <V extends View> V row(ChatActivity chat, Class<V> type) {
        shown(chat);
        ListView list = chat.findViewById(R.id.chatlib_message_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (type.isInstance(list.getChildAt(i))) {
                return type.cast(list.getChildAt(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " row");
    }

    /** The same conversation opened again (as the person taps its entry again). */
    static ChatActivity reopen(ChatActivity chat) {
        return AppHost.launch(ChatActivity.class, chat.getIntent());
    }

    static boolean toastIs(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }
}
