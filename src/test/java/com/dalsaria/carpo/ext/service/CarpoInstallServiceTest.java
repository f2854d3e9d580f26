package com.dalsaria.carpo.ext.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.install.queue.InstallQueueManager;

@RunWith(RobolectricTestRunner.class)
public class CarpoInstallServiceTest {

    @Test
    public void startRunsTheInstallQueueAndHearsPackageBroadcasts() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarpoInstallService.class);
        Robolectric.buildService(CarpoInstallService.class, intent).create().startCommand(0, 1);
        assertNotNull(InstallQueueManager.getInstance().inputQueue);

        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.added")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("Carpo").stream()
                .anyMatch(log -> log.msg.equals("install complete com.example.added")));
    }
}
