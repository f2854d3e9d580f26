package com.tv.wellavex.ui.elder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.tv.wellavex.ui.PayScreens;
import com.tv.wellavex.ui.Pictures;
import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.main.home.view.extra.HomeVideoItemView;
import com.tv.wellavex.ui.splash.SplashActivity;
import com.wellavex.provider.dal.prefs.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.children.mode.ChildrenModeHelper;
import stubs.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ElderHomeActivityTest {

    @Test
    public void elderModeStartsOnTheElderHomeWithTheServersRows() throws Exception {
        AppServer.shared();
        SpUtil.putLong(SpUtil.SpKey.SP_KEY_REQUEST_PERMISSION_TIME, 1L);
        ChildrenModeHelper.switchUserMode(3);
        Intent home = Screens.nextStarted(Screens.start(SplashActivity.class, null));
        assertEquals(ElderHomeActivity.class.getName(), home.getComponent().getClassName());
        assertNotNull(Screens.waitFor(Screens.start(ElderHomeActivity.class, home), "Hot now"));
    }

    /**
     * The elder home rows' tiles show their videos' pictures (River Town's first), and the first
     * row's heading lies below the title bar.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void theRowsLieBelowTheTitleBarAndTheirTilesShowTheirPictures() throws Exception {
        AppServer.shared();
        ChildrenModeHelper.switchUserMode(3);
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        ElderHomeActivity home = Screens.start(ElderHomeActivity.class, null);
        assertNotNull(Screens.waitFor(home, "River Town"));
        HomeVideoItemView tile = com.tv.wellavex.Screens.first(home.getWindow().getDecorView(), HomeVideoItemView.class);
        PayScreens.await("River Town's picture", () -> Pictures.shows(tile.coverImage, 0xFF1E8449));
        Screens.png(home, "elder-home");
        int[] bar = new int[2];
        int[] heading = new int[2];
        home.titleView.getLocationInWindow(bar);
        com.tv.wellavex.Screens.waitFor(home, "Hot now").getLocationInWindow(heading);
        assertTrue(heading[1] >= bar[1] + home.titleView.getHeight());
    }
}
