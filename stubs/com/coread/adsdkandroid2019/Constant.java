/*
 * Stand-in for the ad SDK's entry point (the SDK is not served by any registry). No ad network is
 * reached: the SDK is ready at once, and an ad shows as a short toast that names its kind.
 */
package com.coread.adsdkandroid2019;

import android.app.Activity;
import android.widget.Toast;

public class Constant {
    public static void initFistAd(Activity activity, OnListenerInitData listener) {
        listener.onComplete();
    }

    static void showToast(final Activity activity, final String kind) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, kind, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
