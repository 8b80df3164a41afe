/*
 * Base activity for purchase screens: wraps one BillingProcessor created in onCreate and exposes
 * purchase, subscribe and ownership checks by product id. Purchase results come back through
 * onActivityResult into the processor, which calls billingHandler; a completed purchase sets
 * isPurchased and a billing error shows a toast. It also plays a raw video resource in a
 * VideoView, loads asset images and resolves classes by name. The three click methods map to fixed
 * product ids in Config, with saleClick choosing one at random.
 */
package com.views.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;
import android.widget.VideoView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class BaseActivity extends Activity {
    private BillingProcessor bp;
    /**
     * Set only by onProductPurchased and reset to false in each onCreate, so it reflects purchases
     * completed during this activity instance.
     */
    protected boolean isPurchased = false;
    protected Activity mActivity;

    BillingProcessor.IBillingHandler billingHandler = new BillingProcessor.IBillingHandler() {
        @Override
        public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
            try {
                isPurchased = true;
            }catch (Exception e){
            }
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
        // Must be set before any purchase call, since paymentIAP and paymentSUB pass it to the
        // billing processor as the launching activity.
        mActivity = this;
        isPurchased = false;
        initBilling();
    }

    private void initBilling() {
        bp = new BillingProcessor(this, Config.LICENSE_KEY, Config.MERCHANT_ID, billingHandler);
    }

    /**
     * A purchase flow's result goes to the billing processor, which reports it to billingHandler;
     * any other result goes on to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!bp.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void showToastMsg(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();

            }
        });
    }

    public boolean checkPayIAP(String idIAP) {
        return bp.isPurchased(idIAP);
    }

    public boolean checkPaySUB(String idSUB) {
        return bp.isSubscribed(idSUB);
    }

    public void paymentIAP(String idIAP) {
        bp.purchase(mActivity, idIAP);
    }

    public void paymentSUB(String idSUB) {
        bp.subscribe(mActivity, idSUB);
    }
    public void initBackgroundVideo(VideoView videoView,final int idVideo,final boolean loop){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Builds an android.resource URI from the package name and a raw resource id, such
                // as Config.ID_BANNERVIDEO.
                String urlPatch = "android.resource://" + getPackageName() + "/" + idVideo;
                Uri uri = Uri.parse(urlPatch);
                videoView.setVideoURI(uri);
                videoView.requestFocus();
                videoView.start();
                if (loop){
                    // The MediaPlayer is only handed over in onPrepared, so looping is turned on
                    // there; with loop false the video plays once.
                    videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.setLooping(true);

                        }
                    });
                }
            }
        });
    }
    /**
     * Reads an image from the app's assets and closes the asset stream.
     */
    static Drawable drawableFromAsset(Context context, String path) throws IOException {
        try (InputStream stream = context.getAssets().open(path)) {
            return Drawable.createFromStream(stream, null);
        }
    }
    /**
     * Returns null, after printing the stack trace, when no class has that name, so callers must
     * check the result before using it.
     */
    public Class<?> getClass(String className){
        Class<?> classType = null;
        try {
            classType = Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return classType;
    }

    public void iAPFreeClick() {
        paymentIAP(Config.PRODUCT_ID_IAP);

    }

    public void iAPSubClick() {
        paymentIAP(Config.PRODUCT_ID_IAP_2);
    }

    public void saleClick() {
        // nextInt(5) gives 0 to 4: 1, 2 and 3 pick IAP_3, IAP_4 and IAP_2, while both 0 and 4 fall
        // to the default IAP_5, so IAP_5 comes up 2 times in 5.
        int i = new Random().nextInt(5);
        switch (i) {
            case 1:
                paymentIAP(Config.PRODUCT_ID_IAP_3);
                break;
            case 2:
                paymentIAP(Config.PRODUCT_ID_IAP_4);
                break;
            case 3:
                paymentIAP(Config.PRODUCT_ID_IAP_2);
                break;
            default:
                paymentIAP(Config.PRODUCT_ID_IAP_5);
                break;
        }
    }
}
