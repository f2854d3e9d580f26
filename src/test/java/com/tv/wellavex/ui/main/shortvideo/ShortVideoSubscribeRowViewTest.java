package com.tv.wellavex.ui.main.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.main.shortvideo.view.ShortVideoExtraRowView;
import com.tv.wellavex.ui.main.shortvideo.view.ShortVideoSubscribeRowView;
import com.tv.wellavex.ui.main.shortvideo.view.adapter.view.ShortVideoExtraDetailView;
import com.tv.wellavex.ui.main.shortvideo.view.adapter.view.ShortVideoSubscribeItemView;
import com.tv.wellavex.ui.shortvideo.series.SeriesActivity;
import com.tv.wellavex.ui.shortvideo.subscribe.ShortVideoSubscribeInfoActivity;
import com.tv.wellavex.ui.video.VideoScreens;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoClassifyInfoEntity;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoExtraItemDataEntity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import app.api.screen.ShortVideoClassifyLoader;
import stubs.server.AppServer;

/**
 * The older short-video tab's channel row: it shows the subscribed channels from the server and a
 * "更多" card; OK on a channel opens the built subscribe page on that channel, which shows its
 * videos. Nothing built hosts the row, so a plain screen holds it, as the tab would.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoSubscribeRowViewTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
        // a TV's window, as the app's first screen records it
        com.tv.wellavex.Screens.remote();
    }

    @Test
    public void aChannelCardOpensItsSubscribePage() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<ShortVideoClassifyInfoEntity> channels = new ShortVideoClassifyLoader().getClassifyList().blockingFirst();
        ShortVideoSubscribeRowView row = new ShortVideoSubscribeRowView(host);
        host.setContentView(row);
        row.setData("我的订阅", channels);

        View card = Screens.waitFor(row, "Travel");
        // the last card, "更多" (a two-character name, spaced out)
        assertNotNull(Screens.find(row, "更  多"));
        while (!(card instanceof ShortVideoSubscribeItemView)) {
            card = (View) card.getParent();
        }
        card.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));

        Intent next = Screens.nextStarted(host);
        assertEquals(ShortVideoSubscribeInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("t1", next.getStringExtra("extra_tid"));
        assertNotNull(Screens.waitFor(VideoScreens.open(next), "Day one: the coast"));
    }

    /** The recommendation row ("可能您还喜欢"): OK on a video opens its series on that video. */
    @Test
    public void aRecommendedVideoOpensItsSeries() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShortVideoExtraItemDataEntity video = new ShortVideoExtraItemDataEntity();
        video.vid = "v1";
        video.sid = "s1";
        video.title = "Day one: the coast";
        ShortVideoExtraRowView row = new ShortVideoExtraRowView(host);
        host.setContentView(row);
        row.setData("", Collections.singletonList(video));

        View card = Screens.waitFor(row, "Day one: the coast");
        while (!(card instanceof ShortVideoExtraDetailView)) {
            card = (View) card.getParent();
        }
        card.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));

        Intent next = Screens.nextStarted(host);
        assertEquals(SeriesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("v1", next.getStringExtra("extra_vid"));
        assertEquals("s1", next.getStringExtra("extra_sid"));
    }
}
