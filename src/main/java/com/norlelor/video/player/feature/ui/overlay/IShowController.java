/*
 * Contract for an overlay view controller in the player UI, plus the constant tables its callers
 * share. Each overlay is identified by an int from Key. The controller reports that overlay's
 * priority, style string, hide delay and set of styles that may be shown with it, and it receives
 * show, hide and readiness calls keyed by the same int plus a Bundle. HideType, ShowType and
 * ShowCauseType supply int codes for those calls, and ViewStatus is what getCurrentState reports.
 */
package com.norlelor.video.player.feature.ui.overlay;

import android.os.Bundle;

import java.util.HashSet;

public interface IShowController {

    /**
     * Codes for the hideType argument of hide; they start at 1, so 0 is not a defined hide type.
     */
    public interface HideType {
        public static final int HIDE_TYPE_NO_ANIM = 2;
        public static final int HIDE_TYPE_NORMAL = 1;
        public static final int HIDE_TYPE_ONLY_TITLE = 3;
    }

    /**
     * Overlay identifiers passed as viewKey. All 45 values are distinct and lie between 0 and 62
     * but are not contiguous (for example 4, 6 and 9 to 11 are unused), so they cannot be used
     * directly as dense array indexes.
     */
    public interface Key {
        public static final int AIRECOGNIZE_BGM_GUIDE_VIEW = 17;
        public static final int AIRECOGNIZE_FIXED_GUIDE_VIEW = 12;
        public static final int AIRECOGNIZE_NON_AXIS_GUIDE_VIEW = 36;
        public static final int AUDIO_ENHANCE_VIEW = 45;
        public static final int BITSTREAM_CHANGE_VIEW = 38;
        public static final int BITSTREAM_INTRO_VIEW = 48;
        public static final int BOTTOM_TIP_VIEW = 2;
        public static final int CLOUD_TICKET_CONSUME_VIEW = 44;
        public static final int COMMON_AD_VIEW = 22;
        public static final int COMMON_TIP_VIEW = 1;
        public static final int CONCURRENT_INTERCEPTOR_VIEW = 60;
        public static final int CONCURRENT_VIEW = 56;
        public static final int DIAMOND_RIGHT_VIEW = 40;
        public static final int DOLBY_ICON_VIEW = 39;
        public static final int ERROR_PANEL_VIEW = 32;
        public static final int FEATURE_TIP_VIEW = 37;
        public static final int FOLLOW_UPLOADER_TIP_VIEW = 43;
        public static final int FULL_SCREEN_RECOMMEND_VIEW = 57;
        public static final int IMAX_ICON_VIEW = 46;
        public static final int IMMERSIVE_PAUSE_TIP_VIEW = 62;
        public static final int INNER_COMMON_AD_VIEW = 23;
        public static final int INTERACT_AD_VIEW = 26;
        public static final int INTERACT_STORYLINE_VIEW = 24;
        public static final int INTERACT_VIEW = 25;
        public static final int IVOS_LAND_VIEW = 51;
        public static final int IVOS_VIEW = 50;
        public static final int LIVE_CLOUD_TICKET_CONSUME_VIEW = 61;
        public static final int LIVE_INTERACT_VIEW = 52;
        public static final int LOADING_VIEW = 31;
        public static final int LOGIN_VIEW = 55;
        public static final int MENU_VIEW = 5;
        public static final int MULTI_PICTURE_GUIDE_VIEW = 54;
        public static final int MULTI_PICTURE_MENU_VIEW = 53;
        public static final int PAUSE_AD_VIEW = 21;
        public static final int RECOGNITSTION_VIEW = 7;
        public static final int RETAINING_VIEW = 30;
        public static final int SEEKBAR_TITLE_VIEW = 3;
        public static final int SHORT_WITH_FEATURE_INFO_VIEW = 58;
        public static final int SMALLWINDOW_TIPS_VIEW = 41;
        public static final int TINY_PURCHASE_VIEW = 8;
        public static final int VIDEO_INFO_VIEW = 49;
        public static final int VIEW_INTERACT = 0;
        public static final int VIP_INTERCEPTOR_VIEW = 59;
        public static final int WATCH_FEATURE_GUIDE_VIEW = 42;
        public static final int WHOLE_CONNER_VIEW = 13;
    }

    /**
     * Priority values per overlay; the names only partly match the Key table. Several overlays
     * share a value: 4 is used by four entries, and 18, 19 and 21 by three each. Ordering overlays
     * by these numbers alone therefore leaves ties that some other rule must break.
     */
    public interface Priority {
        /**
         * Integer.MAX_VALUE is numerically above every other entry, the largest of which is 24;
         * adding anything to it overflows to a negative number.
         */
        public static final int MAX_PRIORITY = Integer.MAX_VALUE;
        public static final int PRIORITY_AIRECOGNIZE_FIXED_GUIDE_VIEW = 4;
        public static final int PRIORITY_AIRECOGNIZE_NON_AXIS_GUIDE_VIEW = 4;
        public static final int PRIORITY_AUDIO_ENHANCE_VIEW = 9;
        public static final int PRIORITY_BITSTREAM_CHANGE_VIEW = 22;
        public static final int PRIORITY_BITSTREAM_INTRO_VIEW = 18;
        public static final int PRIORITY_CLOUD_TICKET_CONSUME_VIEW = 24;
        public static final int PRIORITY_COMMON_AD_VIEW = 3;
        public static final int PRIORITY_CONCURRENT_VIEW = 21;
        public static final int PRIORITY_DIAMOND_RIGHT_VIEW = 10;
        public static final int PRIORITY_DOLBY_VIEW = 4;
        public static final int PRIORITY_FEATURE_TIP_VIEW = 12;
        public static final int PRIORITY_FOLLOW_UPLOADER_TIP_VIEW = 5;
        public static final int PRIORITY_IMAX_VIEW = 4;
        public static final int PRIORITY_IMMERSIVE_PAUSE_TIP_OVERLAY = 6;
        public static final int PRIORITY_INTERACT_AD_VIEW = 19;
        public static final int PRIORITY_INTERACT_STORYLINE_VIEW = 19;
        public static final int PRIORITY_INTERACT__VIEW = 19;
        public static final int PRIORITY_INTERCEPTOR_VIEW = 14;
        public static final int PRIORITY_IVOS_LAND_VIEW = 17;
        public static final int PRIORITY_IVOS_VIEW = 11;
        public static final int PRIORITY_LIVE_INTERACT_VIEW = 18;
        public static final int PRIORITY_LOADING_VIEW = 23;
        public static final int PRIORITY_LOGIN_VIEW = 21;
        public static final int PRIORITY_MENU_VIEW = 16;
        public static final int PRIORITY_MULTI_PICTURE_GUIDE_VIEW = 20;
        public static final int PRIORITY_MULTI_PICTURE_MENU_VIEW = 7;
        public static final int PRIORITY_PAUSE_AD_VIEW = 13;
        public static final int PRIORITY_RECOGNITSTION_VIEW = 17;
        public static final int PRIORITY_RECOM_VIEW = 20;
        public static final int PRIORITY_RETAINER_VIEW = 18;
        public static final int PRIORITY_SEEKBAR_TITLE_VIEW = 15;
        public static final int PRIORITY_SHORT_WITH_FEATURE_PAUSE_TIP = 6;
        public static final int PRIORITY_TINY_PURCHASE_VIEW = 21;
        public static final int PRIORITY_TIP_VIEW = 8;
        public static final int PRIORITY_ULL_SCREEN_RECOMMEND_VIEW = 11;
        public static final int PRIORITY_VIDEO_INFO = 14;
        public static final int PRIORITY_WATCH_FEATURE_GUIDE_VIEW = 6;
        public static final int PRIORITY_WHOLE_CONNER_VIEW = 3;
    }

    /**
     * Cause codes run from UNKNOWN 0 to CUSTOMIZE 4. The two strings are key names rather than
     * codes, so they are not part of the 0 to 4 range.
     */
    public interface ShowCauseType {
        public static final int AUTO = 1;
        public static final int CLICK = 2;
        public static final int CUSTOMIZE = 4;
        public static final int ERROR = 3;
        public static final String SHOW_CAUSE_CUSTOMIZE = "show_cause_customize";
        public static final String SHOW_CAUSE_KEY = "show_cause_type";
        public static final int UNKNOWN = 0;
    }

    /**
     * Only two show types are defined; 101 is far from the normal value 0, so code that tests for
     * SHOW_TYPE_NORMAL must compare for equality, not for a small range.
     */
    public interface ShowType {
        public static final int SHOW_TYPE_LOADINGVIEW_FOCUSED_PREVIEW_SCALE = 101;
        public static final int SHOW_TYPE_NORMAL = 0;
    }

    /**
     * Style strings are not one-to-one with Key. COMMON_TIP_VIEW appears as three lettered
     * variants, SEEKBAR_TITLE_VIEW has an extra ONLY_TITLE form, and ALL names no single overlay.
     * A key int may therefore map to one of several styles.
     */
    public interface UIStyle {
        public static final String AIRECOGNIZE_BGM_GUIDE_VIEW = "AIRECOGNIZE_BGM_GUIDE_VIEW";
        public static final String AIRECOGNIZE_FIXED_GUIDE_VIEW = "AIRECOGNIZE_FIXED_GUIDE_VIEW";
        public static final String AIRECOGNIZE_NON_AXIS_GUIDE_VIEW = "AIRECOGNIZE_NON_AXIS_GUIDE_VIEW";
        public static final String ALL = "ALL";
        public static final String AUDIO_ENHANCE_VIEW = "AUDIO_ENHANCE_VIEW";
        public static final String BITSTREAM_CHANGE_VIEW = "BITSTREAM_CHANGE_VIEW";
        public static final String BITSTREAM_INTRO_VIEW = "BITSTREAM_INTRO_VIEW";
        public static final String BOTTOM_TIP_VIEW = "BOTTOM_TIP_VIEW";
        public static final String CLOUD_TICKET_CONSUME_VIEW = "CLOUD_TICKET_CONSUME_VIEW";
        public static final String COMMON_AD_VIEW = "COMMON_AD_VIEW";
        public static final String COMMON_TIP_VIEW_A = "COMMON_TIP_VIEW_A";
        public static final String COMMON_TIP_VIEW_B = "COMMON_TIP_VIEW_B";
        public static final String COMMON_TIP_VIEW_C = "COMMON_TIP_VIEW_C";
        public static final String CONCURRENT_VIEW = "CONCURRENT_VIEW";
        public static final String DIAMOND_RIGHT_VIEW = "DIAMOND_RIGHT_VIEW";
        public static final String DOLBY_ICON_VIEW = "DOLBY_ICON_VIEW";
        public static final String ERROR_PANEL_VIEW = "ERROR_PANEL_VIEW";
        public static final String FEATURE_TIP_VIEW = "FEATURE_TIP_VIEW";
        public static final String FOLLOW_UPLOADER_TIP_VIEW = "FOLLOW_UPLOADER_TIP_VIEW";
        public static final String FULL_SCREEN_RECOMMEND_VIEW = "FULL_SCREEN_RECOMMEND_VIEW";
        public static final String IMAX_ICON_VIEW = "IMAX_ICON_VIEW";
        public static final String IMMERSIVE_PAUSE_TIP_INFO_VIEW = "IMMERSIVE_PAUSE_TIP_INFO_VIEW";
        public static final String INNER_COMMON_AD_VIEW = "INNER_COMMON_AD_VIEW";
        public static final String INTERACT_AD_VIEW = "StringERACT_AD_VIEW";
        public static final String INTERACT_STORYLINE_VIEW = "INTERACT_STORYLINE_VIEW";
        public static final String INTERACT_VIEW = "INTERACT_VIEW";
        public static final String INTERCEPTOR_VIEW = "INTERCEPTOR_VIEW";
        public static final String IVOS_LAND_VIEW = "IVOS_LAND_VIEW";
        public static final String IVOS_VIEW = "IVOS_VIEW";
        public static final String LIVE_INTERACT_VIEW = "LIVE_INTERACT_VIEW";
        public static final String LOADING_VIEW = "LOADING_VIEW";
        public static final String LOGIN_VIEW = "LOGIN_VIEW";
        public static final String MENU_VIEW = "MENU_VIEW";
        public static final String MULTI_PICTURE_GUIDE_VIEW = "MULTI_PICTURE_GUIDE_VIEW";
        public static final String MULTI_PICTURE_MENU_VIEW = "MULTI_PICTURE_MENU_VIEW";
        public static final String PAUSE_AD_VIEW = "PAUSE_AD_VIEW";
        public static final String RECOGNITSTION_VIEW = "RECOGNITSTION_VIEW";
        public static final String RECOM_TIP_VIEW = "RECOM_TIP_VIEW";
        public static final String RECOM_VIEW = "RECOM_VIEW";
        public static final String RETAINING_VIEW = "RETAINING_VIEW";
        public static final String SEEKBAR_TITLE_VIEW = "SEEKBAR_TITLE_VIEW";
        public static final String SEEKBAR_TITLE_VIEW_ONLY_TITLE = "SEEKBAR_TITLE_VIEW_ONLY_TITLE";
        public static final String SHORT_WITH_FEATURE_STYLE_INFO_VIEW = "SHORT_WITH_FEATURE_STYLE_INFO_VIEW";
        public static final String SMALLWINDOW_TIPS_VIEW = "SMALLWINDOW_TIPS_VIEW";
        public static final String TINY_PURCHASE_VIEW = "TINY_PURCHASE_VIEW";
        public static final String VIDEO_INFO_VIEW = "VIDEO_INFO_VIEW";
        public static final String VIEW_INTERACT = "VIEW_INTERACT";
        public static final String WATCH_FEATURE_GUIDE_VIEW = "WATCH_FEATURE_GUIDE_VIEW";
        public static final String WHOLE_CONNER_VIEW = "WHOLE_CONNER_VIEW";
    }

    /**
     * Three-state status reported by getCurrentState; STATUS_INVALID has ordinal 0, so it is the
     * state that sorts first and is neither shown nor hidden.
     */
    public enum ViewStatus {
        STATUS_INVALID,
        STATUS_HIDE,
        STATUS_SHOW
    }

    /**
     * viewKey is a Key value and hideType one of the HideType codes; the immediately flag is
     * passed alongside hideType, so HIDE_TYPE_NO_ANIM and immediately=true are separate inputs an
     * implementation receives together.
     */
    void hide(int viewKey, Bundle bundle, boolean immediately, int hideType);

    /**
     * Reports whether the controller's shown state should be cleared; the interface gives no other
     * way to ask this.
     */
    boolean isNeedClear();

    /**
     * Asked with the same viewKey and Bundle as show, returning whether that overlay may reappear
     * when the player resumes.
     */
    boolean onResumeCanShow(int viewKey, Bundle bundle);

    /**
     * onShowBlocked takes no arguments, unlike onShowReady, so the controller is not told which
     * view key was blocked.
     */
    void onShowBlocked();

    /**
     * Readiness callback carrying the view key and bundle that are about to be shown.
     */
    void onShowReady(int viewKey, Bundle bundle);

    /**
     * Shows the overlay named by viewKey; the Bundle carries any extra arguments, and the same
     * pair is what onResumeCanShow and onShowReady receive.
     */
    void show(int viewKey, Bundle bundle);

    ViewStatus getCurrentState();

    /**
     * Maps a Key int to a style string, the same kind of value that the sets from
     * getTogetherShowList hold, so the two can be compared directly.
     */
    String getUIStyle(int key);

    /**
     * Returns the priority for a Key int, normally one of the values from the Priority table.
     */
    int getPriority(int viewKey);

    /**
     * The result depends on both viewKey and viewType, so one overlay can report a different delay
     * for each type.
     */
    int getHideDelayTime(int viewKey, int viewType);

    /**
     * Returns a HashSet of strings, the same type as the UIStyle constants, naming what may be
     * shown together with this overlay for the given key and type.
     */
    HashSet<String> getTogetherShowList(int viewKey, int viewType);
}
