package com.ixraren.player;

import android.graphics.Rect;
import android.os.IInterface;
import android.os.RemoteException;
import android.view.InputEvent;

import com.ixraren.base.prop.PropValue;
import com.ixraren.player.core.PlayHistory;

/**
 * Binder interface. Each method is carried by its own transaction code, so the stub and proxy must
 * agree on the codes and on the argument order.
 */
public interface IWallpaperPlayerManager extends IInterface {
    ITaskPlayer play(IPlayTask task) throws RemoteException;

    boolean remove(IPlayTask task) throws RemoteException;

    boolean setConfig(String key, PropValue value, boolean sync) throws RemoteException;

    PropValue getConfig(String key, boolean sync) throws RemoteException;

    PropValue getStaticInfo(String key) throws RemoteException;

    boolean dispatchInputEvent(InputEvent event) throws RemoteException;

    boolean layout(int width, Rect rect) throws RemoteException;

    /**
     * The remote can return a null array, because the reply is read as a typed array and null
     * travels as an absent array.
     */
    PlayHistory[] getHistories(String categoryId, long minTime,
                               int start, int count) throws RemoteException;

    int removeHistories(String categoryId, long minTime) throws RemoteException;
}
