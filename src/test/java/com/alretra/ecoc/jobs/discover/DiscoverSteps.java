package com.alretra.ecoc.jobs.discover;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alretra.ecoc.AppHost;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Steps shared by the discover jobs' tests. */
final class DiscoverSteps {

    private DiscoverSteps() {
    }

    /** The first fragment of the type shown on the screen, searched through the child fragments. */
    static <F extends Fragment> F fragment(FragmentActivity screen, Class<F> type) {
        return fragment(screen.getSupportFragmentManager(), type);
    }

    private static <F extends Fragment> F fragment(FragmentManager manager, Class<F> type) {
        List<Fragment> fragments = manager.getFragments();
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.isAdded()) {
                return type.cast(f);
            }
            if (f != null && f.isAdded()) {
                F found = fragment(f.getChildFragmentManager(), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the list shows at least one item. */
    static RecyclerView filled(View root, int id) {
        RecyclerView list = root.findViewById(id);
        return AppHost.filled(list, 1);
    }

    /** Taps the item of the list and starts the screen that it opens. */
    static Activity open(Activity screen, RecyclerView list, int position) {
        AppHost.clickItem(list, position);
        Activity next = AppHost.next(screen, 10000);
        if (next == null) {
            throw new AssertionError("the item opened no screen");
        }
        return next;
    }

    /** The next screen that {@code from} asks to start, not started (screens of other jobs). */
    static Intent started(Activity from) {
        Intent[] next = new Intent[1];
        if (!AppHost.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, 10000)) {
            throw new AssertionError("no screen was asked for");
        }
        return next[0];
    }

    /**
     * Calls a method of the page's JavaScript bridge ("messageHandlers") as the page does: by its name, with
     * one string, on the page's own thread; then runs what the call posted to the main looper.
     */
    static void page(WebView web, String method, String argument) {
        Object bridge = shadowOf(web).getJavascriptInterface("messageHandlers");
        Throwable[] failed = new Throwable[1];
        Thread thread = new Thread(() -> {
            try {
                Method m = bridge.getClass().getMethod(method, String.class);
                if (!m.isAnnotationPresent(JavascriptInterface.class)) {
                    throw new AssertionError(method + " is not open to the page");
                }
                m.invoke(bridge, argument);
            } catch (InvocationTargetException e) {
                failed[0] = e.getCause();
            } catch (Throwable e) {
                failed[0] = e;
            }
        }, "JavaBridge");
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (failed[0] != null) {
            throw new AssertionError("the page's call " + method + " failed", failed[0]);
        }
        AppHost.idle();
    }

    /** The popup window shown last. */
    static PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (!popupShowing()) {
            throw new AssertionError("no popup window is showing");
        }
        return popup;
    }

    /** Taps the entry of the popup window showing the text (a row of a list in it). */
    static void choose(PopupWindow popup, String text) {
        choose(popup, 0, text);
    }

    /** Taps the entry showing the text in the part of the popup window with the id (0: anywhere in it). */
    static void choose(PopupWindow popup, int part, String text) {
        View root = popup.getContentView();
        AppHost.layOut(root, 4000);
        ListView list = AppHost.find(root, ListView.class);
        if (list != null) {
            for (int i = 0; i < list.getCount(); i++) {
                if (text.equals(String.valueOf(list.getItemAtPosition(i)))) {
                    shadowOf(list).performItemClick(i);
                    AppHost.idle();
                    return;
                }
            }
        }
        View scope = part == 0 ? root : root.findViewById(part);
        TextView entry = withText(scope, text);
        // as a person scrolls a list down to the entry
        for (RecyclerView rows : AppHost.all(scope, RecyclerView.class)) {
            for (int i = 0; entry == null && rows.getAdapter() != null && i < rows.getAdapter().getItemCount(); i++) {
                rows.scrollToPosition(i);
                AppHost.layOut(root, 4000);
                entry = withText(scope, text);
            }
        }
        if (entry == null) {
            throw new AssertionError("no entry " + text + " in the popup: " + text(root));
        }
        entry.performClick();
        AppHost.idle();
    }

    private static TextView withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean popupShowing() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing();
    }

    /** Waits for the toast. */
    static boolean toast(String text) {
        return AppHost.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    /** All the text that the view shows, one line a shown TextView (of hidden groups too; no layout pass). */
    static String text(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }

    /** The text of every item of the list, laid out. */
    static String items(RecyclerView list) {
        AppHost.layOut(list, 4000);
        return text(list);
    }
}
