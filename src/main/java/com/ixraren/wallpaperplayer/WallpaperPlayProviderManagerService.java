/*
 * Starts a play task on a player living in another process. create wraps the player binder as an
 * ITaskPlayer in a RemotePlayer, calls the inherited play(url), and returns the binder of the task
 * the override recorded, or null. The protected play(IPlayTask) stores the task, links a death
 * recipient to the player's binder and returns that player. If the player dies, or the link fails,
 * the task is sent a fresh PlayStatus. onTaskFree removes the death link, and getInstance looks
 * the service up under "provider".
 */
package com.ixraren.wallpaperplayer;

import android.content.Context;
import android.os.IBinder;

import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.debug.Log;
import com.ixraren.player.BasePlayer;
import com.ixraren.player.IPlayTask;
import com.ixraren.player.ITaskPlayer;
import com.ixraren.player.WallpaperContext;
import com.ixraren.player.core.PlayStatus;

public class WallpaperPlayProviderManagerService extends WallpaperFactoryManagerService {

    private static final String TAG = "WallpaperPlayProviderManagerService";

    public static WallpaperPlayProviderManagerService getInstance() {
        WallpaperContext w = WallpaperContext.getInstance(null);
        return w.getManager("provider", WallpaperPlayProviderManagerService.class);
    }

    public static WallpaperPlayProviderManagerService getInstance(Context context) {
        WallpaperContext w = WallpaperContext.getInstance(context);
        return w.getManager("provider", WallpaperPlayProviderManagerService.class);
    }

    public WallpaperPlayProviderManagerService(Context context) {
        super(context);
    }

    @Override
    public IBinder create(String clazz, String url, IBinder player) {
        Log.d(TAG, "create(clazz: " + clazz + ", url: " + url + ")");
        RemotePlayer impl = new RemotePlayer(mContext, ITaskPlayer.Stub.asInterface(player));
        impl.play(url);
        IPlayTask task = impl.getTask();
        // mTask is only set by the play(IPlayTask) override below, so a null result means that
        // override never stored a task.
        return (task == null) ? null : task.asBinder();
    }

    static class RemotePlayer extends BasePlayer {

        private ITaskPlayer mPlayer;

        RemotePlayer(Context context, ITaskPlayer player) {
            super(context);
            mPlayer = player;
        }

        @Override
        protected ITaskPlayer play(final IPlayTask task) {
            if (task == null) {
                return null;
            }
            // Stored before linking, so getTask still returns the task when linking fails below.
            mTask = task;

            mDeathRecipient = new IBinder.DeathRecipient() {
                @Override
                public void binderDied() {
                    Log.w(TAG, "binderDied " + task);
                    // Reports to the task instead of the player, since the player's process is the
                    // one that died.
                    free(task);
                }
            };
            // A link failure means the remote player is already dead, so the task is freed at once.
            try {
                mPlayer.asBinder().linkToDeath(mDeathRecipient, 0);
            } catch (Exception e) {
                Log.w(TAG, "linkToDeath failed " + task);
                mDeathRecipient = null;
                free(task);
                return null;
            }
            return mPlayer;
        }

        @Override
        protected boolean remove(IPlayTask task) {
            // Drops the player reference and always reports success.
            mPlayer = null;
            return true;
        }

        private IPlayTask mTask;
        private IBinder.DeathRecipient mDeathRecipient;

        @Override
        protected void onTaskFree(IPlayTask task) {
            super.onTaskFree(task);
            // Clears the recipient after unlinking, so a second free of the task does not unlink
            // again.
            if (mDeathRecipient != null) {
                mPlayer.asBinder().unlinkToDeath(mDeathRecipient, 0);
                mDeathRecipient = null;
            }
        }

        final void free(IPlayTask task) {
            try {
                // Sends a default PlayStatus to the task. Failures are swallowed because the
                // task's own process may already be gone.
                task.onStatusChange(new PlayStatus());
            } catch (Exception e) {}
        }

        IPlayTask getTask() {
            return mTask;
        }

        @Override
        public void dump(Dumpper dmpr) {
            super.dump(dmpr);
            dmpr.dump("mTask", mTask);
            dmpr.dump("mPlayer", mPlayer);
            dmpr.dump("mDeathRecipient", mDeathRecipient);
        }
    }
}
