package com.tv.wellavex.ui.video.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.base.view.SchemeJumpActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.AppServer;

/** The outside link's transit page asks the server which detail page plays the outside vid, opens it and closes. */
@RunWith(RobolectricTestRunner.class)
public class JumpTransitActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    @Test
    public void theServersPlayerTypeOpensItsDetailPage() throws InterruptedException {
        // the outside link that SchemeJumpActivity hands on
        Intent intent = Screens.nextStarted(Screens.start(SchemeJumpActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("dbys://schemejump?action=playdetail&vid=101"))));
        JumpTransitActivity activity = Robolectric.buildActivity(JumpTransitActivity.class, intent).setup().get();
        Intent next = Screens.nextStarted(activity);
        assertNotNull("no detail page was opened", next);
        // video 101 names no player type: type 0 is the DetailActivity page
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
