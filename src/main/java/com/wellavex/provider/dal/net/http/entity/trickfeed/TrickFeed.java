/*
 * Describes one feed section: an id, a numeric layout type, a mark string and a list of
 * TrickFeedItem entries. The type is boxed so that a missing value stays null, and getType
 * resolves it against a fallback that the caller chooses. The TYPE_ constants name the known
 * values, which skip 11 to 14 and 17.
 */
package com.wellavex.provider.dal.net.http.entity.trickfeed;

import app.json.exclusion.SerializeOption;

import java.io.Serializable;
import java.util.List;

public class TrickFeed implements Serializable {

    public static final int TYPE_APP_PICTURE = 4;
    public static final int TYPE_APP_VIDEO = 5;
    public static final int TYPE_APP_SIMPLE_HORIZONTAL = 6;
    public static final int TYPE_APP_SIMPLE_VERTICAL = 7;
    public static final int TYPE_APP_SINGLE = 8;
    public static final int TYPE_VIDEO_HORIZONTAL_FIXED_TWO = 9;
    public static final int TYPE_VIDEO_HORIZONTAL_FIXED_THREE = 10;
    public static final int TYPE_TOP_FIXED_THREE = 15;
    public static final int TYPE_TOP_FIXED_SIX = 16;
    public static final int TYPE_APP_CHOICE = 18;
    public static final int TYPE_HORIZONTAL_FULLSCREEN = 19;
    public static final int TYPE_MY_PP = 20;
    public String id;
    /**
     * Integer rather than int, so an absent type stays null instead of becoming 0, a value that no
     * TYPE_ constant uses.
     */
    public Integer type;
    /**
     * Flagged serialize = false through SerializeOption, so a serialized copy of this feed
     * may lack its items.
     */
    @SerializeOption(serialize = false)
    public List<TrickFeedItem> items;
    public String mark;

    public String getId() {
        return id;
    }

    public List<TrickFeedItem> getItems() {
        return items;
    }

    public String getMark() {
        return mark;
    }

    public int getType(int defaultType) {
        // Example: with type null, getType(TYPE_APP_SINGLE) returns 8; with type 19 it returns 19
        // whatever fallback is passed.
        return type != null ? type : defaultType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItems(List<TrickFeedItem> items) {
        this.items = items;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Leaves out id, and prints items through the list's own toString.
        return "TrickFeed{" + "type=" + type + ", items=" + items + ", mark='" + mark + '\'' + '}';
    }
}
