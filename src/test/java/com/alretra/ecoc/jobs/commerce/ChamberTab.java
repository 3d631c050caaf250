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

    /** Waits until the list shows at least {@code count} items and returns it. */
    static RecyclerView list(Activity screen, int id, int count) {
        RecyclerView list = screen.findViewById(id);
        return AppHost.filled(list, count);
    }
}
