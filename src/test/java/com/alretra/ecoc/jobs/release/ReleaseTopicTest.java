/*
 * Publishes a topic through the form's own submit button and checks the topics store plus the 话题
 * tab on Discover's information page and in my releases. myTopics counts user 1's topics before
 * each publish so only the new one is checked. The second test covers the 30-character title cut,
 * empty title and body, and a server refusal after backend.reset that leaves the form open and
 * stores nothing.
 */
package com.alretra.ecoc.jobs.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.MainActivity;
import com.alretra.ecoc.activity.discover.ReleaseTopicActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Backend;
import backend.Store;

/** J51: release a topic, from the publish button to the topics and "my releases". */
@RunWith(RobolectricTestRunner.class)
public class ReleaseTopicTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = AppHost.backend();
    }

    private List<JsonObject> myTopics() {
        // Unlike the other release tests, topics are filtered only by author, since the topics
        // collection is not split by type.
        return backend.store().where("topics", t -> Store.num(t, "createBy") == 1);
    }

    /**
     * The topic form publishes with its own button rather than the toolbar 发布, so
     * ReleaseSteps.tapPublish does not apply here; idle runs the click's work.
     */
    private static void submit(Activity screen) {
        screen.findViewById(R.id.btn_release_topic_submit).performClick();
        AppHost.idle();
    }

    @Test
    public void j51_releaseTopic() {
        MainActivity main = AppHost.signIn("13800000001");
        int before = myTopics().size();
        Activity[] screens = ReleaseSteps.openRelease(main, R.id.tv_discover_release_topic);
        Activity screen = screens[1];
        assertTrue(screen instanceof ReleaseTopicActivity);

        AppHost.type(screen, R.id.edt_release_topic_title, "商会年会怎么办更热闹");
        AppHost.type(screen, R.id.edt_release_topic_content, "大家说说今年的年会想要什么节目");
        submit(screen);
        assertTrue(AppHost.waitFor(screen::isFinishing, 10000));
        assertEquals("发布成功!", ReleaseSteps.toast());
        assertTrue(screens[0].isFinishing());
        assertEquals(before + 1, myTopics().size());
        // Index before is the new topic, given that the store appends.
        assertEquals("大家说说今年的年会想要什么节目", Store.str(myTopics().get(before), "topicContent"));

        // 发现 / 资讯 / 话题 and "my releases" / 话题 show it
        main.findViewById(R.id.discover_pulse_msg).performClick();
        AppHost.idle();
        // The information page opens on another tab; the topic list sits under 话题.
        AppHost.selectTab(main.getWindow().getDecorView(), "话题");
        assertTrue(AppHost.shows(main, "商会年会怎么办更热闹"));
        Activity mine = ReleaseSteps.openMyReleases(main);
        AppHost.selectTab(mine.getWindow().getDecorView(), "话题");
        assertTrue(AppHost.shows(mine, "商会年会怎么办更热闹"));
    }

    @Test
    public void j51_inputChecksAndRefusal() {
        MainActivity main = AppHost.signIn("13800000001");
        int before = myTopics().size();
        Activity screen = ReleaseSteps.openRelease(main, R.id.tv_discover_release_topic)[1];

        // the title is cut to 30 characters
        AppHost.type(screen, R.id.edt_release_topic_title, "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十多出来的字");
        assertEquals("已超过最大字数限制!", ReleaseSteps.toast());
        assertEquals(30, ((android.widget.EditText) screen.findViewById(R.id.edt_release_topic_title)).length());

        // A single space counts as an empty title.
        AppHost.type(screen, R.id.edt_release_topic_title, " ");
        submit(screen);
        assertEquals("标题不能为空!", ReleaseSteps.toast());
        AppHost.type(screen, R.id.edt_release_topic_title, "话题");
        submit(screen);
        assertEquals("正文不能为空!", ReleaseSteps.toast());

        // the server has ended the session: its refusal shows and the screen stays
        backend.reset();
        AppHost.type(screen, R.id.edt_release_topic_content, "正文");
        submit(screen);
        // The refusal comes back asynchronously, so the test waits for the toast.
        assertTrue(AppHost.waitFor(() -> "请先登录".equals(ReleaseSteps.toast()), 10000));
        assertFalse(screen.isFinishing());
        // The count is unchanged, so the refused submit stored nothing.
        assertEquals(before, myTopics().size());
    }
}
