/*
 * Presents the player core as an android.media.MediaPlayer, forwarding playback, data source and
 * query calls to a BasePlayer instead of the framework player. setDataSource stores a provider
 * built from the URI together with the URI string. prepare and prepareAsync start playback from
 * them and mark the object prepared, and reset or release clear them again. Core events come back
 * through a MediaPlayerListener registered at construction, which invokes the listener fields set
 * here. Engine names are read once from static player info and cached in a class-wide map.
 */
package com.ixraren.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;

import com.ixraren.base.debug.Log;
import com.ixraren.base.prop.PropConfigurableKey;
import com.ixraren.base.prop.PropKey;
import com.ixraren.player.core.PlayInfo;
import com.ixraren.player.core.PlayPackage;
import com.ixraren.player.core.PlayPackage;
import com.ixraren.player.core.PlayStatus;
import com.ixraren.player.core.PlayStatus;
import com.ixraren.player.core.PlayURL;
import com.ixraren.player.core.PlayURL;
import com.ixraren.player.core.PlayerInfo;
import com.ixraren.player.provider.PlayProvider;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class WallpaperMediaPlayer extends MediaPlayer {

    private static final String TAG = "WallpaperMediaPlayer";

    /**
     * These are info codes beyond the framework's own MEDIA_INFO_* values, and sInfoMap links
     * player events to them.
     */
    public static final int MEDIA_INFO_LOST = 720;
    public static final int MEDIA_INFO_READY = 721;
    public static final int MEDIA_INFO_ENGINE_SWITCHING_START = 722;
    public static final int MEDIA_INFO_QUALITY_SWITCHING_START = 723;
    public static final int MEDIA_INFO_ENGINE_SWITCHING_END = 724;
    public static final int MEDIA_INFO_QUALITY_SWITCHING_END = 725;

    /**
     * Built lazily by getEnginesName, mapping the text before a parenthesis to the text inside it;
     * while null, setEngine passes its argument through unchanged.
     */
    private static HashMap<String,String> sEngineMap;
    
    private static PlayerInfo sPlayerInfo = new PlayerInfo();

    // Maps player event codes to the MEDIA_INFO_* codes reported to OnInfoListener
    @SuppressLint("UseSparseArrays")
    static HashMap<Integer, Integer> sInfoMap = new HashMap<Integer, Integer>() {
        {
            put(0, MEDIA_INFO_LOST);
            put(1, MEDIA_INFO_READY);
            put(6, MEDIA_INFO_ENGINE_SWITCHING_START);
            put(8, MEDIA_INFO_QUALITY_SWITCHING_START);
            put(7, MEDIA_INFO_ENGINE_SWITCHING_END);
            put(9, MEDIA_INFO_QUALITY_SWITCHING_END);
        }
    };

    private Context mContext;
    /**
     * MediaPlayerListener reads error codes from this field, so it is package-visible.
     */
    BasePlayer mPlayer;
    public PlayListener mPlayListener = new MediaPlayerListener(this);

    private PlayProvider mProvider;
    private String mPlayUrl;
    /**
     * Becomes true once prepare or prepareAsync has started playback; reset uses it to decide
     * whether to report an empty status.
     */
    private boolean mbPostPrepare;

    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    OnCompletionListener mOnCompletionListener;
    OnErrorListener mOnErrorListener;
    OnInfoListener mOnInfoListener;
    OnPreparedListener mOnPreparedListener;
    OnSeekCompleteListener mOnSeekCompleteListener;
    OnVideoSizeChangedListener mOnVideoSizeChangedListener;

    /**
     * Every player built from a Context starts with PROP_CAN_RESUME, PROP_PERSISTED and
     * PROP_SKIP_HEAD_TAIL set to false.
     */
    private static BasePlayer createPlayer(Context context) {
        BasePlayer player = new WallpaperPlayer(context);
        player.setPlayerConfig(PlayPackage.PROP_CAN_RESUME, false);
        player.setPlayerConfig(PlayPackage.PROP_PERSISTED, false);
        player.setPlayerConfig(PlayPackage.PROP_SKIP_HEAD_TAIL, false);
        return player;
    }

    public WallpaperMediaPlayer(Context context) {
        this(createPlayer(context));
    }

    public WallpaperMediaPlayer(BasePlayer player) {
        Log.d(TAG, "new WallpaperMediaPlayer " + player);
        mContext = player.getContext();
        mPlayer = player;
        mPlayer.addPlayListener(mPlayListener, PlayTaskBox.FLAG_CURRENT_PROVIDER);
        mbPostPrepare = false;
    }

    public void release() {
        Log.d(TAG, "release");
        // The framework player is released first; reset then stops core playback and clears the
        // source before the listener is detached.
        super.release();
        reset();
        mPlayer.removePlayListener(mPlayListener);
        mContext = null;
    }

    public void reset() {
        Log.d(TAG, "reset");

        mPlayer.remove();
        // When a source was set but this object never asked the core to play it, an empty
        // PlayStatus is pushed for that provider.
        if (!mbPostPrepare && mProvider != null) {
            mPlayer.invokeOnPlayStatusChange(mProvider, new PlayStatus());
        }

        mPlayUrl = null;
        mProvider = null;

        mbPostPrepare = false;
    }

    public void seekTo(int msec) {
        Log.d(TAG, "seekTo: " + msec);
        mPlayer.seekTo(-1, msec);
    }

    public void pause() {
        Log.d(TAG, "pause:");
        mPlayer.pause();
    }

    public void start() {
        Log.d(TAG, "start");
        mPlayer.resume();
    }

    public void stop() {
        Log.d(TAG, "stop");
        // Unlike reset, stop keeps mProvider and mPlayUrl, so prepareAsync can start the same
        // source again.
        mPlayer.remove();
    }

    public void prepareAsync() {
        Log.d(TAG, "prepareAsync");
        if (mProvider == null && mPlayUrl == null) {
            throw new IllegalStateException("Invalid state.");
        }
        // The provider is used when present, and the URL string only when no provider was created.
        if (mProvider != null) {
            mPlayer.play(mProvider);
        } else {
            mPlayer.play(mPlayUrl);
        }
        mbPostPrepare = true;
    }

    public void prepare() {
        Log.d(TAG, "prepare");
        if (mProvider == null && mPlayUrl == null) {
            throw new IllegalStateException("Invalid state.");
        }
        prepareAsync();
    }

    public void setDataSource(String url) throws IOException {
        // Parses with the context saved at construction, which release sets to null.
        setDataSource(mContext, Uri.parse(url));
    }

    public void setDataSource(Context context, Uri uri) throws IOException {
        setDataSource(context, uri, null);
    }

    /**
     * A null uri throws IOException before any state changes; otherwise both the provider and the
     * URL are replaced.
     */
    public void setDataSource(Context context, Uri uri, Map<String, String> headers)
            throws IOException {
        Log.d(TAG, "setDataSource:" + uri);
        if (uri == null) {
            throw new IOException("Invalid url");
        }
        mProvider = mPlayer.create(uri.toString());
        mPlayUrl = uri.toString();
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        Log.w(TAG, "setDisplay impl" + sh);
        if (null != sh) {
            if (null != mPlayer) {
                mPlayer.setDisplay(sh);
            }
        }
    }

    /**
     * Returns null before a data source is set; otherwise calls getPackage, then reads the
     * property from program 0 with NO_UPDATE.
     */
    public String getMetaData(String metaName) throws Exception {
        if (mProvider == null)
            return null;
        mProvider.getPackage();
        return mProvider.getProgram(0, PlayProvider.NO_UPDATE).getProp(metaName);
    }

    public int getCurrentPosition() {
        return mPlayer == null ? 0 : mPlayer.getCurrentPosition();
    }

    /**
     * This value, like the width and height below, defaults to -1 when the core has no value or
     * there is no player.
     */
    public int getDuration() {
        return getPlayInfo(PlayInfo.PROP_DURATION, -1);
    }

    public int getVideoWidth() {
        return getPlayInfo(PlayInfo.PROP_VIDEO_WIDTH, -1);
    }

    public int getVideoHeight() {
        return getPlayInfo(PlayInfo.PROP_VIDEO_HEIGHT, -1);
    }

    public String getError() {
        return getPlayInfo(PlayInfo.PROP_ERROR, null);
    }

    /**
     * Walks player, status and data status, returning 0 as soon as any of them is null.
     */
    public int getSpeed() {
        if (mPlayer != null) {
            PlayStatus status = mPlayer.getStatus();
            if (status != null) {
                PlayStatus.DataStatus dl = status.getDataStatus();
                if (dl != null) {
                    return dl.getSpeed();
                }
            }
        }
        return 0;
    }

    public <E> boolean setConfig(PropConfigurableKey<E> key, E val) {
        Log.d(TAG, "setConfig: " + key.toString() + " val:" + val);
        return mPlayer.setConfig(key, val);
    }

    public <E> E getConfig(PropConfigurableKey<E> key, E def) {
        Log.d(TAG, "getConfig:" + key.toString() + " def:" + def);
        return mPlayer.getConfig(key, def);
    }

    public <E> E getPlayInfo(PropKey<E> key, E def) {
        Log.d(TAG, "getPlayInfo: " + key.toString() + " def:" + def);
        return mPlayer == null ? def : mPlayer.<E> getInfo(key, def);
    }

    public boolean setQuality(PlayURL.Quality quality) {
        return setConfig(PlayURL.PROP_QUALITY, quality);
    }

    public boolean setZoomMode(PlayPackage.ZoomMode mode){
        return setConfig(PlayPackage.PROP_ZOOM_MODE, mode);
    }

    /**
     * The first call with a factory list fills the map from entries shaped like "a(b)", which
     * split on both parentheses into key "a" and value "b". A null list returns null and leaves
     * the map unset, so the next call tries again.
     */
    public static String[] getEnginesName() {
        if (sEngineMap == null) {
            String[] players = WallpaperPlayer
                    .getStaticInfo(PlayerInfo.PROP_MEDIA_PLAYER_FACTORIES);
            if (players == null) {
                Log.e(TAG, "No player factories registed!");
                return null;
            }
            sEngineMap = new HashMap<String, String>();
            for (String player : players) {
                String[] temp = player.split("\\(|\\)");
                sEngineMap.put(temp[0], temp[1]);
            }
        }
        // Key order follows HashMap iteration, not the order of the factory list.
        Set<String> keys = sEngineMap.keySet();
        return keys.toArray(new String[keys.size()]);
    }
    
    /**
     * Once the map exists the argument is looked up as a key, and a name missing from it sets the
     * engine config to null.
     */
    public void setEngine(String engineType) {
        String engineName = engineType;
        if (sEngineMap != null) {
            engineName = sEngineMap.get(engineType);
        }
        setConfig(PlayPackage.PROP_ENGINE, engineName);
    }

    /**
     * These setters take effect for the next callback, because MediaPlayerListener reads each
     * field at event time.
     */
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

}
