/*
 * Maps each numeric trick-feed type code to a parser that binds one JSON item to its TrickFeedItem
 * subclass with getGson. TrickFeedDeserializer looks up a constant with getTrickFeedType and then
 * calls its deserializer on every item. Several codes share a class: 4, 15 and 16 use
 * TrickFeedAppTop, 7 and 20 use TrickFeedAppSimpleVertical, and 9, 10 and 19 use
 * TrickFeedAppHorizontalFixed.
 */
package com.wellavex.provider.dal.assist.trickfeed;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.wellavex.provider.dal.net.http.entity.trickfeed.TrickFeedAppHorizontalFixed;
import com.wellavex.provider.dal.net.http.entity.trickfeed.TrickFeedAppSelectionSort;
import com.wellavex.provider.dal.net.http.entity.trickfeed.TrickFeedAppSimpleHorizontal;
import com.wellavex.provider.dal.net.http.entity.trickfeed.TrickFeedAppSimpleVertical;
import com.wellavex.provider.dal.net.http.entity.trickfeed.TrickFeedAppSingle;
import com.wellavex.provider.dal.net.http.entity.trickfeed.TrickFeedAppTop;
import com.wellavex.provider.dal.net.http.entity.trickfeed.TrickFeedAppVideo;
import com.wellavex.provider.dal.net.http.entity.trickfeed.TrickFeedItem;

import app.json.GsonProvider;
import app.feed.parse.TrickFeedParser;

/**
 * Description: TrickFeedType
 */

public enum TrickFeedType {
    /**
     * The codes are not contiguous: 11 to 14 and 17 have no constant and fall through to UNKNOWN.
     */
    APP_PICTURE(4, (JsonElement element) -> GsonProvider.getGson().fromJson(element, TrickFeedAppTop.class)),
    APP_VIDEO(5, (JsonElement element) -> GsonProvider.getGson().fromJson(element, TrickFeedAppVideo.class)),
    APP_SIMPLE_HORIZONTAL(6, (JsonElement element) -> GsonProvider.getGson().fromJson(element, TrickFeedAppSimpleHorizontal.class)),
    APP_VERTICAL(7, (JsonElement element) -> GsonProvider.getGson().fromJson(element, TrickFeedAppSimpleVertical.class)),
    APP_SINGLE(8, (JsonElement element) -> GsonProvider.getGson().fromJson(element, TrickFeedAppSingle.class)),
    VIDEO_HORIZONTAL_FIXED_TWO(9, (JsonElement element) -> GsonProvider.getGson().fromJson(element, TrickFeedAppHorizontalFixed.class)),
    VIDEO_HORIZONTAL_FIXED_THREE(10, (JsonElement element) -> GsonProvider.getGson().fromJson(element, TrickFeedAppHorizontalFixed.class)),
    TOP_FIX_THREE(15, (JsonElement element) -> GsonProvider.getGson().fromJson(element, TrickFeedAppTop.class)),
    TOP_FIX_SIX(16, (JsonElement element) -> GsonProvider.getGson().fromJson(element, TrickFeedAppTop.class)),
    APP_CHOICE(18, (JsonElement element) -> GsonProvider.getGson().fromJson(element, TrickFeedAppSelectionSort.class)),
    HORIZONTAL_FULLSCREEN(19, (JsonElement element) -> GsonProvider.getGson().fromJson(element, TrickFeedAppHorizontalFixed.class)),
    MY_PP(20, (JsonElement element) -> GsonProvider.getGson().fromJson(element, TrickFeedAppSimpleVertical.class)),
    /**
     * Fallback for unmatched codes; its parser ignores the element and returns null, so
     * TrickFeedDeserializer keeps no items for such a feed.
     */
    UNKNOWN(-1, (JsonElement element) -> null);

    public final int type;

    @NonNull
    public final TrickFeedParser<? extends TrickFeedItem> deserializer;

    TrickFeedType(int type, @NonNull TrickFeedParser<? extends TrickFeedItem> deserializer) {
        this.type = type;
        this.deserializer = deserializer;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose code equals type,
     * so codes must stay unique; for example, 16 gives TOP_FIX_SIX, while 12, which no constant
     * uses, gives UNKNOWN.
     */
    public static TrickFeedType getTrickFeedType(int type) {
        for (TrickFeedType nullableTrickFeedType : values()) {
            if (type == nullableTrickFeedType.getType()) {
                return nullableTrickFeedType;
            }
        }
        return UNKNOWN;
    }

    @NonNull
    public TrickFeedParser<? extends TrickFeedItem> getDeserializer() {
        return deserializer;
    }

    public int getType() {
        return type;
    }
}
