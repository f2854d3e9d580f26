package com.ixraren.player;

import android.graphics.Rect;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.InputEvent;

import com.ixraren.base.prop.PropValue;
import com.ixraren.player.core.PlayHistory;

/**
 * Server side. Subclasses implement the interface methods. onTransact decodes each incoming
 * transaction, calls the matching method, and writes the reply.
 */
public abstract class IWallpaperPlayerManager$Stub extends Binder implements IWallpaperPlayerManager {
    private static final String DESCRIPTOR = "com.ixraren.player.IWallpaperPlayerManager";
    /**
     * These codes are the wire contract with the proxy. Renumbering them on one side only would
     * route calls to the wrong method.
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

    public IWallpaperPlayerManager$Stub() {
        // Registers this object under the descriptor. asInterface in the same process then returns
        // the object itself rather than a proxy.
        attachInterface(this, "com.ixraren.player.IWallpaperPlayerManager");
    }

    /**
     * Returns null for a null binder, the local object when the binder lives in this process, and
     * otherwise a proxy that forwards every call through transact.
     */
    public static IWallpaperPlayerManager asInterface(IBinder iBinder) {
        IWallpaperPlayerManager iWallpaperPlayerManager;
        if (iBinder == null) {
            iWallpaperPlayerManager = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.ixraren.player.IWallpaperPlayerManager");
            iWallpaperPlayerManager = (queryLocalInterface == null || !(queryLocalInterface instanceof IWallpaperPlayerManager)) ? new IWallpaperPlayerManager$Stub$Proxy(iBinder) : (IWallpaperPlayerManager) queryLocalInterface;
        }
        return iWallpaperPlayerManager;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        boolean z = true;
        PropValue propValue = null;
        // This 0 is the value written for false in the boolean replies.
        int i3 = 0;
        Rect rect = null;
        InputEvent inputEvent = null;
        switch (i) {
            case 1:
                // A parcel whose interface token differs from the descriptor is rejected before
                // any argument is read.
                parcel.enforceInterface("com.ixraren.player.IWallpaperPlayerManager");
                ITaskPlayer play = play(IPlayTask$Stub.asInterface(parcel.readStrongBinder()));
                // The no-exception marker must come before the result, because the proxy's
                // readException consumes it first.
                parcel2.writeNoException();
                parcel2.writeStrongBinder(play != null ? play.asBinder() : null);
                return true;
            case 2:
                parcel.enforceInterface("com.ixraren.player.IWallpaperPlayerManager");
                boolean remove = remove(IPlayTask$Stub.asInterface(parcel.readStrongBinder()));
                parcel2.writeNoException();
                parcel2.writeInt(remove ? 1 : 0);
                return true;
            case 3:
                parcel.enforceInterface("com.ixraren.player.IWallpaperPlayerManager");
                String readString = parcel.readString();
                if (parcel.readInt() != 0) {
                    propValue = PropValue.CREATOR.createFromParcel(parcel);
                }
                // Arguments are read in the order the proxy wrote them: the key, the presence flag
                // and value, then the sync flag.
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
                if (config != null) {
                    parcel2.writeInt(1);
                    // Flag 1 marks the value as being written as a return value.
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
                // Java evaluates arguments left to right, so the two readInt calls yield start and
                // then count, matching the proxy's write order.
                PlayHistory[] histories = getHistories(parcel.readString(), parcel.readLong(), parcel.readInt(), parcel.readInt());
                parcel2.writeNoException();
                parcel2.writeTypedArray(histories, 1);
                return true;
            case 9:
                parcel.enforceInterface("com.ixraren.player.IWallpaperPlayerManager");
                int removeHistories = removeHistories(parcel.readString(), parcel.readLong());
                parcel2.writeNoException();
                parcel2.writeInt(removeHistories);
                return true;
            // This is Binder's interface-query transaction. It replies with just the descriptor,
            // with no interface check and no exception marker.
            case 1598968902:
                parcel2.writeString("com.ixraren.player.IWallpaperPlayerManager");
                return true;
            default:
                // Unknown codes fall through to Binder's default handling.
                return super.onTransact(i, parcel, parcel2, i2);
        }
    }
}
