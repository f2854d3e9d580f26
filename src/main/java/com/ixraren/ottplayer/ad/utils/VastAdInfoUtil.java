package com.ixraren.ottplayer.ad.utils;

import com.ixraren.ottplayer.ad.entity.VastAdInfo;

import java.util.ArrayList;
import java.util.Collections;

/** Orders the natant and marquee ads by the time (seconds into the video) they show at. */
public class VastAdInfoUtil {

    public static ArrayList<VastAdInfo> sortVastAdInfo(ArrayList<VastAdInfo> ads) {
        ArrayList<VastAdInfo> sorted = new ArrayList<>(ads);
        Collections.sort(sorted, (a, b) -> Integer.compare(startTime(a), startTime(b)));
        return sorted;
    }

    private static int startTime(VastAdInfo ad) {
        try {
            return Integer.parseInt(ad.getInLine().getCreatives().get(0).getLinear().getCreativeExtensions().get(0).getStartTime());
        } catch (RuntimeException e) {
            return Integer.MAX_VALUE;
        }
    }
}
