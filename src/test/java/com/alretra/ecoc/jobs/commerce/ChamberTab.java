package com.alretra.ecoc.jobs.commerce;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.MainActivity;

/** Shared steps of the chamber-tab jobs: signing in and opening the chamber tab, tapping on to the next screen. */
final class ChamberTab {

    private ChamberTab() {
    }

    /** Signs the seeded user in (first chamber), taps the chamber tab and waits for the chamber's name. */
    static MainActivity open(String phone) {
        MainActivity main = AppHost.signIn(phone);
        // the Discover home, which opens first, has shown its banner: its request has come back
        View banner = main.findViewById(R.id.discover_view_pager);
        if (!AppHost.waitFor(() -> ((ViewPager) banner).getAdapter() != null, 10000)) {
            throw new AssertionError("the Discover home did not load");
        }
        main.findViewById(R.id.rl_commerce).performClick();
        AppHost.idle();
        TextView name = main.findViewById(R.id.tv_home_commerce_name);
        if (!AppHost.waitFor(() -> name != null && name.getText().length() > 0, 10000)) {
            throw new AssertionError("the chamber tab shows no chamber");
        }
        return main;
    }

    /** Taps the view and returns the screen that it opens. */
    static Activity tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        Activity next = AppHost.next(screen, 10000);
        if (next == null) {
            throw new AssertionError("the tap opened no screen");
        }
        return next;
    }

    /** Taps the view, then lets the main looper run (ButterKnife takes one click per turn of the looper). */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        AppHost.idle();
    }

    /** Lays the list out and taps the view {@code id} inside the row at the position. */
    static void tapInRow(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        AppHost.idle();
    }

    /** Waits until the list shows at least {@code count} items and returns it. */
    static RecyclerView list(Activity screen, int id, int count) {
        RecyclerView list = screen.findViewById(id);
        if (!AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count, 10000)) {
            throw new AssertionError("the list shows fewer than " + count + " items");
        }
        return list;
    }
}
