/*
 * Reaches remote play tasks through the "PlayProviderService" base service, with one manager per
 * WallpaperContext stored under the "provider" key. create sends the factory class name, the URL
 * and the local player's binder, and wraps the returned binder as an IPlayTask proxy.
 */
package com.ixraren.player.provider;

import android.content.Context;

import com.ixraren.player.IPlayTask;
import com.ixraren.player.ITaskPlayer;
import com.ixraren.player.WallpaperContext;
import com.ixraren.player.WallpaperFactoryManager;

public class RemotePlayProviderManager extends WallpaperFactoryManager {

    public static RemotePlayProviderManager getInstance() {
        return WallpaperContext.getInstance().getManager("provider", RemotePlayProviderManager.class);
    }

    public static synchronized RemotePlayProviderManager getInstance(Context context) {
        return WallpaperContext.getInstance(context).getManager("provider", RemotePlayProviderManager.class);
    }

    public RemotePlayProviderManager(Context context) {
        super(context, "PlayProviderService");
    }

    IPlayTask create(String url, ITaskPlayer player) {
        // A null binder from the base create gives a null proxy, which RemotePlayProvider.Factory
        // turns into a null provider.
        return IPlayTask.Stub.asInterface(super.create(PlayProviderFactory.class.getName(), url, player.asBinder()));
    } // create
}
