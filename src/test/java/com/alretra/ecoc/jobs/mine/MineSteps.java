package com.alretra.ecoc.jobs.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.MainActivity;
import com.alretra.ecoc.http.HttpUtil;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Steps that the mine-area tests share. */
final class MineSteps {

    private MineSteps() {
    }

    /** Signs in, taps the tab "我" and waits until the profile has loaded (the name shows). */
    static MainActivity mineTab(String phone) {
        MainActivity main = AppHost.signIn(phone);
        // as a person waits for the shown tab to fill before moving on
        AppHost.settle();
        AppHost.tap(main, R.id.rl_mine);
        TextView name = main.findViewById(R.id.tv_mine_user_name);
        if (!AppHost.waitFor(() -> name.getText().length() > 0, 10000)) {
            throw new AssertionError("the profile did not load");
        }
        return main;
    }

    /** Lays the list out and taps the row that shows the text (its text view where that takes the tap). */
    static void tapRow(RecyclerView list, String text) {
        AppHost.layOut(list, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            for (TextView view : AppHost.all(list.getChildAt(i), TextView.class)) {
                if (view.getText().toString().contains(text)) {
                    (view.hasOnClickListeners() ? view : list.getChildAt(i)).performClick();
                    AppHost.idle();
                    return;
                }
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Taps the child of the panel (a tag) that shows the text. */
    static void tapTag(ViewGroup panel, String text) {
        for (int i = 0; i < panel.getChildCount(); i++) {
            if (text.contentEquals(((TextView) panel.getChildAt(i)).getText())) {
                panel.getChildAt(i).performClick();
                AppHost.idle();
                return;
            }
        }
        throw new AssertionError("no tag " + text);
    }

    /** The texts of the panel's children (tags). */
    static List<String> tags(ViewGroup panel) {
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < panel.getChildCount(); i++) {
            tags.add(((TextView) panel.getChildAt(i)).getText().toString());
        }
        return tags;
    }

    /**
     * Opens a screen for result by tapping the view, lets {@code work} fill it in and confirm it, and
     * hands its result back to the screen that asked.
     */
    static Activity forResult(Activity screen, int id, java.util.function.Consumer<Activity> work) {
        AppHost.tap(screen, id);
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity editor = AppHost.next(screen, 10000);
        work.accept(editor);
        if (editor.isFinishing()) {
            shadowOf(screen).receiveResult(asked, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
            AppHost.idle();
        }
        return editor;
    }

    /** Picks a picture through the view and waits until its upload has been answered. */
    static void pickAndUpload(Activity screen, View trigger) {
        AppHost.settle();
        okhttp3.Dispatcher dispatcher = dispatcher();
        AtomicInteger done = new AtomicInteger();
        dispatcher.setIdleCallback(done::incrementAndGet);
        try {
            AppHost.pickPicture(screen, trigger);
            if (!AppHost.waitFor(() -> done.get() > 0, 10000)) {
                throw new AssertionError("the picture was not uploaded");
            }
        } finally {
            dispatcher.setIdleCallback(null);
        }
        AppHost.settle();
    }

    /**
     * The dispatcher of the client that the app's UserService sends through (HttpUtil keeps its
     * service for the life of the process, so it may be one built before the last environment choice).
     */
    private static okhttp3.Dispatcher dispatcher() {
        return AppHost.requests();
    }

    /** Steps back from the screen on top to the one below it, which resumes. */
    static void back(Activity top, Activity below) {
        top.finish();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(below);
        instrumentation.callActivityOnResume(below);
        AppHost.idle();
    }

}
