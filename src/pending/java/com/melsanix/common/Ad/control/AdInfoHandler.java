/*
 * Keeps process-wide static lists of AdModel entries for four groups: start, end, pause and
 * position ads. Entries are appended through the add methods and stay in insertion order until
 * clearAll empties every group at once. Each getter returns null for an empty group and clamps an
 * index past the end to the last entry, so a caller can advance an index without checking bounds.
 * The size and isHave methods let callers check a group before fetching from it.
 */
package com.melsanix.common.Ad.control;

import com.melsanix.common.Ad.Model.AdModel;

import java.util.ArrayList;
import java.util.List;

public class AdInfoHandler {


    /**
     * Static, so all callers share these lists; duplicates are allowed and nothing is removed
     * except by clearAll.
     */
    private static List<AdModel> startAd = new ArrayList<>();
    private static List<AdModel> endAd = new ArrayList<>();
    private static List<AdModel> pauseAd = new ArrayList<>();
    private static List<AdModel> postionAd = new ArrayList<>();

    public static void addStartAd(AdModel adModel) {
        startAd.add(adModel);
    }

    public static void addEndAd(AdModel adModel) {
        endAd.add(adModel);
    }

    public static void addPauseAd(AdModel adModel) {
        pauseAd.add(adModel);
    }

    public static void addPostionAd(AdModel adModel) {
        postionAd.add(adModel);
    }

    /**
     * Add methods only append, so this must run before loading a new set of ads or old entries
     * stay in front.
     */
    public static void clearAll() {
        startAd.clear();
        endAd.clear();
        pauseAd.clear();
        postionAd.clear();
    }

    /**
     * With three start ads, index 1 gives the second and index 5 gives the third; a negative index
     * is not clamped and makes ArrayList.get throw IndexOutOfBoundsException.
     */
    public static AdModel getStartAd(int index) {
        if (startAd.isEmpty()) {
            return null;
        } else {
            if (index < startAd.size()) {
                return startAd.get(index);
            } else {
                return startAd.get(startAd.size() - 1);
            }
        }
    }

    /**
     * Same clamping as getStartAd: an index past the end returns the last end ad.
     */
    public static AdModel getEndAd(int index) {
        if (endAd.isEmpty()) {
            return null;
        } else {
            if (index < endAd.size()) {
                return endAd.get(index);
            } else {
                return endAd.get(endAd.size() - 1);
            }
        }
    }

    /**
     * Same clamping rule for the pause group.
     */
    public static AdModel getPauseAd(int index) {
        if (pauseAd.isEmpty()) {
            return null;
        } else {
            if (index < pauseAd.size()) {
                return pauseAd.get(index);
            } else {
                return pauseAd.get(pauseAd.size() - 1);
            }
        }
    }

    /**
     * Same clamping rule for the position group.
     */
    public static AdModel getPostionAd(int index) {
        if (postionAd.isEmpty()) {
            return null;
        } else {
            if (index < postionAd.size()) {
                return postionAd.get(index);
            } else {
                return postionAd.get(postionAd.size() - 1);
            }
        }
    }


    public static int getStartSize() {
        return startAd.size();
    }

    public static int getEndAdSize() {
        return endAd.size();
    }

    public static int getPauseAdSize() {
        return pauseAd.size();
    }

    public static int getPostionAdSize() {
        return postionAd.size();
    }

    public static boolean isHaveStartAd() {
        return startAd.size() > 0;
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


    /**
     * True as soon as any one of the four groups holds an entry.
     */
    public static boolean isHaveAd() {
        return startAd.size() > 0 || pauseAd.size() > 0 || endAd.size() > 0 || postionAd.size() > 0;
    }

}
