/*
 * Gson deserializer for TrickFeed that binds the feed, looks up the parser for its type in
 * TrickFeedType, and runs that parser on each element of "items", keeping the non-null results. An
 * unrecognized type code maps to UNKNOWN, whose parser returns null for everything, so the feed
 * ends up with an empty list.
 */
package com.wellavex.provider.dal.assist.trickfeed;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.wellavex.provider.dal.net.http.entity.trickfeed.TrickFeed;
import com.wellavex.provider.dal.net.http.entity.trickfeed.TrickFeedItem;

import app.json.GsonProvider;
import app.feed.parse.TrickFeedParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: TrickFeedDeserializer
 */
public class TrickFeedDeserializer implements JsonDeserializer<TrickFeed> {

    @Override
    public TrickFeed deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        TrickFeed trickFeed = GsonProvider.getGson().fromJson(json, typeOfT);
        // UNKNOWN.getType() is -1, which is handed to getType as its argument.
        int type = trickFeed.getType(TrickFeedType.UNKNOWN.getType());
        TrickFeedParser<? extends TrickFeedItem> trickFeedParser = TrickFeedType.getTrickFeedType(type).getDeserializer();
        // "items" must be present and must be an array: a missing member throws
        // NullPointerException and a non-array throws IllegalStateException.
        JsonArray jsonElements = json.getAsJsonObject().get("items").getAsJsonArray();
        final List<TrickFeedItem> trickFeedItemList = new ArrayList<>();
        final int size = jsonElements.size();
        for (int i = 0; i < size; i++) {
            JsonElement item = jsonElements.get(i);
            TrickFeedItem trickFeedItem = trickFeedParser.parse(item);
            if (trickFeedItem != null) {
                trickFeedItemList.add(trickFeedItem);
            }
        }
        trickFeed.setItems(trickFeedItemList);
        return trickFeed;
    }
}
