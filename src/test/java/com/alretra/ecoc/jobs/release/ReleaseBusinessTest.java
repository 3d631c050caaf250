/*
 * Drives the business-opportunity release form under Robolectric as a signed-in person would, then
 * reads the backend store to see what the server kept. The happy-path test fills every field
 * through ReleaseSteps and AppHost, publishes, and checks the stored record and the opportunity
 * search and my-releases lists. The second test taps publish after each missing field to show that
 * the form's checks fire one at a time in a fixed order, and ends with a server refusal after
 * backend.reset. Each test counts the user's opportunities first, so existing records do not
 * affect the assertions.
 */
package com.alretra.ecoc.jobs.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.MainActivity;
import com.alretra.ecoc.activity.discover.ReleaseBusinessActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Backend;
import backend.Store;

/** J49: release a business opportunity, from the publish button to the opportunity search and "my releases". */
@RunWith(RobolectricTestRunner.class)
public class ReleaseBusinessTest {

    /**
     * Long enough to pass the form's 30-character minimum on the body, which the short body typed
     * in j49_checksInOrder fails.
     */
    private static final String CONTENT = "本公司承接企业管理软件的定制开发，十年行业经验，欢迎商会会员来电洽谈合作。";

    /**
     * Taken from AppHost before each test; the tests read its store and call reset on it to end
     * the session on the server side.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = AppHost.backend();
    }

    /**
     * Opportunities with createBy 1, the signed-in account's user id. Results are read by index,
     * so the tests rely on where keeping store order with new records last.
     */
    private List<JsonObject> myOpportunities() {
        return backend.store().where("businessOpportunities", o -> Store.num(o, "createBy") == 1);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void j49_releaseBusinessOpportunity() {
        MainActivity main = AppHost.signIn("13800000001");
        int before = myOpportunities().size();
        // Element 0 is the release menu and element 1 is the release form it opened.
        Activity[] screens = ReleaseSteps.openRelease(main, R.id.tv_discover_release_business);
        Activity screen = screens[1];
        assertTrue(screen instanceof ReleaseBusinessActivity);

        screen.findViewById(R.id.tv_release_business_type).performClick();
        ReleaseSteps.choosePopupItem("服务");
        assertEquals("服务", text(screen, R.id.tv_release_business_type));
        screen.findViewById(R.id.rl_release_location).performClick();
        // The test expects picker positions 17 and 0 to show 长沙市, which is stored below as
        // cityCode 430100.
        AppHost.confirmPicker(17, 0);
        assertEquals("长沙市", text(screen, R.id.tv_release_location));
        ReleaseSteps.chooseIndustry(screen, "软件开发", "电子商务");
        assertEquals("软件开发,电子商务", text(screen, R.id.tv_release_industry));
        ReleaseSteps.pickCover(screen, screen.findViewById(R.id.ic_release_business_cover));
        ReleaseSteps.addToGrid(screen, screen.findViewById(R.id.release_business_recycler_view));
        AppHost.type(screen, R.id.edt_release_business_title, "企业管理软件定制开发");
        AppHost.type(screen, R.id.edt_release_business_content, CONTENT);

        ReleaseSteps.tapPublish(screen);
        // Publishing completes asynchronously, so the test waits up to 10 s for the form to close
        // before reading the toast and the store.
        assertTrue(AppHost.waitFor(screen::isFinishing, 10000));
        assertEquals("发布商机成功!", ReleaseSteps.toast());
        assertTrue(screens[0].isFinishing());

        assertEquals(before + 1, myOpportunities().size());
        // Index before is the new record, given that the store appends.
        JsonObject released = myOpportunities().get(before);
        // The 服务 chosen in the popup is stored as the code SERVICES.
        assertEquals("SERVICES", Store.str(released, "businessType"));
        assertEquals("企业管理软件定制开发", Store.str(released, "opportunityTitle"));
        assertEquals(CONTENT, Store.str(released, "opportunityContent"));
        assertEquals(430100, Store.num(released, "cityCode"));
        // The tags are stored as a JSON array in the order they were tapped.
        assertEquals("[\"软件开发\",\"电子商务\"]", released.get("tagNames").toString());
        // Only the /image/ segment is checked, so the test does not depend on the stored file
        // name.
        assertTrue(Store.str(released, "coverPath").contains("/image/"));
        assertEquals(1, released.getAsJsonArray("picList").size());

        // the opportunity search (发现 / 商机 "更多") and "my releases" / 商机 show it
        main.findViewById(R.id.tv_business_more).performClick();
        Activity search = AppHost.next(main, 10000);
        // The query is part of the title, so the search must match substrings.
        AppHost.type(search, R.id.edt_search, "软件定制");
        search.findViewById(R.id.tv_search).performClick();
        assertTrue(AppHost.shows(search, "企业管理软件定制开发"));
        Activity mine = ReleaseSteps.openMyReleases(main);
        AppHost.selectTab(mine.getWindow().getDecorView(), "商机");
        assertTrue(AppHost.shows(mine, "企业管理软件定制开发"));
    }

    @Test
    public void j49_checksInOrder() {
        MainActivity main = AppHost.signIn("13800000001");
        int before = myOpportunities().size();
        Activity screen = ReleaseSteps.openRelease(main, R.id.tv_discover_release_business)[1];

        // Nothing is filled yet. Each later tap follows a fix to only the field named in the
        // previous toast, so the toasts show the check order: location, industry, cover, title,
        // empty body, then short body.
        ReleaseSteps.tapPublish(screen);
        assertEquals("请选择所在地!", ReleaseSteps.toast());
        screen.findViewById(R.id.rl_release_location).performClick();
        // Any location satisfies the check; positions 0 and 0 are enough.
        AppHost.confirmPicker(0, 0);
        ReleaseSteps.tapPublish(screen);
        assertEquals("请选择行业!", ReleaseSteps.toast());

        // the industry screen keeps at least one and at most three tags
        Activity industry = ReleaseSteps.chooseIndustry(screen);
        // Saving with no tag shows this toast and keeps the industry screen open, so
        // chooseIndustry hands no result back.
        assertEquals("至少选择一个标签", ReleaseSteps.toast());
        assertFalse(industry.isFinishing());
        RecyclerView level02 = industry.findViewById(R.id.release_level02_recycler_view);
        ReleaseSteps.tapRowText(level02, "软件开发");
        ReleaseSteps.tapRowText(level02, "电子商务");
        ReleaseSteps.tapRowText(level02, "互联网");
        // Switching the first-level category keeps the three tags already chosen, so the fourth
        // tag is refused.
        ReleaseSteps.tapRowText(industry.findViewById(R.id.release_level01_recycler_view), "商贸物流");
        ReleaseSteps.tapRowText(level02, "国际贸易");
        assertEquals("最多添加3个标签", ReleaseSteps.toast());
        // Closing without saving leaves the form without an industry; the next chooseIndustry
        // opens a new screen.
        industry.finish();

        ReleaseSteps.chooseIndustry(screen, "软件开发");
        ReleaseSteps.tapPublish(screen);
        assertEquals("请上传封面!", ReleaseSteps.toast());
        ReleaseSteps.pickCover(screen, screen.findViewById(R.id.ic_release_business_cover));
        ReleaseSteps.tapPublish(screen);
        assertEquals("请输入标题!", ReleaseSteps.toast());
        AppHost.type(screen, R.id.edt_release_business_title, "标题");
        ReleaseSteps.tapPublish(screen);
        assertEquals("正文不能为空!", ReleaseSteps.toast());
        AppHost.type(screen, R.id.edt_release_business_content, "不足三十个字的正文");
        ReleaseSteps.tapPublish(screen);
        assertEquals("正文不能少于30个字符!", ReleaseSteps.toast());

        // the server has ended the session: its refusal shows and the screen stays
        backend.reset();
        AppHost.type(screen, R.id.edt_release_business_content, CONTENT);
        ReleaseSteps.tapPublish(screen);
        // The refusal comes back asynchronously, so the test waits for the toast rather than
        // reading it once.
        assertTrue(AppHost.waitFor(() -> "请先登录".equals(ReleaseSteps.toast()), 10000));
        assertFalse(screen.isFinishing());
        // The count is unchanged, so the refused publish stored nothing.
        assertEquals(before, myOpportunities().size());
    }
}
