/*
 * Checks password recovery. The forgotten-password screen takes the phone and the SMS code the
 * backend recorded, then hands over to the reset screen, where the new password is entered twice.
 * A valid reset changes user 2's stored password and lets the next login reach the chamber
 * chooser. The refusal test shows that mismatch and length are checked before the code is
 * rejected.
 */
package com.alretra.ecoc.jobs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.commerce.MyCommerceActivity;
import com.alretra.ecoc.activity.login.ForgetPswActivity;
import com.alretra.ecoc.activity.login.LoginActivity;
import com.alretra.ecoc.activity.login.ResetPswActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

/** J05 recover a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class ResetPswTest {

    /**
     * Belongs to user 2, whose stored password both tests read.
     */
    private static final String PHONE = "13800000002";

    private Backend backend;

    @Before
    public void setUp() {
        backend = AppHost.backend();
    }

    /** Login, 忘记密码, the phone and the code that the text message brings (or a mistyped one), 下一步. */
    private ResetPswActivity resetScreen(LoginActivity login, boolean mistyped) {
        AppHost.tap(login, R.id.tv_forget_psw);
        ForgetPswActivity forget = (ForgetPswActivity) AppHost.next(login, 5000);
        AppHost.type(forget, R.id.edt_forget_psw_phone, PHONE);
        AppHost.tap(forget, R.id.btn_forget_psw_send_code);
        assertTrue(AppHost.waitFor(() -> backend.smsCodes.containsKey(PHONE), 10000));
        String code = backend.smsCodes.get(PHONE);
        // A mistyped code is any value other than the issued one: 111111 if the code is 000000,
        // else 000000.
        AppHost.type(forget, R.id.edt_forget_psw_code, !mistyped ? code : code.equals("000000") ? "111111" : "000000");
        AppHost.tap(forget, R.id.btn_forget_psw_next);
        // The forget screen closes and moves on even with a mistyped code; that code is only
        // rejected once the reset is submitted.
        assertTrue(forget.isFinishing());
        return (ResetPswActivity) AppHost.next(forget, 5000);
    }

    @Test
    public void j05_recoverForgottenPassword() {
        LoginActivity login = Steps.loginScreen();
        ResetPswActivity reset = resetScreen(login, false);
        AppHost.type(reset, R.id.edt_reset_psw, "newpsw1");
        AppHost.type(reset, R.id.edt_reset_psw_again, "newpsw1");
        AppHost.tap(reset, R.id.btn_reset_psw_ensure);
        assertTrue(AppHost.toast("密码重置成功!"));
        assertTrue(reset.isFinishing());
        assertEquals("newpsw1", Store.str(backend.store().byId("users", 2), "password"));

        // back on the login screen the new password works
        AppHost.type(login, R.id.edt_phone_number, PHONE);
        AppHost.type(login, R.id.edt_login_psw, "newpsw1");
        AppHost.tap(login, R.id.btn_login);
        Activity next = AppHost.next(login, 10000);
        assertTrue(next instanceof MyCommerceActivity);
    }

    @Test
    public void j05_resetRefusesMismatchShortPasswordAndMistypedCode() {
        LoginActivity login = Steps.loginScreen();
        ResetPswActivity reset = resetScreen(login, true);
        AppHost.type(reset, R.id.edt_reset_psw, "newpsw1");
        AppHost.type(reset, R.id.edt_reset_psw_again, "newpsw2");
        // The mismatched pair and then the four-character password each get their own toast; only
        // a valid pair reaches the code error.
        AppHost.tap(reset, R.id.btn_reset_psw_ensure);
        assertTrue(AppHost.toast("两次输入的密码不一致"));

        AppHost.type(reset, R.id.edt_reset_psw, "new1");
        AppHost.type(reset, R.id.edt_reset_psw_again, "new1");
        AppHost.tap(reset, R.id.btn_reset_psw_ensure);
        assertTrue(AppHost.toast("密码不能少于6位"));

        AppHost.type(reset, R.id.edt_reset_psw, "newpsw1");
        AppHost.type(reset, R.id.edt_reset_psw_again, "newpsw1");
        AppHost.tap(reset, R.id.btn_reset_psw_ensure);
        assertTrue(AppHost.toast("验证码错误"));
        assertTrue(!reset.isFinishing());
        // Every refusal leaves user 2 with the original password.
        assertEquals(AppHost.PASSWORD, Store.str(backend.store().byId("users", 2), "password"));
    }
}
