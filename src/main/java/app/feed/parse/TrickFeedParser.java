/*
 * Turns one JSON element into a feed item subtype, throwing JsonParseException on unusable input.
 */
package app.feed.parse;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.wellavex.provider.dal.net.http.entity.trickfeed.TrickFeedItem;

/**
 * 从JSON解析出一条TrickFeedItem
 */
public interface TrickFeedParser<T extends TrickFeedItem> {
    T parse(JsonElement as) throws JsonParseException;
}
