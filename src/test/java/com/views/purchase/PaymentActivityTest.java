/*
 * Checks the two ways out of PaymentActivity. Without a purchase, cancel shows
 * PleaseContinueDialog and its no-thanks choice opens the game; with isPurchased set, Back opens
 * the game at once and shows no dialog.
 */
package com.views.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torrenia.grannyisvampire2019.GranVampire;
import com.torrenia.grannyisvampire2019.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {
    private PaymentActivity open() {
        // Type 0 matches the extra the splash sends when it opens this screen.
        Intent intent = new Intent().putExtra("type", 0);
        return Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
    }

    @Test
    public void closeOffersDialogWhoseNoThanksOpensTheGame() {
        PaymentActivity payment = open();
        // The banner plays the raw banner resource, whose URI ends in its resource id.
        assertTrue(shadowOf(payment.videoBanner).getVideoURIString().endsWith("/" + R.raw.banner));
        assertNotNull(payment.btnFree.getBackground());
        assertNotNull(payment.btnSub.getBackground());

        payment.btnCancel.performClick();
        PleaseContinueDialog dialog = (PleaseContinueDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Showing the dialog must leave the payment screen running.
        assertFalse(payment.isFinishing());

        dialog.txtnothanks.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(GranVampire.class.getName(), shadowOf(payment).getNextStartedActivity().getComponent().getClassName());
        // Opening the game finishes the payment screen.
        assertTrue(payment.isFinishing());
    }

    @Test
    public void backOpensTheGameOncePurchased() {
        PaymentActivity payment = open();
        payment.isPurchased = true;
        payment.onBackPressed();
        assertEquals(GranVampire.class.getName(), shadowOf(payment).getNextStartedActivity().getComponent().getClassName());
        assertTrue(payment.isFinishing());
        // Robolectric clears dialogs between tests, so null here shows that no dialog was opened.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
