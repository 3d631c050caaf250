package com.alretra.ecoc.jobs.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.mine.MineMoneyCommonRecordActivity;
import com.alretra.ecoc.activity.mine.MineRechargeActivity;
import com.alretra.ecoc.activity.mine.MineWithdrawActivity;
import com.alretra.ecoc.activity.mine.MyWalletActivity;
import com.alretra.ecoc.wxapi.WXPayEntryActivity;
import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Backend;
import backend.Store;

/** J84 view the wallet balance; J85 recharge; J86 withdraw to WeChat; J87 recharge and withdraw records. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = AppHost.backend();
    }

    @After
    public void tearDown() {
        // Lets requests the test left open be answered and handled now, so their answers don't run
        // inside the next test.
        AppHost.settle();
    }

    @Test
    public void j84_viewTheWalletBalance() {
        MyWalletActivity wallet = Steps.wallet(AppHost.signIn(Steps.ZHANG));
        // The seeded 50000 cents appear as "500.00", which also matches the digits-and-dots
        // pattern Steps.wallet waits for.
        assertEquals("500.00", ((TextView) wallet.findViewById(R.id.tv_my_balance)).getText().toString());
        assertEquals("我的钱包", ((TextView) wallet.findViewById(R.id.tv_toolbar_title)).getText().toString());
    }

    @Test
    public void j85_rechargeByWeChatIsUnpaidAndReported() {
        MyWalletActivity wallet = Steps.wallet(AppHost.signIn(Steps.ZHANG));
        AppHost.tap(wallet, R.id.btn_recharge);
        MineRechargeActivity recharge = (MineRechargeActivity) AppHost.next(wallet, 10000);
        AppHost.tap(recharge, R.id.ll_weixin);
        AppHost.type(recharge, R.id.edt_price, "100");
        AppHost.tap(recharge, R.id.btn_submit);

        Activity pay = AppHost.next(recharge, 10000);
        assertTrue(pay instanceof WXPayEntryActivity);
        assertTrue(AppHost.toast("支付失败"));
        assertTrue(AppHost.waitFor(() -> "FAILED".equals(order("WECHAT")), 10000));
        assertTrue(recharge.isFinishing() && pay.isFinishing());
        // The failed payment leaves the seeded 50000 cents untouched.
        assertEquals(50000, Steps.balance(backend, 1));
    }

    @Test
    public void j85_rechargeByAlipayChecksItsInputAndIsUnpaid() {
        MyWalletActivity wallet = Steps.wallet(AppHost.signIn(Steps.ZHANG));
        AppHost.tap(wallet, R.id.btn_recharge);
        MineRechargeActivity recharge = (MineRechargeActivity) AppHost.next(wallet, 10000);
        // The checks come in this order: no channel, then an empty amount, then "." (treated like
        // empty), then "0", which gets its own toast.
        AppHost.tap(recharge, R.id.btn_submit);
        assertTrue(AppHost.toast("请选择支付方式"));
        AppHost.tap(recharge, R.id.ll_ali);
        AppHost.tap(recharge, R.id.btn_submit);
        assertTrue(AppHost.toast("请填写金额"));
        // a lone decimal point is no amount
        AppHost.type(recharge, R.id.edt_price, ".");
        AppHost.tap(recharge, R.id.btn_submit);
        assertTrue(AppHost.toast("请填写金额"));
        AppHost.type(recharge, R.id.edt_price, "0");
        AppHost.tap(recharge, R.id.btn_submit);
        assertTrue(AppHost.toast("请输入充值金额"));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        AppHost.type(recharge, R.id.edt_price, "50");
        AppHost.tap(recharge, R.id.btn_submit);
        assertTrue(AppHost.toast("支付失败"));
        assertTrue(AppHost.waitFor(() -> "FAILED".equals(order("ALIPAY")), 10000));
        assertTrue(recharge.isFinishing());
        assertEquals(50000, Steps.balance(backend, 1));
    }

    @Test
    public void j85_aPaidRechargeRaisesTheBalance() {
        MyWalletActivity wallet = Steps.wallet(AppHost.signIn(Steps.ZHANG));
        AppHost.tap(wallet, R.id.btn_recharge);
        MineRechargeActivity recharge = (MineRechargeActivity) AppHost.next(wallet, 10000);
        AppHost.tap(recharge, R.id.ll_ali);
        AppHost.type(recharge, R.id.edt_price, "50");
        // Steers the Alipay stub's next result; "9000" leads to 充值成功. The finally block puts
        // "6001" back even when the tap or toast check fails, so later tests don't inherit a paid
        // result.
        PayTask.nextResultStatus = "9000";
        try {
            AppHost.tap(recharge, R.id.btn_submit);
            assertTrue(AppHost.toast("充值成功"));
        } finally {
            PayTask.nextResultStatus = "6001";
        }
        assertTrue(AppHost.waitFor(() -> "PAID".equals(order("ALIPAY")), 10000));
        // 50000 + 50 yuan × 100 = 55000 cents.
        assertEquals(55000, Steps.balance(backend, 1));
    }

    @Test
    public void j86_withdrawToWeChat() {
        MyWalletActivity wallet = Steps.wallet(AppHost.signIn(Steps.ZHANG));
        AppHost.tap(wallet, R.id.btn_withdraw);
        MineWithdrawActivity withdraw = (MineWithdrawActivity) AppHost.next(wallet, 10000);
        AppHost.tap(withdraw, R.id.ll_weixin);
        AppHost.type(withdraw, R.id.edt_price, "20");
        AppHost.tap(withdraw, R.id.btn_submit);
        // A null before means any showing dialog counts; the password dialog shows the amount with
        // two decimals, so "20" appears as "20.00元".
        Dialog password = Steps.dialog(null, "20.00元");
        // The dialog's password field reuses the id edt_price; AppHost.PASSWORD is the signed-in
        // user's right password.
        Steps.typeAndConfirm(password, R.id.edt_price, AppHost.PASSWORD, R.id.btn_confirm);

        assertTrue(AppHost.toast("提现申请提交成功"));
        assertTrue(withdraw.isFinishing());
        // 50000 − 2000 = 48000 cents; the amount leaves the balance as soon as the request is
        // filed.
        assertEquals(48000, Steps.balance(backend, 1));
        // The withdraw record the request created, found by user id 1 and the PROCESSING status.
        JsonObject w = backend.store().first("withdraws", x -> Store.num(x, "userId") == 1
                && "PROCESSING".equals(Store.str(x, "processingStatus")));
        assertEquals(2000, Store.num(w, "withdrawAmount"));
        assertEquals("WECHAT", Store.str(w, "payChannels"));
    }

    @Test
    public void j86_withdrawRefusals() {
        MyWalletActivity wallet = Steps.wallet(AppHost.signIn(Steps.ZHANG));
        AppHost.tap(wallet, R.id.btn_withdraw);
        MineWithdrawActivity withdraw = (MineWithdrawActivity) AppHost.next(wallet, 10000);
        AppHost.tap(withdraw, R.id.btn_submit);
        assertTrue(AppHost.toast("请选择支付方式"));
        AppHost.tap(withdraw, R.id.ll_weixin);
        AppHost.tap(withdraw, R.id.btn_submit);
        assertTrue(AppHost.toast("请填写金额"));
        // Unlike recharge, both "0.5" and "." end at the 1-yuan minimum rather than the
        // empty-amount toast.
        AppHost.type(withdraw, R.id.edt_price, "0.5");
        AppHost.tap(withdraw, R.id.btn_submit);
        assertTrue(AppHost.toast("提现金额不能少于1元"));
        AppHost.type(withdraw, R.id.edt_price, ".");
        AppHost.tap(withdraw, R.id.btn_submit);
        assertTrue(AppHost.toast("提现金额不能少于1元"));

        AppHost.type(withdraw, R.id.edt_price, "20");
        AppHost.tap(withdraw, R.id.btn_submit);
        Dialog password = Steps.dialog(null, "20.00元");
        // An empty password is refused with a toast; tapping submit again opens a new dialog, so
        // dialog(password, …) skips the old one.
        Steps.typeAndConfirm(password, R.id.edt_price, "", R.id.btn_confirm);
        assertTrue(AppHost.toast("请输入密码"));
        AppHost.tap(withdraw, R.id.btn_submit);
        password = Steps.dialog(password, "20.00元");
        Steps.typeAndConfirm(password, R.id.edt_price, "654321", R.id.btn_confirm);
        Dialog wrong = Steps.dialog(password, "登录密码错误，请重试");

        // The amount is changed before the retry button is tapped, and the next dialog shows
        // 600.00元, so the retry reads the field anew.
        AppHost.type(withdraw, R.id.edt_price, "600");
        wrong.findViewById(android.R.id.button1).performClick();
        AppHost.idle();
        password = Steps.dialog(wrong, "600.00元");
        Steps.typeAndConfirm(password, R.id.edt_price, AppHost.PASSWORD, R.id.btn_confirm);
        // 600 yuan is 60000 cents, more than the 50000 held, so the request is refused, the screen
        // stays open and the balance is unchanged.
        assertTrue(AppHost.toast("余额不足"));
        assertTrue(!withdraw.isFinishing());
        assertEquals(50000, Steps.balance(backend, 1));
    }

    @Test
    public void j86_withdrawWithoutWeChatAuthorisationStops() {
        MyWalletActivity wallet = Steps.wallet(AppHost.signIn(Steps.LI));
        AppHost.tap(wallet, R.id.btn_withdraw);
        MineWithdrawActivity withdraw = (MineWithdrawActivity) AppHost.next(wallet, 10000);
        AppHost.tap(withdraw, R.id.ll_weixin);
        AppHost.type(withdraw, R.id.edt_price, "20");
        AppHost.tap(withdraw, R.id.btn_submit);
        // the WeChat sign-in stand-in authorises nothing: no open id is saved and no password is asked
        assertTrue(AppHost.toast("授权取消"));
        // User 2's openId stays "" and the balance stays at the seeded 20000 cents.
        assertEquals("", Store.str(backend.store().byId("users", 2), "openId"));
        assertEquals(20000, Steps.balance(backend, 2));
    }

    @Test
    public void j87_viewRechargeAndWithdrawRecords() {
        MyWalletActivity wallet = Steps.wallet(AppHost.signIn(Steps.ZHANG));
        MineMoneyCommonRecordActivity records = records(wallet, 0);
        assertEquals("充值记录", ((TextView) records.findViewById(R.id.tv_toolbar_title)).getText().toString());
        // Rows are compared by contains because Steps.rows joins every TextView's text in a row.
        List<String> rows = Steps.rows(list(records));
        assertEquals(2, rows.size());
        // The seed holds two recharges, 250.00 then 300.00, in this order, and one withdrawal of
        // 50.00.
        assertTrue(rows.get(0), rows.get(0).contains("250.00"));
        assertTrue(rows.get(1), rows.get(1).contains("300.00"));

        records = records(wallet, 1);
        assertEquals("提现记录", ((TextView) records.findViewById(R.id.tv_toolbar_title)).getText().toString());
        rows = Steps.rows(list(records));
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("50.00"));
    }

    /** The wallet's more icon and the popup's item at the position (0 recharge records, 1 withdraw records). */
    private static MineMoneyCommonRecordActivity records(MyWalletActivity wallet, int position) {
        AppHost.tap(wallet, R.id.iv_more);
        // The popup opened by the more icon is the latest popup window the application shadow saw.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = AppHost.find(popup.getContentView(), ListView.class);
        // The item click goes through the ListView's shadow, which fires the popup's item listener
        // at that position.
        shadowOf(items).performItemClick(position);
        return (MineMoneyCommonRecordActivity) AppHost.next(wallet, 10000);
    }

    private static RecyclerView list(Activity records) {
        RecyclerView list = records.findViewById(R.id.swipe_target);
        // Also fails the test when the record list stays empty.
        assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000));
        return list;
    }

    private String order(String channel) {
        // Takes only the first order of that channel; null while none exists yet, which the
        // callers' "FAILED".equals / "PAID".equals checks accept while polling.
        JsonObject o = backend.store().first("rechargeOrders", x -> channel.equals(Store.str(x, "orderChannel")));
        return o == null ? null : Store.str(o, "status");
    }
}
