package com.alretra.ecoc.jobs.release;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Steps shared by the release jobs: the release menu, picking a picture, the pickers, reading a screen. */
final class ReleaseSteps {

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

    /** Taps the add tile (the last item) of a picture grid and picks a picture; waits until it shows. */
    static void addToGrid(Activity screen, RecyclerView grid) {
        int before = grid.getAdapter().getItemCount();
        AppHost.layOut(grid, 2000);
        View tile = grid.findViewHolderForAdapterPosition(before - 1).itemView.findViewById(R.id.ic_add_image_hint);
        AppHost.pickPicture(screen, tile);
        if (!AppHost.waitFor(() -> grid.getAdapter().getItemCount() == before + 1, 10000)) {
            throw new AssertionError("the picture did not reach the grid");
        }
    }

    /** The value the latest picker dialog's NumberPicker at the index shows. */
    static int pickerValue(int index) {
        return AppHost.all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class)
                .get(index).getValue();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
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
        AppHost.layOut(list, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            for (TextView view : AppHost.all(list.getChildAt(i), TextView.class)) {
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
        AppHost.pickPicture(screen, cover);
        if (!AppHost.waitFor(() -> cover.getLayoutParams().height != height, 10000)) {
            throw new AssertionError("the cover did not show");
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

}
