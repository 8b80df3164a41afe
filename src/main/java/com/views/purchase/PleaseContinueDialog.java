/*
 * Builds a fixed-size offer dialog entirely in code and reports the user's choice through a
 * Listener. The dialog shows a white card, a logo image overlapping the card's top edge, a
 * headline, a disclaimer line, a try button and a dismiss link. The constructor stores the context
 * before laying out the views, because size() reads that stored context. The try button only calls
 * Listener.buy and leaves the dialog open, while the dismiss link closes the dialog and then calls
 * Listener.close. With no listener set, both clicks still run but report nothing.
 */
package com.views.purchase;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PleaseContinueDialog extends Dialog {
    RelativeLayout relativeLayoutRoot;
    TextView txtnothanks;
    Button btnTry;
    /**
     * Callback for the two choices; it stays null until setListener is called, and each click
     * handler checks for null before using it.
     */
    Listener listener;
    Context context;

    public PleaseContinueDialog(Context context) {
        super(context, android.R.style.Theme_Dialog);
        this.context = context;
        initViewDialog(context);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void buy();
        void close();
    }

    /**
     * Dismisses first and then notifies, so the dialog is already closed when the listener's
     * close() runs.
     */
    public void onClickClose() {
        this.dismiss();
        if (listener != null) {
            listener.close();
        }
    }

    /**
     * Leaves the dialog showing; closing it after this choice is up to the listener.
     */
    public void onClickTryFree() {
        if (listener != null) {
            listener.buy();
        }
    }

    private void initViewDialog(Context context) {

        try {
            relativeLayoutRoot = new RelativeLayout(context);
            // The root is 300 by 471 dp, and every child position below is measured inside this
            // box.
            ViewGroup.LayoutParams paramsrelativeLayoutRoot = new ViewGroup.LayoutParams(size(300), size(471));
            relativeLayoutRoot.setLayoutParams(paramsrelativeLayoutRoot);

            ImageView imageviewBG = new ImageView(context);
            RelativeLayout.LayoutParams paramsimageviewBG = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The 65 dp top margin starts the white card below the root's top edge, so the 158 dp
            // logo, aligned to the root top, sticks out 65 dp above the card and reaches 93 dp
            // into it.
            paramsimageviewBG.setMargins(0, size(65), 0, 0);
            imageviewBG.setBackgroundColor(Color.parseColor("#ffffffff"));
            imageviewBG.setLayoutParams(paramsimageviewBG);
            relativeLayoutRoot.addView(imageviewBG);

            ImageView imageviewlogo = new ImageView(context);
            RelativeLayout.LayoutParams paramsimageviewlogo = new RelativeLayout.LayoutParams(size(158), size(158));
            paramsimageviewlogo.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            paramsimageviewlogo.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            imageviewlogo.setLayoutParams(paramsimageviewlogo);
            Drawable drawableFree = BaseActivity.drawableFromAsset(context, "dialog/free.png");
            imageviewlogo.setBackgroundDrawable(drawableFree);
            relativeLayoutRoot.addView(imageviewlogo);

            btnTry = new Button(context);
            RelativeLayout.LayoutParams paramsbtnTry = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size(54));
            paramsbtnTry.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            // With a 54 dp height and a 75 dp bottom margin, the button spans from 75 to 129 dp
            // above the root's bottom edge.
            paramsbtnTry.setMargins(size(30), 0, size(30), size(75));
            btnTry.setLayoutParams(paramsbtnTry);
            // Id 1 is the anchor for the disclaimer's ABOVE rule, and the disclaimer's id 2
            // anchors the headline; the two ids must stay distinct within this layout.
            btnTry.setId(1);
            Drawable drawableBtnTry = BaseActivity.drawableFromAsset(context, "dialog/btnTryIt.png");
            btnTry.setBackgroundDrawable(drawableBtnTry);
            btnTry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickTryFree();
                }
            });
            relativeLayoutRoot.addView(btnTry);

            TextView txtQ = new TextView(context);
            RelativeLayout.LayoutParams paramstxtQ = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramstxtQ.addRule(RelativeLayout.ABOVE, 1);
            paramstxtQ.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            paramstxtQ.setMargins(size(20), 0, size(20), size(15));
            txtQ.setLayoutParams(paramstxtQ);
            txtQ.setGravity(Gravity.CENTER);
            txtQ.setText("During this period, no money will be charged. Cancel anytime you want.");
            txtQ.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            txtQ.setTextColor(Color.parseColor("#ff313239"));
            txtQ.setId(2);
            relativeLayoutRoot.addView(txtQ);

            TextView txtSpecial = new TextView(context);
            RelativeLayout.LayoutParams paramstxtSpecial = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramstxtSpecial.addRule(RelativeLayout.ABOVE, 2);
            paramstxtSpecial.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            paramstxtSpecial.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            // The headline is pinned to the root top with a 173 dp margin, 15 dp under the 158 dp
            // logo, and also placed above the disclaimer. It therefore fills the space between
            // them, and centre gravity keeps its two lines centred in that space.
            paramstxtSpecial.setMargins(size(20), size(173), size(20), size(15));
            txtSpecial.setLayoutParams(paramstxtSpecial);
            txtSpecial.setGravity(Gravity.CENTER);
            txtSpecial.setText("Special Offer \nJust for You");
            txtSpecial.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
            txtSpecial.setTextColor(Color.parseColor("#ff313239"));
            txtSpecial.setTypeface(txtSpecial.getTypeface(), Typeface.BOLD);
            relativeLayoutRoot.addView(txtSpecial);

            txtnothanks = new TextView(context);
            RelativeLayout.LayoutParams paramstxtnothanks = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, size(24));
            paramstxtnothanks.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            paramstxtnothanks.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            // A 24 dp height over a 36 dp bottom margin keeps the link between 36 and 60 dp from
            // the bottom, 15 dp under the try button.
            paramstxtnothanks.setMargins(0, 0, 0, size(36));
            txtnothanks.setLayoutParams(paramstxtnothanks);
            txtnothanks.setAlpha(0.4f);
            txtnothanks.setGravity(Gravity.CENTER);
            txtnothanks.setText("No thanks");
            txtnothanks.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            txtnothanks.setTextColor(Color.parseColor("#ff313239"));

            txtnothanks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickClose();
                }
            });
            relativeLayoutRoot.addView(txtnothanks);
            setContentView(relativeLayoutRoot);

        } catch (Exception e) {

        }

    }

    /**
     * Converts dp to whole pixels using the current display density and rounds to the nearest
     * pixel; for example, at density 1.5, size(471) gives 706.5, which rounds to 707.
     */
    private int size(int size) {
        Resources r = context.getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, r.getDisplayMetrics()));
    }

}
