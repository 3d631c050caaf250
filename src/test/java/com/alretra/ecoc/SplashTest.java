package com.alretra.ecoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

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
        backend.setAnswering(false);
        Activity splash = AppHost.launch(SplashActivity.class);
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null, 10000));
        assertTrue(dialogText(ShadowDialog.getLatestDialog()).contains("网络连接失败"));
        assertTrue(!splash.isFinishing());
    }

    @Test
    public void forcedUpgradeShowsUpgradeDialogAndStays() {
        backend.store().settings().addProperty("forcedUpgrade", true);
        backend.store().settings().addProperty("latestVersion", "9.0.0");
        Activity splash = AppHost.launch(SplashActivity.class);
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null, 10000));
        assertTrue(dialogText(ShadowDialog.getLatestDialog()).contains(splash.getString(R.string.app_upgrade)));
        assertEquals(null, AppHost.next(splash, 500));
    }

    /** All the text that a dialog shows. */
    static String dialogText(Dialog dialog) {
        assertNotNull(dialog);
        StringBuilder text = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(android.view.View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }
}
