package com.alretra.ecoc;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.alretra.ecoc.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start (not one of the tests): with the backend stand-in running, launches the app from its launcher,
 * SplashActivity, follows each screen that it opens, prints it, and saves a PNG of the screen it settles on
 * (target/start/screen.png). Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException {
        AppHost.backend();
        AppHost.chooseStandIn();
        Activity screen = AppHost.launch(SplashActivity.class);
        System.out.println("screen: " + screen.getClass().getSimpleName());
        Activity next;
        while ((next = AppHost.next(screen, 15000)) != null) {
            screen = next;
            System.out.println("screen: " + screen.getClass().getSimpleName());
        }
        AppHost.waitFor(() -> false, 1000);
        View root = screen.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File file = new File("target/start/screen.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved: " + file.getAbsolutePath());
    }
}
