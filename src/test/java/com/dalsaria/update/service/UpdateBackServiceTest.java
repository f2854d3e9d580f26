package com.dalsaria.update.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.dalsaria.update.view.UpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.updateserver.UpdateServer;
import updater.common.storage.UpdateStorage;

@RunWith(RobolectricTestRunner.class)
public class UpdateBackServiceTest {

    @Test
    public void startCommandChecksThePackageAndOpensTheUpdateDialog() throws Exception {
        UpdateServer server = new UpdateServer();
        server.publish("key1", new UpdateServer.Release(2, "2.0", "fixes", false, new byte[2048]));
        UpdateStorage.updateHost = server.host();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = new Intent(app, UpdateBackService.class)
                    .putExtra("pkgName", app.getPackageName())
                    .putExtra("appkey", "key1")
                    .putExtra("channel", "test");
            Robolectric.buildService(UpdateBackService.class, intent).create().startCommand(0, 1);
            Intent next = null;
            for (int i = 0; i < 100 && next == null; i++) {
                Thread.sleep(50);
                next = shadowOf(app).getNextStartedActivity();
            }
            assertNotNull(next);
            assertEquals(UpdateDialog.class.getName(), next.getComponent().getClassName());
        } finally {
            server.stop();
        }
    }
}
