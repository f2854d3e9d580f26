package com.ixraren.ottplayer.app;

import com.ixraren.ottplayer.player.VodLogicUnit;
import com.ixraren.playerservice.iplayer.IPlayer;

/** What an app sets up of the player SDK: keys, engine, picture, ads, texts and timings. */
public class UserAppConfig {
    /** Keys of the VOD player's actions. */
    public VodLogicUnit vodLogicUnit = new VodLogicUnit();
    /** Supplies the media players of the engines. */
    public IPlayer.OnCreateMediaPlayerCallback callback;
    public int engIndex;
    public boolean showEngineList;
    public IPlayer.Scale defaultScale = IPlayer.Scale.FULL_SCREEN;
    /** Definition chosen when the user has no preference. */
    public int defaultFt;
    /** Drawable (an AnimationDrawable) shown while loading and buffering. */
    public int loadingDrawableRes;
    /** Resources are found by name (RUtil) rather than through R. */
    public boolean useReflectResource;
    public boolean detail_api_epg;
    public boolean AutoreRreshCarsouProgramList = true;
    public boolean carouselNotLoopProgram;
    public boolean mid_ad_switch;
    public boolean shouldShowNatantAd;
    public boolean shouldShowMarqueeAd;
    public String adCountDownLable = "";
    public String adCountDownLable_boot = "";
    public int VIEW_TOAST_TIME_SHORT_MILLSEC = 2000;
    public int VIEW_TOAST_TIME_LONG_MILLSEC = 5000;
}
