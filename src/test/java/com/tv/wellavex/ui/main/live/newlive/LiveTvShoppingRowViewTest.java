package com.tv.wellavex.ui.main.live.newlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.live.shopping.ShoppingActivity;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.ui.main.live.newlive.view.LiveTvShoppingItemView;
import com.tv.wellavex.ui.main.live.newlive.view.LiveTvShoppingRowView;
import com.tv.wellavex.ui.main.live.newlive.view.LiveTvShoppingVideoView;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemData;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.net.http.entity.home.PlayViewEntity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Collections;

import stubs.server.AppServer;

/**
 * The live tab's shopping row: its tile lists the programs' titles; a focused title plays that
 * program in the tile's half-screen player, and OK on the title that plays opens the shopping
 * screen on its station. Nothing built creates the row (the tab's adapter has no shopping type),
 * so a plain screen holds it, as the tab would.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTvShoppingRowViewTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
        com.tv.wellavex.Screens.remote();
    }

    @Test
    public void aFocusedTitlePlaysAndOkOpensItsStation() throws Exception {
        ArrayList<HomeItemEntity> programs = new ArrayList<>();
        for (String[] p : new String[][]{{"a1", "厨房好物"}, {"a2", "居家清洁"}}) {
            HomeItemEntity item = new HomeItemEntity();
            item.view = new PlayViewEntity();
            item.view.catid = "2248";
            item.view.id = p[0];
            item.view.name = p[1];
            item.view.url = "/v2/fastsoulive/shopping";
            item.view.play_url = "http://127.0.0.1:1/live/shop-" + p[0] + ".m3u8";
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(item.view.play_url), new ShadowMediaPlayer.MediaInfo(60000, 0));
            programs.add(item);
        }
        HomeRowEntity rowEntity = new HomeRowEntity();
        rowEntity.setItems(Collections.singletonList(new HomeItemData(programs)));

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LiveTvShoppingRowView row = new LiveTvShoppingRowView(host);
        host.setContentView(row);
        row.setData(null, new HomeAppRowVM(rowEntity).getItemVMs());

        assertNotNull(Screens.waitFor(row, "厨房好物"));
        // the second title's row (its clickable frame)
        View container = Screens.waitFor(row, "居家清洁");
        View tile = container;
        while (!(tile instanceof LiveTvShoppingItemView)) {
            tile = (View) tile.getParent();
        }
        LiveTvShoppingVideoView player = ((LiveTvShoppingItemView) tile).videoView;

        container.requestFocus();
        for (int i = 0; i < 100 && !player.isPlayerState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR); i++) {
            Screens.pause();
        }
        assertEquals(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR, player.getPlayerState());
        assertEquals("http://127.0.0.1:1/live/shop-a2.m3u8", player.getVideoUrl());

        container.performClick();
        Intent next = Screens.nextStarted(host);
        assertEquals(ShoppingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2248", next.getStringExtra("catid"));
        assertEquals("a2", next.getStringExtra("channId"));
        assertEquals("/v2/fastsoulive/shopping", next.getStringExtra("url"));
    }
}
