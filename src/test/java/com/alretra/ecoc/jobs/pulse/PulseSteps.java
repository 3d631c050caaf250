package com.alretra.ecoc.jobs.pulse;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.MainActivity;
import com.alretra.ecoc.fragment.PulseFragment;
import com.sudao.basemodule.common.viewpager.AutoScrollViewPager;

import org.robolectric.RuntimeEnvironment;

/** Shared steps of the pulse jobs: the 人脉 tab, its rows, the lists of the screens behind them. */
final class PulseSteps {

    private PulseSteps() {
    }

    /**
     * Signs in as the seeded user with this phone and waits, as a person looks at it, until the home tab
     * (发现) has shown its banner: a tab left while its first answers are still on the way gets them after
     * its views are gone.
     */
    static MainActivity home(String phone) {
        MainActivity main = AppHost.signIn(phone);
        assertTrue("the home tab does not load", AppHost.waitFor(() -> {
            AutoScrollViewPager banner = AppHost.find(main.getWindow().getDecorView(), AutoScrollViewPager.class);
            return banner != null && banner.getAdapter() != null;
        }, 10000));
        return main;
    }

    /** Signs in as the seeded user with this phone and opens the 人脉 tab. */
    static MainActivity pulseTab(String phone) {
        MainActivity main = home(phone);
        main.findViewById(R.id.rl_connection).performClick();
        AppHost.idle();
        return main;
    }

    /** The view with the id in the tab (the fragment of that class) that MainActivity shows. */
    static View inTab(MainActivity main, Class<? extends Fragment> tab, int id) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /** Taps the view with the id on the screen and returns the screen it opens. */
    static Activity tap(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertTrue("not shown: " + screen.getResources().getResourceEntryName(id), view.isShown());
        view.performClick();
        return AppHost.next(screen, 10000);
    }

    /** Waits until the list has at least one item and returns it. */
    static RecyclerView loaded(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        assertTrue("the list stays empty", AppHost.waitFor(
                () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000));
        return list;
    }

    /** The text of the TextView with the id in each item of the list. */
    static String texts(RecyclerView list, int id) {
        layOut(list);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            out.append(((TextView) holder.itemView.findViewById(id)).getText()).append('|');
        }
        return out.toString();
    }

    /** The text of the TextView with the id in the item at the position. */
    static String texts(RecyclerView list, int position, int id) {
        layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(id)).getText() + "|";
    }

    /** Taps the row (the view with the id) of the list's item and returns the screen it opens. */
    static Activity open(Activity screen, RecyclerView list, int position, int rowId) {
        layOut(list);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(rowId).performClick();
        return AppHost.next(screen, 10000);
    }

    /** Lays the view out on a tall screen, so that a list binds all its items and a pager makes its pages. */
    static void layOut(View view) {
        AppHost.idle();
        AppHost.layOut(view, 4000);
    }

    /** Taps the menu entry (the view with the id) of the popup that the last tap opened. */
    static Activity menu(Activity screen, int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no menu shows", popup != null && popup.isShowing());
        popup.getContentView().findViewById(id).performClick();
        assertFalse(popup.isShowing());
        return AppHost.next(screen, 10000);
    }

    /** From the 人脉 tab's menu: 添加好友, a search for the word, and the person's page from the first row. */
    static Activity personBySearch(MainActivity main, String word) {
        inTab(main, PulseFragment.class, R.id.tv_toolbar_right_image).performClick();
        Activity search = menu(main, R.id.tv_add_newfriend);
        AppHost.type(search, R.id.edt_search, word);
        search.findViewById(R.id.tv_search).performClick();
        RecyclerView rows = loaded(search, R.id.recyclerview);
        layOut(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        return AppHost.next(search, 10000);
    }
}
