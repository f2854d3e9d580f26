package com.tv.wellavex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.widget.ProgressBar;

import com.dalsaria.downloader.core.DownloadService;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.utils.GlobalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;

import stubs.server.AppServer;

/**
 * A search result's player app that is not installed: the app-finding screen loads the server's
 * app catalogue, sends the app to the download screen, whose 立即下载 downloads the server's
 * package with its bar and hands the file to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDownloadJobTest {

    @Test
    public void aMissingPlayerIsFoundDownloadedAndInstalled() throws Exception {
        AppServer.shared();
        GlobalData.appList.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindAppsActivity.class)
                .putStringArrayListExtra("appids", new ArrayList<>(Arrays.asList("7")));
        FindAppsActivity find = Screens.start(FindAppsActivity.class, intent);
        Intent download = null;
        for (int i = 0; i < 400 && download == null; i++) {
            Screens.pause();
            download = shadowOf(find).getNextStartedActivity();
        }
        assertNotNull("the catalogue's app was not sent to the download", download);
        assertEquals("Vst", download.getStringExtra("title"));

        ShadowLog.stream = System.out;
        DownLoadActivity page = Screens.start(DownLoadActivity.class, download);
        page.findViewById(R.id.downButton).performClick();
        // the downloader's service, as the system starts it
        Intent command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, command).create();
        service.get().onStartCommand(command, 0, 1);
        ProgressBar bar = page.findViewById(R.id.downProgress);
        for (int i = 0; i < 400 && bar.getProgress() < 100; i++) {
            Screens.pause();
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                service.get().onStartCommand(next, 0, 1);
            }
        }
        assertEquals(100, bar.getProgress());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("install ")));
    }
}
