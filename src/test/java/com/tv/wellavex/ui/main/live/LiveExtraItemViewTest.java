package com.tv.wellavex.ui.main.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.tv.wellavex.api.URLs;
import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.live.channel.TvChannelsActivity;
import com.tv.wellavex.ui.main.live.view.LiveExtraDetailView;
import com.tv.wellavex.ui.main.live.view.LiveExtraItemView;
import com.tv.wellavex.ui.main.live.view.LiveHorizontalItemView;
import com.tv.wellavex.ui.video.VideoScreens;
import com.wellavex.provider.dal.net.http.response.live.NewLiveExtraResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubs.server.AppServer;

/**
 * The live tab's extra row (卫视 stations, row "12"): it shows its items, and OK on its "more"
 * tile opens the channel list at the tile's address, which shows the stations from the server.
 * The tab's own test hosts the row with the server's rows; here a plain screen holds it.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveExtraItemViewTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
        com.tv.wellavex.Screens.remote();
    }

    @Test
    public void theMoreTileOpensTheRowsChannelList() throws Exception {
        NewLiveExtraResponse.RowsBean.ItemsBean station = new NewLiveExtraResponse.RowsBean.ItemsBean();
        station.name = "湖南卫视";
        NewLiveExtraResponse.RowsBean.ItemsBean more = new NewLiveExtraResponse.RowsBean.ItemsBean();
        more.is_more = 1;
        more.url = URLs.LIVE_PLACE_URL;
        NewLiveExtraResponse.RowsBean row = new NewLiveExtraResponse.RowsBean();
        row.id = "12";
        row.type = "1";
        row.title = "卫视频道";
        row.items = Arrays.asList(station, more);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LiveExtraItemView rowView = new LiveExtraItemView(host);
        host.setContentView(rowView);
        rowView.setData(row, false);
        assertNotNull(Screens.waitFor(rowView, "卫视频道"));
        assertNotNull(Screens.waitFor(rowView, "湖南卫视"));

        View tile = null;
        for (int i = 0; i < rowView.rowRecyclerView.getChildCount(); i++) {
            LiveExtraDetailView item = (LiveExtraDetailView) rowView.rowRecyclerView.getChildAt(i);
            if (item.isMore) {
                tile = item;
            }
        }
        tile.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));

        Intent next = Screens.nextStarted(host);
        assertEquals(TvChannelsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(URLs.LIVE_PLACE_URL, next.getStringExtra("url"));
        assertNotNull(Screens.waitFor(VideoScreens.open(next), "北京卫视"));
    }

    /** A horizontal card's scrolling title stops when the focus moves on to the next card. */
    @Test
    public void aHorizontalCardStopsItsMarqueeWhenItLosesFocus() throws Exception {
        NewLiveExtraResponse.RowsBean.ItemsBean station = new NewLiveExtraResponse.RowsBean.ItemsBean();
        station.title = "湖南卫视";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout row = new LinearLayout(host);
        LiveHorizontalItemView card = new LiveHorizontalItemView(host);
        LiveHorizontalItemView next = new LiveHorizontalItemView(host);
        card.setData(station);
        next.setData(station);
        row.addView(card);
        row.addView(next);
        host.setContentView(row);

        card.requestFocus();
        next.requestFocus();

        assertFalse(card.titleView.isHorizontallyScrollable());
    }
}
