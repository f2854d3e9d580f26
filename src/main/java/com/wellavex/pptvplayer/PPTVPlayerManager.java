/*
 * Sets up the player library and the statistics module for the app through a lazily created
 * singleton. initPPTVPlayer sets the static isInit flag, then passes the config built by
 * setPlayerConfig to the player and the fixed map from getBipFixedParaList to statistics. The
 * config binds remote-control key codes to playback actions and sets the engine, scale and
 * loading-drawable defaults.
 */
package com.wellavex.pptvplayer;

import android.content.Context;
import android.view.KeyEvent;

import com.ixraren.ottplayer.app.UserAppConfig;
import com.ixraren.ottplayer.external.OTTPlayerManager;
import com.ixraren.ottplayer.player.VodLogicUnit;
import com.ixraren.playerservice.iplayer.IPlayer.Scale;
import com.ixraren.statistic.StatisticsManager;
import com.ixraren.statistic.parameters.BipAPPType;

import java.util.HashMap;

public class PPTVPlayerManager {
    /**
     * Set to true by initPPTVPlayer and never reset in this class.
     */
    public static boolean isInit;

    private static PPTVPlayerManager instance;

    public static PPTVPlayerManager getInstance() {
        if (instance == null) {
            instance = new PPTVPlayerManager();
        }
        return instance;
    }

    private PPTVPlayerManager() {
    }

    /**
     * init PPTVplayer
     */
    public void initPPTVPlayer(Context mContext) {
        // The flag is set before either init call, so it reads true even if one of those calls
        // throws.
        isInit = true;
        OTTPlayerManager.initPlayer(mContext, setPlayerConfig());
        // Statistics are started after the player, with the fixed parameter map and the box app
        // type.
        StatisticsManager.init(mContext, getBipFixedParaList(), BipAPPType.OTT_BOX);
    }

    /**
     * set UserAppConfig
     *
     * @return
     */
    private UserAppConfig setPlayerConfig() {
        UserAppConfig config = new UserAppConfig();
        // Each UNIT_ field takes an array of key codes, so one action can be bound to several
        // keys.
        config.vodLogicUnit = new VodLogicUnit();
        config.vodLogicUnit.UNIT_SHOW_ACTIVEINFO = new int[]{KeyEvent.KEYCODE_DPAD_UP}; // Show activity menu
        config.vodLogicUnit.UNIT_DISMISS_ACTIVEINFO = new int[]{KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_BACKSLASH}; // Dismiss activity menu
        config.vodLogicUnit.UNIT_SHOW_PLAY_SETTING = new int[]{KeyEvent.KEYCODE_MENU}; // Show play settings

        config.vodLogicUnit.UNIT_COLLECTION = new int[]{KeyEvent.KEYCODE_DPAD_DOWN}; // Collect
        // Pause and resume are both bound to Enter and D-pad center, so the same two keys appear
        // in both arrays.
        config.vodLogicUnit.UNIT_PAUSE = new int[]{KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER}; // Pause
        config.vodLogicUnit.UNIT_RESUME = new int[]{KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER}; // Resume from pause
        config.vodLogicUnit.UNIT_SEEKFORWARD = new int[]{KeyEvent.KEYCODE_DPAD_RIGHT}; // Fast forward
        config.vodLogicUnit.UNIT_SEEKBACKWARD = new int[]{KeyEvent.KEYCODE_DPAD_LEFT}; // Fast backward
        config.engIndex = 0;// default engine index
        config.defaultScale = Scale.FULL_SCREEN;// initial screen size
        config.showEngineList = true;  // show the options for engine
        // Refers to a drawable in this app's own resources, so that resource must exist for the
        // class to compile.
        config.loadingDrawableRes = R.drawable.ottplayer_progressbar;
        return config;
    }


    /**
     * get statistics fixed param list
     *
     * @return
     */
    private HashMap<String, String> getBipFixedParaList() {
        // Fixed pairs passed as is to StatisticsManager.init; nothing here reads or changes them.
        HashMap<String, String> list = new HashMap<String, String>();
        list.put("E", "1.2.2");
        list.put("Y1", "60036");
        list.put("C1", "1");
        list.put("C2", "0");
        list.put("D7", "1");
        list.put("D6", "1");
        list.put("C", "14");
        return list;
    }
}
