/*
 * Robolectric tests for the profile part of the mine tab: the summary on the main screen, the
 * personal-info editor and the industry and hobby tag editors opened from it. Each test signs in
 * with a seeded phone number and drives the screens by view id through AppHost and MineSteps. It
 * then reads user record 1 from the backend store to confirm what a save sent, or that a rejected
 * input changed nothing. Tests that call setAnswering(false) check the network-failure toast and
 * what the app then refuses or loads again.
 */
package com.alretra.ecoc.jobs.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.MainActivity;
import com.alretra.ecoc.activity.mine.ChangeIndustryTagActivity;
import com.alretra.ecoc.activity.mine.EditHobbyTagActivity;
import com.alretra.ecoc.activity.mine.EditPersonalInfoActivity;
import com.google.gson.JsonObject;
import com.sudao.basemodule.common.util.SPHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import backend.Backend;
import backend.Store;

/** J88 my profile summary, J89 editing my personal info, J90 my industry tags and J91 my hobby tags. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Used to read user records after a save.
     */
    private Backend backend;

    /**
     * Runs before every test, so store reads go to the backend AppHost hands out then.
     */
    @Before
    public void setUp() {
        backend = AppHost.backend();
    }

    /**
     * Reads a view's text as a String. It throws ClassCastException when the id is not a TextView,
     * and NullPointerException when the screen has no view with that id.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The summary fields come from the profile of 13800000001. The last check shows the loaded
     * profile was also written to the shared preferences under user_info.
     */
    @Test
    public void j88_viewMyProfileSummary() {
        MainActivity main = MineSteps.mineTab("13800000001");
        assertEquals("张三", text(main, R.id.tv_mine_user_name));
        assertEquals("深圳市华南科技有限公司", text(main, R.id.tv_mine_user_company));
        assertEquals("总经理", text(main, R.id.tv_mine_user_position));
        assertEquals("影响力：86", text(main, R.id.tv_mine_user_influence));
        assertEquals("审核通过", text(main, R.id.tv_mine_personal_authentication));
        // An approved verification shows the badge; compare the unverified user in the next test.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ic_attestation).getVisibility());
        assertEquals("余额￥500.00", text(main, R.id.tv_mine_personal_wallet));
        assertTrue(SPHelper.getString("user_info", "").contains("张三"));
    }

    /**
     * A user who has not submitted verification gets the other status text, and a badge set to
     * GONE rather than INVISIBLE, so it takes no room in the layout.
     */
    @Test
    public void j88_unverifiedUserHasNoBadge() {
        MainActivity main = MineSteps.mineTab("13800000002");
        assertEquals("未提交", text(main, R.id.tv_mine_personal_authentication));
        assertEquals(View.GONE, main.findViewById(R.id.ic_attestation).getVisibility());
    }

    /**
     * Edits photo, company, position, location and hometown. It then checks the stored record and
     * that the summary and a reopened editor both show the changes.
     */
    @Test
    public void j89_editMyPersonalInfo() {
        MainActivity main = MineSteps.mineTab("13800000001");
        Activity edit = AppHost.open(main, R.id.tv_mine_edit_info);
        assertTrue(edit instanceof EditPersonalInfoActivity);
        assertEquals("深圳市华南科技有限公司", text(edit, R.id.edt_personal_company));
        assertEquals("广东省深圳市南山区", text(edit, R.id.tv_personal_selector_location));
        assertEquals("湖南省长沙市芙蓉区", text(edit, R.id.tv_personal_selector_hometown));

        // The upload is waited for here, so the record's photo path has changed before save is
        // tapped.
        MineSteps.pickAndUpload(edit, edit.findViewById(R.id.rl_edit_personal_photo));
        AppHost.type(edit, R.id.edt_personal_company, "新公司");
        // The position is typed directly, while location and hometown below are set through a
        // picker.
        AppHost.type(edit, R.id.tv_personal_selector_position, "董事长");
        AppHost.tap(edit, R.id.tv_personal_selector_location);
        // Indexes 0, 0, 0 pick the first province, city and county; the store later holds them as
        // codes 110000 and 110101.
        AppHost.confirmPicker(0, 0, 0);
        assertEquals("北京市市辖区东城区", text(edit, R.id.tv_personal_selector_location));
        AppHost.tap(edit, R.id.tv_personal_selector_hometown);
        // Indexes 17, 0, 1 keep the seeded hometown's province and city and move to the second
        // county, stored later as 430103.
        AppHost.confirmPicker(17, 0, 1);
        assertEquals("湖南省长沙市天心区", text(edit, R.id.tv_personal_selector_hometown));
        AppHost.tap(edit, R.id.tv_toolbar_right_text);
        assertTrue(AppHost.toast("修改成功!"));
        assertTrue(edit.isFinishing());

        // Record 1 is the signed-in user; its name still matches the summary checked in j88.
        JsonObject me = backend.store().byId("users", 1);
        assertEquals("新公司", Store.str(me, "company"));
        assertEquals("董事长", Store.str(me, "jobTitle"));
        // The path now points at the uploaded image instead of the seeded avatar.
        assertTrue(Store.str(me, "photo").contains("/image/"));
        assertFalse(Store.str(me, "photo").contains("avatar-1"));
        assertEquals(110000, Store.num(me, "currentProvinceCode"));
        assertEquals(110101, Store.num(me, "currentCountyCode"));
        assertEquals(430103, Store.num(me, "homeCountyCode"));
        // The name was not edited, and it must survive the save.
        assertEquals("张三", Store.str(me, "name"));

        // back on the tab, the summary shows the change
        MineSteps.back(edit, main);
        // The summary is waited for after resuming rather than read once, since the refreshed text
        // may arrive later.
        assertTrue(AppHost.waitFor(() -> "新公司".equals(text(main, R.id.tv_mine_user_company)), 10000));
        assertEquals("董事长", text(main, R.id.tv_mine_user_position));
        assertEquals("湖南省长沙市天心区", text(AppHost.open(main, R.id.tv_mine_edit_info), R.id.tv_personal_selector_hometown));
    }

    /**
     * With the backend silent, the profile never loads. Tapping edit then opens nothing within
     * 1000.
     */
    @Test
    public void j89_editBeforeTheProfileLoaded() {
        MainActivity main = AppHost.signIn("13800000001");
        // Settling first lets the sign-in's own requests finish while the backend still answers,
        // so only the tab's profile request fails.
        AppHost.settle();
        // the network goes down before 我的 has its profile
        backend.setAnswering(false);
        AppHost.tap(main, R.id.rl_mine);
        assertTrue(AppHost.toast("网络连接失败，请检查网络"));
        AppHost.tap(main, R.id.tv_mine_edit_info);
        assertNull(AppHost.next(main, 1000));
    }

    /**
     * Opens the editor and waits for its tags panel to fill, so a tag editor opened from it starts
     * from the loaded tags.
     */
    private static EditPersonalInfoActivity editScreen(MainActivity main) {
        EditPersonalInfoActivity edit = (EditPersonalInfoActivity) AppHost.open(main, R.id.tv_mine_edit_info);
        ViewGroup tags = edit.findViewById(R.id.tags_panel);
        AppHost.waitFor(() -> tags.getChildCount() > 0, 10000);
        return edit;
    }

    /**
     * Starts from the tags "软件开发" and "互联网", adds "国际贸易" and taps "互联网" off. Worked through, the
     * stored tags become "软件开发" and "国际贸易", and the stored industries become "信息技术" and "商贸物流".
     */
    @Test
    public void j90_changeMyIndustryTags() {
        MainActivity main = MineSteps.mineTab("13800000001");
        EditPersonalInfoActivity edit = editScreen(main);
        Activity tags = AppHost.open(edit, R.id.ic_industry_tag);
        assertTrue(tags instanceof ChangeIndustryTagActivity);
        ViewGroup panel = tags.findViewById(R.id.tags_panel);
        assertEquals(Arrays.asList("软件开发", "互联网"), MineSteps.tags(panel));
        RecyclerView level01 = tags.findViewById(R.id.industry_level01_recycler_view);
        // The first-level list gets an adapter only after the industry list has loaded, so rows
        // are tapped after that.
        AppHost.waitFor(() -> level01.getAdapter() != null, 10000);
        // Tapping a first-level row fills the second-level list, where the tag itself is picked.
        MineSteps.tapRow(level01, "商贸物流");
        MineSteps.tapRow(tags.findViewById(R.id.industry_level02_recycler_view), "国际贸易");
        // Tapping a tag already in the panel deselects it.
        MineSteps.tapTag(panel, "互联网");
        AppHost.tap(tags, R.id.tv_toolbar_right_text);
        assertTrue(AppHost.toast("行业修改成功!"));
        assertTrue(tags.isFinishing());
        JsonObject me = backend.store().byId("users", 1);
        assertEquals(Arrays.asList("软件开发", "国际贸易"), AppHost.names(me, "tagNames"));
        // The industries field holds the first-level name of each kept tag, in the same order as
        // the tag names.
        assertEquals(Arrays.asList("信息技术", "商贸物流"), AppHost.names(me, "industrys"));

        // the edit screen shows the new tags when it comes back
        MineSteps.back(tags, edit);
        ViewGroup shown = edit.findViewById(R.id.tags_panel);
        assertTrue(AppHost.waitFor(() -> MineSteps.tags(shown).contains("国际贸易"), 10000));
        assertFalse(MineSteps.tags(shown).contains("互联网"));
    }

    /**
     * The industry list fails to load while the backend is down. The first tap on done, once the
     * backend is back, loads the list instead of saving.
     */
    @Test
    public void j90_doneBeforeTheIndustryListLoaded() {
        MainActivity main = MineSteps.mineTab("13800000001");
        EditPersonalInfoActivity edit = editScreen(main);
        // the network goes down
        backend.setAnswering(false);
        Activity tags = AppHost.open(edit, R.id.ic_industry_tag);
        assertTrue(AppHost.toast("网络连接失败，请检查网络"));
        backend.setAnswering(true);
        // 完成 loads the list again
        AppHost.tap(tags, R.id.tv_toolbar_right_text);
        RecyclerView level01 = tags.findViewById(R.id.industry_level01_recycler_view);
        assertTrue(AppHost.waitFor(() -> level01.getAdapter() != null, 10000));
        // The screen stays open after the reloading tap; only the second tap saves.
        assertFalse(tags.isFinishing());
        AppHost.tap(tags, R.id.tv_toolbar_right_text);
        assertTrue(AppHost.toast("行业修改成功!"));
    }

    /**
     * Starts with two tags and taps "互联网" off; it still counts. Adding "电子商务" makes three, so
     * "国际贸易" is refused with a toast and the panel keeps 3 children. Tapping "软件开发" and "电子商务" off
     * leaves nothing selected, so done is refused too.
     */
    @Test
    public void j90_noTagOrMoreThanThree() {
        MainActivity main = MineSteps.mineTab("13800000001");
        Activity tags = AppHost.open(editScreen(main), R.id.ic_industry_tag);
        ViewGroup panel = tags.findViewById(R.id.tags_panel);
        RecyclerView level02 = tags.findViewById(R.id.industry_level02_recycler_view);
        AppHost.waitFor(() -> level02.getAdapter() != null, 10000);
        // a tag tapped off still counts towards the three
        MineSteps.tapTag(panel, "互联网");
        MineSteps.tapRow(level02, "电子商务");
        MineSteps.tapRow(tags.findViewById(R.id.industry_level01_recycler_view), "商贸物流");
        MineSteps.tapRow(level02, "国际贸易");
        assertTrue(AppHost.toast("你最多只能选择3个行业"));
        assertEquals(3, panel.getChildCount());
        MineSteps.tapTag(panel, "软件开发");
        MineSteps.tapTag(panel, "电子商务");
        AppHost.tap(tags, R.id.tv_toolbar_right_text);
        assertTrue(AppHost.toast("请选择行业标签"));
        assertFalse(tags.isFinishing());
        // Neither refusal saved anything; the stored tags are still the seeded pair.
        assertEquals(Arrays.asList("软件开发", "互联网"), AppHost.names(backend.store().byId("users", 1), "tagNames"));
    }

    /**
     * The panel ends with the "+添加" entry, which opens a dialog for a new hobby.
     */
    @Test
    public void j91_editMyHobbyTags() {
        MainActivity main = MineSteps.mineTab("13800000001");
        Activity hobbies = AppHost.open(editScreen(main), R.id.ic_hobby_tag);
        assertTrue(hobbies instanceof EditHobbyTagActivity);
        ViewGroup panel = hobbies.findViewById(R.id.hobby_tags_panel);
        assertEquals(Arrays.asList("高尔夫", "摄影", "+添加"), MineSteps.tags(panel));

        MineSteps.tapTag(panel, "+添加");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with an empty field is refused with a toast, and the dialog stays open.
        dialog.findViewById(R.id.tv_hobby_confirm).performClick();
        assertTrue(AppHost.toast("请输入标签"));
        ((EditText) dialog.findViewById(R.id.edt_hobby_tag)).setText("钓鱼");
        dialog.findViewById(R.id.tv_hobby_confirm).performClick();
        AppHost.idle();
        assertFalse(dialog.isShowing());
        // The new hobby is inserted before the add entry, which stays last.
        assertEquals(Arrays.asList("高尔夫", "摄影", "钓鱼", "+添加"), MineSteps.tags(panel));
        // Tapping an existing hobby removes it, so the save sends only "摄影" and "钓鱼".
        MineSteps.tapTag(panel, "高尔夫");
        AppHost.tap(hobbies, R.id.tv_toolbar_right_text);
        assertTrue(AppHost.toast("修改成功"));
        assertTrue(hobbies.isFinishing());
        assertEquals(Arrays.asList("摄影", "钓鱼"), AppHost.names(backend.store().byId("users", 1), "hobbys"));
    }

    /**
     * Removing both seeded hobbies leaves none. Save is then refused, the screen stays open and
     * the store keeps both hobbies.
     */
    @Test
    public void j91_atLeastOneHobby() {
        MainActivity main = MineSteps.mineTab("13800000001");
        Activity hobbies = AppHost.open(editScreen(main), R.id.ic_hobby_tag);
        ViewGroup panel = hobbies.findViewById(R.id.hobby_tags_panel);
        MineSteps.tapTag(panel, "高尔夫");
        MineSteps.tapTag(panel, "摄影");
        AppHost.tap(hobbies, R.id.tv_toolbar_right_text);
        assertTrue(AppHost.toast("至少添加一个标签"));
        assertFalse(hobbies.isFinishing());
        assertEquals(Arrays.asList("高尔夫", "摄影"), AppHost.names(backend.store().byId("users", 1), "hobbys"));
    }
}
