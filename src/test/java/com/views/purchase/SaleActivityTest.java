/*
 * Checks that each sale screen shows a matching background and button, and that both cancel and
 * Back close it without a purchase. The NATIVE graphics mode decodes real pixels, so a shown
 * drawable can be compared with the asset it should come from.
 */
package com.views.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaleActivityTest {
    /**
     * Compares the pixel at (2, 2) of the decoded asset with the same pixel of the drawable's
     * bitmap, which tells apart images that differ there; the drawable must be a BitmapDrawable.
     */
    private static void assertShows(Activity screen, Drawable shown, String asset) throws Exception {
        int expected = BitmapFactory.decodeStream(screen.getAssets().open(asset)).getPixel(2, 2);
        assertEquals(asset, expected, ((BitmapDrawable) shown).getBitmap().getPixel(2, 2));
    }

    private static void assertClosedWithoutPurchase(Activity screen) {
        assertTrue(screen.isFinishing());
        // The result is RESULT_OK even without a purchase; comeback must be present and false,
        // because a missing extra reads as the default true and fails.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertFalse(shadowOf(screen).getResultIntent().getBooleanExtra("comeback", true));
    }

    @Test
    public void portraitScreenShowsAPairAndClosesWithoutPurchase() throws Exception {
        SaleActivityP sale = Robolectric.buildActivity(SaleActivityP.class).setup().get();
        // The same index picks from arrayBG and arrayBtn, so the background and the button come
        // from one pair.
        assertShows(sale, sale.screenMain.getBackground(), sale.arrayBG[sale.index]);
        assertShows(sale, sale.btnTryIt.getBackground(), sale.arrayBtn[sale.index]);
        sale.btnCancel.performClick();
        assertClosedWithoutPurchase(sale);

        // A new screen is built to test Back, because the first one is already finishing.
        SaleActivityP back = Robolectric.buildActivity(SaleActivityP.class).setup().get();
        back.onBackPressed();
        assertClosedWithoutPurchase(back);
    }

    @Test
    public void landscapeScreenShowsAPairAndClosesWithoutPurchase() throws Exception {
        SaleActivityL sale = Robolectric.buildActivity(SaleActivityL.class).setup().get();
        assertShows(sale, sale.screenMain.getBackground(), sale.arrayBG[sale.index]);
        assertShows(sale, sale.btnTry.getBackground(), sale.arrayBtn[sale.index]);
        sale.btnCancel.performClick();
        assertClosedWithoutPurchase(sale);

        SaleActivityL back = Robolectric.buildActivity(SaleActivityL.class).setup().get();
        back.onBackPressed();
        assertClosedWithoutPurchase(back);
    }
}
