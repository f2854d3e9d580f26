package com.tv.wellavex.ui.video.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.AppServer;

/** The transit page asks the server which detail page plays the outside vid, opens it and closes. */
@RunWith(RobolectricTestRunner.class)
public class JumpTransitActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    @Test
    public void theServersPlayerTypeOpensItsDetailPage() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JumpTransitActivity.class).putExtra("id", "101");
        JumpTransitActivity activity = Robolectric.buildActivity(JumpTransitActivity.class, intent).setup().get();
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(50);
            }
        }
        assertNotNull("no detail page was opened", next);
        // video 101 names no player type: type 0 is the DetailActivity page
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
