/*
 * Process-wide holder for the sale-screen limits read from the asset configiap.json. initData
 * stores the context and starts a thread that reads the whole file and parses it; until that
 * finishes, and wherever parsing fails, the counters stay 0 and both config objects stay null. The
 * top-level delaysession, totalsession and durationsession keys are optional. A "session" object,
 * if present, must contain both "splashiap" and "insideiap" objects or neither config is built,
 * while the fields inside each are optional. Config reads totalsession and the inside config when
 * deciding whether to open the sale screen.
 */
package com.views.purchase;

import android.content.Context;
import android.os.Handler;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class ConfigInApp {
    private Context mContext;
    /**
     * Bound to the context's main looper and created only on the first initData.
     */
    private Handler mHandler;
    private volatile ConfigSplashInApp configSplashInApp;
    private volatile ConfigInsideInApp configInsideInApp;
    private volatile long delaysession = 0;
    private volatile int totalsession = 0;

    public long getDelaysession() {
        return delaysession;
    }

    public void setDelaysession(long delaysession) {
        this.delaysession = delaysession;
    }

    public int getTotalsession() {
        return totalsession;
    }

    public void setTotalsession(int totalsession) {
        this.totalsession = totalsession;
    }

    public int getDurationsession() {
        return durationsession;
    }

    public void setDurationsession(int durationsession) {
        this.durationsession = durationsession;
    }

    private volatile int durationsession = 0;
    private static ConfigInApp mConfigInApp;
    private ConfigInApp(){

    }
    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static ConfigInApp getInstance(){
        if (mConfigInApp == null){
            mConfigInApp = new ConfigInApp();
        }
        return mConfigInApp;
    }

    /**
     * Each call starts a fresh load that overwrites the fields again; the handler from the first
     * call is kept.
     */
    public void initData(Context context){
        this.mContext = context;
        if (mHandler == null){
            mHandler = new Handler(mContext.getMainLooper());
        }
        // The asset is read on a new thread; the fields are volatile, so readers on the UI thread
        // see each value once it is written.
        new Thread(){
            @Override
            public void run() {
                loadData();
            }
        }.start();
    }
    /**
     * Returns null until loadData has built the inside config.
     */
    public ConfigInsideInApp getConfigInsideInApp(){
        try {
            if (configInsideInApp != null) {
                return configInsideInApp;
            }
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
        return null;
    }
    public ConfigSplashInApp getConfigSplashInApp(){
        try {
            if (configSplashInApp != null) {
                return configSplashInApp;
            }
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
        return null;
    }
    /**
     * Same fields as the two getters above, read without the try; the setters let callers replace
     * a config directly.
     */
    public ConfigSplashInApp getconfigSplashInApp() {
        return configSplashInApp;
    }
    public void setconfigSplashInApp(ConfigSplashInApp configSplashInApp) {
        this.configSplashInApp = configSplashInApp;
    }
    public ConfigInsideInApp getconfigInsideInApp() {
        return configInsideInApp;
    }
    public void setconfigInsideInApp(ConfigInsideInApp configInsideInApp) {
        this.configInsideInApp = configInsideInApp;
    }
    /**
     * Any I/O or parse failure is printed and leaves all fields at their defaults. The stream is
     * closed on both paths.
     */
    private void loadData(){
        try (InputStream inputStream = mContext.getAssets().open("configiap.json");
             BufferedReader r = new BufferedReader(new InputStreamReader(inputStream))) {
            StringBuilder data = new StringBuilder();
            String line;
            // Lines are rejoined with '\n', since readLine strips the line ends.
            while ((line = r.readLine()) != null) {
                data.append(line).append('\n');
            }
            paserData(data.toString());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void paserData(String data){
        try {
            JSONObject jsonObject = new JSONObject(data);
            try{
                // Each key is read only if present; a value of the wrong type throws, skipping the
                // keys after it in this block while earlier values stay.
                if (jsonObject.has("delaysession")){
                    delaysession = jsonObject.getLong("delaysession");
                }
                if (jsonObject.has("totalsession")){
                    totalsession = jsonObject.getInt("totalsession");
                }
                if (jsonObject.has("durationsession")){
                   durationsession = jsonObject.getInt("durationsession");
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // Without "session", only the three counters are set and both configs stay null.
            if (!jsonObject.has("session")){
                return;
            }
            JSONObject jsonObjectsplashiap;
            JSONObject jsonObjectinsideiap;
            JSONObject jsonObjectSession = jsonObject.getJSONObject("session");
            jsonObjectsplashiap = jsonObjectSession.getJSONObject("splashiap");
            boolean activesplash;
            boolean activeinside;
            int def;
            int dur;
            int tot;
            jsonObjectinsideiap = jsonObjectSession.getJSONObject("insideiap");
                // Defaults for missing keys: splash active, inside inactive, and zero delay,
                // duration and total.
                activesplash = true;
                activeinside = false;
                def = 0;
                dur = 0;
            tot = 0;
            try{

                if (jsonObjectinsideiap.has("isactive")){
                    activeinside = jsonObjectinsideiap.getBoolean("isactive");
                }
                if (jsonObjectinsideiap.has("delayfist")){
                    def = jsonObjectinsideiap.getInt("delayfist");
                }
                if (jsonObjectinsideiap.has("duration")){
                    dur = jsonObjectinsideiap.getInt("duration");
                }
                if (jsonObjectinsideiap.has("total")){
                    tot = jsonObjectinsideiap.getInt("total");
                }
                // Built only when every present insideiap key parses; a wrong type leaves
                // configInsideInApp as it was.
                configInsideInApp = new ConfigInsideInApp.Builder()
                        .setIsActive(activeinside)
                        .setDelayfist(def)
                        .setDuration(dur)
                        .setTotal(tot)
                        .Build();
            }catch (Exception e){
                e.printStackTrace();
            }

            try{
                if (jsonObjectsplashiap.has("isactive")){
                    activesplash = jsonObjectsplashiap.getBoolean("isactive");
                }
                // Built in its own try, so a failure in insideiap does not stop the splash config.
                configSplashInApp = new ConfigSplashInApp.Builder()
                        .setIsActive(activesplash)
                        .Build();
            }catch (Exception ex){
                ex.printStackTrace();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
