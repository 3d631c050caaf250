/*
 * Robolectric tests for the three searches reached from Discover's search hub. Each test opens the
 * hub, taps one of its rows to reach that search screen, types into edt_search and taps tv_search.
 * The tests check the empty-input toasts, the no-result views and the result lists against the
 * seeded data, and that a result row opens the matching detail screen. The last test adds records
 * so the business search has a second page, then checks that paging keeps the word that was
 * actually searched.
 */
package com.alretra.ecoc.jobs.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.discover.ActiveDetailWebActivity;
import com.alretra.ecoc.activity.discover.PolicyWebDetailActivity;
import com.alretra.ecoc.activity.discover.SearchBusinessInfoActivity;
import com.alretra.ecoc.activity.discover.SearchPersonalActivity;
import com.alretra.ecoc.activity.discover.SearchTopicActivity;
import com.alretra.ecoc.activity.discover.TopicDetailActivity;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** J40-J42: the searches of Discover's search hub (topics, personal activities, business information). */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Fetched afresh in setUp; only the paging test writes to its store.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = AppHost.backend();
    }

    /** Opens the hub's row {@code id} and returns its search screen. */
    private static Activity searchScreen(int id) {
        // Each call opens a fresh hub and waits up to 10 seconds for the activity that the row's
        // tap starts.
        Activity hub = Discover.search();
        hub.findViewById(id).performClick();
        return AppHost.next(hub, 10000);
    }

    private static void search(Activity screen, String word) {
        // Pending main-thread work runs first, so the typing and the tap act on a screen that has
        // settled.
        AppHost.idle();
        AppHost.type(screen, R.id.edt_search, word);
        screen.findViewById(R.id.tv_search).performClick();
    }

    @Test
    public void j40_searchTopics() {
        Activity screen = searchScreen(R.id.tv_discover_search_dynamic);
        assertTrue(screen instanceof SearchTopicActivity);
        // Topic search treats a lone space as empty input, while the other two searches are shown
        // refusing ""; each screen has its own toast wording.
        search(screen, " ");
        assertEquals("请输入搜索内容!", ShadowToast.getTextOfLatestToast());

        search(screen, "火星");
        // No topic matches 火星, so the no-data view must appear; for the later match, success is
        // detected by the swipe container becoming visible.
        assertTrue(AppHost.waitFor(() -> screen.findViewById(R.id.search_topic_no_data).getVisibility() == View.VISIBLE, 10000));

        search(screen, "跨境");
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        assertTrue(AppHost.waitFor(() -> screen.findViewById(R.id.swipe_to_load).getVisibility() == View.VISIBLE, 10000));
        Discover.list(list, 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("跨境电商还有机会吗？", Discover.rowText(list, 0, R.id.tv_topic_title));
        Activity topic = Discover.open(list, 0);
        assertTrue(topic instanceof TopicDetailActivity);
        assertTrue(Discover.shows(topic, R.id.tv_topic_detail_title, "跨境电商还有机会吗？"));
    }

    @Test
    public void j41_searchPersonalActivities() {
        Activity screen = searchScreen(R.id.tv_discover_search_activity);
        assertTrue(screen instanceof SearchPersonalActivity);
        // Before any search the personal activity screen lists 4 activities; the 跨境 search narrows
        // the same list to 1.
        RecyclerView list = Discover.list(screen.findViewById(R.id.swipe_target), 4);
        assertEquals(4, list.getAdapter().getItemCount());

        search(screen, "");
        assertEquals("搜索内容不能为空!", ShadowToast.getTextOfLatestToast());

        search(screen, "跨境");
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 1, 10000));
        assertEquals("跨境电商经验交流会", Discover.rowText(list, 0, R.id.tv_delegation_name));
        assertTrue(Discover.open(list, 0) instanceof ActiveDetailWebActivity);

        // the type popup: 生活 lists the LIFE activities, whatever the keyword was
        screen.findViewById(R.id.rl_search_personal_activity).performClick();
        // The type choice is a popup window, found as the latest one Robolectric recorded; item 2
        // of its list is the 生活 entry, and choosing it also changes the label text.
        ListView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_up_window_list_view);
        shadowOf(types).performItemClick(2);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 2, 10000));
        assertTrue(Discover.shows(screen, R.id.tv_search_personal_activity, "生活"));
        assertEquals("摄影采风活动", Discover.rowText(list, 0, R.id.tv_delegation_name));
        assertEquals("周末高尔夫友谊赛", Discover.rowText(list, 1, R.id.tv_delegation_name));
    }

    @Test
    public void j42_searchBusinessInformation() {
        Activity screen = searchScreen(R.id.tv_discover_search_msg);
        assertTrue(screen instanceof SearchBusinessInfoActivity);
        search(screen, "");
        assertEquals("请输入要搜素的内容!", ShadowToast.getTextOfLatestToast());

        search(screen, "火星");
        // No business record matches 火星, so common_no_data_hint must show; 外贸 then matches 3
        // seeded records, and the first of them opens a policy web page.
        assertTrue(AppHost.waitFor(() -> screen.findViewById(R.id.common_no_data_hint).getVisibility() == View.VISIBLE, 10000));

        search(screen, "外贸");
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        Discover.list(list, 1);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(Discover.open(list, 0) instanceof PolicyWebDetailActivity);
    }

    @Test
    public void j42_laterPagesOfTheSearchedWord() {
        // Twelve more NEWS records whose titles contain 外贸 raise the matches to 3 + 12 = 15, so
        // the first page shows 10 and the next page holds 5.
        for (int i = 1; i <= 12; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("infoType", "NEWS");
            o.addProperty("infoTitle", "外贸订单" + i);
            backend.store().add("infos", o);
        }
        Activity screen = searchScreen(R.id.tv_discover_search_msg);
        search(screen, "外贸");
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10, 10000));
        // the box is edited but not searched, and the next page first fails
        AppHost.type(screen, R.id.edt_search, "火星");
        // The screen itself is the load-more listener. Reaching 15 rows proves the second page
        // still used 外贸, because 火星, now in the box, matches nothing.
        AppHost.pullAgainAfterAFailedPull(backend, (OnLoadMoreListener) screen);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 15, 10000));
    }
}
