/*
 * Checks how ConfigInApp reads its JSON and how Config switches the payment feature off by session
 * count. parse() builds a separate ConfigInApp instance by reflection and feeds it JSON through
 * the private paserData, so the shared singleton loaded by TestConfig is left alone.
 */
package com.views.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.coread.adsdkandroid2019.PAdShow;
import com.coread.adsdkandroid2019.VAdShow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class ConfigRulesTest {
    private static ConfigInApp parse(String json) throws Exception {
        Constructor<ConfigInApp> constructor = ConfigInApp.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        ConfigInApp config = constructor.newInstance();
        // The method is looked up by its exact name in ConfigInApp, so renaming it there breaks
        // this test at run time, not at compile time.
        Method paserData = ConfigInApp.class.getDeclaredMethod("paserData", String.class);
        paserData.setAccessible(true);
        paserData.invoke(config, json);
        return config;
    }

    @Test
    public void readsConfigFileAndDefaultsForMissingKeys() throws Exception {
        // Loads the shipped config file, which gives 1 delay session, 3 total sessions, an active
        // splash section, and an inside section with duration 2 and total 3.
        TestConfig.load(Robolectric.buildActivity(SplashActivity.class).get());
        ConfigInApp shipped = ConfigInApp.getInstance();
        assertEquals(1, shipped.getDelaysession());
        assertEquals(3, shipped.getTotalsession());
        assertTrue(shipped.getConfigSplashInApp().getisActive());
        assertEquals(2, shipped.getConfigInsideInApp().getduration());
        assertEquals(3, shipped.getConfigInsideInApp().gettotal());

        // Empty section objects fall back to defaults that differ: splash isActive defaults to
        // true, inside isActive to false, and the counts to 0.
        ConfigInApp empty = parse("{\"session\":{\"splashiap\":{},\"insideiap\":{}}}");
        assertEquals(0, empty.getTotalsession());
        assertTrue(empty.getConfigSplashInApp().getisActive());
        assertFalse(empty.getConfigInsideInApp().getisActive());
        assertEquals(0, empty.getConfigInsideInApp().gettotal());

        // Without a session object, both section configs stay null, so callers must check for
        // null.
        ConfigInApp noSession = parse("{\"delaysession\":5,\"totalsession\":2}");
        assertEquals(5, noSession.getDelaysession());
        assertEquals(2, noSession.getTotalsession());
        assertNull(noSession.getConfigSplashInApp());
        assertNull(noSession.getConfigInsideInApp());
    }

    @Test
    public void paymentTurnsOffOnceSessionsPassTheTotal() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        TestConfig.load(game);
        Config.savingPreferencesActive(game, true);
        // With 3 total sessions, a count of 3 keeps payment active and a count of 4 turns it off,
        // so payment goes off only once the count passes the total.
        Config.savingPreferencesCountSession(game, 3);
        Config.disablePay(game);
        assertTrue(Config.restoringPreferencesActive(game));

        Config.savingPreferencesCountSession(game, 4);
        Config.disablePay(game);
        assertFalse(Config.restoringPreferencesActive(game));

        // Once payment is inactive, showPayInside opens no sale screen and does not switch payment
        // back on.
        Config.showPayInside(game, new VAdShow(game), new PAdShow(game));
        assertFalse(Config.restoringPreferencesActive(game));
        assertNull(shadowOf(game).getNextStartedActivityForResult());
    }
}
