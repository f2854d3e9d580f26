/*
 * Represents one playable address whose properties live in the inherited property set, and ranks
 * candidate addresses against this one. probe(PlayURL) scores a candidate by weighted agreement on
 * narrator, perspective and quality, giving partial credit for a nearby quality. probe(PlayURL[])
 * returns the index of the best-scoring candidate.
 */
package com.ixraren.player.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixraren.base.debug.Log;
import com.ixraren.base.prop.PropConfigurableKey;
import com.ixraren.base.prop.PropKey;
import com.ixraren.base.prop.PropValue;
import com.ixraren.base.prop.PropertySet;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 代表一个播放地址
 */
public class PlayURL extends PlayElement {

    static private final String TAG = "PlayURL";

    private static final long serialVersionUID = -370004061720351487L;

    /**
     * 解说员
     */
    static public final PropConfigurableKey<String> PROP_NARRATOR = new PropConfigurableKey<String>(
            "解说员");

    /**
     * 视角
     */
    static public final PropConfigurableKey<String> PROP_PERSPECTIVE = new PropConfigurableKey<String>(
            "视角");

    /**
     * 画质
     */
    static public final PropConfigurableKey<Quality> PROP_QUALITY = new PropConfigurableKey<Quality>(
            "画质");

    /**
     * Weight per key; an exact match adds the full weight, so the highest possible score is 25.
     */
    static private Map<PropConfigurableKey<?>, Integer> sConfigKeys = new HashMap<PropConfigurableKey<?>, Integer>() {
        {
            put(PROP_NARRATOR, 10);
            put(PROP_PERSPECTIVE, 10);
            put(PROP_QUALITY, 5);
        }
    };

    public static final Parcelable.Creator<PlayURL> CREATOR = PropertySet.PropertySetCreattor
            .get(PlayURL.class);

    public static int getPropIndex(PropKey<?> key) {
        return PropertySet.getKeyIndex(PlayURL.class, key);
    }

    public static PropKey<?> getPropAt(int index) {
        return PropertySet.getKeyAt(PlayURL.class, index);
    }

    public PlayURL() {
    }

    public PlayURL(String url) {
        setUrl(url);
    }

    public PlayURL(String title, String url) {
        super(title, url);
    }

    public PlayURL(Parcel in) {
        super.readFromParcel(in);
    }

    @Override
    public void toStringMap(String clazz, Map<String, String> map) {
        // With a null clazz the superclass entries are skipped and only the extra bundle is
        // copied; extra keys overwrite any entries of the same name already in the map.
        if (clazz != null)
            super.toStringMap(clazz, map);
        Bundle extra = super.getProp(PROP_EXTRA);
        if (extra != null) {
            Set<String> keys = extra.keySet();
            for (String key : keys)
                map.put(key, PropValue.toString(extra.get(key)));
        }
    }

    /**
     * 在数组中要推荐一个CP的话<br>
     * 返回推荐的索引<br>
     * 评价点：<br>
     * 解说员一致<br>
     * 视角一致<br>
     * 画质相近<br>
     */
    public int probe(PlayURL[] array) {
        // Starts at index 0, and only a strictly higher score replaces it, so ties keep the
        // earliest candidate and an empty array or all-zero scores yield 0.
        int start = 0;
        int maxScore = 0;
        for (int i = 0; i < array.length; i++) {
            int score = probe(array[i]);
            if (score > maxScore) {
                start = i;
                maxScore = score;
            }
        }
        return start;
    }

    public int probe(PlayURL other) {
        Set<Map.Entry<PropConfigurableKey<?>, Integer>> entries = sConfigKeys.entrySet();
        int score = 0;
        for (Map.Entry<PropConfigurableKey<?>, Integer> entry : entries) {
            PropConfigurableKey<?> key = entry.getKey();
            Object b = getProp(key);
            Object a = other.getProp(key);
            // A key missing on either side adds nothing, rather than counting as a mismatch.
            if (a == null || b == null) {
                continue;
            }
            Log.d(TAG, "probe k=" + key + ", c=" + b + ", p=" + a);
            if (b.equals(a)) {
                score += entry.getValue();
            } else {
                score += similarity(key, a, b);
            }
        }
        return score;
    }

    private int similarity(PropConfigurableKey<?> key, Object a, Object b) {
        if (key == PROP_QUALITY) {
            // Quality scores by distance in the enum: HD against SD differs by one and gives 4,
            // while SMOOTH against ORIGINAL differs by four and gives 1. Other keys give 0 on a
            // mismatch.
            return 5 - Math.abs(((Quality) a).ordinal() - ((Quality) b).ordinal());
        }
        return 0;
    }

    public void setUrl(String url) {
        setProp(PlayURL.PROP_URL, url);
    }

    public enum Quality {
        SMOOTH, // 流畅
        SD, // 标清
        HD, // 超清
        BD, // 蓝光
        ORIGINAL, // 原画
    }
}
