/*
 * Shows a tap-to-continue splash image and, on tap, sends the user either to the main game
 * activity or to the payment screen. On the first launch, setup stores an activation time of now
 * plus the configured delay and clears the active flag. A tap first sets the active flag once that
 * time has passed while the saved session count is below the configured total. When the flag is
 * set and the splash offer is enabled, the payment screen opens only if none of the five product
 * IDs checks as purchased; every other path leads to the main activity.
 */
package com.views.purchase;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class SplashActivity extends BaseActivity {
    LinearLayout screenMain;
    ImageView bgSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Splash view is shown before the config starts loading and first-run bookkeeping.
        initView(this);
        Config.initConfigInApp(this);
        isFist();
    }

    private void initView(Context context) {

        try {

            screenMain = new LinearLayout(context);
            FrameLayout.LayoutParams paramsRoot = new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
            screenMain.setLayoutParams(paramsRoot);

            bgSplash = new ImageView(context);
            LinearLayout.LayoutParams paramsbgSplash = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
            bgSplash.setLayoutParams(paramsbgSplash);
            Drawable drawbgSplash = drawableFromAsset(context, "splash.png");
            bgSplash.setBackground(drawbgSplash);
            // The whole image is the tap target, and nothing leaves the splash until it is tapped.
            bgSplash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    taptoPlay();
                }
            });

            screenMain.addView(bgSplash);

            setContentView(screenMain);

        } catch (Exception e) {

        }

    }

    private void taptoPlay() {

        try {

            // Both conditions must hold. For example, a saved time of 1,000,000 ms with the clock
            // at 999,000 ms fails the first test and leaves the stored flag unchanged. An
            // exception thrown here also leaves the flag as stored.
            if (System.currentTimeMillis() >= Config.restoringPreferencesTime(SplashActivity.this) && Config.restoringPreferencesCountSession(SplashActivity.this) < ConfigInApp.getInstance().getTotalsession())
            {
                // The flag is persisted, so later taps and launches see it set; in this file only
                // the first-launch setup writes false.
                Config.savingPreferencesActive(this, true);
            } else
            {
                Log.d("SDK_TEST", "disable pay");
            }

        } catch (Exception e) {
        }

        if (Config.restoringPreferencesActive(SplashActivity.this))
        {
            Log.d("SDK_TEST", " active");
                if (ConfigInApp.getInstance().getConfigSplashInApp().getisActive())
                {
                    // Any one purchased product among the five sends the user straight to the main
                    // activity.
                    if (checkPayIAP(Config.PRODUCT_ID_IAP)||checkPayIAP(Config.PRODUCT_ID_IAP_2)||checkPayIAP(Config.PRODUCT_ID_IAP_3)||checkPayIAP(Config.PRODUCT_ID_IAP_4)||checkPayIAP(Config.PRODUCT_ID_IAP_5))
                    {
                        nextToMain();
                    }else
                    {
                        nextToPayment();
                    }
                } else
                {
                    nextToMain();
                }
        } else
        {
            Log.d("SDK_TEST", "no active");
            nextToMain();
        }

    }

    private void nextToMain() {
        // The target class is looked up from the name held in Config, and the transition runs
        // without animation.
        Intent intent = new Intent(SplashActivity.this, getClass(Config.MAIN_GAME_CLASS));
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    private void nextToPayment() {
        Intent intent = new Intent(SplashActivity.this, PaymentActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    private void isFist() {
        // The body runs only while the first-run flag is unset, and it sets that flag, so it runs
        // once per stored preferences.
        if (!Config.restoringPreferencesIsFist(this)) {
            Config.savingPreferencesIsFist(this, true);
            // The stored activation time is an absolute timestamp in ms: the configured delay,
            // converted by convertTimeMili, plus the current time.
            Config.savingPreferencesTime(this, Config.convertTimeMili(ConfigInApp.getInstance().getDelaysession()) + System.currentTimeMillis());
            Config.savingPreferencesActive(this, false);
        }
    }
}
