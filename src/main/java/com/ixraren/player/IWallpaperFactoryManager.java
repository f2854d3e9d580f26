package com.ixraren.player;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.ixraren.base.prop.PropValue;

/**
 * The player service's factories: makes a module's object for a client binder and reads or writes
 * a factory's config (binder interface; no .aidl exists).
 */
public interface IWallpaperFactoryManager extends IInterface {
    IBinder create(String className, String factoryTag, IBinder card) throws RemoteException;

    boolean setConfig(String className, String factoryTag, String key, PropValue value) throws RemoteException;

    PropValue getConfig(String className, String factoryTag, String key) throws RemoteException;

    /** Server side: decodes each call and encodes its reply. */
    abstract class Stub extends Binder implements IWallpaperFactoryManager {
        static final String DESCRIPTOR = "com.ixraren.player.IWallpaperFactoryManager";
        static final int TRANSACTION_create = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_setConfig = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getConfig = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IWallpaperFactoryManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IWallpaperFactoryManager ? (IWallpaperFactoryManager) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_create: {
                    data.enforceInterface(DESCRIPTOR);
                    IBinder result = create(data.readString(), data.readString(), data.readStrongBinder());
                    reply.writeNoException();
                    reply.writeStrongBinder(result);
                    return true;
                }
                case TRANSACTION_setConfig: {
                    data.enforceInterface(DESCRIPTOR);
                    String className = data.readString();
                    String tag = data.readString();
                    String key = data.readString();
                    PropValue value = data.readInt() != 0 ? PropValue.CREATOR.createFromParcel(data) : null;
                    boolean result = setConfig(className, tag, key, value);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getConfig: {
                    data.enforceInterface(DESCRIPTOR);
                    PropValue result = getConfig(data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    if (result == null) {
                        reply.writeInt(0);
                    } else {
                        reply.writeInt(1);
                        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    }
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /** Client side of the remote service. */
        static class Proxy implements IWallpaperFactoryManager {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public IBinder create(String className, String factoryTag, IBinder card) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(className);
                    data.writeString(factoryTag);
                    data.writeStrongBinder(card);
                    mRemote.transact(TRANSACTION_create, data, reply, 0);
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean setConfig(String className, String factoryTag, String key, PropValue value)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(className);
                    data.writeString(factoryTag);
                    data.writeString(key);
                    if (value == null) {
                        data.writeInt(0);
                    } else {
                        data.writeInt(1);
                        value.writeToParcel(data, 0);
                    }
                    mRemote.transact(TRANSACTION_setConfig, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public PropValue getConfig(String className, String factoryTag, String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(className);
                    data.writeString(factoryTag);
                    data.writeString(key);
                    mRemote.transact(TRANSACTION_getConfig, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? PropValue.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
