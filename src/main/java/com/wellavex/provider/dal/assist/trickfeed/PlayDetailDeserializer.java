/*
 * Gson deserializer for PlayDetailFeed: the plain Gson binds the feed's own fields, then every
 * element of "items" is bound to one concrete PlayDetailFeedItem class chosen by the feed's type
 * value. Because the type sits on the feed, a feed holds only one kind of item. Null results are
 * dropped, and items is always set to a fresh list, which is empty when nothing parses.
 */
package com.wellavex.provider.dal.assist.trickfeed;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailFeed;
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailFeedItem;
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemHead;
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemPeople;
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemTitle;
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemType;
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailRecommend;
import com.wellavex.provider.dal.net.http.entity.play.StarDetailItemHead;
import com.wellavex.provider.dal.net.http.entity.video.detail.EpisodePortionEntity;

import app.json.GsonProvider;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 播放细信息反序列化
 */

public class PlayDetailDeserializer implements JsonDeserializer<PlayDetailFeed> {
    @Override
    public PlayDetailFeed deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        PlayDetailFeed playDetailFeed = GsonProvider.getPlainGson().fromJson(json, typeOfT);
        // getType is given UNKNOWN's ordinal as its argument; the int it returns goes through
        // PlayDetailItemType.convert for each item.
        int type = playDetailFeed.getType(PlayDetailItemType.UNKNOWN.ordinal());
        JsonElement itemsElement = json.getAsJsonObject().get("items");
        // Both a missing "items" member and an explicit JSON null give an empty list; any other
        // non-array value throws IllegalStateException from getAsJsonArray.
        JsonArray jsonElements = itemsElement != null && !itemsElement.isJsonNull() ? itemsElement.getAsJsonArray() : null;
        List<PlayDetailFeedItem> playDetailItems = new ArrayList<>();
        if (jsonElements != null) {
            for (int i = 0; i < jsonElements.size(); i++) {
                JsonElement item = jsonElements.get(i);
                PlayDetailFeedItem playDetailFeedItem = parseItem(item, PlayDetailItemType.convert(type));
                if (playDetailFeedItem != null) {
                    playDetailItems.add(playDetailFeedItem);
                }
            }
        }
        playDetailFeed.setItems(playDetailItems);
        return playDetailFeed;
    }

    public PlayDetailFeedItem parseItem(JsonElement item, PlayDetailItemType playDetailItemType) {
        PlayDetailFeedItem playDetailFeedItem = null;
        // RECOMMEND_SIX, RECOMMEND_TRIVIA and RECOMMEND_FOUR share PlayDetailRecommend, and
        // EPISODE uses EpisodePortionEntity, which must therefore be a PlayDetailFeedItem; UNKNOWN
        // and any other constant without a case yield null.
        switch (playDetailItemType) {
            case HEADER:
                // Items are bound with getGson rather than the plain Gson used for the feed.
                playDetailFeedItem = GsonProvider.getGson().fromJson(item, PlayDetailItemHead.class);
                break;
            case TITLE:
                playDetailFeedItem = GsonProvider.getGson().fromJson(item, PlayDetailItemTitle.class);
                break;
            case RECOMMEND_SIX:
            case RECOMMEND_TRIVIA:
            case RECOMMEND_FOUR:
                playDetailFeedItem = GsonProvider.getGson().fromJson(item, PlayDetailRecommend.class);
                break;
            case PEOPLE:
                playDetailFeedItem = GsonProvider.getGson().fromJson(item, PlayDetailItemPeople.class);
                break;
            case EPISODE:
                playDetailFeedItem = GsonProvider.getGson().fromJson(item, EpisodePortionEntity.class);
                break;
            case STAR_HEADER:
                playDetailFeedItem = GsonProvider.getGson().fromJson(item, StarDetailItemHead.class);
                break;
        }
        return playDetailFeedItem;
    }
}
