/*
 * Checks choosing the current chamber and the sign-out that follows when the account belongs to no
 * chamber. Choosing a chamber stores its id under LAST_MAIN_COMMERCE_ID and opens the main screen.
 * Choosing again from the Mine tab brings back the same main activity, showing the new chamber.
 * Removing the memberships directly in the backend store makes the chamber tab reach the chooser,
 * whose dialog leads to the login screen with the token and user id cleared.
 */
package com.alretra.ecoc.jobs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.MainActivity;
import com.alretra.ecoc.activity.commerce.MyCommerceActivity;
import com.alretra.ecoc.activity.login.LoginActivity;
import com.alretra.ecoc.util.ConstantUtil;
import com.sudao.basemodule.common.util.SPHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Store;

/** J11 pick the current chamber, and the forced sign-out when the account is in none. */
@RunWith(RobolectricTestRunner.class)
public class MyCommerceTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = AppHost.backend();
    }

    @Test
    public void j11_pickTheCurrentChamber() {
        Activity chooser = AppHost.logIn("13800000001", AppHost.PASSWORD);
        assertTrue(chooser instanceof MyCommerceActivity);
        RecyclerView list = Steps.list(chooser, R.id.swipe_target);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView second = AppHost.row(list, 1).findViewById(R.id.tv_my_commerce_name);
        // Row 1 must show the name stored for chamber 12, the chamber that clicking that row
        // selects.
        assertEquals(Store.str(backend.store().byId("chambers", 12), "chamberName"), second.getText().toString());
        AppHost.clickItem(list, 1);
        Activity main = AppHost.next(chooser, 5000);
        assertTrue(main instanceof MainActivity);
        assertTrue(chooser.isFinishing());
        // The -1 default makes a missing key fail rather than pass.
        assertEquals(12, SPHelper.getInt(ConstantUtil.LAST_MAIN_COMMERCE_ID, -1));

        // 我的 > 我的商会 > the other chamber: the same main screen comes back on the chamber tab, showing it
        AppHost.settle();
        AppHost.tap(main, R.id.rl_mine);
        AppHost.settle();
        Activity mine = AppHost.open(main, R.id.rl_mine_personal_commerce);
        AppHost.clickItem(Steps.list(mine, R.id.swipe_target), 0);
        // assertSame proves the existing main activity is brought back rather than a new one
        // started.
        assertSame(main, AppHost.next(mine, 5000));
        assertEquals(11, SPHelper.getInt(ConstantUtil.LAST_MAIN_COMMERCE_ID, -1));
        assertTrue(main.findViewById(R.id.iv_commerce).isSelected());
        String name = Store.str(backend.store().byId("chambers", 11), "chamberName");
        // The chamber name can appear after the screen returns, so the check polls until the home
        // name view is shown with chamber 11's name.
        assertTrue(AppHost.waitFor(() -> {
            TextView shown = main.findViewById(R.id.tv_home_commerce_name);
            return shown != null && shown.isShown() && name.contentEquals(shown.getText());
        }, 10000));
    }

    @Test
    public void j11_signedOutWhenInNoChamber() {
        MainActivity main = AppHost.signIn("13800000002");
        // once the main screen has filled (its tab's "请等待" gone), 李四 is taken out of his only chamber; the
        // chamber tab finds it out
        AppHost.settle();
        // Deleting the rows straight from the store takes the account out of its only chamber
        // without the app being told.
        backend.store().remove("chamberMembers", m -> Store.num(m, "userId") == 2);
        AppHost.tap(main, R.id.rl_commerce);
        Activity chooser = AppHost.next(main, 10000);
        assertTrue(chooser instanceof MyCommerceActivity);
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.dialogText(dialog).contains(chooser.getString(R.string.remove_chamber_hint)));
        dialog.findViewById(R.id.tv_sweet_dialog_positive).performClick();
        assertTrue(AppHost.next(chooser, 10000) instanceof LoginActivity);
        assertTrue(chooser.isFinishing());
        assertNull(SPHelper.getString("token", null));
        // The token key is removed, since the null default comes back. The user id is written as 0
        // rather than removed, because a removed key would return the -1 default.
        assertEquals(0L, SPHelper.getLong(ConstantUtil.USER_ID, -1));
    }
}
