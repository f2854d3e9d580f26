/*
 * Keeps one current task and its player, and forwards playback control, configuration and info
 * queries to that player through a remote interface. Every play overload ends in
 * play(PlayProvider, PlayPackage), which builds a task, has the subclass start it through
 * play(IPlayTask), and only on success removes the previous task and stores the new pair. Each
 * remote call catches RemoteException, logs it and returns false, null, -1 or a caller default.
 * Configuration set while no player is stored goes through the inherited setPlayerConfig and is
 * read back with getPlayerConfig, while info reads have no such fallback. Subclasses supply how a
 * task is started and removed.
 */
package com.ixraren.player;

import android.content.Context;
import android.graphics.Rect;
import android.os.RemoteException;
import android.provider.Settings;

import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.debug.Log;
import com.ixraren.base.prop.PropConfigurableKey;
import com.ixraren.base.prop.PropKey;
import com.ixraren.base.prop.PropValue;
import com.ixraren.player.core.PlayInfo;
import com.ixraren.player.core.PlayInfo;
import com.ixraren.player.core.PlayPackage;
import com.ixraren.player.core.PlayPackage;
import com.ixraren.player.core.PlayPackage;
import com.ixraren.player.core.PlayProgram;
import com.ixraren.player.core.PlayStatus;
import com.ixraren.player.core.PlayStatus;
import com.ixraren.player.core.PlayStatus;
import com.ixraren.player.core.PlayStatus;
import com.ixraren.player.core.PlayURL;
import com.ixraren.player.core.PlayURL;
import com.ixraren.player.provider.PlayProvider;
import com.ixraren.player.provider.SinglePlayProvider;

/**
 * 提供播放器的配置/状态/数据等操作支持
 */
public abstract class BasePlayer extends PlayTaskBox {

    private static final String TAG = "BasePlayer" ;

    /**
     * Task currently bound; null before the first successful play and after remove(). It is always
     * assigned or cleared together with mPlayer.
     */
    private IPlayTask mTask ;

    /**
     * Player running mTask; every forwarding method checks it for null before making a remote
     * call.
     */
    private ITaskPlayer mPlayer ;


    public BasePlayer(Context context) {
        super(context) ;
    }

    /**
     * Lets a subclass begin with a task and player already bound, the same state a successful play
     * leaves.
     */
    protected BasePlayer(Context context, IPlayTask task, ITaskPlayer player) {
        super(context) ;

        mTask = task ;
        mPlayer = player ;
    }

    public boolean play(String url) {
        return play(url, null) ;
    }

    public boolean play(String url, PlayPackage playPackage) {
        Log.d(TAG, "play url=" + url) ;
        // The inherited create(url) may turn the URL into a richer provider; when it returns null,
        // the raw URL is wrapped in a SinglePlayProvider instead.
        PlayProvider provider = create(url) ;

        if (provider != null) {
            return play(provider, playPackage) ;
        }

        return play(new SinglePlayProvider(url), playPackage) ;
    }

    public boolean play(PlayProgram program) {
        return play(program, null) ;
    }

    public boolean play(PlayProgram program, PlayPackage playPackage) {
        Log.d(TAG, "play playProgram") ;
        return play(new SinglePlayProvider(program), playPackage) ;
    }

    public boolean play(PlayPackage playPackage) {
        return play(playPackage, null) ;
    }

    public boolean play(PlayPackage playPackage, PlayPackage basePackage) {
        Log.d(TAG, "play playPackage") ;
        return play(new SinglePlayProvider(playPackage), basePackage) ;
    }

    public boolean play(PlayProvider provider) {
        return play(provider, null) ;
    }

    /**
     * All play overloads end here; basePackage is passed on to the inherited create along with the
     * provider.
     */
    public boolean play(PlayProvider provider, PlayPackage basePackage) {
        Log.d(TAG, "play playProvider") ;
        IPlayTask task = create(provider, basePackage) ;

        // notifyTaskSwitch runs before the start with a null player and again after it with the
        // started player, so a failed start sends only the first notification.
        notifyTaskSwitch(provider, null) ;
        ITaskPlayer player = play(task) ;
        // On failure the previous task and player stay current and keep playing; nothing is
        // removed.
        if (player == null) {
            return false ;
        }

        notifyTaskSwitch(provider, player) ;

        // The old task is removed only after the new one has started. remove() nulls both fields,
        // so the assignments below must follow it or the new pair would be wiped.
        remove() ;

        mTask = task ;
        mPlayer = player ;

        return true ;
    }

    /**
     * Returns false when no player is bound or the remote call fails, as do clearError, pause,
     * resume and toggle.
     */
    public boolean seekTo(int msec, int index) {
        if (mPlayer != null) {
            try {
                return mPlayer.seekTo(msec, index) ;
            } catch (RemoteException e) {
                Log.w(TAG, "seekTo", e) ;
            }
        }

        return false ;
    }

    public boolean clearError(int index) {
        if (mPlayer != null) {
            try {
                return mPlayer.clearError(index) ;
            } catch (RemoteException e) {
                Log.w(TAG, "clearError", e) ;
            }
        }

        return false ;
    }

    /**
     * False when no status is available, so "not playing" also covers "no player".
     */
    public boolean isPlaying() {
        PlayStatus status = getStatus() ;
        return status != null && status.getPackageState() == PlayStatus.PackageState.PLAYING ;
    }

    public boolean isPause() {
        PlayStatus status = getStatus() ;
        return status != null && status.getPackageState() == PlayStatus.PackageState.PAUSED ;
    }

    public PlayStatus getStatus() {
        if (mPlayer != null) {
            try {
                return mPlayer.getStatus() ;
            } catch (RemoteException e) {
                Log.w(TAG, "getStatus", e) ;
            }
        }

        return null ;
    }

    public boolean setQuality(PlayURL.Quality q) {
        return setConfig(PlayURL.PROP_QUALITY, q) ;
    }

    public boolean setVisitMethod(PlayPackage.VisitMethod m) {
        return setConfig(PlayPackage.PROP_VISIT_METHOD, m) ;
    }

    public boolean setZoomMode(PlayPackage.ZoomMode m) {
        return setConfig(PlayPackage.PROP_ZOOM_MODE, m) ;
    }

    public boolean setVolume(float volume) {
        // PROP_VOLUME carries either one value or a left/right pair; readers take element 0 as the
        // single volume.
        float[] volumes = {volume} ;
        return setConfig(PlayPackage.PROP_VOLUME, volumes) ;
    }

    public boolean setVolume(float left, float right) {
        float[] volumes = {left, right} ;
        return setConfig(PlayPackage.PROP_VOLUME, volumes) ;
    }

    public boolean setLuminance(float luminance) {
        return setConfig(PlayPackage.PROP_LUMINANCE, luminance) ;
    }

    public PlayStatus.ProgramStatus getProgramStatus() {
        PlayStatus state = getStatus() ;

        return state == null ? null : state.getProgramStatus() ;
    }

    /**
     * Returns -1 when there is no player or no program status, as do getCurrentPosition and
     * getBufferPercent.
     */
    public int getCurrentIndex() {
        PlayStatus.ProgramStatus state = getProgramStatus() ;

        return state == null ? -1 : state.getIndex() ;
    }

    public int getCurrentPosition() {
        PlayStatus.ProgramStatus state = getProgramStatus() ;

        return state == null ? -1 : state.getPosition() ;
    }

    public int getBufferPercent() {
        PlayStatus.ProgramStatus state = getProgramStatus() ;

        return state == null ? -1 : state.getBufferPercent() ;
    }

    public float getVolume() {
        // Defaults to {1.0} when nothing is set. An empty stored array also yields 1.0, and a
        // two-value setting yields its left value.
        float[] volumes = getConfig(PlayPackage.PROP_VOLUME, new float[]{1.0F}) ;

        if (volumes.length == 0) {
            return 1.0F ;
        }

        return volumes[0] ;
    }

    public float[] getVolumes() {
        return getConfig(PlayPackage.PROP_VOLUME, new float[]{1.0F}) ;
    }

    public float getLuminance() {
        // Uses the no-default getConfig so that an unset value can be told apart and replaced by
        // the system setting.
        Float luminance = getConfig(PlayPackage.PROP_LUMINANCE) ;
        if (luminance == null) {
            // fall back to the system screen brightness (0..255) scaled to 0..1
            try {
                int sys = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) ;

                // Example: a system brightness of 128 gives 128 / 255 ≈ 0.502.
                luminance = (float) sys / 255.0F ;
            } catch (Exception e) {
                Log.w(TAG, "getBrightness", e) ;
                // Any failure reading the setting, including a missing setting, falls back to the
                // midpoint 0.5.
                luminance = 0.5F ;
            }
        }

        return luminance ;
    }

    public PlayURL.Quality getQuality() {
        return getConfig(PlayURL.PROP_QUALITY, PlayURL.Quality.HD) ;
    }

    public PlayPackage.ZoomMode getZoomMode() {
        return getConfig(PlayPackage.PROP_ZOOM_MODE, PlayPackage.ZoomMode.FULL) ;
    }

    public PlayPackage.VisitMethod getVisitMethod() {
        return getConfig(PlayPackage.PROP_VISIT_METHOD, PlayPackage.VisitMethod.SEQUENCE) ;
    }

    public String[] getCaps() {
        // Info getters with a default return it when no player is bound, the player has no value,
        // or the call fails. Those without one (track info, rectangle, error message) return null
        // in those cases.
        return getInfo(PlayInfo.PROP_CAPS, new String[0]) ;
    }

    public int getDuration() {
        return getInfo(PlayInfo.PROP_DURATION, -1) ;
    }

    public int getVideoWidth() {
        return getInfo(PlayInfo.PROP_VIDEO_WIDTH, -1) ;
    }

    public int getVideoHeight() {
        return getInfo(PlayInfo.PROP_VIDEO_HEIGHT, -1) ;
    }

    public int getUrlSelect() {
        return getInfo(PlayInfo.PROP_URL_SELECT, -1) ;
    }

    public PlayInfo.TrackInfo[] getTrackInfo() {
        return getInfo(PlayInfo.PROP_TRACKS) ;
    }

    public int getAudioTrack() {
        return getInfo(PlayInfo.PROP_AUDIO_TRACK, -1) ;
    }

    public int getTextTrack() {
        return getInfo(PlayInfo.PROP_TEXT_TRACK, -1) ;
    }

    public Rect getRectangle() {
        return getInfo(PlayInfo.PROP_RECTANGLE) ;
    }

    public String getError() {
        // Passing null as the default makes this the same as getInfo(key).
        return getInfo(PlayInfo.PROP_ERROR, null) ;
    }

    public int getErrorID() {
        return getInfo(PlayInfo.PROP_ERROR_ID, 0) ;
    }

    public PlayStatus.ProgramState getErrorState() {
        return getInfo(PlayInfo.PROP_ERROR_STATE, null) ;
    }

    public String getErrorClass() {
        return getInfo(PlayInfo.PROP_ERROR_CLASS, null) ;
    }

    public int getErrorExtra() {
        return getInfo(PlayInfo.PROP_ERROR_EXTRA, 0) ;
    }

    public String getErrorMessage() {
        return getInfo(PlayInfo.PROP_ERROR_MESSAGE) ;
    }

    public boolean pause() {
        if (mPlayer != null) {
            try {
                return mPlayer.pause() ;
            } catch (RemoteException e) {
                Log.w(TAG, "pause", e) ;
            }
        }

        return false ;
    }

    public boolean resume() {
        if (mPlayer != null) {
            try {
                return mPlayer.resume() ;
            } catch (RemoteException e) {
                Log.w(TAG, "resume", e) ;
            }
        }

        return false ;
    }

    public boolean toggle() {
        if (mPlayer != null) {
            try {
                return mPlayer.toggle() ;
            } catch (RemoteException e) {
                Log.w(TAG, "toggle", e) ;
            }
        }

        return false ;
    }

    /**
     * The subclass starts the task and returns its player; returning null makes play(provider)
     * fail and keeps the old pair.
     */
    protected abstract ITaskPlayer play(IPlayTask task) ;

    /**
     * A false result makes remove() report failure, but the fields are cleared regardless.
     */
    protected abstract boolean remove(IPlayTask task) ;

    /**
     * Read from the task rather than the player; null when no task is bound or the call fails.
     */
    public String getUrl() {
        String url = null ;

        if (mTask != null) {
            try {
                url = mTask.getUrl() ;
            } catch (RemoteException e) {
                Log.w(TAG, "getUrl", e) ;
            }
        }

        return url ;
    }

    /**
     * With a player, a non-null value is wrapped in PropValue and sent under the key's name, and
     * the player's answer is returned. Without one, the value is stored locally and true is
     * reported.
     */
    public <E> boolean setConfig(PropConfigurableKey<E> key, E value) {
        boolean b = false ;

        if (mPlayer != null) {
            try {
                b = mPlayer.setConfig(key.getName(), value == null ? null : new PropValue(value)) ;
            } catch (RemoteException e) {
                Log.w(TAG, "setConfig", e) ;
            }
        } else {
            setPlayerConfig(key, value) ;
            b = true ;
        }

        return b ;
    }

    public <E> E getConfig(PropConfigurableKey<E> key) {
        E value = null ;

        if (mPlayer != null) {
            try {
                PropValue local = mPlayer.getConfig(key.getName()) ;
                if (local != null) {
                    // The cast is unchecked, so a stored value of another type only fails with
                    // ClassCastException where the caller uses it as E.
                    value = (E) local.getPropValue() ;
                }
            } catch (RemoteException e) {
                Log.w(TAG, "getConfig", e) ;
            }
        } else {
            value = getPlayerConfig(key) ;
        }

        return value ;
    }

    /**
     * The default also covers a failed remote call, not only a value that was never set.
     */
    public <E> E getConfig(PropConfigurableKey<E> key, E def) {
        E value = getConfig(key) ;
        return value != null ? value : def ;
    }

    /**
     * No local fallback exists, unlike setConfig: without a player this always returns false.
     */
    public <E> boolean setInfo(PropConfigurableKey<E> key, E value) {
        if (mPlayer != null) {
            try {
                return mPlayer.setInfo(key.getName(), value == null ? null : new PropValue(value)) ;
            } catch (RemoteException e) {
                Log.w(TAG, "setInfo", e) ;
            }
        }

        return false ;
    }

    public <E> E getInfo(PropKey<E> key) {
        E value = null ;

        if (mPlayer != null) {
            try {
                PropValue local = mPlayer.getInfo(key.getName()) ;
                if (local != null) {
                    value = (E) local.getPropValue() ;
                }
            } catch (RemoteException e) {
                Log.w(TAG, "getInfo", e) ;
            }
        }

        return value ;
    }

    public <E> E getInfo(PropKey<E> key, E def) {
        E value = getInfo(key) ;
        return value != null ? value : def ;
    }

    /**
     * Returns true when no task is bound. Both fields are nulled even when the subclass fails to
     * remove the task, so this object detaches either way.
     */
    public boolean remove() {
        boolean result = true ;

        if (mTask != null) {
            if (!remove(mTask)) {
                result = false ;
            }

            mTask = null ;
            mPlayer = null ;
        }

        return result ;
    }

    @Override
    public void dump(Dumpper out) {
        super.dump(out) ;

        out.dump("mTask", mTask) ;
        out.dump("mPlayer", mPlayer) ;
    }

}
