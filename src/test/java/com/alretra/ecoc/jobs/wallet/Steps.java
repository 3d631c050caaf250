package com.alretra.ecoc.jobs.wallet;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.MainActivity;
import com.alretra.ecoc.activity.mine.MyWalletActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.Store;

/** Steps that the wallet and red-packet tests share. */
final class Steps {

    /** 张三: balance 500.00, WeChat authorised for withdrawals; 李四: balance 200.00, not authorised. */
    static final String ZHANG = "13800000001";
    static final String LI = "13800000002";

    private Steps() {
    }

    /** TabU and 我的钱包, with the balance loaded. */
    static MyWalletActivity wallet(MainActivity main) {
        main.findViewById(R.id.rl_mine).performClick();
        AppHost.idle();
        assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.rl_mine_personal_wallet) != null, 10000));
        main.findViewById(R.id.rl_mine_personal_wallet).performClick();
        MyWalletActivity wallet = (MyWalletActivity) AppHost.next(main, 10000);
        TextView balance = wallet.findViewById(R.id.tv_my_balance);
        assertTrue(AppHost.waitFor(() -> balance.getText().toString().matches("[0-9.]+"), 10000));
        return wallet;
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        AppHost.idle();
    }

    /** Waits until a toast with the text was shown (then forgets the toasts shown so far). */
    static boolean toast(String text) {
        boolean shown = AppHost.waitFor(() -> ShadowToast.showedToast(text), 10000);
        ShadowToast.reset();
        return shown;
    }

    /** Waits for a new dialog on top (other than {@code before}) that shows the text. */
    static Dialog dialog(Dialog before, String text) {
        Dialog[] d = new Dialog[1];
        boolean shown = AppHost.waitFor(() -> (d[0] = ShadowDialog.getLatestDialog()) != null && d[0] != before
                && d[0].isShowing() && AppHost.dialogText(d[0]).contains(text), 10000);
        assertTrue("no dialog shows " + text, shown);
        return d[0];
    }

    /** Types into the dialog's field and taps its button. */
    static void typeAndConfirm(Dialog dialog, int field, String text, int button) {
        ((TextView) dialog.findViewById(field)).setText(text);
        dialog.findViewById(button).performClick();
        AppHost.idle();
    }

    /** The balance the stand-in holds for the user, in cents. */
    static long balance(Backend backend, long userId) {
        return Store.num(backend.store().byId("users", userId), "balance");
    }

    /** The texts of the list's rows, in order. */
    static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            StringBuilder text = new StringBuilder();
            collect(list.findViewHolderForAdapterPosition(i).itemView, text);
            rows.add(text.toString());
        }
        return rows;
    }

    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append(' ');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
