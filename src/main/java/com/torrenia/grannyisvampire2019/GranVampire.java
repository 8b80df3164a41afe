/*
 * Unity player activity that, starting 180000 ms after creation and then every 150000 ms, checks
 * whether any of five products is owned and, if none is, hands off to Config.showPayInside, which
 * either opens a sale screen or shows an ad. The ad objects are only created once
 * Constant.initFistAd reports completion, and the billing processor is created in onCreate right
 * after the timer is scheduled. When the sale screen returns RESULT_OK under Config.REQUESTCODE
 * without a true "comeback" extra, an ad is shown. onDestroy clears the handler so no check runs
 * after the activity is gone.
 */
package com.torrenia.grannyisvampire2019;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.coread.adsdkandroid2019.Constant;
import com.coread.adsdkandroid2019.OnListenerInitData;
import com.coread.adsdkandroid2019.PAdShow;
import com.coread.adsdkandroid2019.VAdShow;
import com.unity3d.player.UnityPlayerActivity;
import com.views.purchase.Config;

public class GranVampire extends UnityPlayerActivity{
    PAdShow padShow;
    VAdShow vadShow;
    private BillingProcessor bp;
    private final Handler handler = new Handler();
    /**
     * Only billing errors are acted on, with a short toast; ownership is read back through
     * bp.isPurchased each time the timer fires.
     */
    BillingProcessor.IBillingHandler billingHandler = new BillingProcessor.IBillingHandler() {
        @Override
        public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {

        }

        @Override
        public void onPurchaseHistoryRestored() {

        }

        @Override
        public void onBillingError(int errorCode, @Nullable Throwable error) {
            showToastMsg("Buy Error");
        }

        @Override
        public void onBillingInitialized() {

        }
    };
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showCountTime(180000);

        // vadShow and padShow stay null until onComplete runs; onError leaves them unset.
        Constant.initFistAd(GranVampire.this, new OnListenerInitData() {
            @Override
            public void onComplete() {
                vadShow = new VAdShow(GranVampire.this);
                padShow = new PAdShow(GranVampire.this);
            }

            @Override
            public void onError() {

            }
        });
        initBilling();

    }

    private void initBilling(){
        bp = new BillingProcessor(this, Config.LICENSE_KEY, Config.MERCHANT_ID,billingHandler);
    }
    /**
     * Posts to the UI thread so the toast can be shown whichever thread calls this.
     */
    private void showToastMsg(String msg){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(GranVampire.this, msg, Toast.LENGTH_SHORT).show();

            }
        });
    }

    public boolean checkPayIAP(String idIAP){
        return bp.isPurchased(idIAP);
    }




    /**
     * Posts to a Handler bound to the main looper. Each run posts the next one, so the loop repeats
     * until onDestroy removes it.
     */
    private void showCountTime(int time) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                check();
                // After the first 180000 ms wait, every later run waits 150000 ms, that is 2.5
                // minutes.
                showCountTime(150000);

            }

        }, time);

    }
    private void check(){
        // Any one of the five product ids being owned skips both the sale screen and the ad for
        // this tick.
        if (checkPayIAP(Config.PRODUCT_ID_IAP) || checkPayIAP(Config.PRODUCT_ID_IAP_2) || checkPayIAP(Config.PRODUCT_ID_IAP_3) || checkPayIAP(Config.PRODUCT_ID_IAP_4) || checkPayIAP(Config.PRODUCT_ID_IAP_5)){
            // already purchased: nothing to show
        }else {
           Config.showPayInside(GranVampire.this, vadShow, padShow);
        }
    }
    private void showAd(){
        Config.showQC(vadShow, padShow);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback, including the self-repeating check.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the sale screen's result, launched with Config.REQUESTCODE by showPayInside, is
        // handled here. If the "comeback" extra is absent, getBooleanExtra returns false, so an ad
        // is shown.
        if (requestCode == Config.REQUESTCODE && resultCode == Activity.RESULT_OK) {
            if (!data.getBooleanExtra("comeback", false)) {
                showAd();
            }
        }
    }
}
