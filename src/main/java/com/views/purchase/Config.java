/*
 * Static settings and the gate that decides, on each timer tick from the game activity, whether to
 * open the sale screen or show an ad. State is split between statics that live for the process
 * (count, countshow, timeshowed, countfalse1) and one SharedPreferences file holding an active
 * flag, a stored time and a session counter. The limits come from ConfigInApp, loaded through
 * initConfigInApp; until it has loaded, totalsession reads as zero and the inside config as null.
 * The sale screen is launched for result with REQUESTCODE, matching GranVampire.onActivityResult.
 */
package com.views.purchase;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.Log;

import com.coread.adsdkandroid2019.PAdShow;
import com.coread.adsdkandroid2019.VAdShow;
import com.torrenia.grannyisvampire2019.R;

import java.util.Random;

public class Config {
    /**
     * Raw resource id of the background video.
     */
    public  static final int ID_BANNERVIDEO = R.raw.banner;
    public static final boolean IS_VIDEO_BANNER = true;
    public static final String LICENSE_KEY = "YOUR_LICENSE_KEY";
    /**
     * Passed as the merchant id to every BillingProcessor created in the shown code.
     */
    public static final String MERCHANT_ID = null;
    public static final String PRODUCT_ID_IAP = "iap.vampire.19.99";
    public static final String PRODUCT_ID_IAP_2 = "iap.vampire.14.99";
    public static final String PRODUCT_ID_IAP_3 = "iap.vampire.9.99";
    public static final String PRODUCT_ID_IAP_4 = "iap.vampire.7.99";
    public static final String PRODUCT_ID_IAP_5 = "iap.vampire.4.99";
    /**
     * Counts calls to showPayInside in this process; only the call that makes it 1 can take the
     * first-show path.
     */
    static int count = 0;
    public static final int REQUESTCODE = 101;
    public static final String MAIN_GAME_CLASS = "com.torrenia.grannyisvampire2019.GranVampire";
    public static void initConfigInApp(Activity mContext){
        ConfigInApp.getInstance().initData(mContext);
    }

    public static void showPayInside(Activity mContext,VAdShow vadShow, PAdShow padShow){
        try {
            count++;
            // Turns the active flag on when the stored time has passed and fewer sessions than
            // totalsession have been counted. With no stored time the default is 0, so the time
            // check passes at once.
            if (System.currentTimeMillis()>= restoringPreferencesTime(mContext) && restoringPreferencesCountSession(mContext)<ConfigInApp.getInstance().getTotalsession()) {
                savingPreferencesActive(mContext, true);
            }
            // First call only: opens the sale screen with no delay check, counts one more session,
            // and lets disablePay switch the flag off once the session limit is passed.
            if (count == 1 && restoringPreferencesActive(mContext)) {
                Log.d("SDK_TEST","lan dau");
                countshow++;
                savingPreferencesCountSession(mContext,restoringPreferencesCountSession(mContext)+1);
                disablePay(mContext);
                // Landscape opens SaleActivityL and portrait SaleActivityP; any other orientation
                // opens neither, and timeshowed stays unchanged.
                if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    Intent intent = new Intent(mContext, SaleActivityL.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    mContext.startActivityForResult(intent, REQUESTCODE);
                    timeshowed = System.currentTimeMillis();
                }
                if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    Intent intent = new Intent(mContext, SaleActivityP.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    mContext.startActivityForResult(intent, REQUESTCODE);
                    timeshowed = System.currentTimeMillis();
                }
            }
            // Later calls consider the sale screen only while countshow has not passed the inside
            // config's total and the flag is still on. If getConfigInsideInApp returns null, the
            // NullPointerException is caught below and nothing is shown.
            if (count >= 2 && ConfigInApp.getInstance().getConfigInsideInApp().gettotal() >= countshow && restoringPreferencesActive(mContext)) {
                // duration is in minutes: with duration 5 the screen reopens only once timeshowed
                // plus 300000 ms has passed; before that an ad is shown instead.
                if (timeshowed + convertTimeMili(ConfigInApp.getInstance().getConfigInsideInApp().getduration()) <= System.currentTimeMillis()) {
                    countshow++;
                    Log.d("SDK_TEST"," lan " + countshow);
                    savingPreferencesCountSession(mContext,restoringPreferencesCountSession(mContext)+1);
                    disablePay(mContext);
                    if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        Intent intent = new Intent(mContext, SaleActivityL.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        mContext.startActivityForResult(intent, REQUESTCODE);
                        timeshowed = System.currentTimeMillis();
                    }
                    if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        Intent intent = new Intent(mContext, SaleActivityP.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        mContext.startActivityForResult(intent, REQUESTCODE);
                        timeshowed = System.currentTimeMillis();
                    }

                } else {
                    showQC(vadShow,padShow);
                }
            } else {
                // On the first call this branch also runs after the sale screen opens, since count
                // is below 2. The first pass here makes countfalse1 1, and 1-1 is 0, so no ad is
                // shown; every later pass shows one.
                countfalse1++;
                if (countfalse1-1 > 0) {
                    showQC(vadShow,padShow);
                }
            }
        }catch (Exception e){

        }

    }
    public static void showQC(VAdShow vadShow, PAdShow padShow){
        // Picks either ad object with equal chance; both must be non-null.
        if (new Random().nextBoolean()) {
            vadShow.showAd();
        } else {
            padShow.showAd();
        }

    }
    public static void disablePay(Activity mContext) {
        // Switches the flag off once the stored session count exceeds totalsession. showPayInside
        // increments before calling this, so with totalsession 3 the fourth show still opens but
        // turns the flag off for later calls.
        if (restoringPreferencesActive(mContext) && restoringPreferencesCountSession(mContext)>ConfigInApp.getInstance().getTotalsession()) {
            savingPreferencesActive(mContext, false);
            Log.d("SDK_TEST","disable payyy");
        }
    }

    static long timeshowed = 0;
    static int countshow = 0;

    public static long convertTimeMili(long time){
        // Minutes to milliseconds: 5 becomes 300000.
        return time*60*1000;
    }
    /**
     * All preference keys below share this one file.
     */
    public static final String NAME_SHARE_PREFERENT_CURRENT_TIME = "share_current_time";
    public static final String NAME_TIME = "time";
    /**
     * commit writes synchronously, so the value is stored before this returns; showPayInside
     * compares it with System.currentTimeMillis.
     */
    public static void savingPreferencesTime(Activity context, long time){
        SharedPreferences pre = context.getSharedPreferences(NAME_SHARE_PREFERENT_CURRENT_TIME, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putLong(NAME_TIME, time);
        editor.commit();
    }
    public static long restoringPreferencesTime(Activity context){
        SharedPreferences prefs = context.getSharedPreferences(
                NAME_SHARE_PREFERENT_CURRENT_TIME, Activity.MODE_PRIVATE);
        // Defaults to 0 when never saved, which any current time passes.
        return prefs.getLong(NAME_TIME, 0);
    }
    public static final String NAME_ACTIVE = "allactive";
    public static void savingPreferencesActive(Activity context, boolean active){
        SharedPreferences pre = context.getSharedPreferences(NAME_SHARE_PREFERENT_CURRENT_TIME, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean(NAME_ACTIVE, active);
        editor.commit();
    }
    public static boolean restoringPreferencesActive(Activity context){
        SharedPreferences prefs = context.getSharedPreferences(
                NAME_SHARE_PREFERENT_CURRENT_TIME, Activity.MODE_PRIVATE);
        // Defaults to false, so nothing is shown until showPayInside's first check turns it on.
        return prefs.getBoolean(NAME_ACTIVE, false);
    }
    public static final String NAME_ISFIST = "isFist";
    public static void savingPreferencesIsFist(Activity context, boolean isFist){
        SharedPreferences pre = context.getSharedPreferences(NAME_SHARE_PREFERENT_CURRENT_TIME, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean(NAME_ISFIST, isFist);
        editor.commit();
    }
    public static boolean restoringPreferencesIsFist(Activity context){
        SharedPreferences prefs = context.getSharedPreferences(
                NAME_SHARE_PREFERENT_CURRENT_TIME, Activity.MODE_PRIVATE);
        return prefs.getBoolean(NAME_ISFIST, false);
    }

    public static final String NAME_COUNT_SESSION = "countsession";
    public static void savingPreferencesCountSession(Activity context, int count){
        SharedPreferences pre = context.getSharedPreferences(NAME_SHARE_PREFERENT_CURRENT_TIME, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putInt(NAME_COUNT_SESSION, count);
        editor.commit();
    }
    public static int restoringPreferencesCountSession(Activity context){
        SharedPreferences prefs = context.getSharedPreferences(
                NAME_SHARE_PREFERENT_CURRENT_TIME, Activity.MODE_PRIVATE);
        // Defaults to 0 when never saved.
        return prefs.getInt(NAME_COUNT_SESSION, 0);
    }
    /**
     * Counts calls where the sale-screen gate fails; used only to skip the ad on the first such
     * call.
     */
    static int countfalse1 = 0;

}
