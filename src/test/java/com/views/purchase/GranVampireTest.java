/*
 * Runs the game activity and advances the main looper's clock to see when the sale screen or an ad
 * appears. startGame writes the payment-active preference before onCreate, so the game reads it at
 * start. saleAfterThreeMinutes pins the sale screen's launch to exactly 180 seconds and checks
 * that the launch counts one session. The remaining tests cover orientation, inactive payment and
 * the result the sale screen returns.
 */
package com.views.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torrenia.grannyisvampire2019.GranVampire;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GranVampireTest {
    private GranVampire startGame(boolean active) throws Exception {
        ActivityController<GranVampire> controller = Robolectric.buildActivity(GranVampire.class);
        // get() creates the activity without running onCreate, so preferences can be written
        // first; setup() below then runs the lifecycle.
        GranVampire game = controller.get();
        TestConfig.load(game);
        Config.savingPreferencesActive(game, active);
        if (!active) {
            // A stored time one day ahead cannot pass while the test runs.
            Config.savingPreferencesTime(game, System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1));
        }
        return controller.setup().get();
    }

    private IntentForResult saleAfterThreeMinutes(GranVampire game) {
        // Nothing opens at 179 seconds and the sale screen opens at 180, so the launch sits
        // exactly on the 180-second mark.
        ShadowLooper.idleMainLooper(179, TimeUnit.SECONDS);
        assertNull(shadowOf(game).getNextStartedActivityForResult());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        IntentForResult sale = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(Config.REQUESTCODE, sale.requestCode);
        // Opening the sale screen records exactly one session.
        assertEquals(1, Config.restoringPreferencesCountSession(game));
        return sale;
    }

    @Test
    public void saleScreenOpensThreeMinutesAfterStart() throws Exception {
        IntentForResult sale = saleAfterThreeMinutes(startGame(true));
        assertEquals(SaleActivityP.class.getName(), sale.intent.getComponent().getClassName());
    }

    @Test
    public void landscapeGameOpensLandscapeSaleScreen() throws Exception {
        // With the landscape qualifier set, the game must pick SaleActivityL.
        RuntimeEnvironment.setQualifiers("+land");
        IntentForResult sale = saleAfterThreeMinutes(startGame(true));
        assertEquals(SaleActivityL.class.getName(), sale.intent.getComponent().getClassName());
    }

    @Test
    public void inactivePaymentShowsAdsFromSecondTick() throws Exception {
        GranVampire game = startGame(false);
        // With payment inactive, the first 3 minutes show neither a sale screen nor an ad; by 330
        // seconds an ad toast of either kind must have appeared.
        ShadowLooper.idleMainLooper(3, TimeUnit.MINUTES);
        assertNull(shadowOf(game).getNextStartedActivityForResult());
        assertEquals(0, ShadowToast.shownToastCount());

        ShadowLooper.idleMainLooper(150, TimeUnit.SECONDS);
        assertNull(shadowOf(game).getNextStartedActivityForResult());
        assertTrue(Arrays.asList("Video ad", "Popup ad").contains(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void saleScreenClosedWithoutPurchaseShowsAnAd() throws Exception {
        GranVampire game = startGame(true);
        Intent sale = saleAfterThreeMinutes(game).intent;

        SaleActivityP purchased = Robolectric.buildActivity(SaleActivityP.class, sale).setup().get();
        // Because this screen is marked as purchased, its result must lead to no ad.
        purchased.isPurchased = true;
        purchased.onBackPressed();
        // The sale screen's own result code and intent are fed back to the game as the result of
        // the sale request.
        shadowOf(game).receiveResult(sale, shadowOf(purchased).getResultCode(), shadowOf(purchased).getResultIntent());
        assertEquals(0, ShadowToast.shownToastCount());

        SaleActivityP closed = Robolectric.buildActivity(SaleActivityP.class, sale).setup().get();
        // When the screen is closed without a purchase, the returned result must make the game
        // show one of the two ad kinds.
        closed.onBackPressed();
        shadowOf(game).receiveResult(sale, shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        assertTrue(Arrays.asList("Video ad", "Popup ad").contains(ShadowToast.getTextOfLatestToast()));
    }
}
