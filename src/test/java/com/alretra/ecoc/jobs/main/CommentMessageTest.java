/*
 * Checks the comment and like notification list. After sign-in, the messages tab's comment entry
 * opens the list. Tapping a row starts a topic or feed detail screen, and the tests read its
 * extras from Robolectric's record of started activities. Removing feed 561 from the store makes
 * the same row open its detail as deleted.
 */
package com.alretra.ecoc.jobs.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.CommentMessageActivity;
import com.alretra.ecoc.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

/** J102: the comment and like notifications. */
@RunWith(RobolectricTestRunner.class)
public class CommentMessageTest {

    private Store st;

    @Before
    public void setUp() {
        Backend backend = AppHost.backend();
        st = backend.store();
    }

    /**
     * screen is a one-element array, so the method can hand back the opened activity as well as
     * its list.
     */
    private RecyclerView openCommentMessages(Activity[] screen) {
        MainActivity main = AppHost.signIn("13800000001");
        Fragment tab = MainSteps.tab(main, R.id.rl_message);
        tab.getView().findViewById(R.id.rl_message_comment).performClick();
        screen[0] = AppHost.next(main, 10000);
        assertTrue(screen[0] instanceof CommentMessageActivity);
        return MainSteps.list(screen[0].findViewById(R.id.swipe_target), 3);
    }

    /** Waits for the screen that the activity opens next. */
    private static Intent nextIntent(Activity from) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the next started intent off Robolectric's record, so each
        // call sees a new one; the array carries it out of the lambda.
        AppHost.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, 10000);
        return next[0];
    }

    @Test
    public void j102_readCommentAndLikeNotifications() {
        Activity[] screen = new Activity[1];
        RecyclerView list = openCommentMessages(screen);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("周末带团队去大鹏团建，天气很好。", MainSteps.rowText(list, 0, R.id.tv_title));
        assertEquals("风景真不错！", MainSteps.rowText(list, 0, R.id.tv_content));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent topic = nextIntent(screen[0]);
        // Row 1 belongs to topic 542.
        assertEquals(542, topic.getIntExtra("topic_id", 0));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent feed = nextIntent(screen[0]);
        assertTrue(feed.getComponent().getClassName().endsWith("DiscoverPluseDetailActivity"));
        // The true default means the extra must be present and false for a feed that still exists.
        assertFalse(feed.getBooleanExtra("is_delete", true));
    }

    @Test
    public void j102_deletedFeedOpensAsDeleted() {
        Activity[] screen = new Activity[1];
        RecyclerView list = openCommentMessages(screen);
        // Row 0 stands for feed 561. With that feed gone, the false default means is_delete must
        // be sent as true.
        st.remove("feeds", x -> Store.num(x, "id") == 561);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(nextIntent(screen[0]).getBooleanExtra("is_delete", false));
    }
}
