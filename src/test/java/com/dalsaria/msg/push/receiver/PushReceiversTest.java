package com.dalsaria.msg.push.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dalsaria.downloader.core.DownloadService;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.AppServer;
import unnamed.PendingInstallStore;

@RunWith(RobolectricTestRunner.class)
public class PushReceiversTest {

    @Test
    public void pushedAppIsDownloadedAndItsInstallReported() throws Exception {
        AppServer server = AppServer.start(0);
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
            Bundle extras = new Bundle();
            extras.putString("cn.jpush.android.MESSAGE", "{\"id\":42,\"type\":1,\"packname\":\"com.example.game\","
                    + "\"downurl\":\"http://127.0.0.1:1/game.apk\",\"appinfo\":\"{\\\"packName\\\":\\\"com.example.game\\\",\\\"totalLength\\\":10}\"}");
            push.putExtras(extras);
            new JpushTalkReceiver().onReceive(app, push);

            Intent started = shadowOf(app).getNextStartedService();
            assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
            assertEquals(1, PendingInstallStore.getInstance().getPendingApps().size());

            Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game"));
            new DBAppReceiver().onReceive(app, added);
            assertTrue(PendingInstallStore.getInstance().getPendingApps().isEmpty());
            JsonObject install = null;
            for (int i = 0; i < 100 && install == null; i++) {
                Thread.sleep(50);
                synchronized (server) {
                    for (JsonObject report : server.pushReports) {
                        if ("install".equals(report.get("event").getAsString())) {
                            install = report;
                        }
                    }
                }
            }
            assertEquals("com.example.game", install.get("pkg").getAsString());
            assertEquals("42", install.get("mid").getAsString());
        } finally {
            server.stop();
            System.clearProperty("wellavex.server");
        }
    }
}
