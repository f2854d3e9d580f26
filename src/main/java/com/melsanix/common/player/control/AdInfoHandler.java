/*
 * Keeps four process-wide ad lists, one for each point at which an ad can appear: start, end,
 * pause and positional. Callers fill them with the add methods, read them by index or size, and
 * empty all four together with clearAll. The index getters clamp an index past the end to the last
 * stored ad, so callers can keep asking for higher indexes without checking bounds.
 */
package com.melsanix.common.player.control;

import com.melsanix.common.player.model.AdModel;

import java.util.ArrayList;
import java.util.List;

public class AdInfoHandler {
    /**
     * Public and static, so every caller shares the same lists and can also change them directly
     * without going through the add methods.
     */
    public static List<AdModel> startAd = new ArrayList<>();
    public static List<AdModel> endAd = new ArrayList<>();
    public static List<AdModel> pauseAd = new ArrayList<>();
    public static List<AdModel> postionAd = new ArrayList<>();

    public static void addEndAd(AdModel adModel) {
        endAd.add(adModel);
    }

    public static void addPauseAd(AdModel adModel) {
        pauseAd.add(adModel);
    }

    public static void addPostionAd(AdModel adModel) {
        postionAd.add(adModel);
    }

    public static void addStartAd(AdModel adModel) {
        startAd.add(adModel);
    }

    /**
     * Entries stay across uses until this runs, since nothing else in the class removes them.
     */
    public static void clearAll() {
        startAd.clear();
        endAd.clear();
        pauseAd.clear();
        postionAd.clear();
    }

    /**
     * Returns null when the list is empty. An index at or past the size yields the last ad: with 3
     * ads, index 5 returns the ad at index 2. The index must not be negative, because List.get
     * throws for negatives.
     */
    public static AdModel getEndAd(int postion) {
        if (endAd.isEmpty()) {
            return null;
        }
        //position = 0...size-1
        if (postion < endAd.size()) {
            return endAd.get(postion);
        }
        //last Item
        return endAd.get(endAd.size() - 1);
    }

    public static int getEndAdSize() {
        return endAd.size();
    }

    /**
     * Uses the same null and clamping rules as getEndAd, applied to the pause list.
     */
    public static AdModel getPauseAd(int postion) {
        if (pauseAd.isEmpty()) {
            return null;
        }
        //position = 0...size-1
        if (postion < pauseAd.size()) {
            return pauseAd.get(postion);
        }
        //last Item
        return pauseAd.get(pauseAd.size() - 1);
    }

    public static int getPauseAdSize() {
        return pauseAd.size();
    }

    /**
     * Uses the same null and clamping rules as getEndAd, applied to the positional list.
     */
    public static AdModel getPostionAd(int postion) {
        if (postionAd.isEmpty()) {
            return null;
        }
        //position = 0...size-1
        if (postion < postionAd.size()) {
            return postionAd.get(postion);
        }
        //last Item
        return postionAd.get(postionAd.size() - 1);
    }

    public static int getPostionAdSize() {
        return postionAd.size();
    }

    /**
     * Uses the same null and clamping rules as getEndAd, applied to the start list.
     */
    public static AdModel getStartAd(int postion) {
        if (startAd.isEmpty()) {
            return null;
        }
        //position = 0...size-1
        if (postion < startAd.size()) {
            return startAd.get(postion);
        }
        //last Item
        return startAd.get(startAd.size() - 1);
    }

    public static int getStartSize() {
        return startAd.size();
    }

    /**
     * True as soon as any one of the four lists holds at least one ad.
     */
    public static boolean isHaveAd() {
        if (startAd.size() > 0 || pauseAd.size() > 0 || endAd.size() > 0 || postionAd.size() > 0) {
            return true;
        }
        return false;
    }

    public static boolean isHaveEndAd() {
        return endAd.size() > 0;
    }

    public static boolean isHavePauseAd() {
        return pauseAd.size() > 0;
    }

    public static boolean isHavePositionAd() {
        return postionAd.size() > 0;
    }

    public static boolean isHaveStartAd() {
        return startAd.size() > 0;
    }
}
