package com.dalvino.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.dalsaria.downloader.core.DownloadService;
import com.dalvino.downloader.entities.DownloadEntry;
import com.dalvino.downloader.entities.DownloadStatus;
import com.dalvino.downloader.notify.DataWatcher;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    @Test
    public void addedEntryIsDownloadedAndWatchersHearItComplete() throws Exception {
        final byte[] body = new byte[20000];
        for (int i = 0; i < body.length; i++) body[i] = (byte) i;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", ex -> {
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(body); }
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            DownloadManager manager = DownloadManager.getInstance(app);
            final DownloadStatus[] last = new DownloadStatus[1];
            manager.addObserver(new DataWatcher() {
                @Override
                public void notifyUpdate(DownloadEntry entry) {
                    last[0] = entry.status;
                }
            });
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
            manager.add(new DownloadEntry("app1", url, "App", null, "com.example.app", 0, null, null, null));
            Intent started = shadowOf(app).getNextStartedService();
            DownloadService service = Robolectric.buildService(DownloadService.class, started).create().get();
            service.onStartCommand(started, 0, 1);
            for (int i = 0; i < 100 && last[0] != DownloadStatus.completed; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(DownloadStatus.completed, last[0]);
            assertEquals(DownloadStatus.completed, manager.queryDownloadEntry("app1").status);
            assertArrayEquals(body, Files.readAllBytes(manager.getConfig().getDownloadFile(url, manager.getApplicationContext()).toPath()));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void restoringAllKeepsACompletedDownloadAndItsFile() throws Exception {
        final byte[] body = new byte[20000];
        for (int i = 0; i < body.length; i++) body[i] = (byte) (i * 7);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", ex -> {
            if (ex.getRequestHeaders().getFirst("Range") != null) {
                // every range asked for here starts at the file's end
                ex.sendResponseHeaders(416, -1);
                ex.close();
                return;
            }
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(body); }
        });
        server.start();
        try {
            DownloadManager manager = DownloadManager.getInstance(RuntimeEnvironment.getApplication());
            Application app = (Application) manager.getApplicationContext();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk";
            manager.add(new DownloadEntry("game1", url, "Game", null, "com.example.game", 0, null, null, null));
            Intent started = shadowOf(app).getNextStartedService();
            DownloadService service = Robolectric.buildService(DownloadService.class, started).create().get();
            service.onStartCommand(started, 0, 1);
            for (int i = 0; i < 100 && (manager.queryDownloadEntry("game1") == null
                    || manager.queryDownloadEntry("game1").status != DownloadStatus.completed); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(DownloadStatus.completed, manager.queryDownloadEntry("game1").status);

            manager.recoverAll();
            service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);
            for (int i = 0; i < 20; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull("the completed entry was deleted", manager.queryDownloadEntry("game1"));
            assertEquals(DownloadStatus.completed, manager.queryDownloadEntry("game1").status);
            assertArrayEquals(body, Files.readAllBytes(manager.getConfig().getDownloadFile(url, app).toPath()));
        } finally {
            server.stop(0);
        }
    }
}
