package com.ixraren.player;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.ixraren.base.prop.PropValue;
import com.ixraren.player.core.PlayStatus;

/** The player that runs a task, as the task's side sees it (binder interface; no .aidl exists). */
public interface ITaskPlayer extends IInterface {
    boolean setConfig(String key, PropValue value) throws RemoteException;

    boolean setInfo(String key, PropValue value) throws RemoteException;

    boolean seekTo(int index, int msec) throws RemoteException;

    boolean pause() throws RemoteException;

    boolean resume() throws RemoteException;

    boolean toggle() throws RemoteException;

    PropValue getConfig(String key) throws RemoteException;

    PlayStatus getStatus() throws RemoteException;

    PropValue getInfo(String key) throws RemoteException;

    boolean clearError(int mask) throws RemoteException;

    /** Server side: decodes each call and encodes its reply. */
    abstract class Stub extends Binder implements ITaskPlayer {
        static final String DESCRIPTOR = "com.ixraren.player.ITaskPlayer";
        static final int TRANSACTION_setConfig = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_setInfo = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_seekTo = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_pause = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_resume = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_toggle = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getConfig = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getStatus = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_getInfo = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_clearError = IBinder.FIRST_CALL_TRANSACTION + 9;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** A local player as is; a remote binder through a Proxy. */
        public static ITaskPlayer asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ITaskPlayer ? (ITaskPlayer) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < TRANSACTION_setConfig || code > TRANSACTION_clearError) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            Object result;
            switch (code) {
                case TRANSACTION_setConfig:
                    result = setConfig(data.readString(), readValue(data));
                    break;
                case TRANSACTION_setInfo:
                    result = setInfo(data.readString(), readValue(data));
                    break;
                case TRANSACTION_seekTo:
                    result = seekTo(data.readInt(), data.readInt());
                    break;
                case TRANSACTION_pause:
                    result = pause();
                    break;
                case TRANSACTION_resume:
                    result = resume();
                    break;
                case TRANSACTION_toggle:
                    result = toggle();
                    break;
                case TRANSACTION_getConfig:
                    result = getConfig(data.readString());
                    break;
                case TRANSACTION_getStatus:
                    result = getStatus();
                    break;
                case TRANSACTION_getInfo:
                    result = getInfo(data.readString());
                    break;
                default:
                    result = clearError(data.readInt());
                    break;
            }
            reply.writeNoException();
            if (result instanceof Boolean) {
                reply.writeInt((Boolean) result ? 1 : 0);
            } else {
                writeParcelable(reply, (Parcelable) result);
            }
            return true;
        }

        static void writeParcelable(Parcel p, Parcelable value) {
            if (value == null) {
                p.writeInt(0);
            } else {
                p.writeInt(1);
                value.writeToParcel(p, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            }
        }

        static PropValue readValue(Parcel p) {
            return p.readInt() != 0 ? PropValue.CREATOR.createFromParcel(p) : null;
        }

        /** Client side of a remote player. */
        static class Proxy implements ITaskPlayer {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            private Parcel data() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            private boolean bool(int code, Parcel data) throws RemoteException {
                Parcel reply = call(code, data);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            private PropValue value(int code, Parcel data) throws RemoteException {
                Parcel reply = call(code, data);
                try {
                    return readValue(reply);
                } finally {
                    reply.recycle();
                }
            }

            private Parcel keyValue(String key, PropValue value) {
                Parcel data = data();
                data.writeString(key);
                writeParcelable(data, value);
                return data;
            }

            @Override
            public boolean setConfig(String key, PropValue value) throws RemoteException {
                return bool(TRANSACTION_setConfig, keyValue(key, value));
            }

            @Override
            public boolean setInfo(String key, PropValue value) throws RemoteException {
                return bool(TRANSACTION_setInfo, keyValue(key, value));
            }

            @Override
            public boolean seekTo(int index, int msec) throws RemoteException {
                Parcel data = data();
                data.writeInt(index);
                data.writeInt(msec);
                return bool(TRANSACTION_seekTo, data);
            }

            @Override
            public boolean pause() throws RemoteException {
                return bool(TRANSACTION_pause, data());
            }

            @Override
            public boolean resume() throws RemoteException {
                return bool(TRANSACTION_resume, data());
            }

            @Override
            public boolean toggle() throws RemoteException {
                return bool(TRANSACTION_toggle, data());
            }

            @Override
            public PropValue getConfig(String key) throws RemoteException {
                Parcel data = data();
                data.writeString(key);
                return value(TRANSACTION_getConfig, data);
            }

            @Override
            public PlayStatus getStatus() throws RemoteException {
                Parcel reply = call(TRANSACTION_getStatus, data());
                try {
                    return reply.readInt() != 0 ? PlayStatus.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public PropValue getInfo(String key) throws RemoteException {
                Parcel data = data();
                data.writeString(key);
                return value(TRANSACTION_getInfo, data);
            }

            @Override
            public boolean clearError(int mask) throws RemoteException {
                Parcel data = data();
                data.writeInt(mask);
                return bool(TRANSACTION_clearError, data);
            }
        }
    }
}
