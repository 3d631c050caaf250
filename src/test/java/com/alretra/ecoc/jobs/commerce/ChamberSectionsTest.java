/*
 * Opens four chamber sections from the chamber tab under Robolectric: member dynamics, chamber
 * activities, surveys and financial reports. Each test checks what the list shows and where
 * tapping its first row leads. Every test starts with ChamberTab.open, which signs in and waits
 * for the chamber name. It then taps a section button and waits with ChamberTab.list for the rows
 * to arrive. The survey and report tests share assertWebPage, which checks the web screen reached
 * from the list: the URL it loaded and its hidden share button. One test removes a membership from
 * the backend store after the tab has loaded, to show the refusal path.
 */
package com.alretra.ecoc.jobs.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.MainActivity;
import com.alretra.ecoc.activity.commerce.CommerceActivity;
import com.alretra.ecoc.activity.commerce.CommerceDynamicActivity;
import com.alretra.ecoc.activity.commerce.CommerceNewsWebActivity;
import com.alretra.ecoc.activity.commerce.FinancialReportActivity;
import com.alretra.ecoc.activity.commerce.SurveyActivity;
import com.alretra.ecoc.activity.discover.ActiveDetailWebActivity;
import com.alretra.ecoc.activity.pulse.DiscoverPluseDetailActivity;
import com.sudao.basemodule.common.util.SPHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** J20, J22-J24: member dynamics, chamber activities, surveys and financial reports. */
@RunWith(RobolectricTestRunner.class)
public class ChamberSectionsTest {

    private Backend backend;

    @Before
    public void setUp() {
        // A fresh lookup per test. Its store is read both to derive expected counts and to change
        // membership mid-test.
        backend = AppHost.backend();
    }

    @Test
    public void j20_browseMemberDynamics() {
        Activity dynamics = AppHost.open(ChamberTab.open("13800000001"), R.id.btn_commerce_dynamic);
        assertTrue(dynamics instanceof CommerceDynamicActivity);
        assertEquals("成员脉田", title(dynamics));
        // Counts the feeds whose createBy matches the userId of some member of chamber 11. The
        // inner first() returns null when no member matches, and that drops the feed from the
        // count.
        long inChamber = backend.store().where("feeds", f -> backend.store().first("chamberMembers",
                m -> m.get("chamberId").getAsLong() == 11 && m.get("userId").getAsLong() == f.get("createBy").getAsLong()) != null).size();
        RecyclerView list = ChamberTab.list(dynamics, R.id.swipe_target, 1);
        // The first load is expected to show at most 10 rows. With 14 matching feeds the list
        // should show 10, and with 3 it should show 3.
        assertEquals(Math.min(10, inChamber), list.getAdapter().getItemCount());
        AppHost.clickItem(list, 0);
        assertTrue(AppHost.next(dynamics, 10000) instanceof DiscoverPluseDetailActivity);
    }

    @Test
    public void j20_aMemberWhoLeftSeesTheRefusal() {
        MainActivity main = ChamberTab.open("13800000001");
        // The tab has already loaded as a member. Removing the membership now means only the
        // dynamics request sees it gone.
        backend.store().remove("chamberMembers", m -> m.get("chamberId").getAsLong() == 11 && m.get("userId").getAsLong() == 1);
        Activity dynamics = AppHost.open(main, R.id.btn_commerce_dynamic);
        // The refusal arrives as a toast after the request returns, so the test polls for it
        // instead of reading it once.
        assertTrue(AppHost.waitFor(() -> "您已不在该商会".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(View.VISIBLE, dynamics.findViewById(R.id.common_no_data_hint).getVisibility());
    }

    @Test
    public void j22_browseChamberActivities() {
        Activity activities = AppHost.open(ChamberTab.open("13800000001"), R.id.btn_commerce_activity);
        assertTrue(activities instanceof CommerceActivity);
        RecyclerView list = ChamberTab.list(activities, R.id.swipe_target, 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("会员企业走访：华南科技", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_delegation_name)).getText().toString());
        AppHost.clickItem(list, 0);
        Activity detail = AppHost.next(activities, 10000);
        assertTrue(detail instanceof ActiveDetailWebActivity);
        // The detail screen gets the activity's id and a CHAMBER_ACTIVITY type through its intent
        // extras, not through a URL.
        assertEquals(340, detail.getIntent().getIntExtra("activity_id", -1));
        assertEquals("CHAMBER_ACTIVITY", detail.getIntent().getStringExtra("activity_type"));
    }

    @Test
    public void j23_readChamberSurveys() {
        Activity surveys = AppHost.open(ChamberTab.open("13800000001"), R.id.btn_commerce_survey);
        assertTrue(surveys instanceof SurveyActivity);
        RecyclerView list = ChamberTab.list(surveys, R.id.swipe_target, 2);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("年会活动形式调查", ((TextView) first.findViewById(R.id.tv_survey_title)).getText().toString());
        // The row shows the vote count with its label prefix. The asserted text must match that
        // label.
        assertEquals("已投票：1", ((TextView) first.findViewById(R.id.tv_survey_vote_number)).getText().toString());
        assertEquals("进行中", ((TextView) first.findViewById(R.id.tv_survey_status)).getText().toString());
        AppHost.clickItem(list, 0);
        // Survey and report rows both open CommerceNewsWebActivity, differing only in the path
        // they load.
        assertWebPage(surveys, "web/chamberSurvey/detail?id=370");
    }

    @Test
    public void j24_readFinancialReports() {
        Activity reports = AppHost.open(ChamberTab.open("13800000001"), R.id.btn_commerce_finance);
        assertTrue(reports instanceof FinancialReportActivity);
        RecyclerView list = ChamberTab.list(reports, R.id.swipe_target, 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("2024年第四季度会费收支明细", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_financial_title)).getText().toString());
        AppHost.clickItem(list, 0);
        assertWebPage(reports, "web/chamberFinancialReports/detail?id=381");
    }

    /** The page opened from the list: this server's page with the user's token, no share button. */
    private void assertWebPage(Activity from, String path) {
        // The web screen is the next activity started after the list, found within 10000 ms.
        Activity web = AppHost.next(from, 10000);
        assertTrue(web instanceof CommerceNewsWebActivity);
        // The expected URL joins three parts: the backend base URL, the path (which already
        // carries "?id="), and "&token=" followed by the token kept in SPHelper. If the path
        // lacked its query, the "&" would produce a URL the assertion could never match.
        assertEquals(backend.baseUrl() + path + "&token=" + SPHelper.getString("token", ""),
                shadowOf((WebView) web.findViewById(R.id.commerce_news_web_view)).getLastLoadedUrl());
        // On these pages the share button is made INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, web.findViewById(R.id.tv_toolbar_right_image).getVisibility());
    }

    private static String title(Activity screen) {
        // Reads the toolbar title text. It fails with a NullPointerException if the screen has no
        // tv_toolbar_title.
        return ((TextView) screen.findViewById(R.id.tv_toolbar_title)).getText().toString();
    }
}
