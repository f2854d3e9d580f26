package com.tv.wellavex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.tv.wellavex.bean.FindAppsDataBean;
import com.tv.wellavex.utils.AppDataHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FindLiveAppsActivityTest {
    @After
    public void clear() {
        AppDataHolder.apps = null;
    }

    @Test
    public void theOnlyLivePlayerIsDownloadedWhenMissing() {
        FindAppsDataBean app = new FindAppsDataBean();
        app.setAppid("7");
        app.setApptitle("Live");
        app.setPackname("com.vst.live");
        app.setDownurl("http://127.0.0.1/live.apk");
        app.setAppico("http://127.0.0.1/live.png");
        AppDataHolder.apps = new ArrayList<>();
        AppDataHolder.apps.add(app);
        RuntimeEnvironment.getApplication().getSharedPreferences("app_test_live", Context.MODE_PRIVATE).edit()
                .putInt("app_live_size", 1).putString("appLiveData0", "7&mm&p1&mm&live42&mm&Vst").commit();
        Intent intent = new Intent().putExtra("catid", "3").putExtra("catname", "Sport");
        FindLiveAppsActivity activity = Robolectric.buildActivity(FindLiveAppsActivity.class, intent).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownLoadActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("live42", next.getStringExtra("live_id"));
        assertEquals("com.vst.live", next.getStringExtra("pn"));
    }

    @Test
    public void theOnlyInstalledLivePlayerIsOpenedAndTheChooserCloses() {
        FindAppsDataBean app = new FindAppsDataBean();
        app.setAppid("7");
        app.setApptitle("Live");
        app.setPackname("com.vst.live");
        AppDataHolder.apps = new ArrayList<>();
        AppDataHolder.apps.add(app);
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.vst.live";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        RuntimeEnvironment.getApplication().getSharedPreferences("app_test_live", Context.MODE_PRIVATE).edit()
                .putInt("app_live_size", 1).putString("appLiveData0", "7&mm&p1&mm&live42&mm&Vst").commit();
        Intent intent = new Intent().putExtra("catid", "3").putExtra("catname", "Sport");
        FindLiveAppsActivity activity = Robolectric.buildActivity(FindLiveAppsActivity.class, intent).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("live42", next.getStringExtra("vid"));
        assertTrue(activity.isFinishing());
    }
}
