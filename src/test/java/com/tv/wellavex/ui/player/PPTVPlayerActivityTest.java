package com.tv.wellavex.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.ixraren.ottplayer.external.OTTPlayerManager;
import com.ixraren.ottplayer.ui.StandCarouseVideoView;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import stubs.server.AppServer;

/** The older PPTV player screen opens by its intent and plays the video of its id through the PPTV engine; it refuses a VIP one. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.ixraren.base.debug")
public class PPTVPlayerActivityTest {

    @org.junit.After
    public void closeTheTip() {
        com.tv.wellavex.Screens.closeTheTip();
    }

    @Test
    public void playsTheVideoOfItsIdFromPptvsEpg() throws Exception {
        AppServer.shared();
        // the device's decoder: every source plays for 10 s and prepares at once
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PPTVPlayerActivity.start(caller, "1", "501", false);
        PPTVPlayerActivity page = Screens.start(PPTVPlayerActivity.class, shadowOf(caller).getNextStartedActivity());

        StandCarouseVideoView view = (StandCarouseVideoView) ((ViewGroup) page.findViewById(R.id.ppttv_player_container)).getChildAt(0);
        OTTPlayerManager manager = OTTPlayerManager.getInstance(view);
        for (int i = 0; i < 400 && manager.videoBean == null; i++) {
            Screens.pause();
        }
        assertEquals("Cup final", manager.videoBean.getEpgVideoBean().title);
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
    public void refusesAVipVideo() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PPTVPlayerActivity.start(caller, "1", "502", true);
        PPTVPlayerActivity page = Screens.start(PPTVPlayerActivity.class, shadowOf(caller).getNextStartedActivity());

        StandCarouseVideoView view = (StandCarouseVideoView) ((ViewGroup) page.findViewById(R.id.ppttv_player_container)).getChildAt(0);
        assertTrue(page.isFinishing());
        assertNull(OTTPlayerManager.getInstance(view).getPlayMap());
    }
}
