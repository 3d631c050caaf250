/*
 * Tests the application for settling a new chamber, which an account in no chamber and with no
 * invitation reaches on login. applyForm logs in, checks that the first-login flag is set, taps
 * the apply button and returns the form screen. One test fills all three fields and checks the
 * single application stored for user 3; the other submits again and again with input missing or
 * wrong and checks each toast and that nothing was stored.
 */
package com.alretra.ecoc.jobs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.login.CommerceApplyActivity;
import com.alretra.ecoc.activity.login.CommerceApplySubmitActivity;
import com.alretra.ecoc.activity.login.LoginActivity;
import com.alretra.ecoc.util.ConstantUtil;
import com.google.gson.JsonObject;
import com.sudao.basemodule.common.util.SPHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Backend;
import backend.Store;

/** J06 apply to settle a new chamber (first login of an account in no chamber and with no invitation). */
@RunWith(RobolectricTestRunner.class)
public class CommerceApplyTest {

    /**
     * Holds the store the submitted applications are read from.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = AppHost.backend();
    }

    /** 王五 is in no chamber and has no invitation: the login opens the apply screen, then its form. */
    private CommerceApplySubmitActivity applyForm() {
        // logIn returns the screen opened after login, which must be the apply screen for this
        // account.
        Activity apply = AppHost.logIn("13800000003", AppHost.PASSWORD);
        assertTrue(apply instanceof CommerceApplyActivity);
        // The flag is read with false as its default, so the assertion fails when the login never
        // set it.
        assertTrue(SPHelper.getBoolean(ConstantUtil.IS_FIRST_LOGIN, false));
        AppHost.tap(apply, R.id.tv_commerce_apply);
        // The cast fails if the tap opens any other screen.
        return (CommerceApplySubmitActivity) AppHost.next(apply, 5000);
    }

    @Test
    public void j06_applyToSettleANewChamber() {
        CommerceApplySubmitActivity form = applyForm();
        AppHost.type(form, R.id.edt_login_commerce_apply_name, "杭州温州商会");
        AppHost.type(form, R.id.edt_login_commerce_contact_phone, "13812345678");
        AppHost.type(form, R.id.edt_login_commerce_contact_name, "王五");
        AppHost.tap(form, R.id.btn_commerce_apply_submit);
        assertTrue(AppHost.toast("入驻申请已发送,请等待验证!"));
        // After sending, the form returns to the login screen and finishes.
        assertTrue(AppHost.next(form, 5000) instanceof LoginActivity);
        assertTrue(form.isFinishing());
        // Filtering on userId 3 keeps only this account's applications; exactly one is allowed, so
        // a second submit would fail the count.
        List<JsonObject> applies = backend.store().where("chamberEnterApplies", a -> Store.num(a, "userId") == 3);
        assertEquals(1, applies.size());
        assertEquals("杭州温州商会", Store.str(applies.get(0), "chamberName"));
        assertEquals("13812345678", Store.str(applies.get(0), "contactPhone"));
        assertEquals("王五", Store.str(applies.get(0), "contactName"));
    }

    @Test
    public void j06_applyRefusesMissingInput() {
        // Checks run in the order chamber name, phone, contact name, phone format.
        CommerceApplySubmitActivity form = applyForm();
        AppHost.tap(form, R.id.btn_commerce_apply_submit);
        assertTrue(AppHost.toast("商会不能为空!"));
        AppHost.type(form, R.id.edt_login_commerce_apply_name, "杭州温州商会");
        AppHost.tap(form, R.id.btn_commerce_apply_submit);
        assertTrue(AppHost.toast("手机号不能为空!"));
        // A seven-digit phone passes the empty check, so the next refusal is the missing contact
        // name.
        AppHost.type(form, R.id.edt_login_commerce_contact_phone, "1381234");
        AppHost.tap(form, R.id.btn_commerce_apply_submit);
        assertTrue(AppHost.toast("联系人不能为空!"));
        AppHost.type(form, R.id.edt_login_commerce_contact_name, "王五");
        AppHost.tap(form, R.id.btn_commerce_apply_submit);
        // Only with every field filled is the short phone refused, with the error text from the
        // app's resources.
        assertTrue(AppHost.toast(form.getString(R.string.hint_input_phone_error)));
        assertTrue(!form.isFinishing());
        // None of the refused submits stored an application.
        assertTrue(backend.store().where("chamberEnterApplies", a -> Store.num(a, "userId") == 3).isEmpty());
    }
}
