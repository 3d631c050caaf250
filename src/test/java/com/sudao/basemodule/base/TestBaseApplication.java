package com.sudao.basemodule.base;

import com.alretra.ecoc.AppHost;

/**
 * The tests' application, found by Robolectric's naming rule (Test + the manifest's application class).
 * At a test's end Robolectric calls onTerminate and then empties the main looper. The app's requests
 * that are still open are answered and handled here first. Otherwise an answer that arrives later
 * would run at the next test's start, before that test's environment is set up.
 */
public class TestBaseApplication extends BaseApplication {

    @Override
    public void onTerminate() {
        AppHost.settle();
        super.onTerminate();
    }
}
