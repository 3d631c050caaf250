/*
 * Robolectric tests of reviewing an activity's applicants. Each test opens the chamber tab with
 * ChamberTab, opens the first activity's web page, and calls that page's checkApplyPerson
 * directly, as its script would, to reach the review screen. On that screen, tab 0 lists waiting
 * applicants and tab 1 lists accepted ones. The tests click row buttons and then check both the
 * list counts and the participant records in the backend store. The helpers list, findPage and row
 * poll for the right page fragment and lay out its RecyclerView so rows can be clicked.
 */
package com.alretra.ecoc.jobs.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.commerce.CommerceAuditPeopleActivity;
import com.alretra.ecoc.activity.discover.ActiveDetailWebActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** J25: reviewing a chamber activity's applicants, reached from the activity page's JavaScript bridge. */
@RunWith(RobolectricTestRunner.class)
public class ActivityReviewTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = AppHost.backend();
    }

    @Test
    public void j25_approveAndRemoveApplicants() {
        Activity activities = AppHost.open(ChamberTab.open("13800000001"), R.id.btn_commerce_activity);
        // Waits for at least one row in the activity list, then opens row 0, which is the activity
        // with id 340 that participant() reads.
        AppHost.clickItem(ChamberTab.list(activities, R.id.swipe_target, 1), 0);
        ActiveDetailWebActivity page = (ActiveDetailWebActivity) AppHost.next(activities, 10000);
        // the page's script asks for the applicants
        page.checkApplyPerson("");
        Activity review = AppHost.next(page, 10000);
        assertTrue(review instanceof CommerceAuditPeopleActivity);

        // 申请人: 王五 waits; approve him
        RecyclerView waiting = list(review, 0, 1);
        // The list helper waits for at least one row, and this line requires exactly one.
        assertEquals(1, waiting.getAdapter().getItemCount());
        View row = row(waiting, 0);
        assertEquals("王五", ((TextView) row.findViewById(R.id.tv_apply_user_name)).getText().toString());
        assertEquals("同意", ((TextView) row.findViewById(R.id.btn_apply_agree)).getText().toString());
        row.findViewById(R.id.btn_apply_agree).performClick();
        // The removal from the list follows the backend reply, so the count is polled instead of
        // being read at once.
        assertTrue(AppHost.waitFor(() -> waiting.getAdapter().getItemCount() == 0, 10000));
        assertEquals("同意成功!", ShadowToast.getTextOfLatestToast());
        // The row just approved belongs to user 3, and the backend now stores that user as passed.
        assertEquals("CHECK_PASS", participant(3).get("checkStatus").getAsString());

        // 报名成功: 李四 and 王五; remove both, one after the other
        ((ViewPager) review.findViewById(R.id.audit_people_view_pager)).setCurrentItem(1);
        // Tab 1 shows two rows: the one it already held plus user 3, who was just approved.
        RecyclerView passed = list(review, 1, 2);
        assertEquals(2, passed.getAdapter().getItemCount());
        assertEquals("移除", ((TextView) row(passed, 0).findViewById(R.id.btn_apply_agree)).getText().toString());
        // row() is called again for each click, because the rows shift after a removal and must be
        // laid out anew.
        row(passed, 0).findViewById(R.id.btn_apply_agree).performClick();
        assertTrue(AppHost.waitFor(() -> passed.getAdapter().getItemCount() == 1, 10000));
        assertEquals("移除成功!", ShadowToast.getTextOfLatestToast());
        row(passed, 0).findViewById(R.id.btn_apply_agree).performClick();
        assertTrue(AppHost.waitFor(() -> passed.getAdapter().getItemCount() == 0, 10000));
        assertEquals("CHECK_NOT_PASS", participant(2).get("checkStatus").getAsString());
        assertEquals("CHECK_NOT_PASS", participant(3).get("checkStatus").getAsString());
    }

    @Test
    public void j25_aFullActivityRefusesTheApproval() {
        // With a limit of 1 and one applicant already accepted, the activity is full before the
        // approval is tried.
        backend.store().byId("activities", 340).addProperty("activityNumber", 1);
        Activity activities = AppHost.open(ChamberTab.open("13800000001"), R.id.btn_commerce_activity);
        AppHost.clickItem(ChamberTab.list(activities, R.id.swipe_target, 1), 0);
        ActiveDetailWebActivity page = (ActiveDetailWebActivity) AppHost.next(activities, 10000);
        page.checkApplyPerson("");
        Activity review = AppHost.next(page, 10000);
        RecyclerView waiting = list(review, 0, 1);
        row(waiting, 0).findViewById(R.id.btn_apply_agree).performClick();
        assertTrue(AppHost.waitFor(() -> "活动报名人数已满".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // A refused approval leaves the waiting row and the stored status as they were.
        assertEquals(1, waiting.getAdapter().getItemCount());
        assertEquals("WAIT_FOR_CHECKINIG", participant(3).get("checkStatus").getAsString());
    }

    /**
     * Returns the first participant record of activity 340 that has the given user id.
     */
    private JsonObject participant(long userId) {
        return backend.store().first("activityParticipants",
                p -> p.get("activityId").getAsLong() == 340 && p.get("userId").getAsLong() == userId);
    }

    /** The list on the tab's page, once it shows {@code count} rows. */
    private static RecyclerView list(Activity review, int tab, int count) {
        ViewPager pager = review.findViewById(R.id.audit_people_view_pager);
        // A one-slot array lets the polling lambda hand the list out, because a lambda can only
        // capture effectively final locals.
        RecyclerView[] found = new RecyclerView[1];
        boolean ok = AppHost.waitFor(() -> {
            // findPage is tried only once the pager has more children than the tab index.
            View page = pager.getChildCount() > tab ? findPage(pager, tab) : null;
            found[0] = page == null ? null : page.findViewById(R.id.swipe_target);
            // Passes at count rows or more, so callers still check the exact number themselves.
            return found[0] != null && found[0].getAdapter() != null && found[0].getAdapter().getItemCount() >= count;
        }, 10000);
        assertTrue("tab " + tab + " shows fewer than " + count + " rows", ok);
        return found[0];
    }

    private static View findPage(ViewPager pager, int tab) {
        // The page is found through its fragment, not through a child index. The "activity_type"
        // argument maps tab 0 to 2 and tab 1 to 1. Fragments with no view or no arguments yet are
        // skipped, and null means the page is not built yet.
        android.support.v4.app.FragmentActivity host = (android.support.v4.app.FragmentActivity) pager.getContext();
        for (android.support.v4.app.Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getArguments() != null && f.getArguments().getInt("activity_type") == (tab == 0 ? 2 : 1)) {
                return f.getView();
            }
        }
        return null;
    }

    private static View row(RecyclerView list, int position) {
        // A fixed 720 by 2000 pixel measure and layout makes the RecyclerView bind view holders.
        // Without this pass, findViewHolderForAdapterPosition returns null. Only positions that
        // fit in that height can be fetched.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
