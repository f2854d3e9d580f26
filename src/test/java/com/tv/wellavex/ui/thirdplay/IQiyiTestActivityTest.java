package com.tv.wellavex.ui.thirdplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.tv.wellavex.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.player.iqiyi.IqiyiPlayerManager;
import stubs.server.AppServer;

/** iQiyi's test player screen opens by its intent and its player plays the screen's episode. */
@RunWith(RobolectricTestRunner.class)
public class IQiyiTestActivityTest {

    @Test
    public void opensAndPlaysItsEpisode() throws Exception {
        AppServer server = AppServer.shared();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("http://127.0.0.1:" + server.port() + "/media/media-991387300.mp4")),
                new ShadowMediaPlayer.MediaInfo(600_000, 0));
        // the player SDK's start-up, as the app runs it once the network is up (KSMainActivity)
        IqiyiPlayerManager manager = IqiyiPlayerManager.getInstance();
        manager.initSdk();
        for (int i = 0; i < 400 && !manager.isInitialized(); i++) {
            Screens.pause();
        }
        assertTrue(manager.isInitialized());

        Screens.start(IQiyiTestActivity.class, null);
        for (int i = 0; i < 400 && !(manager.player != null && manager.player.isPlaying()); i++) {
            Screens.pause();
        }
        assertTrue("never played", manager.player.isPlaying());
        assertEquals("991387300", manager.player.getDataSource().getTvId());
    }
}
