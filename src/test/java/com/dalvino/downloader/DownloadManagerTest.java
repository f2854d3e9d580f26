package com.dalvino.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dalvino.downloader.entities.DownloadEntry;
import com.dalvino.downloader.entities.DownloadStatus;
import com.dalvino.downloader.notify.DataWatcher;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadManagerTest {
    @Test
    public void downloadEndsInTheConfiguredFile() throws Exception {
        final byte[] body = new byte[20000];
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) i;
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            final List<DownloadStatus> seen = new ArrayList<>();
            DownloadManager manager = DownloadManager.getInstance(app);
            manager.addObserver(new DataWatcher() {
                @Override
                public void notifyUpdate(DownloadEntry entry) {
                    seen.add(entry.status);
                }
            });
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
            DownloadEntry entry = new DownloadEntry("7", url, "app", null, "com.example.app", null, 0, null);
            manager.add(entry);
            long deadline = System.currentTimeMillis() + 10000;
            while (!seen.contains(DownloadStatus.completed) && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(DownloadStatus.completed, entry.status);
            assertEquals(body.length, entry.totalLength);
            assertArrayEquals(body, Files.readAllBytes(
                    DownloadConfig.getConfig().getDownloadFile(url, app).toPath()));
        } finally {
            server.stop(0);
        }
    }
}
