package com.ixraren.player;

import android.graphics.Rect;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.InputEvent;

import com.ixraren.base.prop.PropValue;
import com.ixraren.player.core.PlayHistory;

/**
 * Client side. Each call is written into a Parcel, sent through remote, and the reply is read
 * back. Every argument must be written in the same order the stub reads it.
 */
class IWallpaperPlayerManager$Stub$Proxy implements IWallpaperPlayerManager {
    private IBinder remote;

    IWallpaperPlayerManager$Stub$Proxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public ITaskPlayer play(IPlayTask iPlayTask) throws RemoteException {
        // Both parcels come from the pool. They are recycled in finally, so they go back even when
        // transact or readException throws.
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.ixraren.player.IWallpaperPlayerManager");
            // A null task is sent as a null binder, and the stub's asInterface turns that back
            // into null.
            obtain.writeStrongBinder(iPlayTask != null ? iPlayTask.asBinder() : null);
            this.remote.transact(1, obtain, obtain2, 0);
            // Rethrows any exception the remote side wrote into the reply before the result is
            // read. The result must be read only after this call.
            obtain2.readException();
            ITaskPlayer asInterface = ITaskPlayer$Stub.asInterface(obtain2.readStrongBinder());
            return asInterface;
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    @Override
    public boolean remove(IPlayTask iPlayTask) throws RemoteException {
        boolean z = false;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.ixraren.player.IWallpaperPlayerManager");
            obtain.writeStrongBinder(iPlayTask != null ? iPlayTask.asBinder() : null);
            this.remote.transact(2, obtain, obtain2, 0);
            obtain2.readException();
            if (obtain2.readInt() != 0) {
                z = true;
            }
            return z;
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    @Override
    public boolean setConfig(String str, PropValue propValue, boolean z) throws RemoteException {
        boolean z2 = true;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.ixraren.player.IWallpaperPlayerManager");
            obtain.writeString(str);
            // A nullable parcelable is sent as a 1 or 0 presence flag, followed by the body only
            // when the flag is 1. The stub reads the flag first.
            if (propValue != null) {
                obtain.writeInt(1);
                propValue.writeToParcel(obtain, 0);
            } else {
                obtain.writeInt(0);
            }
            // Booleans travel as ints: 1 for true, 0 for false.
            obtain.writeInt(z ? 1 : 0);
            this.remote.transact(3, obtain, obtain2, 0);
            obtain2.readException();
            // Any nonzero reply int counts as true.
            if (obtain2.readInt() == 0) {
                z2 = false;
            }
            return z2;
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    @Override
    public PropValue getConfig(String str, boolean z) throws RemoteException {
        PropValue propValue = null;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.ixraren.player.IWallpaperPlayerManager");
            obtain.writeString(str);
            obtain.writeInt(z ? 1 : 0);
            this.remote.transact(4, obtain, obtain2, 0);
            obtain2.readException();
            // A 0 flag in the reply means the remote returned null, so null is returned here too.
            if (obtain2.readInt() != 0) {
                propValue = PropValue.CREATOR.createFromParcel(obtain2);
            }
            return propValue;
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    @Override
    public PropValue getStaticInfo(String str) throws RemoteException {
        PropValue propValue = null;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.ixraren.player.IWallpaperPlayerManager");
            obtain.writeString(str);
            this.remote.transact(5, obtain, obtain2, 0);
            obtain2.readException();
            if (obtain2.readInt() != 0) {
                propValue = PropValue.CREATOR.createFromParcel(obtain2);
            }
            return propValue;
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    @Override
    public boolean dispatchInputEvent(InputEvent inputEvent) throws RemoteException {
        boolean z = true;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.ixraren.player.IWallpaperPlayerManager");
            if (inputEvent != null) {
                obtain.writeInt(1);
                inputEvent.writeToParcel(obtain, 0);
            } else {
                obtain.writeInt(0);
            }
            this.remote.transact(6, obtain, obtain2, 0);
            obtain2.readException();
            if (obtain2.readInt() == 0) {
                z = false;
            }
            return z;
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    @Override
    public boolean layout(int i, Rect rect) throws RemoteException {
        boolean z = true;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.ixraren.player.IWallpaperPlayerManager");
            obtain.writeInt(i);
            if (rect != null) {
                obtain.writeInt(1);
                rect.writeToParcel(obtain, 0);
            } else {
                obtain.writeInt(0);
            }
            this.remote.transact(7, obtain, obtain2, 0);
            obtain2.readException();
            if (obtain2.readInt() == 0) {
                z = false;
            }
            return z;
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    @Override
    public PlayHistory[] getHistories(String str, long j, int i, int i2) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.ixraren.player.IWallpaperPlayerManager");
            obtain.writeString(str);
            obtain.writeLong(j);
            obtain.writeInt(i);
            obtain.writeInt(i2);
            this.remote.transact(8, obtain, obtain2, 0);
            obtain2.readException();
            // This is null when the remote side wrote a null array.
            PlayHistory[] playHistoryArr = obtain2.createTypedArray(PlayHistory.CREATOR);
            return playHistoryArr;
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    @Override
    public int removeHistories(String str, long j) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.ixraren.player.IWallpaperPlayerManager");
            obtain.writeString(str);
            obtain.writeLong(j);
            this.remote.transact(9, obtain, obtain2, 0);
            obtain2.readException();
            int readInt = obtain2.readInt();
            return readInt;
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }
}
