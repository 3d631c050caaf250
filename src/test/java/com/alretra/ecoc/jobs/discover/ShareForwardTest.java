/*
 * Checks what detail screens reached from the discover tab do with sharing, forwarding and the
 * links and images of their pages, with the same account signed in before each test. Each flow
 * opens a page through DiscoverSteps, taps the toolbar's right icon to bring up the share popup
 * and taps one of its entries. Forwarding goes on through a choice dialog, a friend or group list
 * and a send dialog; the test then reads the last entry of the backend's chatMessages. The last
 * test calls the page's JavaScript bridge itself and asks the web view clients whether they take
 * over given URLs.
 */
package com.alretra.ecoc.jobs.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.MainActivity;
import com.alretra.ecoc.activity.commerce.CommerceNewsWebActivity;
import com.alretra.ecoc.activity.pulse.PulseMyFriendsActivity;
import com.alretra.ecoc.activity.pulse.PulseMyGroupChatActivity;
import com.alretra.ecoc.fragment.CommerceFragment;
import com.alretra.ecoc.fragment.DiscoverBusinessChanceFragment;
import com.alretra.ecoc.fragment.DiscoverBusinessMsgFragment;
import com.alretra.ecoc.fragment.DiscoverPolicyFragment;
import com.google.gson.JsonObject;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** J109-J111: sharing to WeChat, forwarding to a friend or a group chat, a page's image and links. */
@RunWith(RobolectricTestRunner.class)
public class ShareForwardTest {

    /**
     * Read for the stored chat messages and for the base URL that page links are built on.
     */
    private Backend backend;
    private MainActivity main;

    @Before
    public void setUp() {
        backend = AppHost.backend();
        main = AppHost.signIn("13800000001");
    }

    @Test
    public void j109_shareToWeChatSharesNothingWithTheStandIn() {
        View home = DiscoverSteps.fragment(main, DiscoverBusinessChanceFragment.class).getView();
        RecyclerView hot = DiscoverSteps.filled(home, R.id.business_chance_recycler_view);
        Activity activity = DiscoverSteps.open(main, hot, 0);
        // The toast count is taken before sharing, so the equality at the end shows that neither
        // share added a toast.
        int toasts = ShadowToast.shownToastCount();
        // Delivers the page's reply through its bridge on a separate thread and idles the main
        // looper before the toolbar's share icon is tapped.
        DiscoverSteps.page(activity.findViewById(R.id.activity_detail_web_view), "infoResponse", "YES");
        AppHost.tap(activity, R.id.tv_toolbar_right_image);
        DiscoverSteps.popup().getContentView().findViewById(R.id.tv_share_weixin).performClick();
        AppHost.idle();

        // The second share goes from a different screen, an opportunity page, through the popup's
        // other share entry.
        Activity chance = DiscoverSteps.open(main, DiscoverSteps.filled(home, R.id.chance_latest_recycler_view), 0);
        AppHost.tap(chance, R.id.tv_toolbar_right_image);
        DiscoverSteps.popup().getContentView().findViewById(R.id.tv_share_weixin_circle).performClick();
        AppHost.idle();

        // the UMeng stand-in shares nothing and reports a cancel, which the screens pass over in silence
        assertEquals(toasts, ShadowToast.shownToastCount());
        // The popup has closed after the share entry was tapped.
        assertFalse(DiscoverSteps.popupShowing());
        assertFalse(activity.isFinishing() || chance.isFinishing());
    }

    @Test
    public void j110_forwardAnOpportunityToAFriend() {
        View home = DiscoverSteps.fragment(main, DiscoverBusinessChanceFragment.class).getView();
        RecyclerView latest = DiscoverSteps.filled(home, R.id.chance_latest_recycler_view);
        Activity chance = DiscoverSteps.open(main, latest, 0);
        // Title and URL are taken from the intent that started the detail screen, so the expected
        // message matches what the screen itself was given.
        String title = chance.getIntent().getStringExtra("title");
        String url = chance.getIntent().getStringExtra("business_detail");

        AppHost.tap(chance, R.id.tv_toolbar_right_image);
        // The forwarding entry shows a dialog, which ShadowDialog hands back as the latest one.
        DiscoverSteps.popup().getContentView().findViewById(R.id.tv_business_info_forwarding).performClick();
        AppHost.idle();
        // AppHost.open taps the dialog's friends entry and returns the screen that the tap
        // started.
        Activity friends = AppHost.open(chance, ShadowDialog.getLatestDialog().findViewById(R.id.tv_forwarding_friends));
        assertTrue(friends instanceof PulseMyFriendsActivity);
        RecyclerView list = DiscoverSteps.filled(friends.getWindow().getDecorView(), R.id.pulse_my_friends_recycler_view);
        assertTrue(DiscoverSteps.items(list).contains("李四"));
        // The tap lands on a view inside the first row, which opens the send dialog.
        AppHost.tapInRow(list, 0, R.id.rl_pulse_my_friends);
        // The send dialog names the forwarded page by its title.
        assertTrue(AppHost.dialogText(ShadowDialog.getLatestDialog()).contains(title));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_forwarding_send).performClick();

        // The success toast is awaited, since the send is answered by the backend first.
        assertTrue(DiscoverSteps.toast("转发成功"));
        // The friend list screen finishes once the forward has been sent.
        assertTrue(friends.isFinishing());
        JsonObject sent = lastMessage();
        assertEquals("FORWARD", Store.str(sent, "messageType"));
        assertEquals("SINGAL_CHAT", Store.str(sent, "messageTarget"));
        // The sender and receiver are the seeded ids 1 and 2.
        assertEquals(1, Store.num(sent, "senderId"));
        assertEquals(2, Store.num(sent, "receiverId"));
        assertEquals(title, Store.str(sent, "title"));
        assertEquals(url, Store.str(sent, "url"));
    }

    @Test
    public void j110_forwardAPolicyToAGroupChat() {
        // Goes through the info tab to the first policy's page.
        Activity policy = policyPage();
        String title = policy.getIntent().getStringExtra("title");

        AppHost.tap(policy, R.id.tv_toolbar_right_image);
        DiscoverSteps.popup().getContentView().findViewById(R.id.tv_business_info_forwarding).performClick();
        AppHost.idle();
        // The group entry of the same dialog leads to the group chat list instead of the friend
        // list.
        Activity groups = AppHost.open(policy, ShadowDialog.getLatestDialog().findViewById(R.id.tv_forwarding_group));
        assertTrue(groups instanceof PulseMyGroupChatActivity);
        RecyclerView list = DiscoverSteps.filled(groups.getWindow().getDecorView(), R.id.pulse_my_group_chat_recycler_view);
        AppHost.tapInRow(list, 0, R.id.rl_group_chat);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_forwarding_send).performClick();

        assertTrue(DiscoverSteps.toast("转发成功"));
        assertTrue(groups.isFinishing());
        JsonObject sent = lastMessage();
        assertEquals("FORWARD", Store.str(sent, "messageType"));
        assertEquals("GROUP_CHAT", Store.str(sent, "messageTarget"));
        // Only a positive group id is required, not a fixed one.
        assertTrue(Store.num(sent, "chatGroupId") > 0);
        assertEquals(title, Store.str(sent, "title"));
    }

    @Test
    public void j111_previewAPageImageAndOpenAnExternalLink() {
        Activity policy = policyPage();
        WebView web = policy.findViewById(R.id.policy_detail_web_view);
        // The image's URL lies under the backend's base URL.
        String image = backend.baseUrl() + "image/discover-pic-1.png";
        DiscoverSteps.page(web, "ImageOnClick", image);
        // The bridge call starts a screen from the policy page; it is looked for on that page.
        Activity preview = AppHost.next(policy, 10000);
        assertTrue(preview instanceof ImagePreviewActivity);
        @SuppressWarnings("unchecked")
        List<ImageInfo> shown = (List<ImageInfo>) preview.getIntent().getSerializableExtra("IMAGE_INFO");
        assertEquals(image, shown.get(0).getBigImageUrl());

        // the policy page keeps every link inside itself
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.org/a"));
        // The client returns true and loads the URL into the same view, so it becomes the last
        // loaded URL.
        assertEquals("https://example.org/a", shadowOf(web).getLastLoadedUrl());

        // a chamber's news page: links of its own host load inline, others go to the browser
        AppHost.tap(main, R.id.rl_commerce);
        // Tapping the commerce tab puts the commerce fragment on the main screen.
        View commerce = DiscoverSteps.fragment(main, CommerceFragment.class).getView();
        Activity newsList = AppHost.open(main, commerce.findViewById(R.id.btn_commerce_news));
        Activity news = DiscoverSteps.open(newsList, DiscoverSteps.filled(newsList.getWindow().getDecorView(), R.id.swipe_target), 0);
        assertTrue(news instanceof CommerceNewsWebActivity);
        WebView newsWeb = news.findViewById(R.id.commerce_news_web_view);
        String inside = backend.baseUrl() + "web/other?id=1";
        // A link on the backend's host is taken over and loaded in the news view.
        assertTrue(shadowOf(newsWeb).getWebViewClient().shouldOverrideUrlLoading(newsWeb, inside));
        assertEquals(inside, shadowOf(newsWeb).getLastLoadedUrl());
        // A link on another host is also taken over, returning true, but is handed to a view
        // intent rather than loaded.
        assertTrue(shadowOf(newsWeb).getWebViewClient().shouldOverrideUrlLoading(newsWeb, "https://example.org/b"));
        // DiscoverSteps.started reads the intent the screen asked for without starting it, and
        // fails if none comes.
        Intent browser = DiscoverSteps.started(news);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://example.org/b"), browser.getData());
        // The last loaded URL is still the same-host link, so the outside link never loaded in the
        // view.
        assertEquals(inside, shadowOf(newsWeb).getLastLoadedUrl());
    }

    /** Discover → 商讯 → tab 政策 → the first policy's page. */
    private Activity policyPage() {
        // The info tab's fragment is looked up only after this tap shows it.
        AppHost.tap(main, R.id.discover_pulse_msg);
        View info = DiscoverSteps.fragment(main, DiscoverBusinessMsgFragment.class).getView();
        ((android.support.design.widget.TabLayout) info.findViewById(R.id.discover_tab_layout)).getTabAt(3).select();
        AppHost.idle();
        // Selecting the tab does not add the policy fragment at once, so the test waits for it
        // before looking up its view.
        AppHost.waitFor(() -> DiscoverSteps.fragment(main, DiscoverPolicyFragment.class) != null, 10000);
        RecyclerView list = DiscoverSteps.filled(DiscoverSteps.fragment(main, DiscoverPolicyFragment.class).getView(), R.id.swipe_target);
        return DiscoverSteps.open(main, list, 0);
    }

    private JsonObject lastMessage() {
        // The last element is taken as the message just sent; an empty list would fail with an
        // index error rather than an assertion.
        List<JsonObject> messages = backend.store().list("chatMessages");
        assertNotNull(messages);
        return messages.get(messages.size() - 1);
    }
}
