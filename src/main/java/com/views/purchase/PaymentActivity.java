/*
 * Builds the payment screen in code: a full-screen FrameLayout holding an optional video banner
 * and three image buttons sized in density-independent units. The free and subscribe buttons hand
 * off to iAPFreeClick and iAPSubClick from the base class, while the cancel button and the Back
 * key both go through close(). close() checks isPurchased: once it is set, it goes straight to the
 * game; otherwise it shows PleaseContinueDialog, whose buy choice runs the same free-trial handler
 * and whose close choice opens the game. Leaving for the game always finishes this activity.
 */
package com.views.purchase;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import java.io.IOException;

/**
 * Payment screen opened from the splash: a looping video banner with a free-trial and a subscribe
 * button. Close and Back open the game once a purchase is made, else they offer
 * PleaseContinueDialog.
 */
public class PaymentActivity extends BaseActivity {

    /**
     * Package-private so the tests in this package can click the buttons and inspect the banner;
     * videoBanner stays null when Config.IS_VIDEO_BANNER is false.
     */
    FrameLayout screenMain;
    VideoView videoBanner;
    ImageView btnFree, btnSub, btnCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(PaymentActivity.this);
    }

    /**
     * Converts dp to whole pixels with the display density and rounds to the nearest pixel: at
     * density 1.5, size(25) gives 37.5, which rounds to 38 px.
     */
    private int size(int size) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, r.getDisplayMetrics()));
    }

    private void initView(final Context context) {
        // An exception at any step skips the rest, so setContentView runs only after every view
        // and asset has been built.
        try {
            screenMain = new FrameLayout(context);
            screenMain.setLayoutParams(new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));

            // The banner is added first so that the buttons, added later, draw above it in the
            // FrameLayout.
            if (Config.IS_VIDEO_BANNER) {
                videoBanner = new VideoView(context);
                videoBanner.setLayoutParams(new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
                screenMain.addView(videoBanner);
                initBackgroundVideo(videoBanner, Config.ID_BANNERVIDEO, true);
            }

            // Both purchase buttons are 230x45 dp and centred at the bottom; bottom margins of 130
            // and 75 dp put the free button above the subscribe button, with a 10 dp gap (130 - 75
            // - 45).
            FrameLayout.LayoutParams parambtnFree = new FrameLayout.LayoutParams(size(230), size(45), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            parambtnFree.setMargins(0, 0, 0, size(130));
            btnFree = addButton(context, "payment/btn_free.png", parambtnFree, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iAPFreeClick();
                }
            });

            FrameLayout.LayoutParams parambtnSub = new FrameLayout.LayoutParams(size(230), size(45), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            parambtnSub.setMargins(0, 0, 0, size(75));
            btnSub = addButton(context, "payment/btn_sub.png", parambtnSub, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iAPSubClick();
                }
            });

            // A 25 dp square in the top-right corner, inset 3 dp from the top and right edges.
            FrameLayout.LayoutParams parambtnCancel = new FrameLayout.LayoutParams(size(25), size(25), Gravity.TOP | Gravity.RIGHT);
            parambtnCancel.setMargins(0, size(3), size(3), 0);
            btnCancel = addButton(context, "btnCancel.png", parambtnCancel, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    close();
                }
            });

            setContentView(screenMain);
        } catch (Exception e) {

        }
    }

    /**
     * Adds the button to screenMain, so screenMain must already be assigned; the path goes to
     * drawableFromAsset unchanged, and its IOException reaches initView.
     */
    private ImageView addButton(Context context, String path, FrameLayout.LayoutParams params, View.OnClickListener listener) throws IOException {
        ImageView button = new ImageView(context);
        button.setLayoutParams(params);
        button.setBackground(drawableFromAsset(context, path));
        button.setOnClickListener(listener);
        screenMain.addView(button);
        return button;
    }

    /**
     * super is not called, so Back never finishes this screen by itself; it takes the same route
     * as the cancel button.
     */
    @Override
    public void onBackPressed() {
        close();
    }

    private void close() {
        if (isPurchased) {
            nextToMain();
            return;
        }
        // The dialog's buy choice reuses the free-trial handler, so buying from here requests the
        // same product as btnFree.
        PleaseContinueDialog dialog = new PleaseContinueDialog(this);
        dialog.setListener(new PleaseContinueDialog.Listener() {
            @Override
            public void buy() {
                iAPFreeClick();
            }

            // This close() belongs to the dialog listener and calls nextToMain, not the outer
            // close, so it does not reopen the dialog.
            @Override
            public void close() {
                nextToMain();
            }
        });
        dialog.show();
    }

    private void nextToMain() {
        // setFlags replaces any flags on the intent, and NO_ANIMATION suppresses the transition;
        // finish() then drops this screen so Back from the game does not return here.
        Intent intent = new Intent(PaymentActivity.this, getClass(Config.MAIN_GAME_CLASS));
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
    }
}
