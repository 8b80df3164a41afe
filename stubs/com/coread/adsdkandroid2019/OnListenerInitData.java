/*
 * Stand-in for the ad SDK's initialisation listener (the SDK is not served by any registry).
 */
package com.coread.adsdkandroid2019;

public interface OnListenerInitData {
    void onComplete();

    void onError();
}
