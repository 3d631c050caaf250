/*
 * Drives the main screen in a signed-in session. The first test taps each bottom-bar tab through
 * MainSteps.tab, checks which fragment then fills the container and how the publish button and the
 * mine icon follow the chosen tab, and finally starts the release screen from the publish button.
 * The second test changes server state partway through login. After the chamber chooser has loaded
 * its list, it deletes user 1's chamber memberships from the backend store, then taps a chamber
 * and expects the main screen to move straight on to the my-chambers screen.
 */
package com.alretra.ecoc.jobs.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alretra.ecoc.AppHost;
import com.alretra.ecoc.R;
import com.alretra.ecoc.activity.MainActivity;
import com.alretra.ecoc.activity.commerce.MyCommerceActivity;
import com.alretra.ecoc.activity.discover.ReleaseActivity;
import com.alretra.ecoc.fragment.CommerceFragment;
import com.sudao.basemodule.common.util.SPHelper;
import com.alretra.ecoc.fragment.DiscoverFragment;
import com.alretra.ecoc.fragment.MessageFragment;
import com.alretra.ecoc.fragment.PulseFragment;
import com.alretra.ecoc.fragment.UserFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

/** J12: the five tabs of the main screen and its publish button. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * Its store is edited directly in the chamber test to change what the server answers in the
     * middle of a flow.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = AppHost.backend();
    }

    @Test
    public void j12_moveBetweenTabsAndOpenPublishMenu() {
        MainActivity main = AppHost.signIn("13800000001");
        assertTrue(SPHelper.getBoolean("hasLogin", false));
        // The discover fragment is already shown right after sign-in, before any tab is tapped.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.home_fragment_container) instanceof DiscoverFragment);
        assertTrue(MainSteps.tab(main, R.id.rl_commerce) instanceof CommerceFragment);
        // The publish button is hidden on the commerce tab; the check after the last tap finds it
        // visible again on discovery, so its visibility follows the chosen tab.
        assertEquals(View.GONE, main.findViewById(R.id.ic_publish).getVisibility());
        assertTrue(MainSteps.tab(main, R.id.rl_connection) instanceof PulseFragment);
        assertTrue(MainSteps.tab(main, R.id.rl_message) instanceof MessageFragment);
        assertTrue(MainSteps.tab(main, R.id.rl_mine) instanceof UserFragment);
        assertTrue(main.findViewById(R.id.iv_mine).isSelected());
        assertTrue(MainSteps.tab(main, R.id.rl_discovery) instanceof DiscoverFragment);
        // The mine icon's selected state is cleared once another tab is chosen, not just set when
        // the mine tab is tapped.
        assertTrue(!main.findViewById(R.id.iv_mine).isSelected());

        View publish = main.findViewById(R.id.ic_publish);
        assertEquals(View.VISIBLE, publish.getVisibility());
        publish.performClick();
        // AppHost.next waits up to 10000 ms for the activity started from main, so a slow start
        // does not fail the test at once.
        Activity release = AppHost.next(main, 10000);
        assertNotNull(release);
        assertTrue(release instanceof ReleaseActivity);
    }

    @Test
    public void j12_chamberLeftMeanwhileOpensMyChambers() {
        // logIn stops at the chamber chooser instead of going on to the main screen, which leaves
        // room to edit the store before a chamber is picked.
        Activity chooser = AppHost.logIn("13800000001", AppHost.PASSWORD);
        RecyclerView list = chooser.findViewById(R.id.swipe_target);
        assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000));
        // This runs only after the list has filled, so the chooser still offers a chamber that the
        // server no longer counts user 1 as a member of.
        backend.store().remove("chamberMembers", x -> Store.num(x, "userId") == 1);
        AppHost.clickItem(list, 0);
        Activity main = AppHost.next(chooser, 10000);
        assertTrue(main instanceof MainActivity);
        // The main screen then opens MyCommerceActivity by itself, with no further tap.
        assertTrue(AppHost.next(main, 10000) instanceof MyCommerceActivity);
    }
}
