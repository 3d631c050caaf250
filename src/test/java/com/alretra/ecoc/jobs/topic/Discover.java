package com.alretra.ecoc.jobs.topic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the topic, feed and search jobs, as a person takes them from the Discover tab. */
final class Discover {

    static final String ME = "13800000001";   // 张三, user 1

    private Discover() {
    }

    /** The list once it holds at least {@code min} rows, laid out so that its rows can be read and tapped. */
    static RecyclerView list(RecyclerView list, int min) {
        AppHost.filled(list, min);
        AppHost.layOut(list, 4000);
        return list;
    }

    /** The text of the view {@code id} in row {@code position} of a laid-out list. */
    static TextView rowView(RecyclerView list, int position, int id) {
        list(list, position + 1);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static String rowText(RecyclerView list, int position, int id) {
        return rowView(list, position, id).getText().toString();
    }

    /** Signs in as user 1 and waits, as a person does, for Discover's first page (the default tab) to show. */
    static MainActivity home() {
        MainActivity main = AppHost.signIn(ME);
        RecyclerView latest = main.findViewById(R.id.chance_latest_recycler_view);
        if (!AppHost.waitFor(() -> latest.getAdapter() != null, 10000)) {
            throw new AssertionError("Discover's first page did not load");
        }
        return main;
    }

    /** Signs in as user 1 and opens Discover's information page, tab 话题; returns the topic list. */
    static RecyclerView topics() {
        MainActivity main = home();
        main.findViewById(R.id.discover_pulse_msg).performClick();
        AppHost.idle();
        TabLayout tabs = main.findViewById(R.id.discover_tab_layout);
        tabs.getTabAt(2).select();
        AppHost.idle();
        View page = fragment(main.getSupportFragmentManager(), "DiscoverTopicFragment").getView();
        return list(page.findViewById(R.id.swipe_target), 1);
    }

    /** Signs in as user 1 and opens Discover's 脉田 page; returns the feed list. */
    static RecyclerView feed() {
        MainActivity main = home();
        main.findViewById(R.id.discover_pulse_field).performClick();
        AppHost.idle();
        View page = fragment(main.getSupportFragmentManager(), "DiscoverPulseFragment").getView();
        return list(page.findViewById(R.id.swipe_target), 1);
    }

    /** Signs in as user 1 and taps the search box of Discover's first page; returns the search hub. */
    static Activity search() {
        MainActivity main = home();
        main.findViewById(R.id.edt_discover_chance).performClick();
        return AppHost.next(main, 10000);
    }

    /** Taps the row and returns the screen it opens. */
    static Activity open(RecyclerView list, int position) {
        AppHost.clickItem(list(list, position + 1), position);
        return AppHost.next(activity(list), 10000);
    }

    static Activity activity(View view) {
        return (Activity) view.getContext();
    }

    private static Fragment fragment(FragmentManager fm, String name) {
        for (Fragment f : fm.getFragments()) {
            if (f.getClass().getSimpleName().equals(name)) {
                return f;
            }
            Fragment inner = fragment(f.getChildFragmentManager(), name);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** True when the toolbar of the screen offers the 更多 menu (shown to the author only). */
    static boolean hasMoreMenu(Activity screen) {
        AppHost.idle();
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        return toolbar.getMenu().findItem(R.id.menu_activity_detail) != null;
    }

    /** The author's way to delete: 更多, the popup's delete row, then the confirm button of the dialog. */
    static String deleteThroughMenu(Activity screen) {
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.menu_activity_detail, 0);
        AppHost.idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_topic_delete).performClick();
        AppHost.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = AppHost.dialogText(dialog);
        dialog.findViewById(R.id.tv_sweet_dialog_positive).performClick();
        return text;
    }

    /** Types into the chat library's input bar and taps its send button. */
    static void send(Activity screen, String text) {
        AppHost.type(screen, R.id.chatlib_edit_text, text);
        screen.findViewById(R.id.chatlib_btn_send).performClick();
    }

    /** Waits until the screen's text view {@code id} shows {@code text}. */
    static boolean shows(Activity screen, int id, String text) {
        return AppHost.waitFor(() -> text.equals(((TextView) screen.findViewById(id)).getText().toString()), 10000);
    }

    /** The latest toast, once it says {@code expected} or the time is up. */
    static String latestToastSoon(String expected) {
        AppHost.waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()), 10000);
        return ShadowToast.getTextOfLatestToast();
    }

    static boolean finished(Activity screen) {
        return AppHost.waitFor(screen::isFinishing, 10000);
    }
}
