/*
 * Shows a full-screen landscape sale screen and hands the user's choice to the shared base
 * activity. Its background and try-button image are picked as a random matching pair. onCreate
 * draws the index once and builds the views from that pair, so the background and button come from
 * the same position. The try button calls saleClick. The cancel image and the back key both go
 * through close, which returns RESULT_OK carrying isPurchased under "comeback" and finishes the
 * activity.
 */
package com.views.purchase;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Activity;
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

import java.util.Random;

public class SaleActivityL extends BaseActivity {

    FrameLayout screenMain;
    ImageView btnTry, btnCancel;
    /**
     * Entries pair by position and the index is drawn from arrayBG's length, so arrayBtn needs at
     * least as many entries as arrayBG.
     */
    String[] arrayBG = {"bglandscape/bg_sale_2.png", "bglandscape/bg_sale_3.png"};
    String[] arrayBtn = {"bglandscape/btn_trial.png", "bglandscape/btn_trial_2.png"};

    int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        index = randomIndex();
        initView(SaleActivityL.this, arrayBG[index], arrayBtn[index]);
    }

    private int randomIndex() {
        // With the two entries shown, this returns 0 or 1.
        return new Random().nextInt(arrayBG.length);
    }

    private int size(int size) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, r.getDisplayMetrics()));
    }

    private void initView(final Context context, String path_bg, String patch_btn) {
        try {
            screenMain = new FrameLayout(context);
            FrameLayout.LayoutParams paramsRoot = new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
            Drawable drawableBg = drawableFromAsset(context, path_bg);
            screenMain.setBackground(drawableBg);
            screenMain.setLayoutParams(paramsRoot);

            btnTry = new ImageView(context);
            // Gravity anchors the 230 by 45 dp button to the frame's bottom-right corner.
            FrameLayout.LayoutParams parambtnTry = new FrameLayout.LayoutParams(size(230), size(45), Gravity.RIGHT | Gravity.BOTTOM);
            parambtnTry.setMargins(size(3), size(3), 0, 0);
            // These margins replace the ones set just above, leaving the button 65 dp from the
            // right edge and 75 dp from the bottom.
            parambtnTry.setMargins(0, 0, size(65), size(75));

            btnTry.setLayoutParams(parambtnTry);
            btnTry.setPadding(size(4), size(4), size(4), size(4));
            Drawable drawbtnTry = drawableFromAsset(context, patch_btn);
            btnTry.setBackground(drawbtnTry);
            btnTry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    btnTryclick();
                }
            });
            screenMain.addView(btnTry);

            btnCancel = new ImageView(context);
            // The cancel image is a 25 dp square set 3 dp in from the top-right corner; it is
            // added after the try button, so it is drawn above anything that overlaps it.
            FrameLayout.LayoutParams parambtnCancel = new FrameLayout.LayoutParams(size(25), size(25), Gravity.TOP | Gravity.RIGHT);
            parambtnCancel.setMargins(0, size(3), size(3), 0);
            btnCancel.setLayoutParams(parambtnCancel);
            btnCancel.setPadding(size(4), size(4), size(4), size(4));
            Drawable drawbtnCancel = drawableFromAsset(context, "btnCancel.png");
            btnCancel.setBackground(drawbtnCancel);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeClick();
                }
            });
            screenMain.addView(btnCancel);

            setContentView(screenMain);
        } catch (Exception e) {

        }

    }

    private void btnTryclick() {
        saleClick();
    }

    private void closeClick() {
        close();
    }

    @Override
    public void onBackPressed() {
        close();
    }

    private void close() {
        Intent intent = new Intent();
        intent.putExtra("comeback", isPurchased);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
