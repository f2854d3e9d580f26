package com.wellavex.pptvplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubs.server.AppServer;

/** QR login starts with a QR id and its picture from the account service (the server stand-in). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PPTVAccountManagerTest {
    @Test
    public void getsALoginQrFromTheAccountService() throws Exception {
        AppServer server = AppServer.start(0);
        try {
            CountDownLatch done = new CountDownLatch(1);
            String[] qrid = new String[1];
            Bitmap[] qr = new Bitmap[1];
            PPTVAccountManager.getInstance().requestLoginQR("device-1", 120, (id, bitmap) -> {
                qrid[0] = id;
                qr[0] = bitmap;
                done.countDown();
            });
            assertTrue(done.await(10, TimeUnit.SECONDS));
            assertEquals("qr1", qrid[0]);
            assertNotNull(qr[0]);
        } finally {
            server.stop();
        }
    }
}
