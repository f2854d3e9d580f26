package app.download2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dalsaria.downloader.core.DownloadService;
import com.dalvino.downloader.DownloadManager;
import com.dalvino.downloader.entities.DownloadEntry;
import com.dalvino.downloader.entities.DownloadStatus;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import app.download.observer.EntryObserver;
import app.download.observer.EntryStore;

@RunWith(RobolectricTestRunner.class)
public class DownloadManager2Test {

    @Test
    public void resumePausedGoesOnWithStoredDownloads() throws Exception {
        final byte[] body = new byte[12000];
        for (int i = 0; i < body.length; i++) body[i] = (byte) (i * 7);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", ex -> {
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(body); }
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            DownloadManager2 manager = DownloadManager2.getInstance(app);
            manager.getConfig();
            final DownloadStatus[] last = new DownloadStatus[1];
            manager.registerObserver(new EntryObserver() {
                @Override
                public void onEntryChanged(DownloadEntry entry) {
                    last[0] = entry.status;
                }
            });
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk";
            DownloadEntry paused = new DownloadEntry("game", url, "r1", "r2", null, body.length);
            paused.status = DownloadStatus.paused;
            EntryStore.getInstance(app).getEntries().put(paused.id, paused);

            manager.resumePaused();
            Intent command = null;
            for (Intent next = shadowOf(app).getNextStartedService(); next != null; next = shadowOf(app).getNextStartedService()) {
                command = next;
            }
            assertEquals(7, command.getIntExtra("key_download_action", -1));
            DownloadService service = Robolectric.buildService(DownloadService.class, command).create().get();
            service.onStartCommand(command, 0, 1);
            for (int i = 0; i < 100 && last[0] != DownloadStatus.completed; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(DownloadStatus.completed, last[0]);
            DownloadManager downloads = DownloadManager.getInstance(app);
            assertArrayEquals(body, Files.readAllBytes(downloads.getConfig().getDownloadFile(url, downloads.getApplicationContext()).toPath()));
        } finally {
            server.stop(0);
        }
    }
}
