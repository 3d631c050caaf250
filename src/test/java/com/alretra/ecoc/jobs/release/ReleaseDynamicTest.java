/*
 * Publishes a dynamic from the release menu, then checks the feeds store and the Discover feed and
 * my-releases lists. myDynamics narrows the feeds to user 1's FEED_NEWS entries and is counted
 * before each publish, so only the new entry is checked. One test adds and removes grid pictures
 * and compares the bytes served for the two that remain. The other shows that blank text is
 * refused and that text alone is accepted with an empty picture list.
 */
package com.alretra.ecoc.jobs.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.MainActivity;
import com.alretra.ecoc.activity.discover.ReleaseDynamicActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import backend.Backend;
import backend.Store;

/** J48: release a dynamic with pictures, from the publish button to the feed and "my releases". */
@RunWith(RobolectricTestRunner.class)
public class ReleaseDynamicTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = AppHost.backend();
    }

    private List<JsonObject> myDynamics() {
        // Only FEED_NEWS entries by user 1 count, so feed entries of other types never change the
        // totals.
        return backend.store().where("feeds", f -> Store.num(f, "createBy") == 1 && "FEED_NEWS".equals(Store.str(f, "feedType")));
    }

    @Test
    public void j48_releaseDynamicWithPictures() {
        MainActivity main = AppHost.signIn("13800000001");
        int before = myDynamics().size();
        Activity[] screens = ReleaseSteps.openRelease(main, R.id.tv_discover_release_dynamic);
        Activity screen = screens[1];
        assertTrue(screen instanceof ReleaseDynamicActivity);

        AppHost.type(screen, R.id.edt_release_dynamic_content, "今天的展会来了很多同行");
        RecyclerView grid = screen.findViewById(R.id.release_dynamic_recycler_view);
        // Each call waits until the grid holds one more item, so three calls add three pictures.
        ReleaseSteps.addToGrid(screen, grid);
        ReleaseSteps.addToGrid(screen, grid);
        ReleaseSteps.addToGrid(screen, grid);
        // the × on the first picture takes it off again
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ic_image_delete).performClick();
        // Lets the delete click's work run before the item count is read.
        AppHost.idle();
        // If the grid starts with only the add tile, 1 + 3 − 1 gives 3: two pictures plus the
        // tile, matching picList size 2 below.
        assertEquals(3, grid.getAdapter().getItemCount());

        ReleaseSteps.tapPublish(screen);
        assertTrue(AppHost.waitFor(screen::isFinishing, 10000));
        assertEquals("发布成功!", ReleaseSteps.toast());
        assertTrue(screens[0].isFinishing());

        List<JsonObject> dynamics = myDynamics();
        assertEquals(before + 1, dynamics.size());
        // Takes the last matching entry as the new one, which relies on store order.
        JsonObject released = dynamics.get(dynamics.size() - 1);
        assertEquals("今天的展会来了很多同行", Store.str(released, "content"));
        assertEquals(2, released.getAsJsonArray("picList").size());
        // each picture is uploaded as itself
        assertFalse(Arrays.equals(ReleaseSteps.download(released.getAsJsonArray("picList").get(0).getAsString()),
                ReleaseSteps.download(released.getAsJsonArray("picList").get(1).getAsString())));

        // the feed (发现 / 脉田) and "my releases" (脉田 tab) show it
        main.findViewById(R.id.discover_pulse_field).performClick();
        // After switching to the 脉田 page, the new text must appear in MainActivity.
        assertTrue(AppHost.shows(main, "今天的展会来了很多同行"));
        Activity mine = ReleaseSteps.openMyReleases(main);
        assertTrue(AppHost.shows(mine, "今天的展会来了很多同行"));
    }

    @Test
    public void j48_textOnlyAndEmptyText() {
        MainActivity main = AppHost.signIn("13800000001");
        int before = myDynamics().size();
        Activity screen = ReleaseSteps.openRelease(main, R.id.tv_discover_release_dynamic)[1];

        // only spaces count as empty
        AppHost.type(screen, R.id.edt_release_dynamic_content, "   ");
        ReleaseSteps.tapPublish(screen);
        // The body check trims spaces, so this text is refused and the form stays open.
        assertEquals("正文不能为空!", ReleaseSteps.toast());
        assertFalse(screen.isFinishing());

        // text without pictures is a dynamic too
        AppHost.type(screen, R.id.edt_release_dynamic_content, "只有文字的动态");
        ReleaseSteps.tapPublish(screen);
        assertTrue(AppHost.waitFor(screen::isFinishing, 10000));
        assertEquals("发布成功!", ReleaseSteps.toast());
        assertEquals(before + 1, myDynamics().size());
        // getAsJsonArray returns null for a missing member and size would throw, so this asserts
        // that an empty array is stored.
        assertEquals(0, myDynamics().get(before).getAsJsonArray("picList").size());
    }
}
