package com.tv.wellavex.ui.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.tv.wellavex.R;
import com.tv.wellavex.api.URLs;
import com.tv.wellavex.bean.MainLiveData;
import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.live.channel.TvChannelsActivity;
import com.tv.wellavex.ui.live.shopping.ShoppingActivity;
import com.tv.wellavex.ui.live.shopping.view.ShoppingVideoView;
import com.tv.wellavex.ui.video.VideoScreens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.download.dialog.DownloadDialog;

import stubs.server.AppServer;

/**
 * The old live-TV channel list shows the stations that its url answers; OK on the shopping station
 * opens the shopping screen, which plays that station's program. A category opened by its id shows
 * its channels; OK on one offers the app that plays it, which isn't installed. A list that fails
 * to load offers a retry.
 */
@RunWith(RobolectricTestRunner.class)
public class TvChannelsActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    @Test
    public void showsTheStationsAndPlaysTheShoppingStation() throws Exception {
        Activity channels = VideoScreens.from(caller -> TvChannelsActivity.startWithUrl(caller, URLs.LIVE_CCTV_URL));
        assertNotNull(Screens.waitFor(channels, "CCTV-1 综合"));
        View shop = Screens.waitFor(channels, "购物频道");
        while (!(shop.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            shop = (View) shop.getParent();
        }
        shop.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));

        Activity shopping = VideoScreens.open(Screens.nextStarted(channels));
        assertEquals(ShoppingActivity.class, shopping.getClass());
        assertNotNull(Screens.waitFor(shopping, "美妆频道"));
        ShoppingVideoView player = shopping.findViewById(R.id.live_shopping_player);
        for (int i = 0; i < 100 && player.getVideoUrl() == null; i++) {
            Screens.pause();
        }
        assertEquals("http://127.0.0.1:1/live/shop-b2.m3u8", player.getVideoUrl());
    }

    /** The live tab's PLACE tile: the local stations list, titled so. */
    @Test
    public void thePlaceTilesListIsTheLocalStations() throws Exception {
        Activity channels = VideoScreens.from(caller -> TvChannelsActivity.startWithUrl(caller, URLs.LIVE_PLACE_URL));
        assertNotNull(Screens.waitFor(channels, "北京卫视"));
        assertNotNull(Screens.waitFor(channels, "地方"));
    }

    @Test
    public void showsACategorysChannelsAndOffersTheirApp() throws Exception {
        MainLiveData.Synthesis sports = new MainLiveData.Synthesis();
        sports.catid = "2109";
        sports.catname = "体育直播";
        Activity channels = VideoScreens.from(caller -> TvChannelsActivity.startWithSynthesis(caller, sports, false));
        assertNotNull(Screens.waitFor(channels, "体育直播"));
        View football = Screens.waitFor(channels, "足球之夜");
        while (!(football.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            football = (View) football.getParent();
        }
        football.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(DownloadDialog.class, ShadowDialog.getLatestDialog().getClass());
    }

    @Test
    public void aListThatFailsOffersARetry() throws Exception {
        MainLiveData.Synthesis lost = new MainLiveData.Synthesis();
        lost.catid = "77";
        lost.catname = "未知";
        lost.url = URLs.URL_API_HOST + "/admin/fastsou/nowhere?catid=77";
        Activity channels = VideoScreens.from(caller -> TvChannelsActivity.startWithSynthesis(caller, lost, false));
        View error = channels.findViewById(R.id.live_vertical_tv_channels_error);
        for (int i = 0; i < 100 && error.getVisibility() != View.VISIBLE; i++) {
            Screens.pause();
        }
        assertEquals(View.VISIBLE, error.getVisibility());
        assertNotNull(Screens.waitFor(error, "频道加载失败"));
        assertNotNull(Screens.waitFor(error, "重试"));
    }

    /** An area without stations empties the list; the next area with stations brings back its heading. */
    @Test
    public void anAreaWithStationsAfterAnEmptyAreaShowsItsHeading() throws Exception {
        TvChannelsActivity channels = (TvChannelsActivity) VideoScreens.from(caller -> TvChannelsActivity.startWithUrl(caller, URLs.LIVE_PLACE_URL));
        assertNotNull(Screens.waitFor(channels, "北京卫视"));
        channels.showAreaDialog();
        channels.onUrlSelected(URLs.URL_API_HOST + "/admin/fastsou/indexb_list?catid=99");
        for (int i = 0; i < 100 && channels.emptyView.getVisibility() != View.VISIBLE; i++) {
            Screens.pause();
        }
        assertEquals(View.VISIBLE, channels.emptyView.getVisibility());
        channels.showAreaDialog();
        channels.onUrlSelected(URLs.LIVE_PLACE_URL);
        for (int i = 0; i < 100 && channels.emptyView.getVisibility() == View.VISIBLE; i++) {
            Screens.pause();
        }
        assertEquals(View.GONE, channels.emptyView.getVisibility());
        assertEquals(View.VISIBLE, channels.titleText.getVisibility());
        assertEquals(View.VISIBLE, channels.logoView.getVisibility());
    }

    /** An area without stations shows the empty image in place of the earlier area's stations. */
    @Test
    public void anEmptyAreaHidesTheEarlierAreasStations() throws Exception {
        TvChannelsActivity channels = (TvChannelsActivity) VideoScreens.from(caller -> TvChannelsActivity.startWithUrl(caller, URLs.LIVE_PLACE_URL));
        assertNotNull(Screens.waitFor(channels, "北京卫视"));
        channels.showAreaDialog();
        channels.onUrlSelected(URLs.URL_API_HOST + "/admin/fastsou/indexb_list?catid=99");
        for (int i = 0; i < 100 && channels.emptyView.getVisibility() != View.VISIBLE; i++) {
            Screens.pause();
        }
        assertEquals(View.VISIBLE, channels.emptyView.getVisibility());
        assertEquals(View.INVISIBLE, channels.channelGrid.getVisibility());
    }
}
