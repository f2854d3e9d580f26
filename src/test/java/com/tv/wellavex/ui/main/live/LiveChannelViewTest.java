package com.tv.wellavex.ui.main.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.tv.wellavex.api.URLs;
import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.live.channel.TvChannelsActivity;
import com.tv.wellavex.ui.main.live.view.LiveChannelView;
import com.tv.wellavex.ui.main.live.view.LiveCommonView;
import com.tv.wellavex.ui.video.VideoScreens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.AppServer;

/**
 * The old live page's channel tiles (央视, 卫视): OK on the 卫视 tile opens the channel list of
 * the local stations, which shows them from the server. Nothing built hosts the tiles, so a plain
 * screen holds them, as the live page would.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveChannelViewTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    @Test
    public void theLocalTileOpensTheLocalStations() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LiveChannelView tiles = new LiveChannelView(host);
        host.setContentView(tiles);
        View tile = Screens.find(tiles, "卫视");
        while (!(tile instanceof LiveCommonView)) {
            tile = (View) tile.getParent();
        }
        tile.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));

        Intent next = Screens.nextStarted(host);
        assertEquals(TvChannelsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(URLs.LIVE_PLACE_URL, next.getStringExtra("url"));
        Activity channels = VideoScreens.open(next);
        assertNotNull(Screens.waitFor(channels, "北京卫视"));
    }
}
