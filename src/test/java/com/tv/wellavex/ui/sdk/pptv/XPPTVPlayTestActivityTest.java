package com.tv.wellavex.ui.sdk.pptv;

import static org.junit.Assert.assertEquals;

import android.view.SurfaceHolder;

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

/** PPTV's test player screen opens by its intent and plays its channel once PPTV has authorized the device. */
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
}
