package com.tv.wellavex.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.tv.wellavex.Screens;
import com.tv.wellavex.activity.DownLoadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.AppServer;

/**
 * The older "more" screen shows the server's market app, counts the installed apps that the
 * server has a newer version of, and downloads the market app on the download screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

    @Test
    public void showsTheMarketWithTheUpdatableAppsAndDownloadsIt() throws Exception {
        AppServer.shared();
        Screens.tv();
        install("com.fun.tv", 5);     // the server offers 8: an update
        install("com.sky.music", 3);  // the server offers 3: none
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class).setup().get();

        TextView title = Screens.waitFor(activity, "App Market");
        assertNotNull("the market app was not shown", title);
        View tile = (View) title.getParent();
        assertNotNull("no update count on the market tile", Screens.waitFor(activity, tile, "1"));

        tile.performClick();
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownLoadActivity.class.getName(), download.getComponent().getClassName());
        assertEquals("21", download.getStringExtra("appid"));
        assertEquals("com.dalvino", download.getStringExtra("pn"));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void showsTheAssistantBesideTheMarket() throws Exception {
        AppServer.shared();
        Screens.tv();
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class).setup().get();

        assertNotNull("the assistant app was not shown", Screens.waitFor(activity, "TV Assistant"));
        com.tv.wellavex.ui.Screens.png(activity, "more_assistant");
    }

    private static void install(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
