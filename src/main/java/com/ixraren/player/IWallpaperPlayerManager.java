/*
 * Defines the cross-process contract for a wallpaper player service and its Binder plumbing. A
 * caller gets the interface from asInterface, which returns either the local service object or a
 * Proxy. Each Proxy method packs its arguments into a Parcel after the interface token, sends it
 * with a fixed transaction code and unpacks the reply. On the service side, Stub.onTransact reads
 * the same fields in the same order, calls the matching abstract method and writes the result
 * back. A nullable Parcelable argument or result travels behind an int marker, 1 for present and 0
 * for null, so both sides must agree on that layout for every call.
 */
package com.ixraren.player;

import android.graphics.Rect;
import android.os.IInterface;
import android.os.RemoteException;
import android.view.InputEvent;

import com.ixraren.base.prop.PropValue;
import com.ixraren.player.core.PlayHistory;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

public interface IWallpaperPlayerManager extends IInterface {
    /**
     * Both the task and the returned player cross the process boundary as Binder references, which
     * are turned back into interfaces through the IPlayTask and ITaskPlayer stubs.
     */
    ITaskPlayer play(IPlayTask task) throws RemoteException;

    boolean remove(IPlayTask task) throws RemoteException;

    /**
     * The sync flag travels as an int, 1 for true and 0 for false, and reaches the service
     * implementation unchanged.
     */
    boolean setConfig(String key, PropValue value, boolean sync) throws RemoteException;

    PropValue getConfig(String key, boolean sync) throws RemoteException;

    PropValue getStaticInfo(String key) throws RemoteException;

    boolean dispatchInputEvent(InputEvent event) throws RemoteException;

    boolean layout(int width, Rect rect) throws RemoteException;

    /**
     * The paging arguments pass straight through with no range check here. A null array returned
     * by the service also reaches the caller as null, because writeTypedArray marks it with length
     * -1 and createTypedArray turns that back into null.
     */
    PlayHistory[] getHistories(String categoryId, long minTime,
                               int start, int count) throws RemoteException;

    int removeHistories(String categoryId, long minTime) throws RemoteException;

    /**
     * Service-side base class: a subclass implements the nine methods, and the Binder framework
     * hands each incoming call to onTransact, which unpacks it and calls the matching method.
     */
    public abstract static class Stub extends Binder implements IWallpaperPlayerManager {
        /**
         * Every request starts with this token. The constructor and each call site repeat the same
         * text, and all copies must stay identical or enforceInterface throws on the service side.
         */
        private static final String DESCRIPTOR = "com.ixraren.player.IWallpaperPlayerManager";
        /**
         * Each value here equals the case label in onTransact and the code the Proxy sends for the
         * same method, so both sides must change together.
         */
        static final int TRANSACTION_dispatchInputEvent = 6;
        static final int TRANSACTION_getConfig = 4;
        static final int TRANSACTION_getHistories = 8;
        static final int TRANSACTION_getStaticInfo = 5;
        static final int TRANSACTION_layout = 7;
        static final int TRANSACTION_play = 1;
        static final int TRANSACTION_remove = 2;
        static final int TRANSACTION_removeHistories = 9;
        static final int TRANSACTION_setConfig = 3;

        public Stub() {
            // Registers this object under the descriptor so that queryLocalInterface, called in
            // the same process, returns it directly instead of a Proxy.
            attachInterface(this, "com.ixraren.player.IWallpaperPlayerManager");
        }

        public static IWallpaperPlayerManager asInterface(IBinder iBinder) {
            IWallpaperPlayerManager iWallpaperPlayerManager;
            // A null binder yields null rather than a Proxy.
            if (iBinder == null) {
                iWallpaperPlayerManager = null;
            } else {
                IInterface queryLocalInterface = iBinder.queryLocalInterface("com.ixraren.player.IWallpaperPlayerManager");
                // In the same process, queryLocalInterface returns the registered object, so calls
                // go straight to it with no parceling. Otherwise the Proxy wraps the remote
                // binder.
                iWallpaperPlayerManager = (queryLocalInterface == null || !(queryLocalInterface instanceof IWallpaperPlayerManager)) ? new Stub.Proxy(iBinder) : (IWallpaperPlayerManager) queryLocalInterface;
            }
            return iWallpaperPlayerManager;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // z starts true and is cleared when a boolean result is false; i3 stays 0, so z ? 1 :
            // i3 writes 1 or 0.
            boolean z = true;
            PropValue propValue = null;
            int i3 = 0;
            Rect rect = null;
            InputEvent inputEvent = null;
            switch (i) {
                case 1:
                    // Checks the token written by writeInterfaceToken, and throws if it differs,
                    // before any argument is read.
                    parcel.enforceInterface("com.ixraren.player.IWallpaperPlayerManager");
                    // A null task binder becomes a null IPlayTask, and a null player is sent back
                    // as a null binder.
                    ITaskPlayer play = play(IPlayTask.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    parcel2.writeStrongBinder(play != null ? play.asBinder() : null);
                    return true;
                case 2:
                    parcel.enforceInterface("com.ixraren.player.IWallpaperPlayerManager");
                    boolean remove = remove(IPlayTask.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    parcel2.writeInt(remove ? 1 : 0);
                    return true;
                case 3:
                    parcel.enforceInterface("com.ixraren.player.IWallpaperPlayerManager");
                    // Fields are read in the order the Proxy writes them: key, presence marker,
                    // optional PropValue, then the sync int. For example, setConfig("k", null,
                    // true) arrives as "k", 0, 1, so propValue stays null and sync is true.
                    String readString = parcel.readString();
                    if (parcel.readInt() != 0) {
                        propValue = PropValue.CREATOR.createFromParcel(parcel);
                    }
                    boolean configVar = setConfig(readString, propValue, parcel.readInt() != 0);
                    parcel2.writeNoException();
                    if (!configVar) {
                        z = false;
                    }
                    parcel2.writeInt(z ? 1 : i3);
                    return true;
                case 4:
                    parcel.enforceInterface("com.ixraren.player.IWallpaperPlayerManager");
                    PropValue config = getConfig(parcel.readString(), parcel.readInt() != 0);
                    parcel2.writeNoException();
                    // The flag 1 passed to writeToParcel is PARCELABLE_WRITE_RETURN_VALUE, which
                    // marks the object as a return value.
                    if (config != null) {
                        parcel2.writeInt(1);
                        config.writeToParcel(parcel2, 1);
                        return true;
                    }
                    parcel2.writeInt(0);
                    return true;
                case 5:
                    parcel.enforceInterface("com.ixraren.player.IWallpaperPlayerManager");
                    PropValue staticInfo = getStaticInfo(parcel.readString());
                    parcel2.writeNoException();
                    if (staticInfo != null) {
                        parcel2.writeInt(1);
                        staticInfo.writeToParcel(parcel2, 1);
                        return true;
                    }
                    parcel2.writeInt(0);
                    return true;
                case 6:
                    parcel.enforceInterface("com.ixraren.player.IWallpaperPlayerManager");
                    // A 0 marker leaves inputEvent null, and that null is passed on to
                    // dispatchInputEvent.
                    if (parcel.readInt() != 0) {
                        inputEvent = InputEvent.CREATOR.createFromParcel(parcel);
                    }
                    boolean dispatchInputEvent = dispatchInputEvent(inputEvent);
                    parcel2.writeNoException();
                    if (!dispatchInputEvent) {
                        z = false;
                    }
                    parcel2.writeInt(z ? 1 : i3);
                    return true;
                case 7:
                    parcel.enforceInterface("com.ixraren.player.IWallpaperPlayerManager");
                    // The width int comes before the rect marker, which matches the order the
                    // Proxy writes them.
                    int readInt = parcel.readInt();
                    if (parcel.readInt() != 0) {
                        rect = Rect.CREATOR.createFromParcel(parcel);
                    }
                    boolean layout = layout(readInt, rect);
                    parcel2.writeNoException();
                    if (!layout) {
                        z = false;
                    }
                    parcel2.writeInt(z ? 1 : i3);
                    return true;
                case 8:
                    parcel.enforceInterface("com.ixraren.player.IWallpaperPlayerManager");
                    // Java evaluates arguments left to right, so the reads run string, long, int,
                    // int. That is the same order in which the Proxy wrote categoryId, minTime,
                    // start and count.
                    PlayHistory[] histories = getHistories(parcel.readString(), parcel.readLong(), parcel.readInt(), parcel.readInt());
                    parcel2.writeNoException();
                    // Flag 1 marks the elements as return values, and a null array is written as
                    // length -1.
                    parcel2.writeTypedArray(histories, 1);
                    return true;
                case 9:
                    parcel.enforceInterface("com.ixraren.player.IWallpaperPlayerManager");
                    int removeHistories = removeHistories(parcel.readString(), parcel.readLong());
                    parcel2.writeNoException();
                    parcel2.writeInt(removeHistories);
                    return true;
                // This is Binder's INTERFACE_TRANSACTION code; it is answered by writing the
                // descriptor without checking a token.
                case 1598968902:
                    parcel2.writeString("com.ixraren.player.IWallpaperPlayerManager");
                    return true;
                default:
                    return super.onTransact(i, parcel, parcel2, i2);
            }
        }

        /**
         * Client-side implementation that forwards every call over the binder it wraps and turns
         * the reply back into a return value.
         */
        static class Proxy implements IWallpaperPlayerManager {
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public ITaskPlayer play(IPlayTask iPlayTask) throws RemoteException {
                // Both parcels come from Parcel's pool and are recycled in finally, even when
                // transact or readException throws.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.ixraren.player.IWallpaperPlayerManager");
                    obtain.writeStrongBinder(iPlayTask != null ? iPlayTask.asBinder() : null);
                    // Flag 0 makes the call synchronous: transact blocks until the service has
                    // filled the reply.
                    this.remote.transact(1, obtain, obtain2, 0);
                    // Rethrows any exception the service side reported, before a result is read.
                    obtain2.readException();
                    ITaskPlayer asInterface = ITaskPlayer.Stub.asInterface(obtain2.readStrongBinder());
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
                    // Any nonzero int reads as true; the Stub writes only 1 or 0.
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
                    // Writes marker 1 followed by the value, or marker 0 alone, so the Stub knows
                    // whether to read a PropValue.
                    if (propValue != null) {
                        obtain.writeInt(1);
                        propValue.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    obtain.writeInt(z ? 1 : 0);
                    this.remote.transact(3, obtain, obtain2, 0);
                    obtain2.readException();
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
                    // A 0 marker means the service returned null, so null is returned without
                    // reading further.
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
                    // Returns null when the service sent a null array.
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
                    // The count comes back exactly as the service computed it; nothing here checks
                    // it.
                    int readInt = obtain2.readInt();
                    return readInt;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
