/*
 * Robolectric tests that work through the mine tab's lists and entries as a signed-in user would.
 * Each test signs in with MineSteps.mineTab, opens a screen from the profile tab by view id, picks
 * pager tabs by their label and checks the texts shown. The delete test also passes the detail
 * screen's result back by hand and then reads the backend store. shownList returns the list of
 * whichever pager page is visible, so it only gives the wanted list after that page's tab has been
 * selected.
 */
package com.alretra.ecoc.jobs.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.MainActivity;
import com.alretra.ecoc.activity.discover.ActiveDetailWebActivity;
import com.alretra.ecoc.activity.mine.MineJoinActivity;
import com.alretra.ecoc.activity.mine.MineReleaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** J94 my releases (and a delete from there), J95 my participations, J96 collections and J97 privacy / VIP. */
@RunWith(RobolectricTestRunner.class)
public class MineListsTest {

    /**
     * Used only to read the store after the app has asked for a delete.
     */
    private Backend backend;

    /**
     * Runs before every test, so store checks read the backend that AppHost hands out at that
     * point.
     */
    @Before
    public void setUp() {
        backend = AppHost.backend();
    }

    /** The list on the page of the pager that is shown now. */
    private static RecyclerView shownList(Activity screen) {
        // Goes through every fragment the support manager holds and returns the list of the first
        // one that has its user-visible hint set and a view. Pages kept alive for neighbouring
        // tabs are skipped, because a pager sets the hint only on the current page.
        for (Fragment page : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            // A page with no view yet cannot hold the list, so it is passed over even when it is
            // flagged visible.
            if (page.getUserVisibleHint() && page.getView() != null) {
                return page.getView().findViewById(R.id.swipe_target);
            }
        }
        // Fails the test here rather than returning null, so a missing page never shows up later
        // as a NullPointerException.
        throw new AssertionError("no page shown");
    }

    /**
     * Each tab of the release screen must list only what this user published. Then one event is
     * deleted from its detail screen, and the test checks the row count, the row texts and the
     * store.
     */
    @Test
    public void j94_viewMyReleasesAndDeleteOne() {
        MainActivity main = MineSteps.mineTab("13800000001");
        Activity mine = AppHost.open(main, R.id.rl_mine_personal_release);
        assertTrue(mine instanceof MineReleaseActivity);
        AppHost.selectTab(mine.getWindow().getDecorView(), "商机");
        assertTrue(AppHost.shows(mine, "小程序与APP定制开发"));
        assertTrue(AppHost.shows(mine, "寻找企业管理软件合作伙伴"));
        AppHost.selectTab(mine.getWindow().getDecorView(), "话题");
        assertTrue(AppHost.shows(mine, "数字化转型该从哪里开始？"));
        // This topic shows among the user's participations in j95, so its absence here shows that
        // the topics tab holds releases only.
        assertFalse(AppHost.text(mine.getWindow().getDecorView()).contains("跨境电商还有机会吗？"));
        AppHost.selectTab(mine.getWindow().getDecorView(), "活动");
        assertTrue(AppHost.shows(mine, "周末高尔夫友谊赛"));
        assertTrue(AppHost.shows(mine, "软件企业项目对接沙龙"));
        // This event is also one the user joined (see j95), so it must not appear among the
        // releases.
        assertFalse(AppHost.text(mine.getWindow().getDecorView()).contains("摄影采风活动"));

        // a row opens its detail, whose menu deletes it; the row leaves the list
        RecyclerView list = shownList(mine);
        // Taken on the events page before the delete, so the later check expects exactly one row
        // fewer.
        int before = list.getAdapter().getItemCount();
        MineSteps.tapRow(list, "周末高尔夫友谊赛");
        // The request intent is kept because the detail is opened for a result, and Robolectric
        // does not hand that result back on finish; it is passed on by hand further down.
        Intent asked = shadowOf(mine).getNextStartedActivityForResult().intent;
        Activity detail = AppHost.next(mine, 10000);
        assertTrue(detail instanceof ActiveDetailWebActivity);
        AppHost.tap(detail, R.id.tv_toolbar_right_image);
        // The toolbar button opens a popup window, which Robolectric records on the application's
        // shadow, not in the activity's view tree.
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_business_info_delete).performClick();
        // Lets queued work run, so the confirmation dialog exists before it is fetched.
        AppHost.idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_sweet_dialog_positive).performClick();
        assertTrue(AppHost.toast("活动删除成功!"));
        assertTrue(detail.isFinishing());
        // Hands the detail's result code and data back against the original request. The list is
        // only checked after this and an idle pass.
        shadowOf(mine).receiveResult(asked, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        AppHost.idle();
        assertEquals(before - 1, list.getAdapter().getItemCount());
        assertFalse(AppHost.text(list).contains("周末高尔夫友谊赛"));
        // The activities table must no longer hold id 231, so the delete reached the backend and
        // not only the list.
        assertNull(backend.store().byId("activities", 231));
    }

    /**
     * The topics on the first page are checked before any tab is selected. Then the platform,
     * chamber and personal event tabs are each checked for their own entries.
     */
    @Test
    public void j95_viewMyParticipations() {
        MainActivity main = MineSteps.mineTab("13800000001");
        Activity mine = AppHost.open(main, R.id.rl_mine_personal_join);
        assertTrue(mine instanceof MineJoinActivity);
        assertTrue(AppHost.shows(mine, "商会如何更好地服务会员？"));
        assertTrue(AppHost.shows(mine, "跨境电商还有机会吗？"));
        AppHost.selectTab(mine.getWindow().getDecorView(), "平台活动");
        assertTrue(AppHost.shows(mine, "全国商会会长联谊会"));
        AppHost.selectTab(mine.getWindow().getDecorView(), "商会活动");
        assertTrue(AppHost.shows(mine, "潮汕商会新春茶话会"));
        AppHost.selectTab(mine.getWindow().getDecorView(), "个人活动");
        assertTrue(AppHost.shows(mine, "跨境电商经验交流会"));
        assertTrue(AppHost.shows(mine, "摄影采风活动"));
        // each page holds only its own kind
        assertFalse(AppHost.text(shownList(mine)).contains("全国商会会长联谊会"));
    }

    /**
     * The collection, privacy and VIP entries each answer only with a toast. The final check that
     * no activity starts within 300 shows that none of the three taps opened a screen.
     */
    @Test
    public void j96_j97_collectionsPrivacyAndVipAreNotOpenYet() {
        MainActivity main = MineSteps.mineTab("13800000001");
        AppHost.tap(main, R.id.rl_mine_personal_collection);
        assertTrue(AppHost.toast("该功能还未开放!"));
        AppHost.tap(main, R.id.tv_mine_privacy_strategy);
        assertTrue(AppHost.toast("此功能优化中!"));
        AppHost.tap(main, R.id.rl_mine_personal_vip);
        assertTrue(AppHost.toast("该功能还未开放!"));
        assertNull(AppHost.next(main, 300));
    }
}
