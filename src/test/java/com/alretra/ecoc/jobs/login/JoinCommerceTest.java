/*
 * Follows an account that is in no chamber but has two pending invitations, from its first login
 * through joining one chamber to logging in again. After the join, the backend store shows that
 * only the ticked invitation was acted on.
 */
package com.alretra.ecoc.jobs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.login.CompleteBaseInfoActivity;
import com.alretra.ecoc.activity.login.LoginActivity;
import com.alretra.ecoc.activity.pulse.CommerceInvitationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

/** J07 accept chamber invitations (first login of an account in no chamber, invited to two). */
@RunWith(RobolectricTestRunner.class)
public class JoinCommerceTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = AppHost.backend();
    }

    @Test
    public void j07_acceptChamberInvitations() {
        // This account's first login lands on the invitation screen, which lists both invitations.
        Activity join = AppHost.logIn("13800000004", AppHost.PASSWORD);
        assertTrue(join instanceof CommerceInvitationActivity);
        RecyclerView list = Steps.list(join, R.id.join_commerce_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("有2个商会邀请您加入", ((TextView) join.findViewById(R.id.tv_join_commerce)).getText().toString());

        // nothing ticked
        AppHost.tap(join, R.id.btn_join_commerce);
        assertTrue(AppHost.toast("至少加入一个商会!"));
        // Joining with nothing ticked is refused with a toast, and the screen stays open.
        assertTrue(!join.isFinishing());

        // tick the first invitation (chamber 11) and join
        AppHost.row(list, 0).findViewById(R.id.cbx_commerce).performClick();
        AppHost.tap(join, R.id.btn_join_commerce);
        assertTrue(AppHost.toast("加入成功!"));
        Activity login = AppHost.next(join, 10000);
        assertTrue(login instanceof LoginActivity);
        assertTrue(join.isFinishing());
        // Only the ticked invitation counts: user 4 gains exactly one membership, in chamber 11,
        // invitation 41 turns AGREE and invitation 42 stays PROCESSING.
        assertEquals(1, backend.store().where("chamberMembers", m -> Store.num(m, "userId") == 4).size());
        assertEquals(11, Store.num(backend.store().first("chamberMembers", m -> Store.num(m, "userId") == 4), "chamberId"));
        assertEquals("AGREE", Store.str(backend.store().byId("invitations", 41), "status"));
        assertEquals("PROCESSING", Store.str(backend.store().byId("invitations", 42), "status"));

        // logging in there goes on to the profile (no photo yet)
        AppHost.type(login, R.id.edt_phone_number, "13800000004");
        AppHost.type(login, R.id.edt_login_psw, AppHost.PASSWORD);
        // After joining, login no longer stops at the invitations and opens profile completion
        // instead.
        assertTrue(AppHost.open(login, R.id.btn_login) instanceof CompleteBaseInfoActivity);
    }
}
