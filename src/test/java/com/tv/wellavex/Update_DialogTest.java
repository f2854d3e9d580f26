package com.tv.wellavex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tv.wellavex.util.SDPATH;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class Update_DialogTest {

    @Test
    public void anUpdateKeptInAppStorageIsReadableButNotWritableByOthers() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String host = "127.0.0.1:" + server.getAddress().getPort();
        String answer = "{\"appurl\":\"http://" + host + "/apk/wellavex.apk\",\"appdes\":\"faster start\"}";
        server.createContext("/api/update.php", ex -> send(ex, answer.getBytes(StandardCharsets.UTF_8)));
        server.createContext("/apk/wellavex.apk", ex -> send(ex, new byte[5000]));
        server.start();
        System.setProperty("wellavex.server", host);
        Application app = RuntimeEnvironment.getApplication();
        // no writable SD card: the update goes to the app's own cache folder
        SDPATH.sdcardExit = false;
        SDPATH.sdCardPer = false;
        SDPATH.SD_PATH = app.getCacheDir() + "/";
        try {
            Activity main = Robolectric.buildActivity(Activity.class).setup().get();
            new Update_Dialog(main, R.style.Dialog, 1280, 720, 160, "faster start", "2.0", 2).start();

            Intent install = null;
            for (int i = 0; i < 100 && install == null; i++) {
                Thread.sleep(100);
                install = shadowOf(app).getNextStartedActivity();
            }
            assertNotNull(install);
            Set<PosixFilePermission> perms = Files.getPosixFilePermissions(new File(app.getCacheDir(), "wellavex.apk").toPath());
            assertTrue(perms.contains(PosixFilePermission.OTHERS_READ));
            assertFalse(perms.contains(PosixFilePermission.OTHERS_WRITE));
        } finally {
            server.stop(0);
            System.clearProperty("wellavex.server");
            SDPATH.SD_PATH = null;
        }
    }

    private static void send(HttpExchange ex, byte[] body) throws IOException {
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
