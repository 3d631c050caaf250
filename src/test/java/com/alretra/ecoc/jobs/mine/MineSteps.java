package com.alretra.ecoc.jobs.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.MainActivity;
import com.alretra.ecoc.http.HttpUtil;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/** Steps that the mine-area tests share. */
final class MineSteps {

    private static int pictures;

    private MineSteps() {
    }

    /** Signs in, taps the tab "我" and waits until the profile has loaded (the name shows). */
    static MainActivity mineTab(String phone) {
        MainActivity main = AppHost.signIn(phone);
        // as a person waits for the shown tab to fill before moving on
        AppHost.settle();
        tap(main, R.id.rl_mine);
        TextView name = main.findViewById(R.id.tv_mine_user_name);
        if (!AppHost.waitFor(() -> name.getText().length() > 0, 10000)) {
            throw new AssertionError("the profile did not load");
        }
        return main;
    }

    /** Taps the view with the id on the screen and starts the screen that the tap opened. */
    static Activity open(Activity screen, int id) {
        tap(screen, id);
        Activity next = AppHost.next(screen, 10000);
        if (next == null) {
            throw new AssertionError("nothing opened");
        }
        return next;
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

    /** Waits until the screen (laid out, lists included) shows the text. */
    static boolean shows(Activity screen, String text) {
        return AppHost.waitFor(() -> text(screen.getWindow().getDecorView()).contains(text), 10000);
    }

    /** The text of the shown views under root, after a layout pass so that the lists bind their rows. */
    static String text(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 4000);
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        return text.toString();
    }

    private static void collectText(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), text);
            }
        }
    }

    /** Taps the tab with the title in the first TabLayout under root. */
    static void selectTab(View root, String title) {
        TabLayout tabs = AppHost.find(root, TabLayout.class);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
                AppHost.idle();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** Lays the list out and taps the row that shows the text (its text view where that takes the tap). */
    static void tapRow(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<TextView> views = new ArrayList<>();
            collect(list.getChildAt(i), TextView.class, views);
            for (TextView view : views) {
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

    /** The strings of a list field of a stand-in's store object. */
    static List<String> names(com.google.gson.JsonObject o, String field) {
        List<String> names = new ArrayList<>();
        for (com.google.gson.JsonElement e : o.getAsJsonArray(field)) {
            names.add(e.getAsString());
        }
        return names;
    }

    /** Taps the view that opens PickImage, chooses the gallery and answers with a small picture. */
    static void pickPicture(Activity screen, View trigger) {
        trigger.performClick();
        AppHost.idle();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(chooser).clickOnItem(1);
        AppHost.idle();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).getNextStartedActivity();
        if (!Intent.ACTION_GET_CONTENT.equals(pick.getAction())) {
            throw new AssertionError("no gallery pick: " + pick);
        }
        Uri uri = Uri.parse("content://media/external/images/media/" + (++pictures));
        byte[] png = png();
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        AppHost.idle();
    }

    /** Sets the NumberPickers of the latest dialog (a picker stand-in) to the values and confirms. */
    static void confirmPicker(int... values) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> pickers = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), NumberPicker.class, pickers);
        for (int i = 0; i < values.length; i++) {
            pickers.get(i).setValue(values[i]);
        }
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
    }

    /**
     * Opens a screen for result by tapping the view, lets {@code work} fill it in and confirm it, and
     * hands its result back to the screen that asked.
     */
    static Activity forResult(Activity screen, int id, java.util.function.Consumer<Activity> work) {
        tap(screen, id);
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
            pickPicture(screen, trigger);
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

    private static <V extends View> void collect(View view, Class<V> type, List<V> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, out);
            }
        }
    }

    private static byte[] png() {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        image.setRGB(pictures % 8, 0, 0x2C4EE5);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return out.toByteArray();
    }
}
