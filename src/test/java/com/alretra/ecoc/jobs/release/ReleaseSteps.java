package com.alretra.ecoc.jobs.release;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Steps shared by the release jobs: the release menu, picking a picture, the pickers, reading a screen. */
final class ReleaseSteps {

    private static int pictures;

    private ReleaseSteps() {
    }

    /** MainActivity's publish button, then the release menu's entry; returns the menu and the release screen. */
    static Activity[] openRelease(MainActivity main, int entry) {
        main.findViewById(R.id.ic_publish).performClick();
        Activity menu = AppHost.next(main, 10000);
        menu.findViewById(entry).performClick();
        return new Activity[]{menu, AppHost.next(menu, 10000)};
    }

    /** The toolbar's "发布", as the person sees it. */
    static void tapPublish(Activity screen) {
        TextView publish = screen.findViewById(R.id.tv_toolbar_right_text);
        if (publish.getVisibility() != View.VISIBLE || !"发布".contentEquals(publish.getText())) {
            throw new AssertionError("the toolbar shows no 发布");
        }
        publish.performClick();
        AppHost.idle();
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

    /** Taps the add tile (the last item) of a picture grid and picks a picture; waits until it shows. */
    static void addToGrid(Activity screen, RecyclerView grid) {
        int before = grid.getAdapter().getItemCount();
        layOut(grid);
        View tile = grid.findViewHolderForAdapterPosition(before - 1).itemView.findViewById(R.id.ic_add_image_hint);
        pickPicture(screen, tile);
        if (!AppHost.waitFor(() -> grid.getAdapter().getItemCount() == before + 1, 10000)) {
            throw new AssertionError("the picture did not reach the grid");
        }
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

    /** The value the latest picker dialog's NumberPicker at the index shows. */
    static int pickerValue(int index) {
        List<NumberPicker> pickers = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class, pickers);
        return pickers.get(index).getValue();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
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

    /** MainActivity's tab "我", then "我的发布"; returns MineReleaseActivity. */
    static Activity openMyReleases(MainActivity main) {
        main.findViewById(R.id.rl_mine).performClick();
        AppHost.idle();
        main.findViewById(R.id.rl_mine_personal_release).performClick();
        return AppHost.next(main, 10000);
    }

    /** Lays the list out and taps the TextView of a row that shows the text. */
    static void tapRowText(RecyclerView list, String text) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<TextView> views = new ArrayList<>();
            collect(list.getChildAt(i), TextView.class, views);
            for (TextView view : views) {
                if (text.contentEquals(view.getText())) {
                    view.performClick();
                    AppHost.idle();
                    return;
                }
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Taps the item with the text in the latest popup window's list. */
    static void choosePopupItem(String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = AppHost.find(popup.getContentView(), ListView.class);
        for (int i = 0; i < list.getCount(); i++) {
            if (text.equals(String.valueOf(list.getItemAtPosition(i)))) {
                shadowOf(list).performItemClick(i);
                AppHost.idle();
                return;
            }
        }
        throw new AssertionError("no popup item " + text);
    }

    /** The industry row, the tags tapped on ReleaseBusinessIndustryActivity, 保存, and its answer handed back. */
    static Activity chooseIndustry(Activity screen, String... tags) {
        screen.findViewById(R.id.rl_release_industry).performClick();
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity industry = AppHost.next(screen, 10000);
        RecyclerView level02 = industry.findViewById(R.id.release_level02_recycler_view);
        AppHost.waitFor(() -> level02.getAdapter() != null && level02.getAdapter().getItemCount() > 0, 10000);
        for (String tag : tags) {
            tapRowText(level02, tag);
        }
        industry.findViewById(R.id.tv_toolbar_right_text).performClick();
        AppHost.idle();
        if (industry.isFinishing()) {
            shadowOf(screen).receiveResult(asked, shadowOf(industry).getResultCode(), shadowOf(industry).getResultIntent());
            AppHost.idle();
        }
        return industry;
    }

    /** Picks a cover through the view and waits until the view shows it at its cover size. */
    static void pickCover(Activity screen, View cover) {
        int height = cover.getLayoutParams().height;
        pickPicture(screen, cover);
        if (!AppHost.waitFor(() -> cover.getLayoutParams().height != height, 10000)) {
            throw new AssertionError("the cover did not show");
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

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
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

    /** The bytes the backend serves at the picture's URL. */
    static byte[] download(String url) {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static byte[] png() {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        image.setRGB(pictures % 8, 0, 0xE52C4E);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return out.toByteArray();
    }
}
