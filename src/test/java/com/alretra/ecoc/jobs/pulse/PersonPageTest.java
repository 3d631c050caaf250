/*
 * Opens people's pages as user 1 and checks what PersonalActivity shows for a friend and for a
 * stranger. It then follows the page's entries: the phone-number request, the contact path and
 * common points, and 李四's opportunities, activities and dynamics. Friends' pages are reached
 * through liSiPage, strangers' through the add-friend search in PulseSteps. Two tests also read
 * the backend store to confirm the visit and phone-request records the page created.
 */
package com.alretra.ecoc.jobs.pulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.commerce.CommerceDynamicActivity;
import com.alretra.ecoc.activity.discover.ActiveDetailWebActivity;
import com.alretra.ecoc.activity.discover.BusinessWebDetailActivity;
import com.alretra.ecoc.activity.mine.CommonHobbyActivity;
import com.alretra.ecoc.activity.mine.ContactsPathActivity;
import com.alretra.ecoc.activity.mine.PersonalActivity;
import com.alretra.ecoc.activity.mine.PersonalBusinessActivity;
import com.alretra.ecoc.activity.mine.PersonalLaunchCampaignActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** J58-J63: a person's page and what it leads to: the phone, the contact path, opportunities, activities, dynamics. */
@RunWith(RobolectricTestRunner.class)
public class PersonPageTest {

    /**
     * Handle on the seeded backend, read to count visits and phone requests.
     */
    private Backend backend;

    @Before
    public void setUp() {
        // Fetched before every test.
        backend = AppHost.backend();
    }

    /** 张三 (user 1) opens his friend 李四's page from 我的好友. */
    private Activity liSiPage() {
        Activity friends = PulseSteps.tap(PulseSteps.pulseTab("13800000001"), R.id.rl_pulse_my_friends);
        RecyclerView rows = PulseSteps.loaded(friends, R.id.pulse_my_friends_recycler_view);
        // Row 0 of user 1's friend list is 李四.
        Activity page = PulseSteps.open(friends, rows, 0, R.id.rl_pulse_my_friends);
        assertTrue(page instanceof PersonalActivity);
        TextView name = page.findViewById(R.id.tv_pulse_personal_name);
        // Waits for the name so that the page's details have arrived before any test reads them.
        assertTrue(AppHost.waitFor(() -> "李四".contentEquals(name.getText()), 10000));
        return page;
    }

    /**
     * The view must be a TextView, or the cast fails.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Checks the view's own visibility only, not its parents', unlike the isShown check in
     * PulseSteps.tap.
     */
    private static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void j58_viewAFriendsPage() {
        Activity page = liSiPage();
        assertEquals("李四的主页", text(page, R.id.tv_toolbar_title));
        // A friend's page hides ic_faith, while a stranger's shows it.
        assertEquals(View.GONE, page.findViewById(R.id.ic_faith).getVisibility());
        assertEquals("广州市南方贸易有限公司", text(page, R.id.tv_pulse_personal_company));
        assertTrue(shown(page, R.id.btn_pulse_personal_send_message));
        assertEquals(View.GONE, page.findViewById(R.id.btn_pulse_personal_add_friends).getVisibility());
        // For a friend, the phone line offers a request instead of the number; for a stranger it
        // is GONE entirely.
        assertEquals("手机：申请互看手机号", text(page, R.id.tv_pulse_personal_phone_number));
        ViewGroup hobbies = page.findViewById(R.id.hobby_tags_panel);
        // The seed gives 李四 two hobbies, 摄影 first.
        assertEquals(2, hobbies.getChildCount());
        assertEquals("摄影", ((TextView) hobbies.getChildAt(0)).getText().toString());
        RecyclerView chambers = PulseSteps.loaded(page, R.id.pulse_personal_recycler_view);
        // 李四 is in one chamber.
        assertEquals(1, chambers.getAdapter().getItemCount());
        // the seed's visit and this one
        assertEquals(2, backend.store().where("visits",
                v -> Store.num(v, "userId") == 2 && Store.num(v, "visitorId") == 1).size());
    }

    @Test
    public void j58_viewAStrangersPage() {
        Activity page = PulseSteps.personBySearch(PulseSteps.pulseTab("13800000001"), "吴九");
        TextView name = page.findViewById(R.id.tv_pulse_personal_name);
        assertTrue(AppHost.waitFor(() -> "吴九".contentEquals(name.getText()), 10000));
        assertTrue(shown(page, R.id.btn_pulse_personal_add_friends));
        assertTrue(shown(page, R.id.ic_faith));
        assertEquals(View.GONE, page.findViewById(R.id.btn_pulse_personal_send_message).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_pulse_personal_phone_number).getVisibility());
    }

    @Test
    public void j59_askToSeeTheirPhoneNumberOnce() {
        Activity page = liSiPage();
        // The first request asks for confirmation in a dialog and then stores one WAIT record from
        // 1 to 2.
        page.findViewById(R.id.tv_pulse_personal_phone_number).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.dialogText(dialog).contains("确定申请互看手机号?"));
        dialog.findViewById(R.id.tv_sweet_dialog_positive).performClick();
        assertTrue(AppHost.waitFor(() -> "申请成功，等待对方同意".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(1, backend.store().where("phoneRequests", r -> Store.num(r, "userApplyFrom") == 1
                && Store.num(r, "userApplyTo") == 2 && "WAIT".equals(Store.str(r, "status"))).size());

        // A second request for the same number gets the "already applied" toast instead.
        page.findViewById(R.id.tv_pulse_personal_phone_number).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sweet_dialog_positive).performClick();
        assertTrue(AppHost.waitFor(() -> "已申请，请等待对方同意".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    @Test
    public void j60_contactPathAndCommonHobbies() {
        Activity page = PulseSteps.personBySearch(PulseSteps.pulseTab("13800000001"), "吴九");
        Activity path = PulseSteps.tap(page, R.id.rl_pulse_personal_path);
        assertTrue(path instanceof ContactsPathActivity);
        View pager = path.findViewById(R.id.contacts_path_view_pager);
        // A one-element array lets the lambda hand out the list it finds, since a captured local
        // must stay effectively final.
        RecyclerView[] rows = new RecyclerView[1];
        assertTrue(AppHost.waitFor(() -> {
            // Lays the pager out on every poll so that it builds its pages, and the list inside
            // can be found once it exists.
            PulseSteps.layOut(pager);
            rows[0] = pager.findViewById(R.id.contacts_path_recycler_view);
            return rows[0] != null && rows[0].getAdapter() != null;
        }, 10000));
        // Path rows: 0 is 张三, 1 the link to the next person, 2 李四, 4 吴九; position 3 is not
        // checked.
        assertEquals("张三|", PulseSteps.texts(rows[0], 0, R.id.tv_contacts_path_user_name));
        String link = PulseSteps.texts(rows[0], 1, R.id.tv_contacts_path_relation);
        // The link must read 好友关系, a positive count without a leading zero, 个共同点 >, and then the
        // closing "|"; on a mismatch the text itself is the failure message.
        assertTrue(link, link.matches("好友关系,[1-9][0-9]*个共同点 >\\|"));
        // "好友关系," is five characters, so for "好友关系,3个共同点 >|" this gives "3".
        String count = link.substring(5, link.indexOf('个'));
        assertEquals("李四|", PulseSteps.texts(rows[0], 2, R.id.tv_contacts_path_user_name));
        assertEquals("吴九|", PulseSteps.texts(rows[0], 4, R.id.tv_contacts_path_user_name));

        Activity common = PulseSteps.open(path, rows[0], 1, R.id.tv_contacts_path_relation);
        assertTrue(common instanceof CommonHobbyActivity);
        TextView title = common.findViewById(R.id.tv_toolbar_title);
        // The common-points screen's title repeats the same count, e.g. "3个共同点".
        assertTrue(AppHost.waitFor(() -> (count + "个共同点").contentEquals(title.getText()), 10000));
        RecyclerView pair = PulseSteps.loaded(common, R.id.common_hobby_recycler_view);
        PulseSteps.layOut(pair);
        // Item 1 of that list holds one tag per common point, so its child count equals the count
        // from the link.
        ViewGroup tags = pair.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.common_hobby_tags_panel);
        assertEquals(Integer.parseInt(count), tags.getChildCount());
        assertEquals("李四|", PulseSteps.texts(pair, 2, R.id.tv_contacts_path_user_name));
        // Item 2 (李四) opens personal_id 2.
        Activity person = PulseSteps.open(common, pair, 2, R.id.rl_contacts_path_person);
        assertEquals(2L, person.getIntent().getLongExtra("personal_id", -1));
    }

    @Test
    public void j61_theirBusinessOpportunities() {
        Activity list = PulseSteps.tap(liSiPage(), R.id.rl_pulse_personal_chance);
        assertTrue(list instanceof PersonalBusinessActivity);
        assertEquals("李四的商机", text(list, R.id.tv_toolbar_title));
        RecyclerView rows = PulseSteps.loaded(list, R.id.swipe_target);
        String titles = PulseSteps.texts(rows, R.id.tv_latest_activity_name);
        // Both titles must appear, in any order, among three items.
        assertTrue(titles, titles.contains("进口红酒批发|") && titles.contains("华南地区冷链物流服务|"));
        assertEquals(3, rows.getAdapter().getItemCount());
        // Item 0 opens the opportunity's web detail.
        AppHost.clickItem(rows, 0);
        assertTrue(AppHost.next(list, 10000) instanceof BusinessWebDetailActivity);
    }

    @Test
    public void j62_theirActivities() {
        Activity list = PulseSteps.tap(liSiPage(), R.id.rl_pulse_personal_launch_campaign);
        assertTrue(list instanceof PersonalLaunchCampaignActivity);
        assertEquals("李四发起的活动", text(list, R.id.tv_toolbar_title));
        RecyclerView rows = PulseSteps.loaded(list, R.id.swipe_target);
        String titles = PulseSteps.texts(rows, R.id.tv_delegation_name);
        // Both titles must appear, in any order.
        assertTrue(titles, titles.contains("摄影采风活动|") && titles.contains("跨境电商经验交流会|"));
        AppHost.clickItem(rows, 0);
        assertTrue(AppHost.next(list, 10000) instanceof ActiveDetailWebActivity);
    }

    @Test
    public void j63_theirDynamics() {
        Activity dynamics = PulseSteps.tap(liSiPage(), R.id.rl_pulse_personal_dynamic);
        assertTrue(dynamics instanceof CommerceDynamicActivity);
        // The dynamics screen is reused with 李四's name in its title.
        assertEquals("李四的脉田", text(dynamics, R.id.tv_toolbar_title));
        RecyclerView rows = PulseSteps.loaded(dynamics, R.id.swipe_target);
        String contents = PulseSteps.texts(rows, R.id.tv_content);
        assertTrue(contents, contents.contains("新仓库今天正式投入使用！|"));
        // This post text must be absent from 李四's dynamics.
        assertTrue(contents, !contents.contains("周末带团队去大鹏团建"));
    }
}
