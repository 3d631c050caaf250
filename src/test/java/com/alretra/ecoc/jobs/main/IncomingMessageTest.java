package com.alretra.ecoc.jobs.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.MainActivity;
import com.alretra.ecoc.event.NotificationEvent;
import com.sudao.basemodule.common.util.SPHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.ChatApi;
import backend.Store;

/** J13: a chat message or a notification that another user causes reaches the main screen. */
@RunWith(RobolectricTestRunner.class)
public class IncomingMessageTest {

    private Backend backend;
    private int events;

    @Before
    public void setUp() {
        backend = AppHost.backend();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onNotification(NotificationEvent event) {
        events++;
    }

    @Test
    public void j13_receiveChatMessage() throws Exception {
        MainActivity main = AppHost.signIn("13800000001");
        View redDot = main.findViewById(R.id.tv_hint_new_message);
        // the messages kept for 张三 while he was logged out show the red dot; the messages tab hides it
        AppHost.settle();
        assertEquals(View.VISIBLE, redDot.getVisibility());
        main.findViewById(R.id.rl_message).performClick();
        AppHost.idle();
        assertEquals(View.GONE, redDot.getVisibility());
        main.findViewById(R.id.rl_discovery).performClick();
        AppHost.settle();
        events = 0;

        // 王五, not yet among 张三's recent contacts, writes to him
        long messageId = ChatApi.sendAs(backend, 3, 1, "明天上午十点开会");
        assertTrue(messageId > 0);
        AppHost.idle();
        assertEquals(View.VISIBLE, redDot.getVisibility());
        assertTrue(events > 0);
        assertTrue(MainSteps.chatDb("SELECT messageBody FROM message WHERE messageId = ? AND isRead = 0",
                String.valueOf(messageId)).contains("明天上午十点开会"));
        assertEquals("王五", MainSteps.chatDb("SELECT name FROM user WHERE userId = ?", "3"));
        // the push is acknowledged to the backend, and 王五 becomes a recent contact
        Store st = backend.store();
        assertTrue(AppHost.waitFor(() -> st.first("recentContacts", x -> Store.num(x, "userId") == 1
                && Store.num(x, "contactId") == 3 && "USER".equals(Store.str(x, "contactType"))) != null, 10000));
        assertTrue(AppHost.waitFor(() -> st.first("pushMessages", p -> Store.num(p, "messageId") == messageId
                && p.get("received").getAsBoolean()) != null, 10000));
    }

    @Test
    public void j13_receiveNotification() throws Exception {
        MainActivity main = AppHost.signIn("13800000001");
        View redDot = main.findViewById(R.id.tv_hint_new_message);
        // 王五, on his own phone, asks to see 张三's phone number
        assertTrue(MainSteps.postAs(backend, "13800000003", "app/userApplyRecord/lookCellPhone/", "{\"userApplyTo\":1}")
                .contains("\"200\""));
        assertTrue(AppHost.waitFor(() -> redDot.getVisibility() == View.VISIBLE, 10000));
        assertTrue(events > 0);
        assertTrue(SPHelper.getInt("申请互看手机号", 0) > 0);
        Store st = backend.store();
        assertTrue(AppHost.waitFor(() -> st.first("pushMessages", p -> Store.num(p, "notifyId") > 0
                && p.get("received").getAsBoolean()) != null, 10000));

        // the messages tab counts it among the unread system messages
        Fragment tab = MainSteps.tab(main, R.id.rl_message);
        TextView unread = tab.getView().findViewById(R.id.tv_system_message_hint);
        assertTrue(AppHost.waitFor(() -> "3".equals(unread.getText().toString()), 10000));
    }
}
