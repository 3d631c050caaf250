/*
 * Checks the messages tab's recent-conversation list against the backend store for user 1, who
 * starts with two conversations: a group and user 2. A chat message sent as user 2 must update his
 * row's preview with a count, a tap must open the user chat, and a long press followed by the
 * dialog's delete must remove that row both from the screen and from the store's recentContacts.
 * The second test deletes the group's record from the store without the app knowing, so the app's
 * delete request is refused and the row stays. Rows are found by their shown name through
 * AppHost.positionOf rather than at fixed positions.
 */
package com.alretra.ecoc.jobs.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.ChatApi;
import backend.Store;

/** J79: the recent conversations of the messages tab. */
@RunWith(RobolectricTestRunner.class)
public class RecentContactTest {

    private Backend backend;
    private Store st;

    @Before
    public void setUp() {
        backend = AppHost.backend();
        // Store shortcut, read to confirm deletions and edited to make a deletion fail.
        st = backend.store();
    }

    @Test
    public void j79_seeAndDeleteRecentConversations() {
        MainActivity main = AppHost.signIn("13800000001");
        RecyclerView list = MainSteps.list(MainSteps.messageTab(main), 2);
        // MainSteps.list only waits for at least two rows; this exact check rules out any extra
        // row.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(AppHost.positionOf(list, "湘商创业交流群") >= 0);

        // a message from 李四 shows in his row, counted with the one kept for 张三 while he was logged out
        ChatApi.sendAs(backend, 2, 1, "资料收到了吗？");
        // The whole check is retried inside waitFor because the row may be missing or still show
        // its old preview until the list reloads after the new message.
        assertTrue(AppHost.waitFor(() -> AppHost.positionOf(list, "李四") >= 0 && "[2条] 资料收到了吗？".equals(
                MainSteps.rowText(list, AppHost.positionOf(list, "李四"), R.id.tv_recent_message)), 10000));

        // a tap opens the chat with him
        list.findViewHolderForAdapterPosition(AppHost.positionOf(list, "李四")).itemView.performClick();
        // The tap must start the chat screen from main, carrying the contact as a long userId of 2
        // and the chatType "USER".
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(2L, chat.getLongExtra("userId", 0));
        assertEquals("USER", chat.getStringExtra("chatType"));

        // once the list has settled (its reloads answer in any order), a long press on his row deletes that one
        AppHost.settle();
        // The position is looked up again after settling because a reload may have moved the row
        // since the tap above.
        list.findViewHolderForAdapterPosition(AppHost.positionOf(list, "李四")).itemView.performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.dialogText(dialog).contains("删除该聊天"));
        dialog.findViewById(R.id.tv_message_item_delete).performClick();
        // The row count falls from 2 to 1 only after the server has answered the delete, so this
        // is waited for.
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 1, 10000));
        assertTrue(!dialog.isShowing());
        assertEquals("湘商创业交流群", MainSteps.rowText(MainSteps.list(list, 1), 0, R.id.tv_user_name));
        // The store entry for the pair (1, 2) is polled, since it disappears only when the app's
        // delete request arrives.
        assertTrue(AppHost.waitFor(() -> st.first("recentContacts",
                x -> Store.num(x, "userId") == 1 && Store.num(x, "contactId") == 2) == null, 10000));
        // The group's entry, contact 440, is still stored, so the delete removed only the chosen
        // conversation.
        assertNotNull(st.first("recentContacts", x -> Store.num(x, "userId") == 1 && Store.num(x, "contactId") == 440));
    }

    @Test
    public void j79_deleteRefusedKeepsTheRow() {
        MainActivity main = AppHost.signIn("13800000001");
        RecyclerView list = MainSteps.list(MainSteps.messageTab(main), 2);
        // With the group's record already gone, the server answers the app's delete with the
        // "联系人不存在" toast, and the list keeps both rows.
        st.remove("recentContacts", x -> Store.num(x, "userId") == 1 && Store.num(x, "contactId") == 440);
        list.findViewHolderForAdapterPosition(AppHost.positionOf(list, "湘商创业交流群")).itemView.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_item_delete).performClick();
        assertTrue(AppHost.waitFor(() -> "联系人不存在".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
