/*
 * Checks the splash screen's activation time and where a tap leads. The first launch stores a time
 * one minute ahead, marks the first run and keeps payment off. A tap before that time opens the
 * game; a tap after it opens PaymentActivity and switches payment on.
 */
package com.views.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

import com.torrenia.grannyisvampire2019.GranVampire;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Before
    public void loadConfig() throws Exception {
        // Resets the shared config and counters, which persist across tests, before each test.
        TestConfig.load(Robolectric.buildActivity(SplashActivity.class).get());
    }

    @Test
    public void firstLaunchShowsSplashAndStoresActivationTimeOnce() {
        // Reading the clock before and after the launch bounds the stored time: it must lie
        // between before + 60000 and after + 60000 ms, which is one minute ahead.
        long before = System.currentTimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        long after = System.currentTimeMillis();

        BitmapDrawable image = (BitmapDrawable) splash.bgSplash.getBackground();
        // The splash image must decode to 180 by 320 pixels.
        assertEquals(180, image.getBitmap().getWidth());
        assertEquals(320, image.getBitmap().getHeight());
        long time = Config.restoringPreferencesTime(splash);
        assertTrue(time >= before + 60000 && time <= after + 60000);
        assertFalse(Config.restoringPreferencesActive(splash));
        assertTrue(Config.restoringPreferencesIsFist(splash));

        // A second launch must leave the stored time unchanged, so the time is written only once.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(time, Config.restoringPreferencesTime(splash));
    }

    @Test
    public void tapOpensPaymentOnceActivationTimeHasPassed() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.bgSplash.performClick();
        Intent game = shadowOf(splash).getNextStartedActivity();
        assertEquals(GranVampire.class.getName(), game.getComponent().getClassName());
        assertFalse(Config.restoringPreferencesActive(splash));

        // A time one millisecond in the past makes the activation time count as passed.
        Config.savingPreferencesTime(splash, System.currentTimeMillis() - 1);
        splash.bgSplash.performClick();
        Intent payment = shadowOf(splash).getNextStartedActivity();
        assertNotNull(payment);
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        // The payment screen must receive type 0.
        assertEquals(0, payment.getIntExtra("type", -1));
        assertTrue(Config.restoringPreferencesActive(splash));
    }
}
