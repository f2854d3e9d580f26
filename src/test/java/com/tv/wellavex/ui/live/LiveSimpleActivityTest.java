package com.tv.wellavex.ui.live;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.player.iqiyi.IqiyiPlayerManager;
import stubs.server.AppServer;

/** A single live channel: once the player is ready it plays full screen, in the screen's full-screen view. */
@RunWith(RobolectricTestRunner.class)
public class LiveSimpleActivityTest {

    @org.junit.After
    public void closeTheTip() {
        com.tv.wellavex.Screens.closeTheTip();
    }

    @Test
    public void theLiveChannelPlaysFullScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveSimpleActivity.class)
                .putExtra("title", "News").putExtra("channelId", "101").putExtra("programId", "1");
        LiveSimpleActivity live = Screens.start(LiveSimpleActivity.class, intent);
        ViewGroup frame = live.findViewById(R.id.liveSimpleFullContainer);
        long end = System.currentTimeMillis() + Screens.PATIENCE_MS;
        for (int i = 0; (i < 200 || System.currentTimeMillis() < end) && frame.getChildCount() == 0; i++) {
            Screens.pause();
        }
        assertTrue(frame.getChildCount() > 0);
    }

    @Test
    public void aLiveChannelFromTheIntentPlays() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("http://127.0.0.1:" + AppServer.shared().port() + "/media/live-101.mp4")),
                new ShadowMediaPlayer.MediaInfo(600_000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveSimpleActivity.class)
                .putExtra("isLive", true).putExtra("title", "News").putExtra("channelId", "101").putExtra("programId", "1");
        Screens.start(LiveSimpleActivity.class, intent);
        IqiyiPlayerManager manager = IqiyiPlayerManager.getInstance();
        long end = System.currentTimeMillis() + Screens.PATIENCE_MS;
        for (int i = 0; (i < 200 || System.currentTimeMillis() < end)
                && !(manager.player != null && manager.player.getCurrentPosition() > 1000); i++) {
            Screens.pause();
        }
        assertTrue("the channel never played", manager.player != null && manager.player.getCurrentPosition() > 1000);
    }
}
