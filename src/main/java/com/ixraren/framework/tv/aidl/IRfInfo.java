package com.ixraren.framework.tv.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.ixraren.framework.util.BinderCalls;

/** What the TV service measured on an RF channel (binder interface; no .aidl exists). */
public interface IRfInfo extends IInterface {
    Bundle getProp(String key) throws RemoteException;

    /** Server side: calls are decoded by BinderCalls in the order of METHODS. */
    abstract class Stub extends Binder implements IRfInfo {
        static final String DESCRIPTOR = "com.ixraren.framework.tv.aidl.IRfInfo";
        static final String[] METHODS = {"getProp"};

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRfInfo asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IRfInfo ? (IRfInfo) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            return BinderCalls.dispatch(this, IRfInfo.class, DESCRIPTOR, METHODS, code, data, reply)
                    || super.onTransact(code, data, reply, flags);
        }

        /** Client side: each call goes through the remote binder. */
        static class Proxy implements IRfInfo {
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
