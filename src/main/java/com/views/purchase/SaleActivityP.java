/*
 * Shows a full-screen portrait sale screen built in code and forwards the user's choice to the
 * shared base activity. The screen uses one of three background-and-button image pairs, chosen at
 * random. The images are loaded before the views are built; a failed load yields null, which
 * initView passes to setBackground, leaving that view without a background. The try area calls
 * saleClick. The cancel image and the back key both end in close, which returns RESULT_OK with
 * isPurchased under "comeback" and finishes the activity.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.Random;

public class SaleActivityP extends BaseActivity {

    FrameLayout screenMain;
    ImageView btnCancel;
    RelativeLayout mRelativeLayout;
    LinearLayout btnTryIt;
    /**
     * The two arrays' entries pair by position; randomIndex draws from exactly 3 values, so both
     * arrays must hold at least 3 entries.
     */
    String[] arrayBG = {"sale/bgsale.png", "sale/bg_sale_2.png", "sale/bg_sale_3.png"};
    String[] arrayBtn = {"sale/button_7_day.png", "sale/btn_TryIt_2.png", "sale/btn_TryIt_3.png"};

    int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        index = randomIndex();
        initView(SaleActivityP.this, getBackground(arrayBG[index]), getButton(arrayBtn[index]));
    }

    private int size(int size) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, r.getDisplayMetrics()));
    }

    /**
     * Wraps drawableFromAsset so that a failed asset load gives null instead of an exception
     * reaching onCreate.
     */
    private Drawable getBackground(String patchBG){
        Drawable background = null;

        try {
            background = drawableFromAsset(this, patchBG);
        }catch (Exception e){

        }
        return background;
    }

    /**
     * Same pattern as getBackground, applied to the button image.
     */
    private Drawable getButton(String patchBtn){
        Drawable button = null;

        try {
            button = drawableFromAsset(this, patchBtn);
        }catch (Exception e){

        }
        return button;
    }

    private int randomIndex() {
        // Yields 0, 1 or 2, one value for each entry of the arrays above.
        return new Random().nextInt(3);
    }

    private void initView(final Context context, Drawable bg, Drawable btn) {
        try {
            screenMain = new FrameLayout(context);
            FrameLayout.LayoutParams paramsRoot = new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
            screenMain.setBackground(bg);
            screenMain.setLayoutParams(paramsRoot);

            // The relative layout fills the frame and hosts the try area, whose
            // ALIGN_PARENT_BOTTOM rule needs a RelativeLayout parent.
            mRelativeLayout = new RelativeLayout(context);
            FrameLayout.LayoutParams paramsmRelativeLayout = new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
            mRelativeLayout.setLayoutParams(paramsmRelativeLayout);
            screenMain.addView(mRelativeLayout);

            btnTryIt = new LinearLayout(context);

            RelativeLayout.LayoutParams paramsbtnTryIt = new RelativeLayout.LayoutParams(MATCH_PARENT, size(40));
            // The try area spans the full width minus 25 dp on each side, is 40 dp tall and sits
            // 90 dp above the bottom edge.
            paramsbtnTryIt.setMargins(size(25), 0, size(25), size(90));
            paramsbtnTryIt.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            btnTryIt.setLayoutParams(paramsbtnTryIt);
            btnTryIt.setBackground(btn);
            btnTryIt.setOrientation(LinearLayout.VERTICAL);
            // A LinearLayout stands in as the button here; it is marked focusable and clickable so
            // it can take focus and presses.
            btnTryIt.setFocusable(true);
            btnTryIt.setClickable(true);
            btnTryIt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Pay7day();
                }
            });
            mRelativeLayout.addView(btnTryIt);

            btnCancel = new ImageView(context);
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
            // Added to the frame after the relative layout, so the cancel image is drawn on top of
            // it and receives touches in its corner first.
            screenMain.addView(btnCancel);

            setContentView(screenMain);
        } catch (Exception e) {

        }

    }

    private void Pay7day() {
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
