/*
 * Checks phone-and-password login end to end. A correct login opens the chamber chooser and leaves
 * the user id, user info and a token in SPHelper. A sequence of bad inputs each gets its own toast
 * without leaving the screen, and the member-notice link opens the notice page with a title and
 * body text.
 */
package com.alretra.ecoc.jobs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.commerce.MyCommerceActivity;
import com.alretra.ecoc.activity.login.CommerceInfoActivity;
import com.alretra.ecoc.activity.login.LoginActivity;
import com.alretra.ecoc.util.ConstantUtil;
import com.sudao.basemodule.common.util.SPHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** J02 log in with phone and password; J04 read the member notice. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = AppHost.backend();
    }

    @Test
    public void j02_logInWithPhoneAndPassword() {
        Activity next = AppHost.logIn("13800000001", AppHost.PASSWORD);
        assertTrue(next instanceof MyCommerceActivity);
        // 1 is the logged-in user's id; the 0 default makes a missing value fail the check.
        assertEquals(1L, SPHelper.getLong(ConstantUtil.USER_ID, 0));
        assertTrue(SPHelper.getString("user_info", "").contains("张三"));
        assertTrue(!SPHelper.getString("token", "").isEmpty());
    }

    @Test
    public void j02_loginRefusesEmptyWrongAndUnticked() {
        // Each step keeps what the previous steps typed, so each toast names the first check that
        // still fails: empty phone, missing password, a seven-digit phone, unticked member notice,
        // then a wrong password.
        LoginActivity login = Steps.loginScreen();
        AppHost.tap(login, R.id.btn_login);
        assertTrue(AppHost.toast(login.getString(R.string.hint_phone_input_empty)));

        AppHost.type(login, R.id.edt_phone_number, "13800000001");
        AppHost.tap(login, R.id.btn_login);
        assertTrue(AppHost.toast(login.getString(R.string.hint_password_input_empty)));

        AppHost.type(login, R.id.edt_phone_number, "1380000");
        AppHost.type(login, R.id.edt_login_psw, AppHost.PASSWORD);
        AppHost.tap(login, R.id.btn_login);
        assertTrue(AppHost.toast(login.getString(R.string.hint_input_phone_error)));

        AppHost.type(login, R.id.edt_phone_number, "13800000001");
        // One tap is enough to draw the unticked toast, so the notice starts ticked; the later tap
        // ticks it again.
        AppHost.tap(login, R.id.ic_member_info);
        AppHost.tap(login, R.id.btn_login);
        assertTrue(AppHost.toast("请勾选会员须知"));

        AppHost.tap(login, R.id.ic_member_info);
        AppHost.type(login, R.id.edt_login_psw, "654321");
        AppHost.tap(login, R.id.btn_login);
        assertTrue(AppHost.toast("密码错误"));
        // No new screen may appear within the wait after the wrong password.
        assertNull(AppHost.next(login, 500));
        assertTrue(!login.isFinishing());
    }

    @Test
    public void j04_readTheMemberNotice() {
        LoginActivity login = Steps.loginScreen();
        AppHost.tap(login, R.id.tv_member_info);
        Activity notice = AppHost.next(login, 5000);
        assertTrue(notice instanceof CommerceInfoActivity);
        assertEquals("会员须知", ((TextView) notice.findViewById(R.id.tv_toolbar_title)).getText().toString());
        assertTrue(((TextView) notice.findViewById(R.id.tv_commerce_info)).getText().length() > 0);
    }
}
