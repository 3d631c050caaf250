/*
 * Publishes a personal activity and checks the activities store and the activity search and
 * my-releases lists. fillForm enters every field in the same order in which the form checks them:
 * cover, type, address, deadline, number, title, body and picture. The deadline is set through
 * chooseDeadline, which changes only the year on the date picker. One test runs the checks in
 * order, including a deadline in the past. The retry test ends the session, logs in again through
 * LoginActivity and publishes once more from the same form, expecting a single stored copy of its
 * one picture.
 */
package com.alretra.ecoc.jobs.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.MainActivity;
import com.alretra.ecoc.activity.discover.ReleasePersonalActivity;
import com.alretra.ecoc.activity.login.LoginActivity;
import com.google.gson.JsonObject;
import com.sudao.basemodule.common.util.SPHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

import backend.Backend;
import backend.Store;

/** J50: release a personal activity, from the publish button to the activity search and "my releases". */
@RunWith(RobolectricTestRunner.class)
public class ReleasePersonalActivityTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = AppHost.backend();
    }

    /**
     * Keeps only PERSONAL_ACTIVITY records by user 1, so activities of other platform types do not
     * count.
     */
    private List<JsonObject> myActivities() {
        return backend.store().where("activities", a -> Store.num(a, "createBy") == 1
                && "PERSONAL_ACTIVITY".equals(Store.str(a, "platformType")));
    }

    /** The date field, then the time picker set to the year (month and day as preset) and confirmed. */
    private static void chooseDeadline(Activity screen, int year) {
        // idle lets the picker dialog open before its NumberPickers are read.
        screen.findViewById(R.id.edt_release_activity_time).performClick();
        AppHost.idle();
        // Pickers 1 and 2 are read back and passed as they are, so only the year changes. For
        // example, a year of Y+1 leaves the preset month and day unchanged.
        AppHost.confirmPicker(year, ReleaseSteps.pickerValue(1), ReleaseSteps.pickerValue(2));
    }

    private static void fillForm(Activity screen, int year) {
        ReleaseSteps.pickCover(screen, screen.findViewById(R.id.ic_release_activity_cover));
        // The business button is stored as activityType BUSINESS, as asserted below.
        screen.findViewById(R.id.btn_release_activity_business).performClick();
        AppHost.type(screen, R.id.edt_release_activity_address, "上海市浦东新区世纪大道100号");
        chooseDeadline(screen, year);
        AppHost.type(screen, R.id.edt_release_activity_number, "30");
        AppHost.type(screen, R.id.edt_release_activity_title, "周末创业沙龙");
        AppHost.type(screen, R.id.edt_release_activity_content, "邀请三位创业者分享融资经验");
        ReleaseSteps.addToGrid(screen, screen.findViewById(R.id.release_activity_recycler_view));
    }

    @Test
    public void j50_releasePersonalActivity() {
        MainActivity main = AppHost.signIn("13800000001");
        int before = myActivities().size();
        Activity[] screens = ReleaseSteps.openRelease(main, R.id.tv_discover_release_activity);
        Activity screen = screens[1];
        assertTrue(screen instanceof ReleasePersonalActivity);

        // A year ahead keeps the deadline in the future whatever today's date is, so it passes the
        // not-in-the-past check.
        int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        fillForm(screen, nextYear);
        String deadline = ((TextView) screen.findViewById(R.id.edt_release_activity_time)).getText().toString();
        // The field shows the date starting with the year and a dash.
        assertTrue(deadline.startsWith(nextYear + "-"));

        ReleaseSteps.tapPublish(screen);
        assertTrue(AppHost.waitFor(screen::isFinishing, 10000));
        assertEquals("发布活动成功!", ReleaseSteps.toast());
        assertTrue(screens[0].isFinishing());

        assertEquals(before + 1, myActivities().size());
        JsonObject released = myActivities().get(before);
        assertEquals("BUSINESS", Store.str(released, "activityType"));
        assertEquals("上海市浦东新区世纪大道100号", Store.str(released, "activityAddress"));
        assertEquals(30, Store.num(released, "activityNumber"));
        assertEquals("邀请三位创业者分享融资经验", Store.str(released, "activityContent"));
        Calendar end = Calendar.getInstance();
        // endTime is epoch milliseconds; it is read in the default time zone.
        end.setTimeInMillis(Store.num(released, "endTime"));
        assertEquals(nextYear, end.get(Calendar.YEAR));
        // The stored deadline is 23:59 on the chosen day, not the moment it was picked.
        assertEquals(23, end.get(Calendar.HOUR_OF_DAY));
        assertEquals(59, end.get(Calendar.MINUTE));
        assertTrue(Store.str(released, "thumbnail").contains("/image/"));
        // One picture comes from the single addToGrid in fillForm.
        assertEquals(1, released.getAsJsonArray("picList").size());

        // the activity search (发现 search / 活动) and "my releases" / 活动 show it
        main.findViewById(R.id.edt_discover_chance).performClick();
        Activity search = AppHost.next(main, 10000);
        // The search hub opens a separate activity-search screen, hence the second next.
        search.findViewById(R.id.tv_discover_search_activity).performClick();
        Activity activities = AppHost.next(search, 10000);
        AppHost.type(activities, R.id.edt_search, "创业沙龙");
        activities.findViewById(R.id.tv_search).performClick();
        assertTrue(AppHost.shows(activities, "周末创业沙龙"));
        Activity mine = ReleaseSteps.openMyReleases(main);
        AppHost.selectTab(mine.getWindow().getDecorView(), "活动");
        assertTrue(AppHost.shows(mine, "周末创业沙龙"));
    }

    @Test
    public void j50_checksInOrder() {
        MainActivity main = AppHost.signIn("13800000001");
        Activity screen = ReleaseSteps.openRelease(main, R.id.tv_discover_release_activity)[1];

        ReleaseSteps.tapPublish(screen);
        assertEquals("请上传封面!", ReleaseSteps.toast());
        ReleaseSteps.pickCover(screen, screen.findViewById(R.id.ic_release_activity_cover));
        ReleaseSteps.tapPublish(screen);
        assertEquals("请选择类型!", ReleaseSteps.toast());
        // Either type button satisfies the type check; this one is life.
        screen.findViewById(R.id.btn_release_activity_life).performClick();
        ReleaseSteps.tapPublish(screen);
        assertEquals("请输入活动地址!", ReleaseSteps.toast());
        AppHost.type(screen, R.id.edt_release_activity_address, "会所");
        ReleaseSteps.tapPublish(screen);
        assertEquals("请选择截止日期!", ReleaseSteps.toast());
        // A date a year back passes the "chosen" check but fails the one against the current time.
        chooseDeadline(screen, Calendar.getInstance().get(Calendar.YEAR) - 1);
        ReleaseSteps.tapPublish(screen);
        assertEquals("截止日期不能早于当前时间!", ReleaseSteps.toast());
        chooseDeadline(screen, Calendar.getInstance().get(Calendar.YEAR) + 1);
        ReleaseSteps.tapPublish(screen);
        assertEquals("请填写参与名额!", ReleaseSteps.toast());
        AppHost.type(screen, R.id.edt_release_activity_number, "10");
        ReleaseSteps.tapPublish(screen);
        assertEquals("请输入标题!", ReleaseSteps.toast());
        AppHost.type(screen, R.id.edt_release_activity_title, "茶话会");
        ReleaseSteps.tapPublish(screen);
        assertEquals("请输入正文!", ReleaseSteps.toast());
    }

    @Test
    public void j50_retryAfterRefusalSendsEachPictureOnce() {
        MainActivity main = AppHost.signIn("13800000001");
        Activity screen = ReleaseSteps.openRelease(main, R.id.tv_discover_release_activity)[1];
        fillForm(screen, Calendar.getInstance().get(Calendar.YEAR) + 1);

        // the server has ended the session: its refusal shows and the screen stays
        backend.reset();
        ReleaseSteps.tapPublish(screen);
        assertTrue(AppHost.waitFor(() -> "请先登录".equals(ReleaseSteps.toast()), 10000));
        assertFalse(screen.isFinishing());
        // Counted after the refused publish, so only the retried publish can raise the total.
        int before = myActivities().size();

        // logged in again, the person publishes once more
        String oldToken = SPHelper.getString("token", "");
        Activity login = AppHost.launch(LoginActivity.class);
        AppHost.type(login, R.id.edt_phone_number, "13800000001");
        AppHost.type(login, R.id.edt_login_psw, AppHost.PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        // A changed token shows that the new login has been saved, so the retry carries a valid
        // session.
        assertTrue(AppHost.waitFor(() -> !oldToken.equals(SPHelper.getString("token", "")), 10000));
        // The same form publishes again without being refilled.
        ReleaseSteps.tapPublish(screen);
        assertTrue(AppHost.waitFor(screen::isFinishing, 10000));
        assertEquals(before + 1, myActivities().size());
        // fillForm added one picture, so a count of 1 shows the retry sent it once rather than
        // adding a second upload.
        assertEquals(1, myActivities().get(before).getAsJsonArray("picList").size());
    }
}
