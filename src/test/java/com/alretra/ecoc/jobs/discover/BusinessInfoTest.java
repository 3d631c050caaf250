/*
 * Walks the business information tabs on the Discover screen and checks their paging. The first
 * test checks the banner, the rows of three tabs and the page each opens. The second seeds extra
 * items into the backend store before signing in. It then checks that each list first shows 16
 * rows and loads the rest on a pull: for news, only after a failed pull has been retried. The list
 * helper waits for a tab's fragment to exist before filling its list. pullUp triggers loading
 * directly through the fragment's OnLoadMoreListener.
 */
package com.alretra.ecoc.jobs.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.MainActivity;
import com.alretra.ecoc.activity.discover.PolicyWebDetailActivity;
import com.alretra.ecoc.fragment.DiscoverBusinessMsgFragment;
import com.alretra.ecoc.fragment.DiscoverCourseFragment;
import com.alretra.ecoc.fragment.DiscoverNewsFragment;
import com.alretra.ecoc.fragment.DiscoverPolicyFragment;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** J35: business information (知库, 热点, 政策) and one item's page. */
@RunWith(RobolectricTestRunner.class)
public class BusinessInfoTest {

    @Test
    public void j35_readBusinessInformation() {
        // Fetched before signing in so the URL check can match against this backend's base URL.
        Backend backend = AppHost.backend();
        MainActivity main = AppHost.signIn("13800000001");
        AppHost.tap(main, R.id.discover_pulse_msg);
        View info = DiscoverSteps.fragment(main, DiscoverBusinessMsgFragment.class).getView();
        ViewPager banner = info.findViewById(R.id.discover_msg_view_pager);
        // The banner only has an adapter after its request returns. The test waits for both the
        // adapter and its 2 pages.
        assertTrue(AppHost.waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2, 10000));

        RecyclerView course = list(main, DiscoverCourseFragment.class);
        assertEquals(2, course.getAdapter().getItemCount());
        assertTrue(DiscoverSteps.items(course).contains("企业数字化转型实战课"));
        Activity page = DiscoverSteps.open(main, course, 0);
        assertTrue(page instanceof PolicyWebDetailActivity);
        assertEquals("课程详情", ((TextView) page.findViewById(R.id.tv_toolbar_title)).getText().toString());
        String url = shadowOf((WebView) page.findViewById(R.id.policy_detail_web_view)).getLastLoadedUrl();
        // Pattern.quote keeps dots in the base URL literal. The id part accepts either of the two
        // values the pattern lists, and the token is anything up to the next "&".
        assertTrue(url, url.matches(java.util.regex.Pattern.quote(backend.baseUrl()) + "web/information/detail\\?id=51[45]&token=[^&]+"));

        TabLayout tabs = info.findViewById(R.id.discover_tab_layout);
        // Tab index 1 is news and index 3 is policy. Index 2 is skipped by this test.
        tabs.getTabAt(1).select();
        AppHost.idle();
        RecyclerView news = list(main, DiscoverNewsFragment.class);
        assertEquals(3, news.getAdapter().getItemCount());
        assertTrue(DiscoverSteps.items(news).contains("深圳湖南商会举办新春团拜会"));

        tabs.getTabAt(3).select();
        AppHost.idle();
        RecyclerView policy = list(main, DiscoverPolicyFragment.class);
        assertEquals(2, policy.getAdapter().getItemCount());
        assertTrue(DiscoverSteps.items(policy).contains("关于进一步支持小微企业融资的通知"));
        page = DiscoverSteps.open(main, policy, 0);
        // Policy items open the same kind of page as courses, but with a different title.
        assertEquals("政策详情", ((TextView) page.findViewById(R.id.tv_toolbar_title)).getText().toString());
    }

    @Test
    public void j35_moreThanOnePage() {
        Backend backend = AppHost.backend();
        // Adds 15 items per type on top of the seeded ones: 2 courses become 17, 3 news become 18
        // and 2 policies become 17. Each type then needs a second page after the first 16.
        for (String type : new String[] {"COURSE", "NEWS", "GOVERNMENT"}) {
            for (int i = 1; i <= 15; i++) {
                JsonObject o = new JsonObject();
                o.addProperty("infoType", type);
                o.addProperty("infoTitle", type + i);
                // Distinct creation times give the added items a distinct order within each type.
                o.addProperty("createTime", 1736000000000L + i);
                backend.store().add("infos", o);
            }
        }
        // Signing in only after seeding lets the first loads already see the extra items.
        MainActivity main = AppHost.signIn("13800000001");
        AppHost.tap(main, R.id.discover_pulse_msg);
        TabLayout tabs = DiscoverSteps.fragment(main, DiscoverBusinessMsgFragment.class).getView().findViewById(R.id.discover_tab_layout);
        // 17 courses: a page of 16, then the last one
        RecyclerView course = list(main, DiscoverCourseFragment.class);
        // The first page holds 16 items, so 1 course is left for the pull.
        assertEquals(16, course.getAdapter().getItemCount());
        pullUp(main, DiscoverCourseFragment.class);
        assertTrue(AppHost.waitFor(() -> course.getAdapter().getItemCount() == 17, 10000));

        // 18 news: a page that failed loads on the next pull
        tabs.getTabAt(1).select();
        AppHost.idle();
        RecyclerView news = list(main, DiscoverNewsFragment.class);
        assertEquals(16, news.getAdapter().getItemCount());
        // AppHost runs one pull while the backend fails and then a second one. The remaining 2
        // news must arrive on that second pull.
        AppHost.pullAgainAfterAFailedPull(backend, DiscoverSteps.fragment(main, DiscoverNewsFragment.class));
        assertTrue(AppHost.waitFor(() -> news.getAdapter().getItemCount() == 18, 10000));

        tabs.getTabAt(3).select();
        AppHost.idle();
        RecyclerView policy = list(main, DiscoverPolicyFragment.class);
        assertEquals(16, policy.getAdapter().getItemCount());
        pullUp(main, DiscoverPolicyFragment.class);
        assertTrue(AppHost.waitFor(() -> policy.getAdapter().getItemCount() == 17, 10000));
    }

    private static void pullUp(MainActivity main, Class<? extends Fragment> tab) {
        ((OnLoadMoreListener) DiscoverSteps.fragment(main, tab)).onLoadMore();
    }

    private static RecyclerView list(MainActivity main, Class<? extends Fragment> tab) {
        // A tab's fragment and view may not exist right after the tab is selected. The wait's
        // result is ignored, so a timeout shows up as a failure in the next line.
        AppHost.waitFor(() -> DiscoverSteps.fragment(main, tab) != null && DiscoverSteps.fragment(main, tab).getView() != null, 10000);
        return DiscoverSteps.filled(DiscoverSteps.fragment(main, tab).getView(), R.id.swipe_target);
    }
}
