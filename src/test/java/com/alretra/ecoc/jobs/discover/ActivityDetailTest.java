/*
 * Tests an activity's detail web page and the calls its page makes into the app.
 * DiscoverSteps.page sends a named call with an argument into the WebView, and each test checks
 * what the app does in response: it toggles the share button, starts an activity or shows a toast.
 * Every test begins signed in on MainActivity. j29 opens a platform activity from the Discover
 * home. j30 and j31 go through myActivityDetail, which walks to the user's releases and stores the
 * list it filled in the list field. j30 later reads that list to check that the deleted row
 * disappears once the detail's result is delivered back to the releases screen.
 */
package com.alretra.ecoc.jobs.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.MainActivity;
import com.alretra.ecoc.chat.ui.ChatActivity;
import com.alretra.ecoc.activity.commerce.CommerceAuditPeopleActivity;
import com.alretra.ecoc.activity.discover.ActiveDetailWebActivity;
import com.alretra.ecoc.fragment.DiscoverBusinessChanceFragment;
import com.alretra.ecoc.fragment.UserFragment;
import com.alretra.ecoc.fragment.mine.ReleaseActiveFragment;
import com.lzy.ninegrid.preview.ImagePreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Store;

/** J29-J31: an activity's detail page and its bridge; deleting and closing my activity. */
@RunWith(RobolectricTestRunner.class)
public class ActivityDetailTest {

    private Backend backend;
    private MainActivity main;
    /** My activities on the releases screen (myActivityDetail). */
    private RecyclerView list;

    /**
     * The list field stays unset until myActivityDetail runs, so only tests that call it may read
     * it.
     */
    @Before
    public void setUp() {
        backend = AppHost.backend();
        main = AppHost.signIn("13800000001");
    }

    @Test
    public void j29_viewAnActivityDetailAndItsBridge() {
        View home = DiscoverSteps.fragment(main, DiscoverBusinessChanceFragment.class).getView();
        // DiscoverSteps.filled waits for the home's opportunity list to have rows before the first
        // one is opened.
        RecyclerView hot = DiscoverSteps.filled(home, R.id.business_chance_recycler_view);
        Activity detail = DiscoverSteps.open(main, hot, 0);
        WebView web = detail.findViewById(R.id.activity_detail_web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        // The detail page is loaded with the activity id, the user's token and type
        // PLATFORM_ACTIVITY as query parameters, in that order.
        assertTrue(url, url.matches(".*\\?id=\\d+&token=[^&]+&type=PLATFORM_ACTIVITY"));
        // Kept so the test can look the record up in the store after the close attempt.
        int id = detail.getIntent().getIntExtra("activity_id", -1);

        View share = detail.findViewById(R.id.tv_toolbar_right_image);
        // The page's infoResponse call decides whether the share button shows: NO hides it and YES
        // shows it.
        DiscoverSteps.page(web, "infoResponse", "NO");
        assertEquals(View.INVISIBLE, share.getVisibility());
        DiscoverSteps.page(web, "infoResponse", "YES");
        assertEquals(View.VISIBLE, share.getVisibility());
        AppHost.tap(detail, R.id.tv_toolbar_right_image);
        View menu = DiscoverSteps.popup().getContentView();
        // The menu of an activity that is not the user's leaves delete GONE. The popup is
        // dismissed before the bridge calls that follow.
        assertEquals(View.GONE, menu.findViewById(R.id.tv_business_info_delete).getVisibility());
        DiscoverSteps.popup().dismiss();

        // jumpGroupChat takes the group id as its argument. The started ChatActivity carries it as
        // userId with chatType FREE_GROUP.
        DiscoverSteps.page(web, "jumpGroupChat", "440");
        Intent chat = DiscoverSteps.started(detail);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(440L, chat.getLongExtra("userId", 0));
        assertEquals("FREE_GROUP", chat.getStringExtra("chatType"));

        DiscoverSteps.page(web, "checkApplyPerson", "");
        Intent applicants = DiscoverSteps.started(detail);
        assertEquals(CommerceAuditPeopleActivity.class.getName(), applicants.getComponent().getClassName());

        // An image URL from the page opens the image preview as the next activity.
        DiscoverSteps.page(web, "ImageOnClick", backend.baseUrl() + "image/discover-pic-1.png");
        assertTrue(AppHost.next(detail, 10000) instanceof ImagePreviewActivity);

        // a platform activity is not mine: the backend refuses to close it
        DiscoverSteps.page(web, "closePersonActivity", "");
        assertTrue(DiscoverSteps.toast("只能关闭自己发布的活动"));
        // The record must still not be CLOSED after the refusal toast. This checks that the app
        // did not change it anyway.
        assertTrue(!"CLOSED".equals(Store.str(backend.store().byId("activities", id), "status")));
    }

    @Test
    public void j30_deleteMyActivity() {
        Activity[] screens = myActivityDetail();
        Activity release = screens[0];
        Activity detail = screens[1];
        // Taken before deleting, so the list's shrink can be checked as before minus one.
        int before = list.getAdapter().getItemCount();
        int id = detail.getIntent().getIntExtra("activity_id", -1);
        WebView web = detail.findViewById(R.id.activity_detail_web_view);

        // The share button only appears after infoResponse YES. Without this call the tap below
        // would hit a hidden view.
        DiscoverSteps.page(web, "infoResponse", "YES");
        AppHost.tap(detail, R.id.tv_toolbar_right_image);
        View delete = DiscoverSteps.popup().getContentView().findViewById(R.id.tv_business_info_delete);
        // For the user's own activity the delete entry is VISIBLE, unlike the platform activity in
        // j29.
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        AppHost.idle();
        assertTrue(AppHost.dialogText(ShadowDialog.getLatestDialog()).contains("确定删除该活动?"));
        // Deleting needs confirmation in a dialog. The request goes out only after the positive
        // button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sweet_dialog_positive).performClick();

        assertTrue(DiscoverSteps.toast("活动删除成功!"));
        assertTrue(detail.isFinishing());
        // The detail finishes with a result intent whose back_code is OK. The releases screen
        // reacts to that value.
        Intent result = shadowOf(detail).getResultIntent();
        assertEquals("OK", result.getStringExtra("back_code"));
        assertNull(backend.store().byId("activities", id));

        // Robolectric does not deliver the result by itself. Handing the detail's intent and
        // result to the releases screen is what makes its list drop the deleted row.
        shadowOf(release).receiveResult(detail.getIntent(), Activity.RESULT_OK, result);
        AppHost.idle();
        assertEquals(before - 1, list.getAdapter().getItemCount());
    }

    @Test
    public void j31_closeMyPersonalActivity() {
        Activity detail = myActivityDetail()[1];
        int id = detail.getIntent().getIntExtra("activity_id", -1);
        // A seeded personal activity starts OPEN, so the CLOSED check below proves the change.
        assertEquals("OPEN", Store.str(backend.store().byId("activities", id), "status"));

        // Unlike j29, which sent an empty argument, closing one's own activity passes its id as a
        // string.
        DiscoverSteps.page(detail.findViewById(R.id.activity_detail_web_view), "closePersonActivity", String.valueOf(id));

        assertTrue(DiscoverSteps.toast("活动关闭成功!"));
        assertEquals("CLOSED", Store.str(backend.store().byId("activities", id), "status"));
    }

    /** Mine → my releases → tab 活动 → the first of my activities: {the releases screen, the detail}. */
    private Activity[] myActivityDetail() {
        // Switches MainActivity to the Mine tab and lets the fragment appear before looking it up.
        AppHost.tap(main, R.id.rl_mine);
        AppHost.idle();
        View mine = DiscoverSteps.fragment(main, UserFragment.class).getView();
        Activity release = AppHost.open(main, mine.findViewById(R.id.rl_mine_personal_release));
        TabLayout tabs = release.findViewById(R.id.mine_release_tab_layout);
        // The third tab of the releases screen holds the user's activities.
        tabs.getTabAt(2).select();
        AppHost.idle();
        // Stored in the field so j30 can read the same adapter after the delete.
        list = DiscoverSteps.filled(DiscoverSteps.fragment((FragmentActivity) release, ReleaseActiveFragment.class).getView(),
                R.id.swipe_target);
        Activity detail = DiscoverSteps.open(release, list, 0);
        assertTrue(detail instanceof ActiveDetailWebActivity);
        // Returns the releases screen first, then the detail. j30 uses both and j31 uses only the
        // detail.
        return new Activity[] {release, detail};
    }
}
