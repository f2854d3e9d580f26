/*
 * Obtains the shared manager stored under "player" in WallpaperContext and creates remote players
 * through a base manager configured with "MediaPlayerService". create passes the
 * MediaPlayerFactory class name, the player name and the listener's binder. It then turns the
 * returned binder into an IMediaPlayer, which is null when no binder comes back.
 */
package com.ixraren.player.media;

import android.content.Context;
import android.os.IBinder;

import com.ixraren.player.WallpaperContext;
import com.ixraren.player.WallpaperFactoryManager;

public class RemoteMediaPlayerManager extends WallpaperFactoryManager {

    public static RemoteMediaPlayerManager getInstance() {
        return WallpaperContext.getInstance().getManager("player", RemoteMediaPlayerManager.class);
    }

    public static synchronized RemoteMediaPlayerManager getInstance(Context context) {
        return WallpaperContext.getInstance(context).getManager("player", RemoteMediaPlayerManager.class);
    }

    public RemoteMediaPlayerManager(Context context) {
        super(context, "MediaPlayerService");
    }

    public IMediaPlayer create(String name, IMediaPlayerListener listener) {
        IBinder binder = super.create(MediaPlayerFactory.class.getName(), name, listener.asBinder());
        return IMediaPlayer.Stub.asInterface(binder);
    }
}
