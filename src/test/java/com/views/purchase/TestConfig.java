package com.views.purchase;

import android.app.Activity;

/**
 * Robolectric keeps the app's statics between tests: this loads configiap.json into the
 * ConfigInApp singleton and resets Config's tick counters before a test relies on them.
 */
final class TestConfig {
    static void load(Activity activity) throws InterruptedException {
        ConfigInApp.getInstance().initData(activity);
        // Polls up to 500 × 10 ms = 5 s for the inside config. If it is still null after that, the
        // test goes on without it.
        for (int i = 0; i < 500 && ConfigInApp.getInstance().getConfigInsideInApp() == null; i++) {
            Thread.sleep(10);
        }
        Config.count = 0;
        Config.countshow = 0;
        Config.countfalse1 = 0;
        Config.timeshowed = 0;
    }
}
