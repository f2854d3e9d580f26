package com.tv.wellavex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.tv.wellavex.ui.Screens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.provider.ProviderApplication;
import stubs.server.AppServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = ProviderApplication.class)
public class ExternalJumpServiceTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    private static Intent callback(Application app) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                if ("broadcast_jump_callback_action".equals(sent.getAction())) {
                    return sent;
                }
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }

    @Test
    public void videoOfTheChannelOpensInTheRequestedAppAndCallsBack200() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Screens.installApp("com.ktcp.video");

        Intent intent = new Intent(app, ExternalJumpService.class)
                .putExtra("extra_channel", "baidu")
                .putExtra("extra_video_id", "101")
                .putExtra("extra_jump_package", "com.ktcp.video");
        Robolectric.buildIntentService(ExternalJumpService.class, intent).create().get().onHandleIntent(intent);

        Intent sent = callback(app);
        assertNotNull(sent);
        assertEquals(200, sent.getIntExtra("extra_jump_callback_code", -1));
        assertEquals("com.ktcp.video", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void missingExtrasCallBack201() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ExternalJumpService.class).putExtra("extra_channel", "baidu");
        Robolectric.buildIntentService(ExternalJumpService.class, intent).create().get().onHandleIntent(intent);
        assertEquals(201, callback(app).getIntExtra("extra_jump_callback_code", -1));
    }
}
