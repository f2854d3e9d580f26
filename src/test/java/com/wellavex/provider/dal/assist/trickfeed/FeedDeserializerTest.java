package com.wellavex.provider.dal.assist.trickfeed;

import static org.junit.Assert.assertEquals;

import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordFeed;
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailFeed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.json.GsonProvider;

/** Feeds read through the app's Gson, whose deserializers type each feed's items. */
@RunWith(RobolectricTestRunner.class)
public class FeedDeserializerTest {

    @Test
    public void payRecordFeedWithoutItemsReadsAsEmpty() {
        PayRecordFeed feed = GsonProvider.getGson().fromJson("{\"type\":1,\"title\":\"影视会员\"}", PayRecordFeed.class);
        assertEquals("影视会员", feed.getTitle());
        assertEquals(0, feed.getItems().size());
    }

    @Test
    public void playDetailFeedWithoutItemsReadsAsEmpty() {
        PlayDetailFeed feed = GsonProvider.getGson().fromJson("{\"type\":1,\"kindId\":\"5\"}", PlayDetailFeed.class);
        assertEquals("5", feed.getKindId());
        assertEquals(0, feed.getItems().size());
    }
}
