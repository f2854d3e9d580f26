/*
 * Provides the player's settings helpers: it turns definition codes (ft), scale types and engine
 * types into display labels, and reshapes definition lists and maps for playback. It also picks a
 * definition to play from those available and the saved preference: getDefaultFt starts from
 * getftReference, and rectifyFt steps down from a preferred ft to the nearest available one. Saved
 * settings live in the static SharedPreferences field, which must be assigned before use. Readers
 * fall back to an AppConfig or fixed default when it is null, writers log and return, and writes
 * use commit so they finish synchronously.
 */
package com.ixraren.ottplayer.util;

import com.ixraren.protocols.utils.LogUtils;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.ixraren.dataservice.model.PlayURL;
import com.ixraren.ottplayer.app.AppConfig;
import com.ixraren.playerservice.iplayer.IPlayer.Scale;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public class SettingPreferenceUtils {

    private static final String TAG = SettingPreferenceUtils.class.getSimpleName();

    /**
     * Shared store for all saved settings; it is not assigned in this class, which is why each
     * accessor checks it for null.
     */
    public static SharedPreferences preferences;

    /**
     * Maps an ft code to its label; codes with no case, such as 5 or 6, give an empty string.
     */
    public static String getFormatResolutionString(int ft) {
        String str = "";
        switch (ft) {
        case -1:
            str = "未知码率";
            break;
        case 0:
            str = "流畅";
            break;
        case 1:
            str = "高清";
            break;
        case 2:
            str = "超清";
            break;
        case 3:
            str = "蓝光";
            break;
        case 4:
            str = "原画";
            break;
        case 14:
            str = "4k";
            break;
        case 22:
            str = "杜比高清";
            break;

        default:
            break;
        }
        return str;
    }

    /**
     * Converts in input order, skipping codes without a label and labels already added, so [0, 0,
     * 7, 1] gives just the labels for 0 and 1.
     */
    public static List<String> getFtStringList(List<Integer> list) {
        List<String> ftStringList = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            int value = list.get(i);
            String val = getFormatResolutionString(value);
            if (!TextUtils.isEmpty(val) && !ftStringList.contains(val)) {
                ftStringList.add(val);
            }
        }
        return ftStringList;
    }

    /** The same for a definition (its ordinal is the ft). */
    public static int rectifyFt(com.ixraren.protocols.iplayer.IPlayer.Definition prefed, TreeMap<Integer, PlayURL> list) {
        return rectifyFt(prefed.ordinal(), list);
    }

    /**
     * Returns prefed when it is a key of list; otherwise walks down from prefed - 1 to 0 and
     * returns the first key found, and failing that the ft stored in the entry with the lowest
     * key. For example prefed 3 with keys {1, 4} gives 1, while prefed 1 with keys {2, 4} gives
     * the ft of the PlayURL under key 2. A null or empty map gives 0.
     */
    public static int rectifyFt(int prefed, TreeMap<Integer, PlayURL> list) {
        if (list == null || list.size() == 0) {
            LogUtils.i("PLAYER--",
                    "[Tools][rectifyFt][log>>rectifyFt () list==null||list.size()==0]");
            return 0;
        } else {
            LogUtils.i("PLAYER--", "[Tools][rectifyFt][log>>ft list size=" + list.size());
            // TreeMap yields its keys in ascending order, so objs[0] is the smallest key.
            Object[] objs = list.keySet().toArray();
            int setFt = prefed;
            if (!list.containsKey(setFt)) {
                setFt = prefed;
                // 向下查找最接近的清晰度, 直到 0
                while (setFt > 0) {
                    setFt--;
                    if (list.containsKey(setFt)) {
                        LogUtils.i("PLAYER--", "[Tools][rectifyFt][log>>search the nearest one to match " + "ft:"
                                + setFt);
                        return setFt;
                    }
                }

                if (objs != null && objs.length > 0) {
                    LogUtils.i("PLAYER--", "[Tools][rectifyFt][log>>rectifyFt () list.get(0)!=null");
                    // This is the PlayURL's own ft field, not the map key.
                    return list.get(objs[0]).ft;
                } else {
                    LogUtils.i("PLAYER--", "[Tools][rectifyFt][log>>rectifyFt () list.get(0)==null, return 0");
                    return 0;
                }
            } else {
                LogUtils.i("PLAYER--", "[Tools][rectifyFt][log>>the ft list contains the current " + "ft,use " +
                        "preference ft:"
                        + setFt);
                return setFt;
            }
        }
    }

    /**
     * Decodes a decimal bit mask: bits 0 to 4 give ft 0 to 4, bit 13 (8192) gives 14 and bit 21
     * (2097152) gives 22. For example "8195" (8192 + 2 + 1) gives [0, 1, 14]. A string that is not
     * a decimal integer makes parseInt throw NumberFormatException.
     */
    public static List<Integer> getFtIntegerList(String s) {
        List<Integer> ftList = new ArrayList<>();
        Integer ft = Integer.parseInt(s);

        if ((ft & 1) > 0) {
            ftList.add(0);
        }
        if ((ft & 2) > 0) {
            ftList.add(1);
        }
        if ((ft & 4) > 0) {
            ftList.add(2);
        }
        if ((ft & 8) > 0) {
            ftList.add(3);
        }
        if ((ft & 16) > 0) {
            ftList.add(4);
        }
        if ((ft & 8192) > 0) {
            ftList.add(14);
        }
        if ((ft & 2097152) > 0) {
            ftList.add(22);
        }
        return ftList;
    }

    /**
     * Keeps the saved preference when ioList is null or empty, or when it contains the preference.
     * Otherwise it picks the first present value from 22, 14, 4, 3, 2, 1, and failing that the
     * last element. For example, preference 3 with [0, 2, 4] gives 4.
     */
    public static Integer getDefaultFt(List<Integer> ioList) {
        // Starting choice is the saved preference, or AppConfig's defaultFt when preferences is
        // unset.
        Integer autoDefaultFt = getftReference();
        if (ioList != null && ioList.size() > 0 && !ioList.contains(autoDefaultFt)) {
            if (ioList.contains(22)) {
                autoDefaultFt = 22;
            } else if (ioList.contains(14)) {
                autoDefaultFt = 14;
            } else if (ioList.contains(4)) {
                autoDefaultFt = 4;
            } else if (ioList.contains(3)) {
                autoDefaultFt = 3;
            } else if (ioList.contains(2)) {
                autoDefaultFt = 2;
            } else if (ioList.contains(1)) {
                autoDefaultFt = 1;
            } else {
                autoDefaultFt = ioList.get(ioList.size() - 1);
            }
        }
        return autoDefaultFt;
    }

    /**
     * Copies ft into a new list so the caller's list is not the one handed to SortUtils, then
     * returns whatever SortUtils.sort returns.
     */
    public static List<Integer> qulityToIntegerList(List<Integer> ft) {
        List<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < ft.size(); i++) {
            list.add(ft.get(i));
        }
        list = SortUtils.sort(list);
        return list;
    }

    /**
     * 去除多余的流畅或者区畅,只保留一个
     *
     * @return dress up the list of quality cause the list from server
     * just have one kind of value,which need to be rejected
     */
    public static List<Integer> rejectFtList(List<Integer> ioList) {

        // Edits ioList in place and returns it. When 0 is present, 5 and 6 are removed, so the
        // second block only acts when 5 is present without 0, removing 6. For example [0, 5, 6, 2]
        // becomes [0, 2] and [5, 6, 2] becomes [5, 2]. Integer.valueOf makes remove match by
        // value, not by index, and only the first occurrence goes.
        if (ioList != null) {
            if (ioList.contains(0)) {
                if (ioList.contains(5)) {
                    ioList.remove(Integer.valueOf(5));
                }
                if (ioList.contains(6)) {
                    ioList.remove(Integer.valueOf(6));
                }
            }
            if (ioList.contains(5)) {
                if (ioList.contains(0)) {
                    ioList.remove(Integer.valueOf(0));
                }
                if (ioList.contains(6)) {
                    ioList.remove(Integer.valueOf(6));
                }
            }
        }
        return ioList;
    }

    /**
     * 去除多余的流畅或者区畅,只保留一个
     *
     * @return dress up the list of quality cause the list from server
     * just have one kind of value,which need to be rejected
     */
    public static List<Integer> dressFtlist(List<Integer> ioList) {

        // Collapses codes 0, 5 and 6 into a single 0: if any is present, the first 5 and the first
        // 6 are removed and 0 is appended when missing, so [5, 2] becomes [2, 0]. The list is
        // changed in place, and the boxed Integer makes remove match by value rather than treat 5
        // as an index.
        if (ioList != null) {
            if (ioList.contains(new Integer(0)) || ioList.contains(new Integer(5)) || ioList.contains(new Integer(6))) {
                if (ioList.contains(new Integer(5))) {
                    ioList.remove(new Integer(5));
                }
                if (ioList.contains(new Integer(6))) {
                    ioList.remove(new Integer(6));
                }
                if (!ioList.contains(new Integer(0))) {
                    ioList.add(new Integer(0));
                }
            }
        }
        return ioList;
    }

    /**
     * 只保留小于 rate 且非负的清晰度
     */
    public static TreeMap<Integer, PlayURL> dressFtlist(TreeMap<Integer, PlayURL> map, int rate) {
        // Filters into a separate map and then refills the given one, so the caller's own map ends
        // with only keys in [0, rate); removing through the map during the keySet loop would throw
        // ConcurrentModificationException. For example rate 4 with keys {-1, 0, 2, 4, 14} leaves
        // {0, 2}.
        if (map != null) {
            TreeMap<Integer, PlayURL> tempMap = new TreeMap<Integer, PlayURL>();
            Iterator<Integer> iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                Integer integer = iterator.next();
                if (integer < rate && integer >= 0) {
                    tempMap.put(integer, map.get(integer));
                }
            }
            map.clear();
            map.putAll(tempMap);
        }
        return map;
    }

    public static String getFormatScaletypeString(int scaleType) {
        // Only 0 and 1 have labels; other values give an empty string.
        String str = "";
        switch (scaleType) {
        case 0:
            str = "全屏拉伸";
            break;
        case 1:
            str = "等比缩放";
            break;
        default:
            break;
        }
        return str;
    }

    public static String getFormatEngineString(int engineType) {
        // Only 0, 1 and 2 have labels; other values give an empty string.
        String str = "";
        switch (engineType) {
        case 0:
            str = "系统引擎";
            break;
        case 1:
            str = "PPTV引擎";
            break;
        case 2:
            str = "自定义引擎";
            break;
        default:
            break;
        }
        return str;
    }

    /**
     * Unlike getFtStringList, this keeps one label per input element, including empty labels and
     * duplicates.
     */
    public static List<String> getScaleList(List<Integer> scaleList) {
        List<String> tempList = new ArrayList<>();
        for (int i = 0; i < scaleList.size(); i++) {
            tempList.add(getFormatScaletypeString(scaleList.get(i)));
        }
        return tempList;
    }

    public static List<String> getEngineListString(List<Integer> engineList) {
        List<String> tempList = new ArrayList<>();
        for (int i = 0; i < engineList.size(); i++) {
            tempList.add(getFormatEngineString(engineList.get(i)));
        }
        return tempList;
    }

    /**
     * save the quality reference
     */
    public static void saveFtReference(int ft) {
        if (preferences == null) {
            LogUtils.e("PLAYER--",
                    "[Tools][saveFtReference:" + ft + "][log>>"
                            + "Exception happened,This player has not been initlized!Should invoke initPlayer(Context "
                            +
                            "ctx) method first");
            return;
        }
        // The key picture_reference is the one getftReference reads back.
        Editor preferenceEditor = preferences.edit();
        preferenceEditor.putInt("picture_reference", ft);
        preferenceEditor.commit();
    }

    /**
     * save the engine preference
     *
     * @param index reference
     */
    public static void saveEngPreference(int index) {
        if (preferences == null) {
            LogUtils.e("PLAYER--",
                    "[Tools][saveEngPreference:" + index + "][log>>"
                            + "Exception happened,This player has not been initlized!Should invoke initPlayer(Context"
                            +
                            " ctx) method first");
            return;
        }
        Editor preferenceEditor = preferences.edit();
        // The key engine_preference is the one getEngPreference reads back.
        preferenceEditor.putInt("engine_preference", index);
        preferenceEditor.commit();
    }

    /**
     * save the videoview scaletype
     */
    public static void saveScalePreference(Scale scale) {
        if (preferences == null) {
            LogUtils.e("PLAYER--",
                    "[Tools][saveScalePreference:" + scale.toString() + "][log>>"
                            + "Exception happened,This player has not been initlized!Should invoke initPlayer(Context"
                            +
                            " ctx) method first");
            return;
        }
        Editor preferenceEditor = preferences.edit();
        // Stored as the enum ordinal, so reordering Scale's constants would change what saved
        // values mean.
        preferenceEditor.putInt("scale_reference", scale.ordinal());
        preferenceEditor.commit();
    }

    /**
     * get the videoview scaletype
     */
    public static Scale getScalePreference() {
        if (preferences == null) {
            LogUtils.e("PLAYER--",
                    "[Tools][getScalePreference][log>>>Exception happened,This player has not been initlized!Should "
                            + "invoke initPlayer(Context ctx) method first");
            return AppConfig.config.defaultScale;
        }
        Scale preferenceValue = null;
        // Default is the ordinal of AppConfig's defaultScale; a stored ordinal matching neither
        // SCALE_SCREEN nor FULL_SCREEN also falls back to that default.
        int preferenceInt = preferences.getInt("scale_reference", AppConfig.config.defaultScale.ordinal
                ());
        if (Scale.SCALE_SCREEN.ordinal() == preferenceInt) {
            preferenceValue = Scale.SCALE_SCREEN;
        } else if (Scale.FULL_SCREEN.ordinal() == preferenceInt) {
            preferenceValue = Scale.FULL_SCREEN;
        } else {
            preferenceValue = AppConfig.config.defaultScale;
        }
        return preferenceValue;

    }

    /**
     * 获取引擎的引用
     */
    public static int getEngPreference() {
        if (preferences == null) {
            LogUtils.e("PLAYER--",
                    "[Tools][getEngPreference][log>>>getEngPreference () Exception happend,This player has not been "
                            +
                            "initlized!Should invoke initPlayer(Context ctx) method first");
            return AppConfig.config.engIndex;
        }
        // With nothing saved yet, AppConfig's engIndex is returned, the same value as when
        // preferences is unset.
        int preferenceValue = preferences.getInt("engine_preference", AppConfig.config.engIndex);
        LogUtils.v("PLAYER--", "[Tools][getEngPreference][log>>>getEngPreference" + preferenceValue);
        return preferenceValue;
    }

    /**
     * 获取当前选择的清晰度默认是系统默认值
     */
    public static int getftReference() {
        if (preferences == null) {
            LogUtils.e("PLAYER--",
                    " [Tools][getftReference][log>>>getftReference()Exception happend,This player has not been " +
                            "initlized!Should invoke initPlayer(Context ctx) method first");
            return AppConfig.config.defaultFt;
        }
        int preferenceValue = preferences.getInt("picture_reference", AppConfig.config.defaultFt);
        LogUtils.v("PLAYER--", "[Tools][getftReference][log>>getftReference" + preferenceValue);
        return preferenceValue;
    }

    /**
     * 保存片头片尾跳过设置
     */
    public static void saveSkipReference(boolean isSkip) {
        if (preferences == null) {
            LogUtils.e("PLAYER--",
                    "[Tools][saveSkipReference+" + isSkip + "][log>>>Exception happend,This player has not been " +
                            "initlized!Should invoke initPlayer(Context ctx) method first");
            return;
        }
        Editor preferenceEditor = preferences.edit();
        preferenceEditor.putBoolean("head_tail_reference", isSkip);
        preferenceEditor.commit();
    }

    /**
     * 获取片头片尾跳过设置
     */
    public static boolean getSkipReference() {
        if (preferences == null) {
            LogUtils.e("PLAYER--",
                    "[Tools][getSkipReference][log>>>Exception happend,This player has not been initlized!Should "
                            + "invoke initPlayer(Context ctx) method first");
            return false;
        }
        // Nothing saved means skip (true), but an unset store gives false.
        boolean preferenceValue = preferences.getBoolean("head_tail_reference", true);
        return preferenceValue;
    }

    /**
     * 保存选集模式
     */
    public static void saveOrderReference(int positio) {
        if (preferences == null) {
            LogUtils.e("PLAYER--",
                    "[Tools][saveOrderReference][log>>>Exception happend,This player has not been initlized!Should "
                            + "invoke initPlayer(Context ctx) method first");
            return;
        }
        Editor preferenceEditor = preferences.edit();
        preferenceEditor.putInt("order_reference", positio);
        preferenceEditor.commit();
    }

    /**
     * 获取选集模式
     */
    public static int getOrderReference() {
        if (preferences == null) {
            LogUtils.e("PLAYER--",
                    "[Tools][getOrderReference][log>>>Exception happend,This player has not been initlized!Should "
                            + "invoke initPlayer(Context ctx) method first");
            return -1;
        }
        // Nothing saved gives 1, while an unset store gives -1, so callers can tell the two apart.
        int preferenceValue = preferences.getInt("order_reference", 1);
        return preferenceValue;
    }

    /**
     * save the channel history
     */
    public static void saveChannelId(String channelID) {
        if (preferences == null) {
            LogUtils.e("PLAYER--",
                    "[Tools][saveChannelId"
                            + (channelID == null ? "null" : channelID)
                            + "][log>>>Exception happend,This player has not been initlized!Should invoke "
                            + "initPlayer(Context ctx) method first");
            return;
        }
        Editor preferenceEditor = preferences.edit();
        LogUtils.d(TAG, "[saveChannelId]" + channelID);
        preferenceEditor.putString("channel_id", channelID);
        preferenceEditor.commit();
    }

    /**
     * get the channel history
     */
    public static String getChannelReference() {
        if (preferences == null) {
            LogUtils.e("PLAYER--",
                    "[Tools][getChannelReference][log>>>Exception happend,This player has not been initlized!Should"
                            + " invoke initPlayer(Context ctx) method first");
            return null;
        }
        // Null when no channel has been saved yet.
        String channelID = preferences.getString("channel_id", null);
        return channelID;
    }

    /**
     * The scale chosen as its index in the player's scale list (the newer engine's form of
     * getScalePreference); the context is not needed once the player is initialized.
     */
    public static int getScaleIndexPreference(Context context) {
        return getScalePreference().ordinal();
    }

    /** Saves the scale chosen by its index in the player's scale list. */
    public static void saveScalePreference(Context context, int index) {
        // index must be a valid ordinal of Scale, or values()[index] throws
        // ArrayIndexOutOfBoundsException.
        saveScalePreference(Scale.values()[index]);
    }

    /** Saves the OTT carousel's channel watched. */
    public static void saveOttepgChannelId(String channelId) {
        saveString("ottepg_channel_id", channelId);
    }

    public static String getOttepgChannelReference() {
        // Unlike the other getters, this returns null without logging when preferences is unset.
        return preferences == null ? null : preferences.getString("ottepg_channel_id", null);
    }

    /** Saves the OTT carousel's category watched. */
    public static void saveOttepgCategoryId(String categoryId) {
        saveString("ottepg_category_id", categoryId);
    }

    private static void saveString(String key, String value) {
        if (preferences == null) {
            LogUtils.e("PLAYER--", "[Tools][save " + key + "][log>>>This player has not been initlized!Should invoke initPlayer(Context ctx) method first");
            return;
        }
        // Shares the null guard and synchronous commit of the typed savers.
        preferences.edit().putString(key, value).commit();
    }
}
