package com.ixraren.ottplayer.ad.utils;

import android.text.TextUtils;

import com.ixraren.ottplayer.ad.entity.MarqueeStrategyInfo;
import com.ixraren.ottplayer.ad.entity.MidrollStrategyInfo;
import com.ixraren.ottplayer.ad.entity.NatantStrategyInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Picks the ad points due at a play position. */
public class StrategyUtil {
    /** The mid-roll points in time order. */
    public static ArrayList<MidrollStrategyInfo> sortMidrollStrategy(ArrayList<MidrollStrategyInfo> list) {
        if (list != null) {
            Collections.sort(list, new Comparator<MidrollStrategyInfo>() {
                @Override
                public int compare(MidrollStrategyInfo a, MidrollStrategyInfo b) {
                    return Long.compare(a.time, b.time);
                }
            });
        }
        return list;
    }

    /** The first mid-roll point at or after the position that has not played; null when none. */
    public static MidrollStrategyInfo getMidrollCurrentStrategy(List<MidrollStrategyInfo> list, long pos) {
        if (list != null) {
            for (MidrollStrategyInfo info : list) {
                if (info != null && info.time >= pos && !info.isReplay) {
                    return info;
                }
            }
        }
        return null;
    }

    /** The first natant point at or after the position; null when none. */
    public static NatantStrategyInfo getCurrentNatantStrategy(List<NatantStrategyInfo> list, long pos) {
        if (list != null) {
            for (NatantStrategyInfo info : list) {
                if (info != null && info.time >= pos) {
                    return info;
                }
            }
        }
        return null;
    }

    /** The first marquee point at or after the position; null when none. */
    public static MarqueeStrategyInfo getCurrentMarqueeStrategy(List<MarqueeStrategyInfo> list, long pos) {
        if (list != null) {
            for (MarqueeStrategyInfo info : list) {
                if (info != null && info.time >= pos) {
                    return info;
                }
            }
        }
        return null;
    }

    /** A marquee shows only with something to show. */
    public static boolean isCorrectMarqueeResource(MarqueeStrategyInfo info) {
        return info != null && !TextUtils.isEmpty(info.ImgUrl);
    }
}
