/*
 * Checks registration with a phone, an SMS code and a password. The backend records each code it
 * issues in smsCodes, and the tests read it to type the right code or pick a wrong one. A
 * successful registration stores the password as typed and lets the new account log in to the
 * chamber application screen. The refusals cover missing input, a short password, a wrong code and
 * an already registered phone.
 */
package com.alretra.ecoc.jobs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.login.CommerceApplyActivity;
import com.alretra.ecoc.activity.login.LoginActivity;
import com.alretra.ecoc.activity.login.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

/** J03 register an account with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * A phone with no user in the store until it registers; the refusal test's final check relies
     * on this.
     */
    private static final String PHONE = "13900000009";

    private Backend backend;

    @Before
    public void setUp() {
        backend = AppHost.backend();
    }

    private RegisterActivity registerScreen(LoginActivity login) {
        AppHost.tap(login, R.id.tv_register);
        return (RegisterActivity) AppHost.next(login, 5000);
    }

    @Test
    public void j03_registerWithSmsCode() {
        LoginActivity login = Steps.loginScreen();
        RegisterActivity register = registerScreen(login);
        AppHost.type(register, R.id.edt_register_phone_number, PHONE);
        AppHost.tap(register, R.id.btn_register_send_code);
        // The test polls until the backend has recorded an issued code for PHONE.
        assertTrue(AppHost.waitFor(() -> backend.smsCodes.containsKey(PHONE), 10000));
        AppHost.type(register, R.id.edt_register_code, backend.smsCodes.get(PHONE));
        AppHost.type(register, R.id.edt_register_set_psw, "abc123");
        AppHost.tap(register, R.id.btn_register_submit);
        assertTrue(AppHost.toast("注册成功!"));
        assertTrue(register.isFinishing());
        assertEquals("abc123", Store.str(backend.store().first("users", u -> PHONE.equals(Store.str(u, "cellphone"))), "password"));

        // back on the login screen, the new account (in no chamber yet) logs in
        AppHost.type(login, R.id.edt_phone_number, PHONE);
        AppHost.type(login, R.id.edt_login_psw, "abc123");
        AppHost.tap(login, R.id.btn_login);
        Activity next = AppHost.next(login, 10000);
        // With no chamber yet, login ends on the chamber application screen.
        assertTrue(next instanceof CommerceApplyActivity);
    }

    @Test
    public void j03_registerRefusesMissingInputAndWrongCode() {
        RegisterActivity register = registerScreen(Steps.loginScreen());
        AppHost.tap(register, R.id.btn_register_send_code);
        assertTrue(AppHost.toast("手机号码不能为空!!"));

        AppHost.type(register, R.id.edt_register_phone_number, PHONE);
        AppHost.tap(register, R.id.btn_register_submit);
        assertTrue(AppHost.toast(register.getString(R.string.hint_code_input_empty)));

        AppHost.type(register, R.id.edt_register_code, "000000");
        AppHost.type(register, R.id.edt_register_set_psw, "abc12");
        AppHost.tap(register, R.id.btn_register_submit);
        // abc12 has five characters and is refused, while abc123 with six is accepted, so six is
        // the shortest length allowed.
        assertTrue(AppHost.toast(register.getString(R.string.hint_passowrd_too_short)));

        AppHost.tap(register, R.id.btn_register_send_code);
        assertTrue(AppHost.waitFor(() -> backend.smsCodes.containsKey(PHONE), 10000));
        // Any value unequal to the issued code: 111111 if the code happens to be 000000, else
        // 000000.
        String wrong = backend.smsCodes.get(PHONE).equals("000000") ? "111111" : "000000";
        AppHost.type(register, R.id.edt_register_code, wrong);
        AppHost.type(register, R.id.edt_register_set_psw, "abc123");
        AppHost.tap(register, R.id.btn_register_submit);
        assertTrue(AppHost.toast("验证码错误"));
        assertTrue(!register.isFinishing());

        // a phone that is already registered
        backend.smsCodes.put("13800000002", "123123");
        AppHost.type(register, R.id.edt_register_phone_number, "13800000002");
        AppHost.type(register, R.id.edt_register_code, "123123");
        AppHost.tap(register, R.id.btn_register_submit);
        assertTrue(AppHost.toast("该手机号已注册"));
        // None of the refused attempts created a user for PHONE.
        assertNull(backend.store().first("users", u -> PHONE.equals(Store.str(u, "cellphone"))));
    }
}
