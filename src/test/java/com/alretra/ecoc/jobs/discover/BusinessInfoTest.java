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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** J35: business information (知库, 热点, 政策) and one item's page. */
@RunWith(RobolectricTestRunner.class)
public class BusinessInfoTest {

    @Test
    public void j35_readBusinessInformation() {
        Backend backend = AppHost.backend();
        MainActivity main = AppHost.signIn("13800000001");
        AppHost.tap(main, R.id.discover_pulse_msg);
        View info = DiscoverSteps.fragment(main, DiscoverBusinessMsgFragment.class).getView();
        ViewPager banner = info.findViewById(R.id.discover_msg_view_pager);
        assertTrue(AppHost.waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2, 10000));

        RecyclerView course = list(main, DiscoverCourseFragment.class);
        assertEquals(2, course.getAdapter().getItemCount());
        assertTrue(DiscoverSteps.items(course).contains("企业数字化转型实战课"));
        Activity page = DiscoverSteps.open(main, course, 0);
        assertTrue(page instanceof PolicyWebDetailActivity);
        assertEquals("课程详情", ((TextView) page.findViewById(R.id.tv_toolbar_title)).getText().toString());
        String url = shadowOf((WebView) page.findViewById(R.id.policy_detail_web_view)).getLastLoadedUrl();
        assertTrue(url, url.matches(java.util.regex.Pattern.quote(backend.baseUrl()) + "web/information/detail\\?id=51[45]&token=[^&]+"));

        TabLayout tabs = info.findViewById(R.id.discover_tab_layout);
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
        assertEquals("政策详情", ((TextView) page.findViewById(R.id.tv_toolbar_title)).getText().toString());
    }

    private static RecyclerView list(MainActivity main, Class<? extends Fragment> tab) {
        AppHost.waitFor(() -> DiscoverSteps.fragment(main, tab) != null && DiscoverSteps.fragment(main, tab).getView() != null, 10000);
        return DiscoverSteps.filled(DiscoverSteps.fragment(main, tab).getView(), R.id.swipe_target);
    }
}
