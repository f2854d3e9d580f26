package com.tv.wellavex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalsaria.downloader.core.DownloadService;
import com.tv.wellavex.MainActivity;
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
import java.util.function.BooleanSupplier;

import stubs.server.AppServer;

/**
 * A search result's player app that is not installed: the app-finding screen loads the server's
 * app catalogue, sends the app to the download screen, whose 立即下载 downloads the server's
 * package with its bar and hands the file to the installer; a package the server does not have
 * ends as a failed download that the button closes.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDownloadJobTest {

    @Test
    public void aMissingPlayerIsFoundDownloadedAndInstalled() throws Exception {
        ShadowLog.stream = System.out;
        DownLoadActivity page = Screens.start(DownLoadActivity.class, downloadFromFindApps());
        ProgressBar bar = page.findViewById(R.id.downProgress);
        download(page, () -> bar.getProgress() >= 100);
        assertEquals(100, bar.getProgress());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("install ")));
    }

    @Test
    public void theKeyboardPortalsFilmDownloadsItsPlayer() throws Exception {
        com.tv.wellavex.FindAppsActivity find = portalFilmsPlayers();
        ((GridView) find.findViewById(R.id.applist)).performItemClick(null, 0, 0);
        DownLoadActivity page = Screens.start(DownLoadActivity.class, shadowOf(find).getNextStartedActivity());
        ProgressBar bar = page.findViewById(R.id.downProgress);
        download(page, () -> bar.getProgress() >= 100);
        assertEquals(100, bar.getProgress());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("install ")));
    }

    /** Each player that the portal's film offers opens it (Vst, installed, on the film's page) or its download. */
    @Test
    public void everyPlayerOfThePortalsFilmOpens() throws Exception {
        Screens.installApp("net.myvst.v2");
        com.tv.wellavex.FindAppsActivity find = portalFilmsPlayers();
        GridView players = (GridView) find.findViewById(R.id.applist);
        Screens.layout(players);
        for (int i = 0; i < players.getChildCount(); i++) {
            players.performItemClick(players.getChildAt(i), i, i);
            assertNotNull("player " + i + " opened nothing", shadowOf(find).getNextStartedActivity());
        }
        assertNotNull(Screens.find(players, "Vst"));
    }

    /** The player chooser of the keyboard portal's first film for the key that the portal's test presses. */
    private static com.tv.wellavex.FindAppsActivity portalFilmsPlayers() throws Exception {
        AppServer.shared();
        MainActivity portal = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView keys = portal.findViewById(R.id.Key);
        keys.performItemClick(null, 17, 17);
        keys.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        GridView films = portal.findViewById(R.id.list);
        for (long end = System.currentTimeMillis() + Screens.PATIENCE_MS; films.getCount() == 0 && System.currentTimeMillis() < end; ) {
            Screens.pause();
        }
        films.performItemClick(null, 0, 0);
        return Screens.start(com.tv.wellavex.FindAppsActivity.class, Screens.nextStarted(portal));
    }

    @Test
    public void aPackageTheServerDoesNotHaveEndsAsFailed() throws Exception {
        Intent intent = downloadFromFindApps();
        intent.putExtra("url", intent.getStringExtra("url").replace("/apk/", "/apk/gone-"));
        DownLoadActivity page = Screens.start(DownLoadActivity.class, intent);
        TextView status = page.findViewById(R.id.downText);
        String failed = page.getString(R.string.download_failed);
        download(page, () -> failed.equals(status.getText().toString()));
        assertEquals(failed, status.getText().toString());
        Button button = page.findViewById(R.id.downButton);
        assertEquals(page.getString(R.string.download_close), button.getText().toString());
        button.performClick();
        assertTrue(page.isFinishing());
    }

    /** The download screen's intent as the app-finding screen sends it for the catalogue's app 7. */
    private static Intent downloadFromFindApps() throws Exception {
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
        return download;
    }

    /** 立即下载, the downloader's service run as the system starts it, until done. */
    private static void download(DownLoadActivity page, BooleanSupplier done) {
        page.findViewById(R.id.downButton).performClick();
        Intent command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, command).create();
        service.get().onStartCommand(command, 0, 1);
        long end = System.currentTimeMillis() + Screens.PATIENCE_MS;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Screens.pause();
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                service.get().onStartCommand(next, 0, 1);
            }
        }
    }
}
