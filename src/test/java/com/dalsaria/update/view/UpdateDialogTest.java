package com.dalsaria.update.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.dalsaria.downloader.core.DownloadService;
import com.dalsaria.update.R;
import com.dalvino.downloader.DownloadManager;
import com.tv.wellavex.Screens;
import com.tv.wellavex.ui.main.KSMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import stubs.server.AppServer;
import stubs.updateserver.UpdateServer;
import updater.common.storage.UpdateStorage;

/** The main screen's update check: a newer version on the update server shows the dialog, which downloads it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class UpdateDialogTest {

    @Test
    public void anUpdateTheServerOffersShowsTheDialogAndDownloads() throws Exception {
        AppServer server = AppServer.shared();
        Application app = RuntimeEnvironment.getApplication();
        byte[] apk = new byte[3000];
        Arrays.fill(apk, (byte) 7);
        server.updates.publish(app.getPackageName(), new UpdateServer.Release(2, "2.0", "faster start", false, apk));
        UpdateStorage.updateHost = server.updates.host();
        // the host lets the app install packages, and its installer opens package files
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.setCanRequestPackageInstalls(true);
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        pm.addActivityIfNotPresent(installer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("application/vnd.android.package-archive");
        pm.addIntentFilterForActivity(installer, filter);
        try {
            KSMainActivity main = Screens.main();
            UpdateDialog dialog = Robolectric.buildActivity(UpdateDialog.class, started(app, UpdateDialog.class.getName())).setup().get();
            assertEquals("V2.0", ((android.widget.TextView) dialog.findViewById(R.id.tv_version)).getText().toString());

            dialog.findViewById(R.id.btn_now).performClick();
            // the system runs the download service that the dialog starts
            Intent download = shadowOf(app).getNextStartedService();
            DownloadService service = Robolectric.buildService(DownloadService.class, download).create().get();
            service.onStartCommand(download, 0, 1);
            Intent install = started(app, Intent.ACTION_VIEW);
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals(app.getPackageName() + ".dbfileprovider", install.getData().getAuthority());
            File file = DownloadManager.getInstance(app).getConfig()
                    .getDownloadFile(server.updates.host() + "/apk/" + app.getPackageName(), app);
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        } finally {
            server.updates.publish(app.getPackageName(), null);
        }
    }

    /** The next activity intent started (by the screen's threads too) whose class or action is the given one. */
    private static Intent started(Application app, String classOrAction) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                if (classOrAction.equals(intent.getAction())
                        || intent.getComponent() != null && classOrAction.equals(intent.getComponent().getClassName())) {
                    return intent;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("nothing started: " + classOrAction);
    }
}
