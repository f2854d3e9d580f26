package com.tv.wellavex.BroadcastReceiver;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.tv.wellavex.util.AppListCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PackageReceiverccTest {
    @Test
    public void installedAppOpensTheWaitingMedia() {
        Application app = RuntimeEnvironment.getApplication();
        AppListCache.uuid = "m42";
        new PackageReceivercc().onReceive(app,
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:net.myvst.v2")));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("myvst.intent.action.MediaDetail", started.getAction());
        assertEquals("net.myvst.v2", started.getPackage());
        assertEquals("m42", started.getStringExtra("uuid"));
    }
}
