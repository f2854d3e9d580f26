package com.tv.wellavex.ui.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;

import com.tv.wellavex.R;
import com.tv.wellavex.activity.FindLiveAppsActivity;
import com.tv.wellavex.api.URLs;
import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.video.VideoScreens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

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

    /** A station's tile shows its name whole, not cut by the grid's bottom. */
    @Test
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aStationsNameShowsWhole() throws Exception {
        Activity channels = VideoScreens.from(caller -> NewTvChannelsActivity.startWithUrl(caller, URLs.LIVE_PLACE_URL));
        assertNotNull(Screens.waitFor(channels, "北京卫视"));
        Screens.png(channels, "new_tv_channels");
        View name = channels.findViewById(R.id.live_channel_star_tv_item_subtitle);
        Rect shown = new Rect();
        assertTrue(name.getGlobalVisibleRect(shown));
        assertEquals(name.getHeight(), shown.height());
    }

    /** Opened by the url of a category other than the hot and the news lists, it shows that url's stations. */
    @Test
    public void anotherCategorysUrlShowsItsStations() throws Exception {
        Activity channels = VideoScreens.from(caller -> NewTvChannelsActivity.startWithUrl(caller, URLs.LIVE_TV_URL + "?catid=5"));
        assertNotNull(Screens.waitFor(channels, "Hunan TV"));
    }
}
