package com.alretra.ecoc.jobs.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.activity.SplashActivity;
import com.alretra.ecoc.activity.login.LoginActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Steps that the login-area tests share. */
final class Steps {

    private Steps() {
    }

    /** From the app's start to the login screen. */
    static LoginActivity loginScreen() {
        AppHost.chooseStandIn();
        return (LoginActivity) AppHost.next(AppHost.launch(SplashActivity.class), 10000);
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        AppHost.idle();
    }

    /** Taps an item of the screen's toolbar menu. */
    static void menu(Activity screen, int id) {
        shadowOf(screen).clickMenuItem(id);
        AppHost.idle();
    }

    /** Waits until a toast with the text was shown (then forgets the toasts shown so far). */
    static boolean toast(String text) {
        boolean shown = AppHost.waitFor(() -> ShadowToast.showedToast(text), 10000);
        ShadowToast.reset();
        return shown;
    }

    /** The strings of a list field of a stand-in's store object. */
    static List<String> names(JsonObject o, String field) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(field)) {
            names.add(e.getAsString());
        }
        return names;
    }

    /** Waits until the list on the screen shows at least one item. */
    static RecyclerView list(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000);
        return list;
    }

    /** Lays the list out and returns the row at the position (to tap a view in it). */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Confirms the picker dialog on top (the choice that it shows). */
    static void confirmPicker() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
    }
}
