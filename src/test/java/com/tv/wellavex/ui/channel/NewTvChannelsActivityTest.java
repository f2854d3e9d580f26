package com.tv.wellavex.ui.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.tv.wellavex.activity.FindLiveAppsActivity;
import com.tv.wellavex.api.URLs;
import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.video.VideoScreens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.AppServer;

/**
 * The older live-TV channel list, opened by its url, shows the stations that the url answers; OK
 * on a station opens the page of its player apps for that station.
 */
@RunWith(RobolectricTestRunner.class)
public class NewTvChannelsActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    @Test
    public void showsTheStationsAndOpensAStationsPlayers() throws Exception {
        Activity channels = VideoScreens.from(caller -> NewTvChannelsActivity.startWithUrl(caller, URLs.LIVE_PLACE_URL));
        assertNotNull(Screens.waitFor(channels, "新闻频道"));
        View station = Screens.waitFor(channels, "北京卫视");
        while (!(station.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            station = (View) station.getParent();
        }
        station.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));

        Intent players = Screens.nextStarted(channels);
        assertEquals(FindLiveAppsActivity.class.getName(), players.getComponent().getClassName());
        assertEquals("北京卫视", players.getStringExtra("catname"));
    }
}
