package com.tv.wellavex.ui.sdk.pptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.ixraren.ottplayer.external.OTTPlayerManager;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.sdk.pptv.player.PPTVVideoView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import app.event.AppEventBus;
import app.pptv.auth.event.AuthResult;
import app.pptv.sdk.PptvSdk;
import stubs.server.AppServer;

/**
 * PPTV's test player screen opens by its intent and plays its channel once PPTV has authorized the device; its
 * full-screen button moves the player onto the screen's root, filling it, and back puts it where it was.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.ixraren.base.debug")
public class XPPTVPlayTestActivityTest {

    @After
    public void withdrawAuthorization() {
        AppEventBus.getInstance().post(new AuthResult(false));
    }

    @Test
    public void playsItsChannelOncePptvHasAuthorized() throws Exception {
        AppServer.shared();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        // PPTV's authorization can't be had: the test's own call gives it
        PptvSdk.getInstance();
        AppEventBus.getInstance().post(new AuthResult(true));
        XPPTVPlayTestActivity page = Screens.start(XPPTVPlayTestActivity.class, null);

        PPTVVideoView view = page.findViewById(R.id.activity_pptv_ott_play_test_video_view);
        OTTPlayerManager manager = OTTPlayerManager.getInstance(view);
        for (int i = 0; i < 400 && manager.programList == null; i++) {
            Screens.pause();
        }
        assertEquals("38", manager.programList.channelId);
        SurfaceHolder holder = view.getPlayerView().getSurfaceHolder();
        for (SurfaceHolder.Callback callback : ((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        for (int i = 0; i < 400 && manager.getMediaPlayerStatus() != 6; i++) {
            Screens.pause();
        }
        assertEquals(6, manager.getMediaPlayerStatus());
    }

    @Test
    public void fullScreenMovesThePlayerToTheRootAndBackPutsItBack() throws Exception {
        AppServer.shared();
        XPPTVPlayTestActivity page = Screens.start(XPPTVPlayTestActivity.class, null);
        PPTVVideoView view = page.findViewById(R.id.activity_pptv_ott_play_test_video_view);
        ViewGroup screen = (ViewGroup) view.getParent();
        int index = screen.indexOfChild(view);
        ViewGroup root = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);

        page.findViewById(R.id.activity_pptv_ott_play_test_full_tv).performClick();
        assertTrue(view.isFullscreen());
        assertSame(root, view.getParent());
        assertEquals(root.getChildCount() - 1, root.indexOfChild(view));
        assertEquals(-1, screen.indexOfChild(view));
        Screens.layout(root);
        assertEquals(root.getWidth(), view.getWidth());
        assertEquals(root.getHeight(), view.getHeight());

        // back leaves full screen first and keeps the screen open
        page.onBackPressed();
        assertFalse(view.isFullscreen());
        assertFalse(page.isFinishing());
        assertSame(screen, view.getParent());
        assertEquals(index, screen.indexOfChild(view));
        assertEquals(-1, root.indexOfChild(view));
        Screens.layout(root);
        assertTrue(view.getWidth() < root.getWidth());
    }
}
