/*
 * Drives the discover home in Robolectric against the in-process backend, signing in again before
 * each test and working on the view of the business-chance fragment under the main screen. Each
 * test waits for a list to fill, collects the text its rows show and compares it with the
 * backend's store or fixed titles. It then taps items and links, checks which screen opens and
 * reads the URL that screen's web view loaded last.
 */
package com.alretra.ecoc.jobs.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.MainActivity;
import com.alretra.ecoc.activity.discover.ActiveDetailWebActivity;
import com.alretra.ecoc.activity.discover.AdvertisementDetailActivity;
import com.alretra.ecoc.activity.discover.BusinessWebDetailActivity;
import com.alretra.ecoc.activity.discover.DiscoverHotActivity;
import com.alretra.ecoc.activity.discover.SearchBusinessActivity;
import com.alretra.ecoc.fragment.DiscoverBusinessChanceFragment;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

/** J26-J28: the discover home (banner, platform activities, latest opportunities), a banner ad, hot activities. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverHomeTest {

    /**
     * Gives the tests the seeded store, used to work out the expected newest opportunities, and
     * the base URL that banner links must start with.
     */
    private Backend backend;
    private MainActivity main;
    private View home;

    @Before
    public void setUp() {
        backend = AppHost.backend();
        // The main screen returned here is the screen that later taps start from, and the screen
        // whose next started activity is looked for.
        main = AppHost.signIn("13800000001");
        // The fragment is searched through child fragment managers as well, so it is found even
        // when a parent fragment hosts it.
        DiscoverBusinessChanceFragment chance = DiscoverSteps.fragment(main, DiscoverBusinessChanceFragment.class);
        home = chance.getView();
    }

    @Test
    public void j26_browseTheDiscoverHome() {
        // Returns only once the list shows at least one item, so the counts and texts below are
        // not read from an empty adapter.
        RecyclerView latest = DiscoverSteps.filled(home, R.id.chance_latest_recycler_view);
        // the five newest of the store's opportunities, newest first
        List<JsonObject> stored = new ArrayList<>(backend.store().list("businessOpportunities"));
        // Comparing y before x sorts by createTime in descending order, newest first: times 100,
        // 300 and 200 become 300, 200, 100.
        stored.sort((x, y) -> Long.compare(Store.num(y, "createTime"), Store.num(x, "createTime")));
        assertEquals(5, latest.getAdapter().getItemCount());
        String chances = DiscoverSteps.items(latest);
        // The newest title must open the list's text and the sixth newest must be absent, so the
        // list keeps five and starts at the newest; get(5) needs at least six stored
        // opportunities.
        assertTrue(chances, chances.startsWith(Store.str(stored.get(0), "opportunityTitle")));
        assertTrue(chances, !chances.contains(Store.str(stored.get(5), "opportunityTitle")));
        RecyclerView hot = DiscoverSteps.filled(home, R.id.business_chance_recycler_view);
        String activities = DiscoverSteps.items(hot);
        assertTrue(activities, activities.contains("全国商会会长联谊会") && activities.contains("企业家读书分享会"));
        assertTrue(activities, !activities.contains("跨境电商经验交流会"));
        // The banner pager holds two pages.
        assertEquals(2, ((ViewPager) home.findViewById(R.id.discover_view_pager)).getAdapter().getCount());

        Activity detail = DiscoverSteps.open(main, latest, 0);
        assertTrue(detail instanceof BusinessWebDetailActivity);
        // The detail page's URL carries a token parameter after an earlier query parameter, hence
        // the leading "&".
        String url = shadowOf((WebView) detail.findViewById(R.id.business_detail_web_view)).getLastLoadedUrl();
        assertTrue(url, url.contains("&token="));

        // The first row of the hot list opens the activity detail screen.
        Activity activity = DiscoverSteps.open(main, hot, 0);
        assertTrue(activity instanceof ActiveDetailWebActivity);

        assertTrue(AppHost.open(main, home.findViewById(R.id.tv_business_more)) instanceof SearchBusinessActivity);
    }

    @Test
    public void j27_openABannerAd() {
        ViewPager banner = home.findViewById(R.id.discover_view_pager);
        // The banner's adapter and its first page view appear only after loading, so the test
        // waits, up to 10000, before tapping a child.
        AppHost.waitFor(() -> banner.getAdapter() != null && banner.getChildCount() > 0, 10000);
        Activity ad = AppHost.open(main, banner.getChildAt(0));
        assertTrue(ad instanceof AdvertisementDetailActivity);
        // The ad screen's toolbar shows the ad's title.
        assertEquals("商机对接会：让合作更简单", ((TextView) ad.findViewById(R.id.tv_toolbar_title)).getText().toString());
        String url = shadowOf((WebView) ad.findViewById(R.id.commerce_web_view)).getLastLoadedUrl();
        // The message goes through String.valueOf and the null check comes first, so a missing URL
        // fails the assertion with "null".
        assertTrue(String.valueOf(url), url != null && url.startsWith(backend.baseUrl()));
    }

    @Test
    public void j28_browseHotActivities() {
        // The home's hot list is waited for before its "more" link is tapped.
        DiscoverSteps.filled(home, R.id.business_chance_recycler_view);
        Activity hot = AppHost.open(main, home.findViewById(R.id.tv_hot_activity_more));
        assertTrue(hot instanceof DiscoverHotActivity);
        // The hot screen is an activity, so its list is looked up from the window's decor view.
        RecyclerView list = DiscoverSteps.filled(hot.getWindow().getDecorView(), R.id.swipe_target);
        String items = DiscoverSteps.items(list);
        assertTrue(items, items.contains("全国商会会长联谊会") && items.contains("企业家读书分享会"));

        // Opening from the hot screen means the next started activity is looked for on that
        // screen, not on the main one.
        Activity detail = DiscoverSteps.open(hot, list, 0);
        assertTrue(detail instanceof ActiveDetailWebActivity);
        String url = shadowOf((WebView) detail.findViewById(R.id.activity_detail_web_view)).getLastLoadedUrl();
        // The activity detail URL marks its type as a platform activity.
        assertTrue(url, url.contains("&type=PLATFORM_ACTIVITY"));
    }
}
