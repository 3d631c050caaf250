/*
 * Covers the system-message list reached from the messages tab. openSystemMessages first checks
 * that the tab's unread badge reads 2 and then waits for the list's three rows. Row 1 is a
 * hot-recommendation notice. Opening its detail sets notifies 202 to read in the store, shows two
 * recommendations, and afterwards clears the row's unread dot. Row 0 is a phone-number request
 * whose agree and refuse buttons answer phoneRequests 181. A successful answer drops the row,
 * taking the list from 3 to 2. A request already marked NO in the store gets the already-handled
 * toast, and all three rows stay.
 */
package com.alretra.ecoc.jobs.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.MainActivity;
import com.alretra.ecoc.activity.SystemMessageActivity;
import com.alretra.ecoc.activity.SystemMessageDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** J100, J101: the system / chamber messages, their details and the answer to a phone-number request. */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageTest {

    /**
     * Backend store that these tests read for read and request status, and that one test edits
     * before tapping.
     */
    private Store st;

    @Before
    public void setUp() {
        Backend backend = AppHost.backend();
        st = backend.store();
    }

    /** Signs in as 张三, opens the messages tab (its system entry shows the unread count) and then the system messages. */
    private RecyclerView openSystemMessages() {
        MainActivity main = AppHost.signIn("13800000001");
        Fragment tab = MainSteps.tab(main, R.id.rl_message);
        TextView unread = tab.getView().findViewById(R.id.tv_system_message_hint);
        // The badge may stay hidden until the unread count has loaded, so its visibility is
        // awaited before its text is read.
        assertTrue(AppHost.waitFor(() -> unread.getVisibility() == View.VISIBLE, 10000));
        assertEquals("2", unread.getText().toString());
        tab.getView().findViewById(R.id.rl_message_system).performClick();
        Activity screen = AppHost.next(main, 10000);
        assertTrue(screen instanceof SystemMessageActivity);
        // swipe_target is the list inside SystemMessageActivity; the helper waits for at least
        // three rows.
        return MainSteps.list(screen.findViewById(R.id.swipe_target), 3);
    }

    @Test
    public void j100_readSystemMessageWithHotRecommendations() {
        RecyclerView list = openSystemMessages();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("[热门推荐]", MainSteps.rowText(list, 1, R.id.tv_message_title));
        assertEquals("本周热门资讯，为您精选。", MainSteps.rowText(list, 1, R.id.tv_message));
        View dot = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_hint_system);
        // The dot shows the notice as unread before it is opened; the last check of this test
        // expects it gone.
        assertEquals(View.VISIBLE, dot.getVisibility());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The list's context is the system-message activity, so the detail screen is looked for as
        // the next activity started from there.
        Activity detail = AppHost.next((Activity) list.getContext(), 10000);
        assertTrue(detail instanceof SystemMessageDetailActivity);
        // Only opening the detail is needed for the stored readStatus to become YES; nothing else
        // is tapped first.
        assertTrue(AppHost.waitFor(() -> "YES".equals(Store.str(st.byId("notifies", 202), "readStatus")), 10000));
        TextView text = detail.findViewById(R.id.tv_detail);
        assertTrue(AppHost.waitFor(() -> text.getText().length() > 0, 10000));
        assertEquals("本周热门资讯，为您精选。", text.getText().toString());
        RecyclerView hot = MainSteps.list(detail.findViewById(R.id.rv_hot_commend), 2);
        assertEquals(2, hot.getAdapter().getItemCount());
        assertEquals("粤港澳大湾区民营企业发展新机遇", MainSteps.rowText(hot, 0, R.id.tv_recommend_title));

        hot.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent business = shadowOf(detail).getNextStartedActivity();
        // The recommendation's id travels as an int extra named business_id, here 221 for the
        // first recommendation.
        assertEquals(221, business.getIntExtra("business_id", 0));

        // back on the list, the message now shows as read
        assertTrue(AppHost.waitFor(() -> MainSteps.list(list, 3).findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_hint_system).getVisibility() == View.GONE, 10000));
    }

    @Test
    public void j101_answerPhoneNumberRequest() {
        RecyclerView list = openSystemMessages();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // Only the request row shows the phone-request buttons; the notice row below hides them.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_look_phone).getVisibility());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_look_phone).getVisibility());
        row.findViewById(R.id.ic_look_phone_agree).performClick();
        assertTrue(AppHost.waitFor(() -> "已同意".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The answered request leaves the list, so the count falls from 3 to 2 right after the
        // toast.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("YES", Store.str(st.byId("phoneRequests", 181), "status"));
    }

    @Test
    public void j101_answerToHandledRequestIsRefused() {
        RecyclerView list = openSystemMessages();
        // addProperty overwrites status on the stored object, so the server already sees the
        // request as handled when the refusal arrives.
        st.byId("phoneRequests", 181).addProperty("status", "NO");
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ic_look_phone_refuse).performClick();
        assertTrue(AppHost.waitFor(() -> "该申请已处理".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // After the refusal no row is removed and the list still holds all three.
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
