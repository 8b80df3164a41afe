/*
 * Stand-in for the ad SDK's video ad: showAd() shows a toast in its place.
 */
package com.coread.adsdkandroid2019;

import android.app.Activity;

public class VAdShow {
    private final Activity activity;

    public VAdShow(Activity activity) {
        this.activity = activity;
    }

    public void showAd() {
        Constant.showToast(activity, "Video ad");
    }
}
