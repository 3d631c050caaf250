/*
 * Robolectric tests for the topic list on Discover's information page and for each topic's detail
 * screen, checked against both the views and the backend store. Tests open the list through
 * Discover.topics and pick rows by the newest-first positions below. Several tests remove a topic
 * from the store after its screen is open, so the app meets a server that no longer has it.
 * Deleting a topic is expected to remove its feed entry and its comments, and commenting on
 * another user's topic must notify that topic's author.
 */
package com.alretra.ecoc.jobs.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.discover.TopicDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

/** J36-J39: topics on Discover's information page, their comments and their likes. */
@RunWith(RobolectricTestRunner.class)
public class TopicTest {

    // the list is newest first: 542 (user 1's own), 541 (李四's, one comment by user 1), 282, 281
    private static final int MINE = 0;
    /**
     * MINE is topic 542 and OTHERS is topic 541; both shift if a newer topic is seeded.
     */
    private static final int OTHERS = 1;

    /**
     * Fetched afresh in setUp; tests both check and change its store.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = AppHost.backend();
    }

    @Test
    public void j36_browseTopicsAndOpenOne() {
        RecyclerView list = Discover.topics();
        // All four topics fit on one page, and 541 reads 1人参与 because it has a single comment.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("数字化转型该从哪里开始？", Discover.rowText(list, MINE, R.id.tv_topic_title));
        assertEquals("1人参与", Discover.rowText(list, OTHERS, R.id.tv_topic_comment_number));

        Activity detail = Discover.open(list, OTHERS);
        assertTrue(detail instanceof TopicDetailActivity);
        assertTrue(Discover.shows(detail, R.id.tv_topic_detail_title, "商会如何更好地服务会员？"));
        assertTrue(Discover.shows(detail, R.id.tv_topic_detail_user_name, "李四"));
        assertTrue(Discover.shows(detail, R.id.tv_topic_detail_viewpoint, "1个观点"));
        RecyclerView comments = Discover.list(detail.findViewById(R.id.rv_comment), 1);
        assertEquals("多组织行业内的小型对接会，效果很好。", Discover.rowText(comments, 0, R.id.tv_comment_content));
    }

    @Test
    public void j36_topicGoneSinceTheListShowsDeletedHint() {
        RecyclerView list = Discover.topics();
        // The topic is removed while the list still shows it, so the detail opens against a server
        // without it: it must show the deleted hint and hide the input menu, leaving nowhere to
        // type a comment.
        backend.store().remove("topics", t -> Store.num(t, "id") == 541);
        Activity detail = Discover.open(list, OTHERS);
        assertTrue(AppHost.waitFor(() -> detail.findViewById(R.id.delete_common_hint).getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.GONE, detail.findViewById(R.id.input_menu).getVisibility());
    }

    @Test
    public void j37_commentOnATopic() {
        Activity detail = Discover.open(Discover.topics(), OTHERS);
        RecyclerView comments = Discover.list(detail.findViewById(R.id.rv_comment), 1);
        // 参与 brings up the keyboard for the input bar
        detail.findViewById(R.id.btn_topic_detail_join).performClick();
        assertTrue(shadowOf((InputMethodManager) detail.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
        // Once the comment list reaches 2 rows, the new comment must be the first row, and the
        // store holds 2 comments on 541.
        Discover.send(detail, "可以多办线上沙龙。");
        assertTrue(AppHost.waitFor(() -> comments.getAdapter().getItemCount() == 2, 10000));
        assertEquals("可以多办线上沙龙。", Discover.rowText(comments, 0, R.id.tv_comment_content));
        assertEquals(2, backend.store().where("comments", c -> Store.num(c, "targetId") == 541).size());
        // the author of the topic is told
        assertEquals(1, backend.store().where("actionNotifies", n -> Store.num(n, "userId") == 2
                && "可以多办线上沙龙。".equals(Store.str(n, "content"))).size());
    }

    @Test
    public void j37_commentOnATopicDeletedMeanwhileIsRefused() {
        Activity detail = Discover.open(Discover.topics(), OTHERS);
        // Here the comments are loaded before the topic is removed, so the screen is fully shown
        // and only the send reaches a server that lacks the topic.
        Discover.list(detail.findViewById(R.id.rv_comment), 1);
        backend.store().remove("topics", t -> Store.num(t, "id") == 541);
        Discover.send(detail, "还在吗？");
        assertEquals("评论的内容不存在", Discover.latestToastSoon("评论的内容不存在"));
    }

    @Test
    public void j38_deleteMyTopic() {
        RecyclerView list = Discover.topics();
        Activity others = Discover.open(list, OTHERS);
        assertTrue(Discover.shows(others, R.id.tv_topic_detail_title, "商会如何更好地服务会员？"));
        // Only the signed-in user's own topic offers the more menu.
        assertFalse(Discover.hasMoreMenu(others));

        Activity mine = Discover.open(list, MINE);
        assertTrue(Discover.shows(mine, R.id.tv_topic_detail_title, "数字化转型该从哪里开始？"));
        assertTrue(Discover.hasMoreMenu(mine));
        assertTrue(Discover.deleteThroughMenu(mine).contains("确定删除该话题?"));
        assertEquals("删除成功", Discover.latestToastSoon("删除成功"));
        assertTrue(Discover.finished(mine));
        assertEquals(Activity.RESULT_OK, shadowOf(mine).getResultCode());
        assertEquals("OK", shadowOf(mine).getResultIntent().getStringExtra("back_code"));
        assertNull(backend.store().byId("topics", 542));
        // its feed entry and comments go with it
        assertTrue(backend.store().where("feeds", f -> "TOPIC".equals(Store.str(f, "feedType"))
                && Store.num(f, "relationId") == 542).isEmpty());
        assertTrue(backend.store().where("comments", c -> Store.num(c, "targetId") == 542).isEmpty());
    }

    @Test
    public void j38_deleteOfATopicAlreadyGoneShowsTheRefusal() {
        Activity mine = Discover.open(Discover.topics(), MINE);
        assertTrue(Discover.shows(mine, R.id.tv_topic_detail_title, "数字化转型该从哪里开始？"));
        // Deleting a topic that is already gone from the store must toast the refusal and leave
        // the screen open instead of finishing it.
        backend.store().remove("topics", t -> Store.num(t, "id") == 542);
        Discover.deleteThroughMenu(mine);
        assertEquals("话题不存在", Discover.latestToastSoon("话题不存在"));
        assertFalse(mine.isFinishing());
    }

    @Test
    public void j39_likeAndUnlikeAComment() {
        Activity detail = Discover.open(Discover.topics(), OTHERS);
        RecyclerView comments = Discover.list(detail.findViewById(R.id.rv_comment), 1);
        // Comment 551 is the single comment on topic 541 and starts with 0 likes. Each tap toggles
        // the like, the shown count and the selected state, and adds or removes user 1's COMMENT
        // praise.
        assertEquals("0", Discover.rowText(comments, 0, R.id.tv_favorite));

        Discover.rowView(comments, 0, R.id.tv_favorite).performClick();
        assertTrue(AppHost.waitFor(() -> "1".equals(Discover.rowText(comments, 0, R.id.tv_favorite)), 10000));
        assertTrue(Discover.rowView(comments, 0, R.id.tv_favorite).isSelected());
        assertEquals(1, likesOfComment551());

        Discover.rowView(comments, 0, R.id.tv_favorite).performClick();
        assertTrue(AppHost.waitFor(() -> "0".equals(Discover.rowText(comments, 0, R.id.tv_favorite)), 10000));
        assertFalse(Discover.rowView(comments, 0, R.id.tv_favorite).isSelected());
        assertEquals(0, likesOfComment551());
    }

    /**
     * Counts user 1's COMMENT praises of comment 551; the toggle should keep it at 0 or 1.
     */
    private int likesOfComment551() {
        return backend.store().where("praises", p -> "COMMENT".equals(Store.str(p, "targetType"))
                && Store.num(p, "targetId") == 551 && Store.num(p, "userId") == 1).size();
    }

}
