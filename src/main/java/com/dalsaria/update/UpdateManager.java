/*
 * Entry point for update checks from an Activity. The constructor records the activity and key and
 * registers itself as the static instance. check gathers the installed version code and channel,
 * picks a download directory in UpdateStorage once per process, then starts an UpdateCheckTask on
 * a new thread. That task writes updateInfo and reads the listener only once the answer arrives,
 * so the listener set at that moment is the one notified. requestJson is the HTTP GET and decode
 * step the task relies on.
 */
package com.dalsaria.update;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import com.dalsaria.update.model.UpdateInfo;
import com.dalsaria.update.util.ScreenUtil;

import updater.common.storage.UpdateStorage;

public final class UpdateManager {
    public Activity activity;

    /**
     * 9999 is also the fallback when the version lookup fails; only a server code above the stored
     * value counts as newer.
     */
    public int currentVersionCode = 9999;
    private String channel = "";
    public UpdateInfo updateInfo;
    private String appKey = "";
    /**
     * Static and overwritten on every check.
     */
    public static String packageName = "";

    public UpdateManager(Activity activity, String appKey) {
        ScreenUtil.init(activity);
        this.activity = activity;
        instance = this;
        this.appKey = appKey;
    }

    /**
     * 查询更新，always为true时忽略已跳过的版本
     */
    public final void check(boolean always) {
        packageName = this.activity.getPackageName();
        currentVersionCode = getVersionCode(packageName);
        // Null when the manifest has no such meta-data entry; the value is handed to the task
        // unchanged.
        channel = getMetaData(activity, "UMENG_CHANNEL");
        //首次使用时确定下载目录
        if (UpdateStorage.savePath == null) {
            UpdateStorage.isSdcardMounted = Environment.getExternalStorageState().equals("mounted");
            UpdateStorage.useExternalStorage = UpdateStorage.checkExternalStorage();
            if (UpdateStorage.isSdcardMounted) {
                // A mounted card that checkExternalStorage rejects falls back to the cache dir;
                // with no mounted card the files dir is used.
                if (!UpdateStorage.useExternalStorage) {
                    UpdateStorage.savePath = activity.getCacheDir().toString();
                } else {
                    UpdateStorage.savePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                            + "/dbUpdate/";
                    File file = new File(UpdateStorage.savePath);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                }
            } else {
                UpdateStorage.savePath = activity.getFilesDir().toString();
            }
        }
        // The task gets the version code as a string for the query, while its comparison reads
        // currentVersionCode from this manager.
        new Thread(new UpdateCheckTask(this, this.appKey, String.valueOf(this.currentVersionCode), this.channel, always)).start();
    }

    /**
     * Returns null when the context is null, the key is empty, the app has no meta-data bundle or
     * the package lookup fails.
     */
    private static String getMetaData(Context context, String key) {
        String metaData = null;
        try {
            if (null != context && !TextUtils.isEmpty(key)) {
                PackageManager packageManager = context.getPackageManager();
                if (null != packageManager) {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    if (null != applicationInfo && null != applicationInfo.metaData) {
                        metaData = applicationInfo.metaData.getString(key);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return metaData;
    }


    /**
     * Each call creates and then shuts down its own client, so no connection is reused; the body
     * goes through UpdateStorage.decodeResponse before JSON parsing, and any failure comes back as
     * an unchecked RuntimeException.
     */
    public static JSONObject requestJson(final String url) {
        final HttpClient httpClient = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(url);

        try {
            HttpResponse httpResponse = httpClient.execute(httpGet);
            HttpEntity httpEntity = httpResponse.getEntity();
            String s = EntityUtils.toString(httpEntity);

            return new JSONObject(UpdateStorage.decodeResponse(s));
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * Returns 9999 when the package lookup throws.
     */
    private int getVersionCode(final String pkgName) {
        int versionCode = 9999;
        try {
            versionCode = activity.getPackageManager().getPackageInfo(pkgName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Package-private so UpdateCheckTask can read it at the end of its run.
     */
    UpdateListener listener;

    /**
     * Set in the constructor, so it refers to the most recently constructed manager even if check
     * never ran.
     */
    private static UpdateManager instance;

    /** The manager of the last check. */
    public static UpdateManager getInstance() {
        return instance;
    }

    /** Keeps the shown dialog, so the SDK can close it. */
    public final void onDialogCreated(Activity dialog) {
        UpdateStorage.dialog = dialog;
    }

    public final void setListener(UpdateListener listener) {
        this.listener = listener;
    }
}
