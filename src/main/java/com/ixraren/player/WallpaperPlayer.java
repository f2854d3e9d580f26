/*
 * Connects tasks to remote task players through WallpaperPlayerManager and ties each task's
 * lifetime to the remote binder. play links a TaskDeathRecipient and records it per task. When the
 * binder dies, or play cannot get or link a player, free sends the task an empty PlayStatus.
 * onTaskFree then drops the record and unlinks. Static helpers read and write process-wide
 * configuration and static info through the manager singleton.
 */
package com.ixraren.player;

import android.content.Context;
import android.os.IBinder;
import android.util.Pair;

import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.prop.PropConfigurableKey;
import com.ixraren.base.prop.PropKey;
import com.ixraren.base.prop.PropMutableKey;
import com.ixraren.base.prop.PropValue;
import com.ixraren.player.core.PlayStatus;

import java.util.HashMap;
import java.util.Map;

public class WallpaperPlayer extends BasePlayer {

    private static final String TAG = "WallpaperPlayer";

    /**
     * Holds one entry per task with a live death link, keeping the linked player so onTaskFree can
     * unlink the same recipient.
     */
    private Map<IPlayTask, Pair<ITaskPlayer, IBinder.DeathRecipient>> mDeathRecipients = new HashMap<IPlayTask, Pair<ITaskPlayer, IBinder.DeathRecipient>>();

    private WallpaperPlayerManager mManager;

    @SuppressWarnings("unchecked")
    public static <E> boolean setDefaultConfig(PropMutableKey<E> key, E val) {
        // true selects the default store and false, below, the global user store; a null value is
        // passed on as null, not wrapped.
        return WallpaperPlayerManager.getInstance().setConfig(key.getName(), val == null ? null : new PropValue(val), true);
    }

    @SuppressWarnings("unchecked")
    public static <E> E getDefaultConfig(PropMutableKey<E> key) {
        PropValue val = WallpaperPlayerManager.getInstance().getConfig(key.getName(), true);
        return val == null ? null : (E) val.getPropValue();
    }

    @SuppressWarnings("unchecked")
    public static <E> boolean setGlobalUserConfig(PropConfigurableKey<E> key, E val) {
        return WallpaperPlayerManager.getInstance().setConfig(key.getName(), val == null ? null : new PropValue(val), false);
    }

    @SuppressWarnings("unchecked")
    public static <E> E getGlobalUserConfig(PropConfigurableKey<E> key) {
        PropValue val = WallpaperPlayerManager.getInstance().getConfig(key.getName(), false);
        return val == null ? null : (E) val.getPropValue();
    }

    @SuppressWarnings("unchecked")
    public static <E> E getStaticInfo(PropKey<E> key) {
        PropValue val = WallpaperPlayerManager.getInstance().getStaticInfo(key.getName());
        return val == null ? null : (E) val.getPropValue();
    }

    public WallpaperPlayer(Context context) {
        super(context);
        mManager = WallpaperPlayerManager.getInstance(context);
    }

    public ITaskPlayer play(IPlayTask task) {
        ITaskPlayer player = mManager.play(task);
        if (player == null) {
            free(task);
            return null;
        }

        // A failed death link means the remote player is already dead, so the task is freed and
        // no player is returned. The pair is stored only when linking succeeded.
        try {
            TaskDeathRecipient dr = new TaskDeathRecipient(this, task);
            player.asBinder().linkToDeath(dr, 0);
            mDeathRecipients.put(task, Pair.<ITaskPlayer, IBinder.DeathRecipient>create(player, dr));
        } catch (Exception e) {
            free(task);
            return null;
        }
        return player;
    }

    public boolean remove(IPlayTask task) {
       // Returns false without calling the manager when either task or manager is null.
       return task != null && mManager != null ? mManager.remove(task) : false;
    }

    final void free(IPlayTask task) {
        // Exceptions from the task are swallowed, so free cannot throw into its callers, play and
        // binderDied.
        try {
            task.onStatusChange(new PlayStatus());
        } catch(Exception e) {}
    }

    @Override
    protected void onTaskFree(IPlayTask task) {
        super.onTaskFree(task);
        // Only tasks whose death link succeeded have an entry; for any other task p is null and
        // nothing is unlinked.
        Pair<ITaskPlayer, IBinder.DeathRecipient> p = mDeathRecipients.remove(task);
        if (p != null) {
            p.first.asBinder().unlinkToDeath(p.second, 0);
        }
    }

    @Override
    public void dump(Dumpper d) {
        super.dump(d);
        d.dump("mDeathRecipients", mDeathRecipients);
    }
}
