/*
 * Robolectric tests for the settings screen reached from the mine tab and for the environment
 * switch. Most tests open a form from settings, submit it, then check the toast, whether the form
 * finished, and the matching store records. The log-out test also checks the shared-preference
 * keys the app clears or resets before a second user signs in. The environment tests check that
 * only the tenth tap on a switch view opens the environment list, and that the chosen base URL is
 * the one the HTTP client then uses.
 */
package com.alretra.ecoc.jobs.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.SplashActivity;
import com.alretra.ecoc.activity.commerce.MyCommerceActivity;
import com.alretra.ecoc.activity.login.LoginActivity;
import com.alretra.ecoc.activity.mine.AboutUsActivity;
import com.alretra.ecoc.activity.mine.ChangePasswordActivity;
import com.alretra.ecoc.activity.mine.FeedBackActivity;
import com.alretra.ecoc.activity.mine.NewChamberApplyActivity;
import com.alretra.ecoc.activity.mine.SettingsActivity;
import com.alretra.ecoc.util.ConstantUtil;
import com.google.gson.JsonObject;
import com.sudao.basemodule.basicapi.activity.EnvironmentSelectActivity;
import com.sudao.basemodule.common.util.SPHelper;
import com.sudao.basemodule.http.ServiceGenerator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Backend;
import backend.Store;

/** J103-J108: the settings screen (password, new chamber, about us, feedback, log out) and the environment switch. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Used to read records after a form is sent.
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
     * Signs in, waits for the profile, and opens settings from the mine tab.
     */
    private static Activity settings(String phone) {
        Activity settings = AppHost.open(MineSteps.mineTab(phone), R.id.rl_mine_personal_setting);
        assertTrue(settings instanceof SettingsActivity);
        return settings;
    }

    /**
     * Types into all three fields on every call, empty strings included, then taps submit. The
     * expected toast doubles as the assertion's failure message.
     */
    private static void changeTo(Activity form, String oldPsw, String newPsw, String again, String toast) {
        AppHost.type(form, R.id.edt_write_old_psw, oldPsw);
        AppHost.type(form, R.id.edt_write_new_psw, newPsw);
        AppHost.type(form, R.id.edt_write_new_psw_again, again);
        AppHost.tap(form, R.id.btn_change_psw);
        assertTrue(toast, AppHost.toast(toast));
    }

    @Test
    public void j103_changePassword() {
        Activity form = AppHost.open(settings("13800000001"), R.id.rl_change_psw);
        assertTrue(form instanceof ChangePasswordActivity);
        changeTo(form, AppHost.PASSWORD, "654321", "654321", "修改密码成功!");
        assertTrue(form.isFinishing());
        // The new password is checked in the store's user 1 record.
        assertEquals("654321", Store.str(backend.store().byId("users", 1), "password"));
    }

    /**
     * Each call fills one more field, so every check in the form's chain is hit in turn; the last
     * call differs only by a wrong old password.
     */
    @Test
    public void j103_checksAndAWrongOldPassword() {
        Activity form = AppHost.open(settings("13800000001"), R.id.rl_change_psw);
        changeTo(form, "", "", "", "请输入旧密码");
        changeTo(form, AppHost.PASSWORD, "", "", "请输入新密码");
        changeTo(form, AppHost.PASSWORD, "654321", "", "请再次输入新密码");
        changeTo(form, AppHost.PASSWORD, "654321", "654322", "两次密码输入不一致");
        changeTo(form, "111111", "654321", "654321", "原密码错误");
        assertFalse(form.isFinishing());
        // None of the refusals changed the stored password.
        assertEquals(AppHost.PASSWORD, Store.str(backend.store().byId("users", 1), "password"));
    }

    @Test
    public void j104_applyToSettleANewChamber() {
        Activity form = AppHost.open(settings("13800000001"), R.id.rl_new_chamber_apply);
        assertTrue(form instanceof NewChamberApplyActivity);
        // An empty form is refused before any field is filled.
        AppHost.tap(form, R.id.btn_commerce_apply_submit);
        assertTrue(AppHost.toast("商会不能为空!"));
        AppHost.type(form, R.id.edt_login_commerce_apply_name, "杭州温州商会");
        AppHost.type(form, R.id.edt_login_commerce_contact_phone, "13812345678");
        AppHost.type(form, R.id.edt_login_commerce_contact_name, "张三");
        AppHost.tap(form, R.id.btn_commerce_apply_submit);
        assertTrue(AppHost.toast("入驻申请已发送,请等待验证!"));
        assertTrue(form.isFinishing());
        // Exactly one application must exist for user 1, holding the chamber name and phone typed
        // above.
        List<JsonObject> applies = backend.store().where("chamberEnterApplies", a -> Store.num(a, "userId") == 1);
        assertEquals(1, applies.size());
        assertEquals("杭州温州商会", Store.str(applies.get(0), "chamberName"));
        assertEquals("13812345678", Store.str(applies.get(0), "contactPhone"));
        // the login screen it opens sees the session and goes on
        Activity login = AppHost.next(form, 10000);
        assertTrue(login instanceof LoginActivity);
        assertTrue(AppHost.next(login, 10000) != null);
    }

    @Test
    public void j105_readAboutUs() {
        Activity about = AppHost.open(settings("13800000001"), R.id.rl_app_about_us);
        assertTrue(about instanceof AboutUsActivity);
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.tv_toolbar_title)).getText().toString());
        assertTrue(AppHost.shows(about, about.getString(R.string.app_name)));
        // Only the prefix is checked, so the test does not depend on the build's version.
        assertTrue(((TextView) about.findViewById(R.id.tv_about_us_version)).getText().toString().startsWith("版本 "));
    }

    @Test
    public void j106_sendFeedback() {
        Activity form = AppHost.open(settings("13800000001"), R.id.rl_feed_back);
        assertTrue(form instanceof FeedBackActivity);
        // Whitespace alone counts as empty, and nothing reaches the feedbacks table.
        AppHost.type(form, R.id.edt_feed_back_content, "   ");
        AppHost.tap(form, R.id.btn_feed_back_submit);
        assertTrue(AppHost.toast("请填写内容"));
        assertTrue(backend.store().where("feedbacks", f -> true).isEmpty());
        AppHost.type(form, R.id.edt_feed_back_content, " 希望增加商会活动的日历视图 ");
        AppHost.tap(form, R.id.btn_feed_back_submit);
        assertTrue(AppHost.toast("提交成功!"));
        assertTrue(form.isFinishing());
        List<JsonObject> kept = backend.store().where("feedbacks", f -> true);
        assertEquals(1, kept.size());
        assertEquals(1, Store.num(kept.get(0), "userId"));
        // The content was typed with leading and trailing spaces and is stored trimmed.
        assertEquals("希望增加商会活动的日历视图", Store.str(kept.get(0), "content"));
    }

    /**
     * Logs out through the confirm dialog, checks the stored session is reset, then signs in as
     * user 2 from the login screen.
     */
    @Test
    public void j107_logOutAndLogInAgain() {
        Activity settings = settings("13800000001");
        AppHost.tap(settings, R.id.btn_exit_login);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.dialogText(confirm).contains("确定退出登录?"));
        confirm.findViewById(R.id.tv_sweet_dialog_positive).performClick();
        Activity login = AppHost.next(settings, 10000);
        assertTrue(login instanceof LoginActivity);
        assertTrue(settings.isFinishing());
        assertFalse(SPHelper.getBoolean("hasLogin", true));
        assertNull(SPHelper.getString("token", null));
        assertNull(SPHelper.getString("user_info", null));
        // The user id is reset to 0 rather than removed, so the -1 default is not returned.
        assertEquals(0L, SPHelper.getLong(ConstantUtil.USER_ID, -1));
        // The first-login flag is set back to true.
        assertTrue(SPHelper.getBoolean(ConstantUtil.IS_FIRST_LOGIN, false));

        AppHost.type(login, R.id.edt_phone_number, "13800000002");
        AppHost.type(login, R.id.edt_login_psw, AppHost.PASSWORD);
        AppHost.tap(login, R.id.btn_login);
        assertTrue(AppHost.next(login, 10000) instanceof MyCommerceActivity);
        // The stored user id now belongs to the second account.
        assertEquals(2L, SPHelper.getLong(ConstantUtil.USER_ID, -1));
    }

    /**
     * Taps the same view the given number of times, one tap after another.
     */
    private static void tapTimes(Activity screen, int id, int times) {
        for (int i = 0; i < times; i++) {
            AppHost.tap(screen, id);
        }
    }

    /**
     * Nine taps on the switch open nothing within 300, and the tenth opens the environment list.
     * Picking item 1 must set the base URL to entry 1 of environment_urls and be used for the next
     * login.
     */
    @Test
    public void j108_switchTheServerEnvironment() {
        AppHost.chooseStandIn();
        // The splash screen is launched and the login screen it starts is taken from it.
        Activity login = AppHost.next(AppHost.launch(SplashActivity.class), 10000);
        tapTimes(login, R.id.tv_switch, 9);
        assertNull(AppHost.next(login, 300));
        AppHost.tap(login, R.id.tv_switch);
        Activity environments = AppHost.next(login, 10000);
        assertTrue(environments instanceof EnvironmentSelectActivity);
        ListView list = AppHost.find(environments.getWindow().getDecorView(), ListView.class);
        shadowOf(list).performItemClick(1);
        // The toast names the item's own text at position 1.
        assertTrue(AppHost.toast("已切换到：" + list.getItemAtPosition(1)));
        assertTrue(environments.isFinishing());
        String[] urls = environments.getResources().getStringArray(R.array.environment_urls);
        assertEquals(urls[1], ServiceGenerator.getBaseUrl());

        // the login goes to the chosen backend
        AppHost.type(login, R.id.edt_phone_number, "13800000001");
        AppHost.type(login, R.id.edt_login_psw, AppHost.PASSWORD);
        AppHost.tap(login, R.id.btn_login);
        assertTrue(AppHost.next(login, 10000) instanceof MyCommerceActivity);
        // The private static Retrofit field is read by reflection. This confirms the instance
        // built for the login has the chosen base URL, not only the stored setting.
        retrofit2.Retrofit used = org.robolectric.util.ReflectionHelpers.getStaticField(ServiceGenerator.class, "sRetrofit");
        assertEquals(urls[1], used.baseUrl().toString());
    }

    /**
     * The settings title counts taps the same way: nine open nothing, and the tenth opens the
     * environment list.
     */
    @Test
    public void j108_tenTapsOnTheSettingsTitle() {
        Activity settings = settings("13800000001");
        tapTimes(settings, R.id.tv_toolbar_title, 9);
        assertNull(AppHost.next(settings, 300));
        AppHost.tap(settings, R.id.tv_toolbar_title);
        assertTrue(AppHost.next(settings, 10000) instanceof EnvironmentSelectActivity);
    }
}
