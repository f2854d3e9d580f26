package com.dalsaria.update;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.a.a_2;
import android.support.v4.b.f;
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

public final class UpdateManager {
    public Activity activity;

    public int currentVersionCode = 9999;
    private String channel = "";
    public UpdateInfo updateInfo;
    private String appKey = "";
    public static String packageName = "";

    public UpdateManager(Activity activity, String appKey) {
        f.a(activity);
        this.activity = activity;
        this.appKey = appKey;
    }

    /**
     * 查询更新，always为true时忽略已跳过的版本
     */
    public final void check(boolean always) {
        packageName = this.activity.getPackageName();
        currentVersionCode = getVersionCode(packageName);
        channel = getMetaData(activity, "UMENG_CHANNEL");
        //首次使用时确定下载目录
        if (a_2.c == null) {
            a_2.b = Environment.getExternalStorageState().equals("mounted");
            a_2.d_3 = a_2.i();
            if (a_2.b) {
                if (!a_2.d_3) {
                    a_2.c = activity.getCacheDir().toString();
                } else {
                    a_2.c = Environment.getExternalStorageDirectory().getAbsolutePath()
                            + "/dbUpdate/";
                    File file = new File(a_2.c);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                }
            } else {
                a_2.c = activity.getFilesDir().toString();
            }
        }
        new Thread(new UpdateCheckTask(this, this.appKey, String.valueOf(this.currentVersionCode), this.channel, always)).start();
    }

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


    public static JSONObject requestJson(final String url) {
        final HttpClient httpClient = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(url);

        try {
            HttpResponse httpResponse = httpClient.execute(httpGet);
            HttpEntity httpEntity = httpResponse.getEntity();
            String s = EntityUtils.toString(httpEntity);

            return new JSONObject(a_2.a(s));
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }

    private int getVersionCode(final String pkgName) {
        int versionCode = 9999;
        try {
            versionCode = activity.getPackageManager().getPackageInfo(pkgName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    UpdateListener listener;

    public final void setListener(UpdateListener listener) {
        this.listener = listener;
    }
}
