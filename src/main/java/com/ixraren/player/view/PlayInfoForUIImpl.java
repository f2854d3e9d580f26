/*
 * Binds a BasePlayer to the UI-side info by registering a UiListener on it, and drives a
 * once-per-second tick on the main looper. Player callbacks reach the base class through that
 * listener. update re-pulls status through the same listener. The global config and info calls
 * forward to static WallpaperPlayer methods.
 */
package com.ixraren.player.view;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.prop.PropConfigurableKey;
import com.ixraren.base.prop.PropKey;
import com.ixraren.base.prop.PropMutableKey;
import com.ixraren.player.BasePlayer;
import com.ixraren.player.PlayTaskBox;
import com.ixraren.player.WallpaperPlayer;

public class PlayInfoForUIImpl extends PlayInfoForUI {
    
    private UiListener mListener;
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    private long mUpTimes = SystemClock.uptimeMillis();
    private long mTimer = 1000;
    
    public PlayInfoForUIImpl(BasePlayer player) {
        mListener = new UiListener(this, player);
        player.addPlayListener(mListener, PlayTaskBox.FLAG_CURRENT_PROVIDER | PlayTaskBox.FLAG_NEED_OLD_STATE);
        // Starts the self-rescheduling tick chain, so construction must happen where posting to
        // the main handler is allowed.
        onTimer();
    }
    
    @Override
    public void update(boolean force) {
        mListener.refresh(force);
    }
    
    @Override
    public <E> boolean setGlobalConfig(PropMutableKey<E> key, E value, boolean isTemporary) {
        // Non-temporary keys must really be PropConfigurableKey instances, or the cast throws
        // ClassCastException. getGlobalConfig below has the same requirement.
        return isTemporary ? 
                WallpaperPlayer.setDefaultConfig(key, value) : 
                WallpaperPlayer.setGlobalUserConfig((PropConfigurableKey<E>) key, value);
    }
    
    @Override
    public <E> E getGlobalConfig(PropMutableKey<E> key, boolean isTemporary) {
        return isTemporary ? 
                WallpaperPlayer.getDefaultConfig(key) : 
                WallpaperPlayer.getGlobalUserConfig((PropConfigurableKey<E>) key);
    }
    
    @Override
    public <E> E getGlobalInfo(PropKey<E> key) {
        return WallpaperPlayer.getStaticInfo(key);
    }
    
    protected void onTimer() {
        long time = SystemClock.uptimeMillis();
        // Deadlines advance from the construction uptime in fixed steps, so a late tick does not
        // push later ones back. Built at 5000 ms, ticks are scheduled for 6000, 7000 and so on.
        mUpTimes += mTimer;
        mMainHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                onTimer();
            }
        }, mUpTimes);
        // The base class receives the uptime read on entry, not the scheduled deadline.
        super.onTimer(time);
    }
    
    @Override
    public void dump(Dumpper dumpper) {
        super.dump(dumpper);
        dumpper.dump("mListener", mListener);
        dumpper.dump("mUpTimes", mUpTimes);
    }
}
