/*
 * Drives the purchase screens against an in-process billing service bound under the
 * com.android.vending component, so buy requests can be checked without a device store.
 * PlayService answers with response code 0, null or empty bundles, and records each getBuyIntent
 * call as "sku type". One test feeds purchase results back into the sale screen and checks its
 * toasts and purchase flag. The other clicks through the payment screen and its dialog and checks
 * the exact sequence of products requested.
 */
package com.views.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /** Google Play's billing service as the library binds it; it records each buy request. */
    static class PlayService extends IInAppBillingService.Stub {
        /**
         * Holds one entry per buy request, such as PRODUCT_ID_IAP + " inapp".
         */
        final List<String> bought = new ArrayList<>();

        /**
         * Response code 0 is the billing API's OK, so billing is reported as supported.
         */
        @Override public int isBillingSupported(int v, String p, String t) { return 0; }
        @Override public Bundle getSkuDetails(int v, String p, String t, Bundle b) { return null; }
        @Override public Bundle getPurchases(int v, String p, String t, String c) { return new Bundle(); }
        @Override public int consumePurchase(int v, String p, String t) { return 0; }
        @Override public int stub(int v, String p, String t) { return 0; }
        @Override public Bundle getBuyIntentToReplaceSkus(int v, String p, List<String> o, String s, String t, String d) { return null; }
        @Override public Bundle getBuyIntentExtraParams(int v, String p, String s, String t, String d, Bundle b) { return null; }
        @Override public Bundle getPurchaseHistory(int v, String p, String t, String c, Bundle b) { return null; }
        @Override public int isBillingSupportedExtraParams(int v, String p, String t, Bundle b) { return 0; }

        @Override
        public Bundle getBuyIntent(int version, String packageName, String sku, String type, String payload) {
            bought.add(sku + " " + type);
            Bundle buy = new Bundle();
            // RESPONSE_CODE 0 lets the buy flow go on to launch BUY_INTENT.
            buy.putInt("RESPONSE_CODE", 0);
            // FLAG_IMMUTABLE is required on Android 12 and later, where a PendingIntent needs a
            // mutability flag.
            buy.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent("buy"), PendingIntent.FLAG_IMMUTABLE));
            return buy;
        }
    }

    /**
     * JUnit makes a new test instance for each test, so bought starts empty every time.
     */
    private final PlayService play = new PlayService();

    @Before
    public void bindPlay() {
        // Any bindService call for this component gets play's binder, so the billing code talks to
        // PlayService.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "InAppBillingService"), play);
    }

    @Test
    public void tryBuysASaleProductAndARefusedResultShowsBuyError() {
        SaleActivityP sale = Robolectric.buildActivity(SaleActivityP.class).setup().get();
        // Runs posted work, such as the service connection callback, before the button is clicked.
        ShadowLooper.idleMainLooper();
        sale.btnTryIt.performClick();
        assertEquals(1, play.bought.size());
        // Stripping the " inapp" type leaves the SKU, which must be one of the four sale products.
        assertTrue(Arrays.asList(Config.PRODUCT_ID_IAP_2, Config.PRODUCT_ID_IAP_3, Config.PRODUCT_ID_IAP_4,
                Config.PRODUCT_ID_IAP_5).contains(play.bought.get(0).replace(" inapp", "")));
        // Keeps the started buy intent so that results can be delivered against it below.
        Intent buy = shadowOf(sale).getNextStartedActivityForResult().intent;
        assertEquals(0, ShadowToast.shownToastCount());

        // Despite RESULT_OK and response code 0, this data and signature must not count as a
        // purchase: the test expects a Buy Error toast and isPurchased to stay false.
        Intent refused = new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"" + Config.PRODUCT_ID_IAP_5 + "\"}")
                .putExtra("INAPP_DATA_SIGNATURE", "c2lnbmF0dXJl");
        shadowOf(sale).receiveResult(buy, Activity.RESULT_OK, refused);
        assertEquals("Buy Error", ShadowToast.getTextOfLatestToast());
        assertFalse(sale.isPurchased);

        // Code 1 is the billing API's user-cancelled response, and it must produce a second toast.
        shadowOf(sale).receiveResult(buy, Activity.RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", 1));
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void paymentScreenBuysFreeTrialAndSubscription() {
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        payment.btnFree.performClick();
        payment.btnSub.performClick();
        // No purchase result has come back, so isPurchased is still false and Back opens the
        // dialog instead of the game.
        payment.onBackPressed();
        ((PleaseContinueDialog) ShadowDialog.getLatestDialog()).btnTry.performClick();
        // The free trial requests PRODUCT_ID_IAP, subscribe requests PRODUCT_ID_IAP_2, and the
        // dialog's try button requests PRODUCT_ID_IAP again, all with type inapp.
        assertEquals(Arrays.asList(Config.PRODUCT_ID_IAP + " inapp", Config.PRODUCT_ID_IAP_2 + " inapp",
                Config.PRODUCT_ID_IAP + " inapp"), play.bought);
    }
}
