/*
 * Describes a bit stream that pairs one ILevelVideoStream with one ILevelAudioStream through its
 * two getters, and holds int code tables. PlayerSceneType numbers scenes 0 to 8 and ConfigVipType
 * runs 0 to 4. ItemType, CombinationType, DialogType, AnimType and AudioTipType are short tables
 * starting at 0. Their names match int getters on ILevelVideoStream, which return plain ints, so
 * values are compared by number and an unlisted number is not rejected.
 */
package com.norlelor.sdk.player;

public interface ILevelBitStream {
    final class PlayerSceneType {
        public final static int VOD = 0;
        public final static int LIVE = 1;
        public final static int MULTI_SCREEN = 2;
        public final static int DEVELOP_MODE = 3;
        public final static int MULTI_SCREEN_LIVE = 4;
        public final static int SPORT_VOD = 5;     //体育直播回放
        public final static int SPORT_LIVE = 6;     //体育直播
        public final static int SPORT_MULTI_SCREEN_VOD = 7;  // 体育多视角直播回放
        public final static int SPORT_MULTI_SCREEN_LIVE = 8; //体育多视角直播
    }

    final class ItemType {
        public final static int COMMON = 0;
        public final static int SPECIAL = 1;
    }

    /**
     * Interface fields are implicitly public static final, so this is a shared constant; a
     * getLevel result of 0 equals it.
     */
    int LEVEL_UNKNOWN = 0;

    ILevelVideoStream getLevelVideoStream();

    ILevelAudioStream getLevelAudioStream();
    /**
     * getConfigVipTypes on ILevelVideoStream returns a List of Integer, so one stream may report
     * several of these codes at once.
     */
    final class ConfigVipType {
        public static final int FREE = 0;
        public static final int LOGIN = 1;
        public static final int GOLD = 2;
        public static final int DIAMOND = 3;
        public static final int TV = 4;
    }

    class CombinationType {
        public final static int NORMAL = 0;
        public final static int FILM = 1;
    }

    class DialogType {
        public final static int NONE_DIALOG_TYPE = 0;
        public final static int GOLD_DIALOG_TYPE = 1;
        public final static int DIAMOND_DIALOG_TYPE = 2;
    }

    class AnimType {
        public final static int NONE_ANIMTYPE = 0;
        public final static int GOLD_ANIMTYPE = 1;
        public final static int DIAMOND_ANIMTYPE = 2;
    }

    class AudioTipType {
        public final static int CLOSE_DOLBY_TIP = 0;
        public final static int OPEN_DOLBY_TIP = 1;
    }
}
