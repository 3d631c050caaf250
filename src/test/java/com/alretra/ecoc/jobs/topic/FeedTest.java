/*
 * Robolectric tests that drive the Discover feed through the real screens, then check both what
 * the views show and what ended up in the backend's store. setUp takes the backend from AppHost.
 * The Discover helpers open the feed, read a row's text and start a row's detail activity, and the
 * row constants below index the seeded newest-first order. Some tests add rows with the post
 * helper before opening the feed. Others remove stored rows after a screen is open, to see how the
 * app answers a view that has gone stale.
 */
package com.alretra.ecoc.jobs.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.discover.DiscoverDetailWebActivity;
import com.alretra.ecoc.activity.discover.TopicDetailActivity;
import com.alretra.ecoc.activity.pulse.DiscoverPluseDetailActivity;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** J43-J47: the 脉田 feed of Discover, a post's detail, its likes, comments and deletion. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    // the feed is newest first: 563 and 562 (李四's posts), 561 (user 1's post with two pictures, one comment,
    // one like), 564 (user 1 released topic 542), 566 (a shared news item 511), 567 (an activity), 565 (an opportunity)
    private static final int OTHERS = 0;
    /**
     * MINE, TOPIC and NEWS are positions in the newest-first order described above, so they shift
     * if the seed gains or loses a newer feed row; position 1 (562) is never opened and has no
     * constant.
     */
    private static final int MINE = 2;
    private static final int TOPIC = 3;
    private static final int NEWS = 4;

    /**
     * Fetched afresh in setUp; tests read and change its store directly to set up or check what
     * the server holds.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = AppHost.backend();
    }

    @Test
    public void j43_browseTheFeed() {
        RecyclerView feed = Discover.feed();
        // The seven seeded feeds fit inside one page of ten, so the first load shows all of them.
        assertEquals(7, feed.getAdapter().getItemCount());
        assertEquals("李四", Discover.rowText(feed, OTHERS, R.id.tv_user_name));
        assertEquals("今年的目标：把物流服务做到华中地区。", Discover.rowText(feed, OTHERS, R.id.tv_content));
        assertEquals("发布了一个话题", Discover.rowText(feed, TOPIC, R.id.tv_content));
        assertEquals("数字化转型该从哪里开始？", Discover.rowText(feed, TOPIC, R.id.tv_share_title));
        assertTrue(Discover.open(feed, MINE) instanceof DiscoverPluseDetailActivity);
    }

    @Test
    public void j43_feedPagesByTenAndRefreshes() {
        // Five extra posts make 7 + 5 = 12 feeds, so the first page holds 10 and a single
        // load-more brings the last 2.
        for (int i = 0; i < 5; i++) {
            post("旧动态" + i, 1736000000000L + i);
        }
        RecyclerView feed = Discover.feed();
        assertEquals(10, feed.getAdapter().getItemCount());
        SwipeToLoadLayout swipe = Discover.activity(feed).findViewById(R.id.swipe_to_load);

        // The first load-more fetches page two, which has only 2 rows; the second finds nothing,
        // so it toasts and leaves the count at 12.
        swipe.setLoadingMore(true);
        assertTrue(AppHost.waitFor(() -> feed.getAdapter().getItemCount() == 12, 10000));
        swipe.setLoadingMore(true);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(12, feed.getAdapter().getItemCount());

        // A refresh reloads from page one, so the count falls back to 10 and the post stamped with
        // the current time comes first; the wait also allows for a moment when the list has no
        // adapter.
        post("刚刚发布的动态", System.currentTimeMillis());
        swipe.setRefreshing(true);
        assertTrue(AppHost.waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 10
                && "刚刚发布的动态".equals(Discover.rowText(feed, 0, R.id.tv_content)), 10000));
    }

    @Test
    public void j44_viewAPostAndOpenWhatItShares() {
        RecyclerView feed = Discover.feed();
        // Post 561 has exactly one comment in the seed, so the detail reads 共1条评论 and the comment
        // list is handed the count 1.
        Activity post = Discover.open(feed, MINE);
        assertTrue(Discover.shows(post, R.id.tv_content, "周末带团队去大鹏团建，天气很好。"));
        assertTrue(Discover.shows(post, R.id.tv_comment_count, "共1条评论"));
        RecyclerView comments = Discover.list(post.findViewById(R.id.rv_comment), 1);
        assertEquals("风景真不错！", Discover.rowText(comments, 0, R.id.tv_comment_content));

        // Tapping the share block of the topic post (564) must open the detail of the shared topic
        // 542.
        Activity topicPost = Discover.open(feed, TOPIC);
        topicPost.findViewById(R.id.ll_share_block).performClick();
        Activity topic = AppHost.next(topicPost, 10000);
        assertTrue(topic instanceof TopicDetailActivity);
        assertTrue(Discover.shows(topic, R.id.tv_topic_detail_title, "数字化转型该从哪里开始？"));

        // The news post (566) opens a web page for news 511: the loaded URL must start with the
        // backend's base URL, carry id=511 and carry a non-empty token query parameter.
        Activity newsPost = Discover.open(feed, NEWS);
        assertTrue(Discover.shows(newsPost, R.id.tv_content, "转发了一篇新闻"));
        newsPost.findViewById(R.id.ll_share_block).performClick();
        Activity web = AppHost.next(newsPost, 10000);
        assertTrue(web instanceof DiscoverDetailWebActivity);
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        Uri page = Uri.parse(url);
        assertTrue(url, url.startsWith(backend.baseUrl()));
        assertEquals(url, "511", page.getQueryParameter("id"));
        assertFalse(url, page.getQueryParameter("token").isEmpty());
    }

    @Test
    public void j45_likeAndUnlikeAPost() {
        // Post 561 starts with one like that is not user 1's, so the first tap lifts the count to
        // 2, selects the button and stores one praise by user 1; the second tap reverses all
        // three.
        Activity post = Discover.open(Discover.feed(), MINE);
        assertTrue(Discover.shows(post, R.id.tv_favorite_count, "1"));
        post.findViewById(R.id.tv_favorite_count).performClick();
        assertTrue(Discover.shows(post, R.id.tv_favorite_count, "2"));
        assertTrue(post.findViewById(R.id.tv_favorite_count).isSelected());
        assertEquals(1, myLikesOf561());

        post.findViewById(R.id.tv_favorite_count).performClick();
        assertTrue(Discover.shows(post, R.id.tv_favorite_count, "1"));
        assertFalse(post.findViewById(R.id.tv_favorite_count).isSelected());
        assertEquals(0, myLikesOf561());
    }

    @Test
    public void j46_commentOnAPost() {
        // Post 563 has no comments yet, so a successful comment shows 共1条评论 and stores a single
        // FEED_NEWS comment by user 1 targeting 563.
        Activity post = Discover.open(Discover.feed(), OTHERS);
        Discover.send(post, "一定能做到！");
        assertEquals("评论成功", Discover.latestToastSoon("评论成功"));
        assertTrue(Discover.shows(post, R.id.tv_comment_count, "共1条评论"));
        RecyclerView comments = Discover.list(post.findViewById(R.id.rv_comment), 1);
        assertEquals("一定能做到！", Discover.rowText(comments, 0, R.id.tv_comment_content));
        assertEquals(1, backend.store().where("comments", c -> "FEED_NEWS".equals(Store.str(c, "targetType"))
                && Store.num(c, "targetId") == 563 && Store.num(c, "createBy") == 1).size());
    }

    @Test
    public void j46_commentOnAPostDeletedMeanwhileIsRefused() {
        Activity post = Discover.open(Discover.feed(), OTHERS);
        // The post is removed only after its detail is open, so the screen still offers the input
        // and it is the server that must refuse the comment; the count stays at 0.
        backend.store().remove("feeds", f -> Store.num(f, "id") == 563);
        Discover.send(post, "一定能做到！");
        assertEquals("评论的内容不存在", Discover.latestToastSoon("评论的内容不存在"));
        assertTrue(Discover.shows(post, R.id.tv_comment_count, "共0条评论"));
    }

    @Test
    public void j47_deleteMyPost() {
        RecyclerView feed = Discover.feed();
        // Only the signed-in user's own post offers the more menu with its delete action.
        assertFalse(Discover.hasMoreMenu(Discover.open(feed, OTHERS)));

        Activity main = Discover.activity(feed);
        Activity post = Discover.open(feed, MINE);
        assertTrue(Discover.hasMoreMenu(post));
        // deleteThroughMenu returns the confirmation text, which must ask to delete this feed;
        // after confirming, the detail finishes and feed 561 is gone from the store.
        assertTrue(Discover.deleteThroughMenu(post).contains("确定删除该动态?"));
        assertEquals("删除成功", Discover.latestToastSoon("删除成功"));
        assertTrue(Discover.finished(post));
        assertNull(backend.store().byId("feeds", 561));

        // back on the feed, the row is gone
        shadowOf(main).receiveResult(post.getIntent(), shadowOf(post).getResultCode(), shadowOf(post).getResultIntent());
        // Once the main activity has processed the delivered result, 6 rows remain, and the topic
        // post moves from position 3 to position 2.
        AppHost.idle();
        assertEquals(6, feed.getAdapter().getItemCount());
        assertEquals("发布了一个话题", Discover.rowText(feed, MINE, R.id.tv_content));
    }

    /**
     * Stores a FEED_NEWS post by user 2 with no pictures and relationId 0 directly in the backend,
     * so the app sees it on its next fetch; time decides where it falls in the newest-first order.
     */
    private void post(String content, long time) {
        JsonObject f = new JsonObject();
        f.addProperty("createBy", 2);
        f.addProperty("feedType", "FEED_NEWS");
        f.addProperty("content", content);
        f.add("picList", new JsonArray());
        f.addProperty("relationId", 0);
        f.addProperty("createTime", time);
        backend.store().add("feeds", f);
    }

    /**
     * Counts user 1's FEED_NEWS praises of post 561; it should only ever be 0 or 1 as the like
     * toggles.
     */
    private int myLikesOf561() {
        return backend.store().where("praises", p -> "FEED_NEWS".equals(Store.str(p, "targetType"))
                && Store.num(p, "targetId") == 561 && Store.num(p, "userId") == 1).size();
    }
}
