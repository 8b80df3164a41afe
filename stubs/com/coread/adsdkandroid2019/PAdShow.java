/*
 * Stand-in for the ad SDK's popup ad: showAd() shows a toast in its place.
 */
package com.coread.adsdkandroid2019;

import android.app.Activity;

public class PAdShow {
    private final Activity activity;

    public PAdShow(Activity activity) {
        this.activity = activity;
    }

    public void showAd() {
        Constant.showToast(activity, "Popup ad");
    }
}
