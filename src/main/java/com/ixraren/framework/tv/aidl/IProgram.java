package com.ixraren.framework.tv.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.ixraren.framework.util.BinderCalls;

/** A program of a channel's guide, as the TV service keeps it (binder interface; no .aidl exists). */
public interface IProgram extends IInterface {
    Bundle getProp(String key) throws RemoteException;

    /** Server side: calls are decoded by BinderCalls in the order of METHODS. */
    abstract class Stub extends Binder implements IProgram {
        static final String DESCRIPTOR = "com.ixraren.framework.tv.aidl.IProgram";
        static final String[] METHODS = {"getProp"};

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IProgram asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IProgram ? (IProgram) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            return BinderCalls.dispatch(this, IProgram.class, DESCRIPTOR, METHODS, code, data, reply)
                    || super.onTransact(code, data, reply, flags);
        }

        /** Client side: each call goes through the remote binder. */
        static class Proxy implements IProgram {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public Bundle getProp(String key) throws RemoteException {
                return (Bundle) BinderCalls.call(mRemote, DESCRIPTOR, 1, Bundle.class, key);
            }
        }
    }
}
