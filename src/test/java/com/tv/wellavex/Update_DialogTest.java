package com.tv.wellavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tv.wellavex.util.SDPATH;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class Update_DialogTest {
    private static HttpServer server;

    /** FileProvider keeps the folders of its first call, and each test here has new ones. */
    @Before
    public void forgetFileProviderFolders() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void anUpdateKeptInAppStorageIsReadableButNotWritableByOthers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // no writable SD card: the update goes to the app's own cache folder
        SDPATH.sdcardExit = false;
        SDPATH.sdCardPer = false;
        SDPATH.SD_PATH = app.getCacheDir() + "/";
        try {
            assertNotNull(downloadAndInstall(app));
            Set<PosixFilePermission> perms = Files.getPosixFilePermissions(new File(app.getCacheDir(), "wellavex.apk").toPath());
            assertTrue(perms.contains(PosixFilePermission.OTHERS_READ));
            assertFalse(perms.contains(PosixFilePermission.OTHERS_WRITE));
        } finally {
            SDPATH.SD_PATH = null;
        }
    }

    @Test
    public void theInstallerReadsAnUpdateOnTheSdCardThroughTheFileProvider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SDPATH.sdcardExit = true;
        SDPATH.sdCardPer = true;
        SDPATH.SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/wellavex_app/";
        try {
            Intent install = downloadAndInstall(app);

            assertNotNull(install);
            assertEquals(app.getPackageName() + ".dbfileprovider", install.getData().getAuthority());
            assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        } finally {
            SDPATH.SD_PATH = null;
        }
    }

    @Test
    public void theUpdatingAnimationEndsWithTheDownload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SDPATH.sdcardExit = false;
        SDPATH.sdCardPer = false;
        SDPATH.SD_PATH = app.getCacheDir() + "/";
        try {
            Activity main = Robolectric.buildActivity(Activity.class).setup().get();
            Update_Dialog dialog = new Update_Dialog(main, R.style.Dialog, 1280, 720, 160, "faster start", "2.0", 2);
            dialog.show();
            dialog.bu1.performClick();
            Intent install = null;
            for (int i = 0; i < 100 && install == null; i++) {
                Thread.sleep(100);
                install = shadowOf(app).getNextStartedActivity();
            }
            assertNotNull(install);
            boolean running = true;
            for (int i = 0; i < 20 && running; i++) {
                Thread.sleep(100);
                running = Thread.getAllStackTraces().values().stream().anyMatch(frames -> java.util.Arrays.stream(frames)
                        .anyMatch(frame -> frame.getClassName().startsWith(Update_Dialog.class.getName() + "$")));
            }
            assertFalse("the updating animation still runs", running);
        } finally {
            SDPATH.SD_PATH = null;
        }
    }

    /** Serves the update answer and its package, and points the app's host (read once) at it. */
    @BeforeClass
    public static void startUpdateServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String host = "127.0.0.1:" + server.getAddress().getPort();
        String answer = "{\"appurl\":\"http://" + host + "/apk/wellavex.apk\",\"appdes\":\"faster start\"}";
        server.createContext("/api/update.php", ex -> send(ex, answer.getBytes(StandardCharsets.UTF_8)));
        server.createContext("/apk/wellavex.apk", ex -> send(ex, new byte[5000]));
        server.start();
        System.setProperty("wellavex.server", host);
    }

    @AfterClass
    public static void stopUpdateServer() {
        server.stop(0);
        System.clearProperty("wellavex.server");
    }

    /** Starts the dialog's download and returns the install it then starts, or null. */
    private static Intent downloadAndInstall(Application app) throws InterruptedException {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        new Update_Dialog(main, R.style.Dialog, 1280, 720, 160, "faster start", "2.0", 2).start();
        Intent install = null;
        for (int i = 0; i < 100 && install == null; i++) {
            Thread.sleep(100);
            install = shadowOf(app).getNextStartedActivity();
        }
        return install;
    }

    private static void send(HttpExchange ex, byte[] body) throws IOException {
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
