/*
 * Drives the app's first screen in Robolectric against the in-process backend and checks three
 * ways its start can end. A normal start hands over to the login screen and finishes itself. A
 * backend that does not answer leaves a network-failure dialog with the splash screen still open.
 * A forced-upgrade setting shows the upgrade dialog and opens no further screen.
 */
package com.alretra.ecoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alretra.ecoc.activity.SplashActivity;
import com.alretra.ecoc.activity.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** J01: the start, from SplashActivity, on a fresh install. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private Backend backend;

    @Before
    public void setUp() {
        // The backend is taken before each launch so a test can change its answers or settings
        // before the splash screen sends its first request.
        backend = AppHost.backend();
        AppHost.chooseStandIn();
    }

    @Test
    public void freshInstallReachesLogin() {
        Activity splash = AppHost.launch(SplashActivity.class);
        Activity next = AppHost.next(splash, 10000);
        assertTrue(next instanceof LoginActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void silentBackendShowsRetryDialog() {
        // Switched off before the launch, so the splash screen's very first request already goes
        // unanswered; the dialog check then polls for up to 10 s.
        backend.setAnswering(false);
        Activity splash = AppHost.launch(SplashActivity.class);
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null, 10000));
        assertTrue(AppHost.dialogText(ShadowDialog.getLatestDialog()).contains("网络连接失败"));
        assertTrue(!splash.isFinishing());
    }

    @Test
    public void forcedUpgradeShowsUpgradeDialogAndStays() {
        backend.store().settings().addProperty("forcedUpgrade", true);
        backend.store().settings().addProperty("latestVersion", "9.0.0");
        Activity splash = AppHost.launch(SplashActivity.class);
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null, 10000));
        assertTrue(AppHost.dialogText(ShadowDialog.getLatestDialog()).contains(splash.getString(R.string.app_upgrade)));
        // A null from next after 500 ms means no new screen opened. The latestVersion value is set
        // alongside the forcedUpgrade flag in the same settings object.
        assertEquals(null, AppHost.next(splash, 500));
    }
}
