/*
 * Tracker bootstrap: init loads the native codec once, prepares the database and starts
 * TrackerService, then in the main process only loads a JSON config in the background. parseConfig
 * turns that JSON into AppConfig values, the sample rate and an HMAC signature in StatsHolder.
 * Back on the UI thread, a saved send time or a random draw decides whether Reporter.report runs.
 */
package com.lanvezo.tracker;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;

import com.lanvezo.app.data.DbInitializer;
import com.lanvezo.relinker2.ReLinker;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.TrackerService;

public class Entry {

    public static final String DEBUG_TAG = "bst tracker";
    /**
     * Guards the one-time native library load in init; it is set to false after the first load in
     * this process.
     */
    public static Boolean isFirstStart = true;



    /**
     * Raw config text, empty until init's background task stores what ConfigLoader returned;
     * parseConfig reads only this field.
     */
    public static String configJson = "";

    public static String getConfigJson() {
        return configJson;
    }

    public static String setConfigJson(String json) {
        configJson = json;
        return json;
    }

    /**
     * Fraction from 0 to 1, set by parseConfig from the controller percent and used by init's
     * sampling draw.
     */
    public static double sampleRate = 0.0;

    public static void start(Context context) {

        parseConfig(context);

    }

    public static boolean shouldSample(double sampleRate) {
        return randomHit(sampleRate);
    }

    /**
     * Returns null when there is no ActivityManager, when the process list is null or empty, when
     * no entry has this pid, or when the lookup throws.
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();

        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        try {
            if (mActivityManager != null) {
                List<ActivityManager.RunningAppProcessInfo> services = mActivityManager.getRunningAppProcesses();
                if (services == null || services.size() <= 0) {
                    return null;
                }

                for (ActivityManager.RunningAppProcessInfo appProcess : services) {
                    if (appProcess.pid == pid) {
                        return appProcess.processName;
                    }
                }
                return null;
            }
        } catch (Exception e) {
            ;
        }

        return null;
    }

    /**
     * Math.random() is in [0, 1), so pro 0 never hits, pro 1 or more always hits, and pro 0.25
     * hits about a quarter of the time.
     */
    public static boolean randomHit(double pro) {

        return Math.random() < pro;
    }

    /**
     * Each byte becomes two uppercase hex digits: -1 masks to 0xFF and gives "FF", while 10 gives
     * "a", which is padded to "0A".
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex.toUpperCase());
        }
        return sb.toString();
    }

    public static boolean isMainProcess(Context context)
    {
        String packageName = context.getApplicationInfo().packageName;
        String processName = getProcessName(context);
        // A null process name never equals the package name, so a failed lookup counts as not the
        // main process.
        if (packageName.equals(processName)) {
            return true;
        } else {
            String desc = "check process failed:" + processName;
            return false;
        }
    }

    /**
     * Reads configJson in steps; any exception is swallowed by the outer catch, and fields set
     * before the failure keep their values.
     */
    public static void parseConfig(Context context)  {

        try {

            JSONObject normalConfig;

            JSONObject jsonObject = new JSONObject(configJson);

            JSONObject validateValue = jsonObject.getJSONObject("validate");

            if (validateValue == null) {
                return;
            }


            normalConfig = validateValue.getJSONObject("controller");
            // "percent" is a string on a 0 to 100 scale, so "25" becomes 0.25.
            double controllerPercent = Double.parseDouble(normalConfig.getString("percent"));
            controllerPercent = controllerPercent / (100.0);
            sampleRate = controllerPercent;


            // Unlike percent, coverage is compared to the random draw unscaled: 0.3 lets about 30%
            // of calls go on, and values of 1 or more let every call through.
            double coverage = Double.parseDouble(validateValue.getJSONObject("airuiconfig").getString("coverage"));

            double rate = Math.random();
            if (rate < coverage) {
                AppConfig.excluded = false;
            } else {
                // Here the method returns with sampleRate already set but no app info, signature
                // or pages read.
                return;
            }
            AppConfig.appChannel = validateValue.getJSONObject("airuiconfig").getString("app_channel");
            AppConfig.appKey = validateValue.getJSONObject("airuiconfig").getString("app_key");

            AppConfig.appName = validateValue.getJSONObject("appinfo").getString("appname");
            AppConfig.packageName = validateValue.getJSONObject("appinfo").getString("packagename");
            AppConfig.appVersion = validateValue.getJSONObject("appinfo").getString("appversion");
            AppConfig.appCode = validateValue.getJSONObject("appinfo").getString("appcode");
            byte[] pkgname = null;
            byte[] key = null;
            byte[] result = null;

            try {
                pkgname = AppConfig.packageName.getBytes("utf-8");
            } catch (UnsupportedEncodingException ex) {

            }

            try {

                key = AppConfig.appKey.getBytes("utf-8");

            } catch (UnsupportedEncodingException ex) {

            }

            try {

                // Given hmacsha256's parameter order, the app key bytes are signed with the
                // package name bytes as the key.
                result = hmacsha256(key, pkgname);

            } catch (Exception ex) {


            }

            // If the HMAC threw, result is still null, this call throws, and the outer catch ends
            // parsing before pages are read.
            StatsHolder.signature = bytesToHexString(result);
            // Eight hex characters cover the first 4 bytes of the signature.
            StatsHolder.shortSignature = bytesToHexString(result).substring(0, 8);

            JSONArray pages = validateValue.getJSONArray("pages");

            JSONArray freqes = validateValue.getJSONArray("freq");

            if (pages != null) {
                // pages and freq are parallel arrays read by the same index; if freq is shorter,
                // getString throws and only the pairs before it are kept.
                for (int i = 0; i < pages.length(); i++) {
                    AppConfig.pages.add(pages.getString(i));
                    Double value = Double.parseDouble(freqes.getString(i));
                    AppConfig.pageFrequencies.add(value);

                }
            }

        } catch (Exception ex) {

        }

    }

    public static void excute(Context context)
    {
        TrackerService.getInstance(context).execute(true);
    }

    // The second argument is the HMAC key, the first the signed content.
    public static byte[] hmacsha256(byte[] content, byte[] keyBytes) throws InvalidKeyException, NoSuchAlgorithmException {

        String algorithm = "HmacSHA256";

        SecretKey key = new SecretKeySpec(keyBytes, algorithm);
        Mac mac = Mac.getInstance(key.getAlgorithm());

        mac.init(key);

        return mac.doFinal(content);

    }

    /**
     * Order matters: the native library is loaded before the database and tracker service start,
     * and the config load and report happen only in the main process.
     */
    public static void init(final Context context) {

        synchronized (isFirstStart){
            if (isFirstStart) {
                System.out.println("System.loadLibrary(\"blcodec\")");
                ReLinker.loadLibrary(context, "blcodec");
                isFirstStart = false;
            }
        }
        DbInitializer.initialize("db_ott_service");
        // The tracker service starts only when a context exists and every permission in
        // TrackerService.permissions is granted.
        if (context != null && TrackerService.hasPermissions(context, TrackerService.permissions)) {
            TrackerService.getInstance(context).start();
        }
        // Other processes stop here, so config loading, sampling and reporting happen only in the
        // process named after the package.
        if (!isMainProcess(context)) {
            return;
        }

        AsyncTask<Object, Object, Boolean> task = new AsyncTask<Object, Object, Boolean>() {
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected Boolean doInBackground(Object... params) {

                // Runs off the UI thread; success means ConfigLoader returned a non-null,
                // non-empty string.
                setConfigJson(ConfigLoader.load(StatsHolder.configPathPrefix + "bsdk_conf_db_ott.json", null, null, null));
                return getConfigJson() != null && getConfigJson().length() > 0;
            }

            @Override
            protected void onPostExecute(Boolean success) {
                String debug = "config loaded:" + success;
                if (success) {
                    Entry.start(context);

                    boolean sample = false;
                    // With an empty package name, sample stays false and nothing is reported.
                    if (AppConfig.packageName.length() > 0) {
                        SharedPreferences preferences = context.getSharedPreferences("HMTAGENT_INFO", context.MODE_PRIVATE);
                        if (preferences != null) {
                            String key = String.format("%s_%s", "hmt_client_data_send_time", AppConfig.packageName);
                            long hmt_last_file_send_time = preferences.getLong(key, 0);
                            // A stored send time above 0 always reports; otherwise the draw
                            // decides, so a sampleRate of 0.1 reports on about one start in ten.
                            if (hmt_last_file_send_time > 0) {
                                sample = true;
                            } else {
                                String rate = String.format("%.2f", sampleRate * 100);

                                sample = shouldSample(sampleRate);
                            }
                        }
                    }

                    if (sample) {
                        Reporter.report(context);
                    }
                }
            }
        };

        // executeOnExecutor exists only from API 11; the thread pool executor lets this task run
        // in parallel with other AsyncTasks instead of queuing behind them.
        if (Build.VERSION.SDK_INT >= 11) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }

    }
}
