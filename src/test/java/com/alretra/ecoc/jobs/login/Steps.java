package com.alretra.ecoc.jobs.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.activity.SplashActivity;
import com.alretra.ecoc.activity.login.LoginActivity;

/** Steps that the login-area tests share. */
final class Steps {

    private Steps() {
    }

    /** From the app's start to the login screen. */
    static LoginActivity loginScreen() {
        AppHost.chooseStandIn();
        return (LoginActivity) AppHost.next(AppHost.launch(SplashActivity.class), 10000);
    }

    /** Taps an item of the screen's toolbar menu. */
    static void menu(Activity screen, int id) {
        shadowOf(screen).clickMenuItem(id);
        AppHost.idle();
    }

    /** Waits until the list on the screen shows at least one item. */
    static RecyclerView list(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000);
        return list;
    }

}
